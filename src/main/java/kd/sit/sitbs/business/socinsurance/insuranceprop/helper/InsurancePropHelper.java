/*
 * Query helpers for insurance properties (sitbs_insuranceprop).
 */
package kd.sit.sitbs.business.socinsurance.insuranceprop.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbp.business.history.BaseDataHisHelper;
import kd.sit.sitbs.business.socinsurance.service.SInsuranceCommonService;

/**
 * 险种属性Helper
 */
public class InsurancePropHelper {

    /**
     * Only static methods are offered, so no instance is made.
     */
    private InsurancePropHelper() {
    }

    /**
     * 获取与标准额合并处理的险种属性
     *
     * @return 已审核可用的险种属性，按编码升序；没有数据时为空列表
     */
    public static List<DynamicObject> getInsurancePropCombinedStandard() {
        // The select list comes from BaseDataHisHelper for the same entity, and the filter keeps
        // only audited, enabled rows.
        DynamicObject[] insurancePropDys = HRBaseServiceHelper.create("sitbs_insuranceprop").query(
                BaseDataHisHelper.getSelectProperties("sitbs_insuranceprop"),
                SInsuranceCommonService.getAuditAndEnableQFilter().toArray(), "number asc");
        // A null query result becomes an empty list, so callers need no null check.
        if (insurancePropDys == null) {
            return new ArrayList<>(0);
        }
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that callers can add to
        // or remove from.
        return new ArrayList<>(Arrays.asList(insurancePropDys));
    }
}

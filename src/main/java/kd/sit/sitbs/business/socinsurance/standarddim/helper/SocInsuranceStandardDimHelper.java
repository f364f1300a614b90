/*
 * Queries standard social insurance dimensions and their source fields through two shared entity
 * helpers. Dimension queries come in three modes: imported mode, where the custom dimension switch
 * decides between enabled dimensions and the two built-in ones; filtering by a set of ids; or no
 * filter at all. Results are sorted by number. Source fields are returned keyed by id. Imported
 * mode calls back into SocInsuranceStandardCfgService to read the switch, so each such query makes
 * a remote parameter call.
 */
package kd.sit.sitbs.business.socinsurance.standarddim.helper;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbp.business.history.BaseDataHisHelper;
import kd.sit.sitbs.business.socinsurance.constants.SInsuranceConstants;
import kd.sit.sitbs.business.socinsurance.service.SInsuranceCommonService;
import kd.sit.sitbs.business.socinsurance.standardcfg.service.SocInsuranceStandardCfgService;

/**
 * 标准维度 HRBaseService 工具类
 *
 */
public class SocInsuranceStandardDimHelper {

    /**
     * Shared helpers created once when the class loads and reused by every static query.
     */
    public static final HRBaseServiceHelper STD_DIM_HELPER = HRBaseServiceHelper.create("sitbs_sinsurstddim"); // 标准维度
    public static final HRBaseServiceHelper STD_DIM_FIELD_HELPER = HRBaseServiceHelper.create("sitbs_sidimfield"); // 标准维度来源字段

    private SocInsuranceStandardDimHelper() {}

    /** 查询所有标准维度
     * @param isImported true 过滤出全局启用自定义标准维度后的数据，否则为查所有标准维度
     * @return
     */
    public static List<DynamicObject> queryAllStdDimDys(boolean isImported) {
        // Passing null ids means no id filter, so the result depends only on the isImported flag.
        return queryAllStdDimDys(isImported, null);
    }

    /** 查询所有标准维度
     * @param isImported true 过滤出全局启用自定义标准维度后的数据，否则为查所有标准维度
     * @param stdDimIds 为null时为查所有标准维度
     * @return
     */
    public static List<DynamicObject> queryAllStdDimDys(boolean isImported, Set<Long> stdDimIds) {
        String selectProperties = BaseDataHisHelper.getSelectProperties("sitbs_sinsurstddim");
        // An empty filter array applies no condition, so all dimensions are returned unless a
        // branch below replaces it.
        QFilter[] qFilters = new QFilter[0];
        // In imported mode stdDimIds is ignored entirely.
        if (isImported) {
            if (SocInsuranceStandardCfgService.createInstance().isOpenCustomStdDim()) {
                qFilters = SInsuranceCommonService.getAuditAndEnableQFilter().toArray();
            } else {
                // With the custom switch off, only the register type and category dimensions are
                // returned.
                qFilters = new QFilter("id", QCP.in, new Long[]{SInsuranceConstants.DIM_REGISTER_TYPE_ID, SInsuranceConstants.DIM_CATEGORY_ID}).toArray();
            }
        } else if (stdDimIds != null) {
            qFilters = new QFilter("id", QCP.in, stdDimIds).toArray(); // 根据stdDimId集合过虑
        }
        DynamicObject[] stdDimDys = STD_DIM_HELPER.query(selectProperties, qFilters, "number asc");
        if (stdDimDys != null && stdDimDys.length != 0) {
            return Lists.newArrayList(stdDimDys);
        }
        // Returns an empty list instead of null when nothing matches.
        return new ArrayList<>(0);
    }

    /** 获取所有可用的标准维度来源字段
     * @return Map
     */
    public static Map<Long, DynamicObject> getAllValidSrcFieldDy() {
        // Loads every source field row in full, without any condition.
        DynamicObject[] stdDimSrcFieldDys = STD_DIM_FIELD_HELPER.loadDynamicObjectArray(new QFilter[] {});
        if (stdDimSrcFieldDys == null || stdDimSrcFieldDys.length == 0) {
            return new HashMap<>(0);
        }
        // If a source field id repeats, the first object is kept.
        return Arrays.stream(stdDimSrcFieldDys).collect(Collectors.toMap(stdDimSrcFieldDy -> stdDimSrcFieldDy.getLong("id"), stdDimSrcFieldDy -> stdDimSrcFieldDy, (oldVal, newVal) -> oldVal));
    }
}

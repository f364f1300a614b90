/*
 * Default insurance type attribute ids for the standard template, used when the field
 * configuration record is missing or inconsistent. The round-type set holds the whole data-source
 * set, so the defaults themselves pass the containsAll check in getInsurTypeAttrCfg. Both sets are
 * unmodifiable.
 */
package kd.sit.sitbs.business.socinsurance.standardcfg.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kd.sit.sitbp.common.enums.InsurTypeAttrEnum;

/**
 * 险种参数设置常量
 */
public final class StandardCfgConstants {

    /**
     * 默认取自标准额(数据来源)的险种属性ID
     */
    public static final Set<Long> DEFAULT_INSUR_TYPE_ATTR_ID_FOR_DATA_SRC_SET = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            InsurTypeAttrEnum.PAY_BASE_OF_EMPLOYEE.getId(),
            InsurTypeAttrEnum.PAY_BASE_OF_COMPANY.getId(),
            InsurTypeAttrEnum.PAY_PROPORTION_OF_EMPLOYEE.getId(),
            InsurTypeAttrEnum.PAY_PROPORTION_OF_COMPANY.getId(),
            InsurTypeAttrEnum.PAY_FIXED_OF_EMPLOYEE.getId(),
            InsurTypeAttrEnum.PAY_FIXED_OF_COMPANY.getId(),
            InsurTypeAttrEnum.PAY_BASE_TOP_OF_EMPLOYEE.getId(),
            InsurTypeAttrEnum.PAY_BASE_BOTTOM_OF_EMPLOYEE.getId(),
            InsurTypeAttrEnum.PAY_BASE_TOP_OF_COMPANY.getId(),
            InsurTypeAttrEnum.PAY_BASE_BOTTOM_OF_COMPANY.getId())));

    /**
     * 默认可设置舍入类型的险种属性ID：数据来源的全部属性，加上缴费金额与补缴金额
     */
    public static final Set<Long> DEFAULT_INSUR_TYPE_ATTR_ID_ROUND_TYPE_SET;

    static {
        Set<Long> roundTypeSet = new LinkedHashSet<>(DEFAULT_INSUR_TYPE_ATTR_ID_FOR_DATA_SRC_SET);
        roundTypeSet.add(InsurTypeAttrEnum.PAY_AMOUNT_OF_EMPLOYEE.getId());
        roundTypeSet.add(InsurTypeAttrEnum.PAY_AMOUNT_OF_COMPANY.getId());
        roundTypeSet.add(InsurTypeAttrEnum.COMP_AMOUNT_OF_EMPLOYEE.getId());
        roundTypeSet.add(InsurTypeAttrEnum.COMP_AMOUNT_OF_COMPANY.getId());
        DEFAULT_INSUR_TYPE_ATTR_ID_ROUND_TYPE_SET = Collections.unmodifiableSet(roundTypeSet);
    }

    private StandardCfgConstants() {
    }
}

/*
 * Collects the item values of one result row by insurance property id and checks the rules
 * between them: each pay-base upper limit must not be below its lower limit, and each pay ratio
 * must lie in 0 to 100. A rule is checked only when all of its values are present.
 */
package kd.sit.sitbs.business.socinsurance.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.sit.sitbp.common.enums.InsurTypeAttrEnum;
import kd.sit.sitbs.business.socinsurance.errinfo.SocInsuranceErrInfoEnum;

/**
 * 缴费基数与缴费比例校验
 */
public class PayBaseAndRatioDTO {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /**
     * key=险种属性ID, val=项目值
     */
    private final Map<Long, BigDecimal> propIdAndValMap = new HashMap<>(16);

    /**
     * A later value for the same property replaces the earlier one; null is kept and means absent.
     */
    public void initProperty(Long propId, BigDecimal value) {
        propIdAndValMap.put(propId, value);
    }

    /**
     * @return 校验不通过的信息，全部通过时为空列表
     */
    public List<String> checkAllProp() {
        List<String> errMsgs = new ArrayList<>(4);
        if (isTopLessThanBottom(InsurTypeAttrEnum.PAY_BASE_TOP_OF_EMPLOYEE.getId(), InsurTypeAttrEnum.PAY_BASE_BOTTOM_OF_EMPLOYEE.getId())) {
            errMsgs.add(SocInsuranceErrInfoEnum.SOC_INSURANCE_STD_IMPORT_PAY_BASE_TOP_OF_EMPLOYEE_MUST_GREATER_THAN_DOWN.getErrInfo());
        }
        if (isTopLessThanBottom(InsurTypeAttrEnum.PAY_BASE_TOP_OF_COMPANY.getId(), InsurTypeAttrEnum.PAY_BASE_BOTTOM_OF_COMPANY.getId())) {
            errMsgs.add(SocInsuranceErrInfoEnum.SOC_INSURANCE_STD_IMPORT_PAY_BASE_TOP_OF_COMPANY_MUST_GREATER_THAN_DOWN.getErrInfo());
        }
        if (isRatioOutOfRange(InsurTypeAttrEnum.PAY_PROPORTION_OF_EMPLOYEE.getId())) {
            errMsgs.add(SocInsuranceErrInfoEnum.STD_IMPORT_EMPLOYEE_RATIO_INVALID.getErrInfo());
        }
        if (isRatioOutOfRange(InsurTypeAttrEnum.PAY_PROPORTION_OF_COMPANY.getId())) {
            errMsgs.add(SocInsuranceErrInfoEnum.STD_IMPORT_COMPANY_RATIO_INVALID.getErrInfo());
        }
        return errMsgs;
    }

    /**
     * Equal limits pass; either value missing passes.
     */
    private boolean isTopLessThanBottom(Long topPropId, Long bottomPropId) {
        BigDecimal top = propIdAndValMap.get(topPropId);
        BigDecimal bottom = propIdAndValMap.get(bottomPropId);
        return top != null && bottom != null && top.compareTo(bottom) < 0;
    }

    /**
     * 0 and 100 pass; a missing value passes.
     */
    private boolean isRatioOutOfRange(Long ratioPropId) {
        BigDecimal ratio = propIdAndValMap.get(ratioPropId);
        return ratio != null && (ratio.compareTo(BigDecimal.ZERO) < 0 || ratio.compareTo(HUNDRED) > 0);
    }
}

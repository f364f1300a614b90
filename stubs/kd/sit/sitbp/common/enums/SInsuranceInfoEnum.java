/*
 * Stand-in for the platform: shared texts of the social-insurance base module.
 */
package kd.sit.sitbp.common.enums;

import kd.sit.sitbp.common.model.SITI18NParam;

public enum SInsuranceInfoEnum {
    COMMON_STOP_SIGN(new SITI18NParam("、", "SInsuranceInfoEnum_0", "sit-sitbp-common")),
    COMMON_QUOTES(new SITI18NParam("“{0}”", "SInsuranceInfoEnum_1", "sit-sitbp-common"));

    private final SITI18NParam errInfo;

    SInsuranceInfoEnum(SITI18NParam errInfo) {
        this.errInfo = errInfo;
    }

    public String getErrInfo(Object... params) {
        return errInfo.loadKDString(params);
    }
}

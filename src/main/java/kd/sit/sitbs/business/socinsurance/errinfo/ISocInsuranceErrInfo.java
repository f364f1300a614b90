/*
 * The contract of the module's message enums: the text with or without placeholder arguments,
 * the text as a LocaleString, and the numeric code as a string.
 */
package kd.sit.sitbs.business.socinsurance.errinfo;

import kd.bos.dataentity.entity.LocaleString;

/**
 * 社保错误信息接口
 */
public interface ISocInsuranceErrInfo {

    String getErrInfo();

    /**
     * params fill the {0}, {1} placeholders of the text in order.
     */
    String getErrInfo(Object... params);

    LocaleString getLocaleString();

    String getErrCode();
}

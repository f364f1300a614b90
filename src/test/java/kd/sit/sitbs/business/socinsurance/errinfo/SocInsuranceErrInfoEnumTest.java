/*
 * Checks SocInsuranceErrInfoEnum's argument formatting, that the message equals its locale string,
 * its error codes and the four-entry key map from getSocInsuranceErrInfoMap.
 */
package kd.sit.sitbs.business.socinsurance.errinfo;

import static kd.sit.sitbs.business.socinsurance.errinfo.SocInsuranceErrInfoEnum.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import org.junit.jupiter.api.Test;

class SocInsuranceErrInfoEnumTest {

    @Test
    void messagesCodesAndKeyMap() {
        // The two arguments fill the two quoted placeholders in order.
        assertEquals("“A”已存在已审核可用的险种参数设置“B”，请重新选择。", INSUR_TYPE_EXISTS_FOR_SAME_COUNTRY_AND_STD_CFG.getErrInfo("A", "B"));
        assertEquals(COUNTRY_NOT_EXISTS.getErrInfo(), COUNTRY_NOT_EXISTS.getLocaleString().getLocaleValue());
        assertEquals("1000004", STANDARD_CFG_CAL_RULE.getErrCode());
        Map<String, String> map = getSocInsuranceErrInfoMap();
        // The map holds four keys, including calrule and insurance_type_changed, and each maps to
        // its entry's message.
        assertEquals(4, map.size());
        assertEquals(STANDARD_CFG_CAL_RULE.getErrInfo(), map.get("calrule"));
        assertEquals(INSUR_TYPE_CHANGED.getErrInfo(), map.get("insurance_type_changed"));
    }
}

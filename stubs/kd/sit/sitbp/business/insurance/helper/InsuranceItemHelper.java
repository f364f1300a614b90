/*
 * Stand-in for the platform: insurance item look-ups: the scale (dataprecision.scale) and rounding (dataround)
 * of the stored sitbs_insuranceitem rows, by item id; an argument limits them to those ids.
 */
package kd.sit.sitbp.business.insurance.helper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;
import kd.sdk.sit.hcsi.common.entity.cal.InsuredStandard;

public class InsuranceItemHelper {

    private InsuranceItemHelper() {
    }

    public static Map<Long, InsuredStandard> getInsuranceItemInfo(Optional<Collection<Long>> itemIds) {
        Map<Long, InsuredStandard> itemInfo = new HashMap<>(16);
        for (DynamicObject item : DataStore.loadAll("sitbs_insuranceitem")) {
            if (!itemIds.isPresent() || itemIds.get().contains(item.getLong("id"))) {
                itemInfo.put(item.getLong("id"), new InsuredStandard(item.getInt("dataprecision.scale"), item.getString("dataround")));
            }
        }
        return itemInfo;
    }
}

/*
 * Stand-in for the platform: base-data services. presetCtrlOrgUseRangData records each data id with its
 * control org as a row of the use-range entity bd_userange (entity, dataid, org).
 */
package kd.bos.servicehelper.basedata;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.DataStore;

public class BaseDataServiceHelper {

    public static final String USE_RANGE_ENTITY = "bd_userange";

    private BaseDataServiceHelper() {
    }

    public static void presetCtrlOrgUseRangData(String dbKey, String entityId, String tableName, Map<Long, Long> dataOrgMap, boolean isTreeType) {
        dataOrgMap.forEach((dataId, orgId) -> {
            DynamicObject useRange = new DynamicObject(EntityMetadataCache.getDataEntityType(USE_RANGE_ENTITY));
            useRange.set("entity", entityId);
            useRange.set("dataid", dataId);
            useRange.set("org", orgId);
            DataStore.save(USE_RANGE_ENTITY, useRange);
        });
    }
}

/*
 * Stand-in for the platform: metadata maintenance: records an entity's inheritance path as the inheritpath of
 * its bos_entitymeta row (id = the entity's row number there, keyed by number).
 */
package kd.sit.sitbp.business.meta;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class MetaDataHelper {

    public static final String ENTITY_META = "bos_entitymeta";

    private MetaDataHelper() {
    }

    public static void replaceOldInheritPath(String entityName, String inheritPath) {
        HRBaseServiceHelper helper = HRBaseServiceHelper.create(ENTITY_META);
        DynamicObject meta = helper.loadDynamicObject(new QFilter("number", "=", entityName));
        if (meta == null) {
            meta = helper.generateEmptyDynamicObject();
            meta.set("number", entityName);
        }
        meta.set("inheritpath", inheritPath);
        helper.save(meta);
    }
}

/*
 * Stand-in for the platform: history-model helpers over the store. Current versions are the rows whose
 * iscurrentversion is true, history versions the others; a page opened from a history action
 * carries the custom param fromPage = fromHisAction.
 */
package kd.sit.sitbp.business.history;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.property.FieldProp;
import kd.bos.form.IFormView;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.domain.model.newhismodel.BatchVersionChangeRespData;
import kd.hr.hbp.business.domain.model.newhismodel.HisResponse;
import kd.hr.hbp.common.constants.newhismodel.EnumHisDataVersionStatus;

public class BaseDataHisHelper {

    private BaseDataHisHelper() {
    }

    /**
     * The entity's fields from its metadata, entries left out.
     */
    public static String getSelectProperties(String entityName) {
        return EntityMetadataCache.getDataEntityType(entityName).getProperties().values().stream()
                .filter(prop -> prop instanceof FieldProp).map(prop -> prop.getName()).collect(Collectors.joining(","));
    }

    public static void addHisCurrFilter(QFilter filter) {
        filter.and("iscurrentversion", "=", Boolean.TRUE);
    }

    public static void addHisVerFilter(QFilter filter) {
        filter.and("iscurrentversion", "=", Boolean.FALSE);
    }

    public static boolean isHisPage(IFormView view) {
        return "fromHisAction".equals(view.getFormShowParameter().getCustomParam("fromPage"));
    }

    /**
     * Makes each stored row the effective current version of its own business object and keeps a
     * copy of it as a history version; a row that is not stored gets an error message.
     */
    public static HisResponse<BatchVersionChangeRespData> batchHisVersionChange(DynamicObject[] dataEntities, boolean isCover) {
        List<String> errors = new ArrayList<>();
        for (DynamicObject dataEntity : dataEntities) {
            String entity = dataEntity.getDynamicObjectType().getName();
            DynamicObject stored = DataStore.load(entity, dataEntity.getPkValue());
            if (stored == null) {
                errors.add("no stored row " + dataEntity.getPkValue() + " of " + entity);
                continue;
            }
            stored.set("boid", stored.getPkValue());
            stored.set("iscurrentversion", Boolean.TRUE);
            stored.set("datastatus", EnumHisDataVersionStatus.EFFECTING.getStatus());
            DataStore.save(entity, stored);
            stored.set("id", DB.genGlobalLongId());
            stored.set("iscurrentversion", Boolean.FALSE);
            DataStore.save(entity, stored);
        }
        return new HisResponse<>(errors.isEmpty() ? null : String.join("; ", errors));
    }
}

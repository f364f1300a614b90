/*
 * Stand-in for the platform: finds who references a base-data row: scans the stored rows of every entity whose
 * metadata references that type (entries and multi-select included) for the row's id, skipping
 * the ignored entities; one key per referencing entity.
 */
package kd.bos.basedataref;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.orm.DataStore;

/**
 * Each entity is scanned row by row and gives at most one key, at its first matching row; entry
 * rows are searched recursively, and ids compare as long values, so a string pk matches a numeric
 * id.
 */
public class BaseDataCheckRefrence {

    private final Set<String> ignoreRefEntityIds = new HashSet<>();

    public Set<String> getIgnoreRefEntityIds() {
        return ignoreRefEntityIds;
    }

    public List<BaseDataRefenceKey> getAllRefs(BasedataEntityType refType, Object pk) {
        List<BaseDataRefenceKey> refs = new ArrayList<>();
        for (String entity : DataStore.entities()) {
            if (ignoreRefEntityIds.contains(entity)) {
                continue;
            }
            for (DynamicObject row : DataStore.loadAll(entity)) {
                if (references(row, EntityMetadataCache.getDataEntityType(entity), refType.getName(), pk)) {
                    refs.add(new BaseDataRefenceKey(entity));
                    break;
                }
            }
        }
        return refs;
    }

    private static boolean references(DynamicObject row, DynamicObjectType type, String refEntity, Object pk) {
        for (IDataEntityProperty prop : type.getProperties().values()) {
            if (prop instanceof EntryProp) {
                for (DynamicObject entryRow : (DynamicObjectCollection) row.get(prop.getName())) {
                    if (references(entryRow, ((EntryProp) prop).getDynamicCollectionItemPropertyType(), refEntity, pk)) {
                        return true;
                    }
                }
            } else if (prop instanceof FieldProp && refEntity.equals(((FieldProp) prop).getRefEntity())
                    && row.getLong(prop.getName()) == DynamicObject.toLong(pk)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Stand-in for the platform's database: one in-memory table per entity name, rows keyed by id.
 * Rows are stored as copies whose references are kept by id; loading gives fresh full objects,
 * entries included, with references resolved from the store (a few levels deep). Tests and the
 * example empty it with clear().
 */
package kd.bos.orm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.db.DB;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.property.FieldProp;

public final class DataStore {

    private static final int REF_DEPTH = 4;

    private static Map<String, LinkedHashMap<Long, DynamicObject>> tables = new HashMap<>();

    private DataStore() {
    }

    public static synchronized void clear() {
        tables = new HashMap<>();
    }

    /**
     * The tables as they are now; stored rows are never changed in place, so the maps suffice.
     */
    public static synchronized Map<String, LinkedHashMap<Long, DynamicObject>> snapshot() {
        Map<String, LinkedHashMap<Long, DynamicObject>> copy = new HashMap<>();
        tables.forEach((entity, rows) -> copy.put(entity, new LinkedHashMap<>(rows)));
        return copy;
    }

    public static synchronized void restore(Map<String, LinkedHashMap<Long, DynamicObject>> snapshot) {
        tables = snapshot;
    }

    public static synchronized List<String> entities() {
        return new ArrayList<>(tables.keySet());
    }

    /**
     * Stores a copy of the row under the entity; a row or entry row whose id is 0 gets a new id,
     * set on the given object too.
     */
    public static synchronized DynamicObject save(String entity, DynamicObject dataEntity) {
        DynamicObject stored = toStored(dataEntity);
        tables.computeIfAbsent(entity, key -> new LinkedHashMap<>()).put(stored.getLong("id"), stored);
        return dataEntity;
    }

    public static synchronized void delete(String entity, Object id) {
        tables.getOrDefault(entity, new LinkedHashMap<>()).remove(DynamicObject.toLong(id));
    }

    /**
     * Fresh full objects of every stored row of the entity, in the order they were first stored.
     */
    public static synchronized List<DynamicObject> loadAll(String entity) {
        List<DynamicObject> rows = new ArrayList<>();
        tables.getOrDefault(entity, new LinkedHashMap<>()).values().forEach(row -> rows.add(toLoaded(row, 0)));
        return rows;
    }

    public static synchronized DynamicObject load(String entity, Object id) {
        DynamicObject stored = tables.getOrDefault(entity, new LinkedHashMap<>()).get(DynamicObject.toLong(id));
        return stored == null ? null : toLoaded(stored, 0);
    }

    private static DynamicObject toStored(DynamicObject dataEntity) {
        if (dataEntity.getLong("id") == 0L) {
            dataEntity.set("id", DB.genGlobalLongId());
        }
        DynamicObject stored = new DynamicObject(dataEntity.getDynamicObjectType());
        dataEntity.getDataMap().forEach((name, value) -> {
            if (value instanceof DynamicObjectCollection) {
                DynamicObjectCollection rows = new DynamicObjectCollection(((DynamicObjectCollection) value).getDynamicObjectType());
                ((DynamicObjectCollection) value).forEach(row -> rows.add(toStored(row)));
                value = rows;
            } else if (value instanceof DynamicObject) {
                value = ((DynamicObject) value).getPkValue();
            }
            stored.getDataMap().put(name, value);
        });
        return stored;
    }

    private static DynamicObject toLoaded(DynamicObject stored, int depth) {
        DynamicObject loaded = new DynamicObject(stored.getDynamicObjectType());
        stored.getDataMap().forEach((name, value) -> {
            IDataEntityProperty prop = stored.getDynamicObjectType().getProperties().get(name);
            if (value instanceof DynamicObjectCollection) {
                DynamicObjectCollection rows = new DynamicObjectCollection(((DynamicObjectCollection) value).getDynamicObjectType());
                ((DynamicObjectCollection) value).forEach(row -> rows.add(toLoaded(row, depth)));
                value = rows;
            } else if (prop instanceof FieldProp && ((FieldProp) prop).isRef() && value != null) {
                String refEntity = ((FieldProp) prop).getRefEntity();
                DynamicObject refRow = tables.getOrDefault(refEntity, new LinkedHashMap<>()).get(DynamicObject.toLong(value));
                if (refRow != null && depth < REF_DEPTH) {
                    value = toLoaded(refRow, depth + 1);
                } else {
                    DynamicObject shell = new DynamicObject(EntityMetadataCache.getDataEntityType(refEntity));
                    shell.set("id", value);
                    value = shell;
                }
            }
            loaded.getDataMap().put(name, value);
        });
        return loaded;
    }
}

/*
 * Stand-in for the platform: reads and writes one entity's rows in the in-memory store (DataStore).
 * query gives full objects of the entity's type (a superset of the selected properties);
 * queryOriginalCollection gives flat rows keyed by the selected fields as written, a reference
 * selected alone giving its id and a field through an entry giving one row per entry row.
 */
package kd.hr.hbp.business.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.property.EntryProp;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {

    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    public static HRBaseServiceHelper create(String entityName) {
        return new HRBaseServiceHelper(entityName);
    }

    public DynamicObject generateEmptyDynamicObject() {
        return new DynamicObject(EntityMetadataCache.getDataEntityType(entityName));
    }

    public DynamicObject[] save(DynamicObject[] dataEntities) {
        Arrays.stream(dataEntities).forEach(dataEntity -> DataStore.save(entityName, dataEntity));
        return dataEntities;
    }

    public DynamicObject save(DynamicObject dataEntity) {
        return DataStore.save(entityName, dataEntity);
    }

    public void update(DynamicObject[] dataEntities) {
        save(dataEntities);
    }

    public void updateDatas(DynamicObject[] dataEntities) {
        save(dataEntities);
    }

    public DynamicObject[] loadDynamicObjectArray(QFilter[] filters) {
        return find(filters, null).toArray(new DynamicObject[0]);
    }

    public DynamicObject[] loadDynamicObjectArray(Object[] ids) {
        return Arrays.stream(ids).map(id -> DataStore.load(entityName, id)).filter(row -> row != null).toArray(DynamicObject[]::new);
    }

    public DynamicObject loadDynamicObject(QFilter filter) {
        return loadDynamicObject(filter.toArray());
    }

    public DynamicObject loadDynamicObject(QFilter[] filters) {
        List<DynamicObject> rows = find(filters, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The select fields are ignored here and the first full object matching the filters comes
     * back, whereas the platform's queryOne loads only the selected properties.
     */
    public DynamicObject queryOne(String selectFields, QFilter[] filters) {
        return loadDynamicObject(filters);
    }

    public DynamicObject[] query(String selectFields, QFilter[] filters) {
        return query(selectFields, filters, null);
    }

    public DynamicObject[] query(String selectFields, QFilter[] filters, String orderBy) {
        return query(selectFields, filters, orderBy, -1);
    }

    public DynamicObject[] query(String selectFields, QFilter[] filters, String orderBy, int top) {
        List<DynamicObject> rows = find(filters, orderBy);
        return rows.subList(0, top < 0 ? rows.size() : Math.min(top, rows.size())).toArray(new DynamicObject[0]);
    }

    public DynamicObjectCollection queryOriginalCollection(String selectFields, QFilter[] filters) {
        return queryOriginalCollection(selectFields, filters, null);
    }

    public DynamicObjectCollection queryOriginalCollection(String selectFields, QFilter[] filters, String orderBy) {
        String[] fields = Arrays.stream(selectFields.split(",")).map(String::trim).toArray(String[]::new);
        DynamicObjectType type = EntityMetadataCache.getDataEntityType(entityName);
        String entry = Arrays.stream(fields).filter(field -> field.contains("."))
                .map(field -> field.substring(0, field.indexOf('.')))
                .filter(head -> type.getProperties().get(head) instanceof EntryProp).findFirst().orElse(null);
        DynamicObjectCollection result = new DynamicObjectCollection(new DynamicObjectType(entityName));
        for (DynamicObject dataEntity : find(entry == null ? filters : new QFilter[0], orderBy)) {
            if (entry == null) {
                addRow(result, fields, dataEntity, null, null);
                continue;
            }
            for (DynamicObject row : dataEntity.getDynamicObjectCollection(entry)) {
                if (Arrays.stream(filters).allMatch(filter -> filter.test(dataEntity, entry, row))) {
                    addRow(result, fields, dataEntity, entry, row);
                }
            }
        }
        return result;
    }

    private static void addRow(DynamicObjectCollection result, String[] fields, DynamicObject dataEntity, String entry, DynamicObject row) {
        DynamicObject flatRow = result.addNew();
        for (String field : fields) {
            Object value = entry != null && field.startsWith(entry + ".") ? row.get(field.substring(entry.length() + 1)) : dataEntity.get(field);
            flatRow.getDataMap().put(field, value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value);
        }
    }

    private List<DynamicObject> find(QFilter[] filters, String orderBy) {
        List<DynamicObject> rows = new ArrayList<>();
        for (DynamicObject dataEntity : DataStore.loadAll(entityName)) {
            if (filters == null || Arrays.stream(filters).allMatch(filter -> filter == null || filter.test(dataEntity))) {
                rows.add(dataEntity);
            }
        }
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            Comparator<DynamicObject> comparator = null;
            for (String order : orderBy.split(",")) {
                String[] parts = order.trim().split("\\s+");
                Comparator<DynamicObject> next = (left, right) -> {
                    Integer result = QFilter.order(left.get(parts[0]), right.get(parts[0]));
                    return result == null ? 0 : result;
                };
                if (parts.length > 1 && "desc".equalsIgnoreCase(parts[1])) {
                    next = next.reversed();
                }
                comparator = comparator == null ? next : comparator.thenComparing(next);
            }
            rows.sort(comparator);
        }
        return rows;
    }
}

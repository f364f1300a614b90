/*
 * Stand-in for the platform: an entity row. get takes a property of that exact name first, else
 * the declared default, else <reference>_id, else follows a dotted path through references (null
 * past a missing step). set on a reference takes the referenced object or its id; an id gives a
 * row holding only that id until the store loads it in full.
 */
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.FieldProp;

/**
 * Values sit in one ordered map and are read through get and the typed getters, which convert with
 * toLong and toBoolean; a missing number reads as 0, and getInt narrows the long by a cast.
 * Reading an empty entry stores a new collection, so even a read can add a key to getDataMap.
 */
public class DynamicObject {

    private final DynamicObjectType type;

    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(DynamicObjectType type) {
        this.type = type;
    }

    public DynamicObjectType getDynamicObjectType() {
        return type;
    }

    /**
     * The raw values, as the store copies them.
     */
    public Map<String, Object> getDataMap() {
        return values;
    }

    public Object get(String name) {
        if (values.containsKey(name)) {
            return values.get(name);
        }
        IDataEntityProperty prop = type.getProperties().get(name);
        if (prop instanceof EntryProp) {
            return getDynamicObjectCollection(name);
        }
        if (prop instanceof FieldProp) {
            return ((FieldProp) prop).defaultValue();
        }
        String refName = refOfId(name);
        if (refName != null) {
            Object ref = get(refName);
            return ref instanceof DynamicObject ? ((DynamicObject) ref).getPkValue() : 0L;
        }
        int dot = name.indexOf('.');
        if (dot > 0) {
            Object head = get(name.substring(0, dot));
            return head instanceof DynamicObject ? ((DynamicObject) head).get(name.substring(dot + 1)) : null;
        }
        return null;
    }

    public void set(String name, Object value) {
        String refName = refOfId(name);
        if (refName != null) {
            name = refName;
        }
        IDataEntityProperty prop = type.getProperties().get(name);
        if (prop instanceof FieldProp) {
            FieldProp fieldProp = (FieldProp) prop;
            value = fieldProp.isRef() ? toRef(fieldProp.getRefEntity(), value) : fieldProp.convert(value);
        }
        values.put(name, value);
    }

    private String refOfId(String name) {
        if (!name.endsWith("_id") || type.getProperties().containsKey(name)) {
            return null;
        }
        String refName = name.substring(0, name.length() - 3);
        IDataEntityProperty prop = type.getProperties().get(refName);
        boolean isRef = prop instanceof FieldProp ? ((FieldProp) prop).isRef() : values.get(refName) instanceof DynamicObject;
        return isRef ? refName : null;
    }

    private static Object toRef(String refEntity, Object value) {
        if (value == null || value instanceof DynamicObject) {
            return value;
        }
        long id = toLong(value);
        if (id == 0L) {
            return null;
        }
        DynamicObject ref = new DynamicObject(EntityMetadataCache.getDataEntityType(refEntity));
        ref.set("id", id);
        return ref;
    }

    public Object getPkValue() {
        return get("id");
    }

    public long getLong(String name) {
        return toLong(get(name));
    }

    public int getInt(String name) {
        return (int) toLong(get(name));
    }

    public boolean getBoolean(String name) {
        return toBoolean(get(name));
    }

    public String getString(String name) {
        Object value = get(name);
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).getPkValue();
        }
        return value == null ? null : String.valueOf(value);
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) get(name);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        Object value = values.get(name);
        if (value == null) {
            IDataEntityProperty prop = type.getProperties().get(name);
            DynamicObjectType itemType = prop instanceof EntryProp
                    ? ((EntryProp) prop).getDynamicCollectionItemPropertyType() : new DynamicObjectType(name);
            value = new DynamicObjectCollection(itemType);
            values.put(name, value);
        }
        return (DynamicObjectCollection) value;
    }

    public static long toLong(Object value) {
        if (value == null) {
            return 0L;
        }
        if (value instanceof DynamicObject) {
            return toLong(((DynamicObject) value).getPkValue());
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String text = value.toString().trim();
        // Non-numeric text throws NumberFormatException from BigDecimal; a fraction such as "2.9"
        // is cut to 2.
        return text.isEmpty() ? 0L : new BigDecimal(text).longValue();
    }

    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        // Only "1" or "true" in any case, after trimming, reads as true; other text such as "yes"
        // is false.
        return value != null && ("1".equals(value.toString().trim()) || "true".equalsIgnoreCase(value.toString().trim()));
    }

    @Override
    public String toString() {
        return type.getName() + values;
    }
}

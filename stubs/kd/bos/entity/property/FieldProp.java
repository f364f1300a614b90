/*
 * Stand-in for the platform: a plain field or a reference ("ref") of an entity type, with the
 * default value its type reads as while unset and the conversion of values set on it.
 */
package kd.bos.entity.property;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;

public class FieldProp implements IDataEntityProperty {

    private final String name;

    private final String kind;

    private final String refEntity;

    public FieldProp(String name, String kind, String refEntity) {
        this.name = name;
        this.kind = kind;
        this.refEntity = refEntity;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getRefEntity() {
        return refEntity;
    }

    public boolean isRef() {
        return refEntity != null;
    }

    public Object defaultValue() {
        switch (kind) {
            case "long":
                return 0L;
            case "int":
                return 0;
            case "bool":
                return Boolean.FALSE;
            case "decimal":
                return BigDecimal.ZERO;
            default:
                return null;
        }
    }

    public Object convert(Object value) {
        if (value == null || value instanceof DynamicObject) {
            return value;
        }
        switch (kind) {
            case "long":
                return DynamicObject.toLong(value);
            case "int":
                return (int) DynamicObject.toLong(value);
            case "bool":
                return DynamicObject.toBoolean(value);
            case "decimal":
                return new BigDecimal(value.toString());
            case "string":
                return String.valueOf(value);
            default:
                return value;
        }
    }
}

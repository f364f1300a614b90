/*
 * Stand-in for the platform: the design-time view of an entity: its fields by key, entries searched too.
 */
package kd.bos.metadata.entity;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.metadata.entity.commonfield.ComboField;
import kd.bos.metadata.entity.commonfield.ComboItem;
import kd.bos.metadata.entity.commonfield.Field;

public class EntityMetadata {

    private final DynamicObjectType type;

    public EntityMetadata(DynamicObjectType type) {
        this.type = type;
    }

    public Field<?> getFieldByKey(String key) {
        return findField(type, key);
    }

    /**
     * Unlike the platform, which has a typed class per field kind, only drop-downs become a
     * ComboField here; others are plain Field objects.
     */
    private static Field<?> findField(DynamicObjectType type, String key) {
        for (IDataEntityProperty prop : type.getProperties().values()) {
            if (prop instanceof EntryProp) {
                Field<?> field = findField(((EntryProp) prop).getDynamicCollectionItemPropertyType(), key);
                if (field != null) {
                    return field;
                }
            } else if (prop.getName().equals(key) && prop instanceof ComboProp) {
                ComboField comboField = new ComboField(key);
                ((ComboProp) prop).getComboItems().forEach(item -> comboField.getItems().add(new ComboItem(item.getName(), item.getValue())));
                return comboField;
            } else if (prop.getName().equals(key)) {
                return new Field<>(key);
            }
        }
        return null;
    }
}

/*
 * Stand-in for the platform: the type of an entity, with every entry type inside it by name.
 */
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class MainEntityType extends DynamicObjectType {

    private final Map<String, DynamicObjectType> allEntities = new LinkedHashMap<>();

    public MainEntityType(String name) {
        super(name);
    }

    public Map<String, DynamicObjectType> getAllEntities() {
        return allEntities;
    }
}

/*
 * Stand-in for the platform: a plain data model over one DynamicObject.
 */
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;

public class IDataModel {

    private final DynamicObject dataEntity;

    private boolean dataChanged;

    public IDataModel(DynamicObject dataEntity) {
        this.dataEntity = dataEntity;
    }

    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    public DynamicObject getDataEntity(boolean includeEntry) {
        return dataEntity;
    }

    /**
     * Unlike the platform's model, this fires no property-changed event to plug-ins.
     */
    public void setValue(String name, Object value) {
        dataEntity.set(name, value);
        dataChanged = true;
    }

    public boolean getDataChanged() {
        return dataChanged;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }
}

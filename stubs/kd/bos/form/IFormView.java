/*
 * Stand-in for the platform: a plain view: its show parameter, its data model and its controls by key.
 */
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.control.Control;

public class IFormView {

    private final FormShowParameter formShowParameter;

    private final IDataModel model;

    private final Map<String, Control> controls = new HashMap<>();

    public IFormView(FormShowParameter formShowParameter, DynamicObject dataEntity) {
        this.formShowParameter = formShowParameter;
        this.model = new IDataModel(dataEntity);
    }

    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    public IDataModel getModel() {
        return model;
    }

    public String getPageId() {
        return formShowParameter.getPageId();
    }

    public void addControl(Control control) {
        controls.put(control.getKey(), control);
    }

    public Control getControl(String key) {
        return controls.get(key);
    }

    /**
     * Sets the enabled state of the controls, adding a plain control for a key that has none.
     */
    public void setEnable(Boolean enable, String... keys) {
        for (String key : keys) {
            controls.computeIfAbsent(key, Control::new).setEnable(null, enable, -1);
        }
    }

    public void updateView(String key) {
    }
}

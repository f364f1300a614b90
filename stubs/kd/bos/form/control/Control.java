/*
 * Stand-in for the platform: a control of a form, by key, keeping its enabled state.
 */
package kd.bos.form.control;

public class Control {

    private final String key;

    private boolean enable = true;

    public Control(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(String rowKey, boolean enable, int rowIndex) {
        this.enable = enable;
    }
}

/*
 * Stand-in for the platform: a text field control.
 */
package kd.bos.form.field;

import kd.bos.form.control.Control;

public class TextEdit extends Control {

    public TextEdit(String key) {
        super(key);
    }
}

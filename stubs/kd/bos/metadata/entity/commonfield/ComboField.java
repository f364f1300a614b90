/*
 * Stand-in for the platform: a drop-down field of an entity's design-time view.
 */
package kd.bos.metadata.entity.commonfield;

import java.util.ArrayList;
import java.util.List;

public class ComboField extends Field<String> {

    private final List<ComboItem> items = new ArrayList<>();

    public ComboField(String key) {
        super(key);
    }

    public List<ComboItem> getItems() {
        return items;
    }
}

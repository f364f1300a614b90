/*
 * Stand-in for the platform: a field of an entity's design-time view.
 */
package kd.bos.metadata.entity.commonfield;

public class Field<T> {

    private final String key;

    public Field(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

/*
 * Stand-in for the platform: the type of a base-data entity; every entity here is one.
 */
package kd.bos.entity;

public class BasedataEntityType extends MainEntityType {

    public BasedataEntityType(String name) {
        super(name);
    }
}

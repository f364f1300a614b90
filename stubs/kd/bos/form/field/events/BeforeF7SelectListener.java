/*
 * Stand-in for the platform: a listener called before a base-data lookup opens.
 */
package kd.bos.form.field.events;

public interface BeforeF7SelectListener {
}

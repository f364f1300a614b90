/*
 * Stand-in for the platform: a property of an entity type, read from metadata/<entity>.json.
 */
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty {

    String getName();
}

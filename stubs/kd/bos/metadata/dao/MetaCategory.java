/*
 * Stand-in for the platform: the categories of metadata.
 */
package kd.bos.metadata.dao;

public enum MetaCategory {
    Form, Entity
}

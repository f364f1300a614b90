/*
 * Stand-in for the platform: the data types of insurance items (ids of their datatype rows).
 */
package kd.sit.sitbp.common.enums;

public enum SitDataTypeEnum {
    AMOUNT(1L), NUMBER(2L);

    private final long id;

    SitDataTypeEnum(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}

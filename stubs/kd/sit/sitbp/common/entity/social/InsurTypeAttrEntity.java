/*
 * Stand-in for the platform: an insurance property with the standard-amount field key it maps to.
 */
package kd.sit.sitbp.common.entity.social;

public class InsurTypeAttrEntity {

    private final Long id;

    private final String number;

    private final String name;

    private String fieldKey;

    public InsurTypeAttrEntity(Long id, String number, String name) {
        this.id = id;
        this.number = number;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }
}

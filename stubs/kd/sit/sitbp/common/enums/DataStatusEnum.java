/*
 * Stand-in for the platform: the data statuses of dated base data.
 */
package kd.sit.sitbp.common.enums;

public enum DataStatusEnum {
    TO_EFFECT("0"), EFFECTING("1"), EXPIRED("2");

    private final String code;

    DataStatusEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

/*
 * Stand-in for the platform: the data statuses of history versions.
 */
package kd.hr.hbp.common.constants.newhismodel;

public enum EnumHisDataVersionStatus {
    TEMP("-1"), TO_EFFECT("0"), EFFECTING("1"), EXPIRED("2"), DISCARDED("-2");

    private final String status;

    EnumHisDataVersionStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}

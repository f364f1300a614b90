/*
 * Stand-in for the platform: scale and rounding of one insurance item.
 */
package kd.sdk.sit.hcsi.common.entity.cal;

public class InsuredStandard {

    private final int scale;

    private final String dataRound;

    public InsuredStandard(int scale, String dataRound) {
        this.scale = scale;
        this.dataRound = dataRound;
    }

    public int getScale() {
        return scale;
    }

    public String getDataRound() {
        return dataRound;
    }
}

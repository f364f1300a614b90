/*
 * Stand-in for the platform: the answer of a history-version change.
 */
package kd.hr.hbp.business.domain.model.newhismodel;

public class HisResponse<T> {

    private final String errorMessage;

    public HisResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

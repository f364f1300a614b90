/*
 * Stand-in for the platform: the answer of a history-version change.
 */
package kd.hr.hbp.business.domain.model.newhismodel;

public class HisResponse<T> {

    private final T data;

    private final String errorMessage;

    public HisResponse(T data, String errorMessage) {
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

/*
 * Stand-in for the platform: the rows a batch history-version change made current.
 */
package kd.hr.hbp.business.domain.model.newhismodel;

import java.util.ArrayList;
import java.util.List;

public class BatchVersionChangeRespData {

    private final List<Object> changedIds = new ArrayList<>();

    public List<Object> getChangedIds() {
        return changedIds;
    }
}

/*
 * Stand-in for the platform: the result of an operation: the ids it saved.
 */
package kd.bos.entity.operate.result;

import java.util.ArrayList;
import java.util.List;

public class OperationResult {

    private final List<Object> successPkIds = new ArrayList<>();

    public boolean isSuccess() {
        return !successPkIds.isEmpty();
    }

    public List<Object> getSuccessPkIds() {
        return successPkIds;
    }
}

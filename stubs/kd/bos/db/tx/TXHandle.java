/*
 * Stand-in for the platform: close() after markRollback() puts the store back as it was when the
 * transaction opened; close() alone keeps the changes; a second close() does nothing.
 */
package kd.bos.db.tx;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;

public class TXHandle implements AutoCloseable {

    private final Map<String, LinkedHashMap<Long, DynamicObject>> snapshot;

    private boolean rollback;

    private boolean closed;

    TXHandle(Map<String, LinkedHashMap<Long, DynamicObject>> snapshot) {
        this.snapshot = snapshot;
    }

    public void markRollback() {
        rollback = true;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (rollback) {
            DataStore.restore(snapshot);
        }
    }
}

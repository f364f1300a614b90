/*
 * Stand-in for the platform: opens a transaction over the in-memory store.
 */
package kd.bos.db.tx;

import kd.bos.orm.DataStore;

public class TX {

    private TX() {
    }

    public static TXHandle requiresNew() {
        return new TXHandle(DataStore.snapshot());
    }
}

/*
 * Stand-in for the platform: global ids, unique and increasing.
 */
package kd.bos.db;

import java.util.concurrent.atomic.AtomicLong;

public class DB {

    private static final AtomicLong NEXT_ID = new AtomicLong(1_000_000_000L);

    private DB() {
    }

    /**
     * Per-process counter, unlike the platform's distributed ids.
     */
    public static long genGlobalLongId() {
        return NEXT_ID.incrementAndGet();
    }

    public static long[] genGlobalLongIds(int count) {
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) {
            ids[i] = genGlobalLongId();
        }
        return ids;
    }
}

/*
 * Stand-in for the platform: in-memory app cache regions, one per region name.
 */
package kd.hr.hbp.common.cache;

import java.util.HashMap;
import java.util.Map;

public class HRAppCache {

    private static final Map<String, IHRAppCache> REGIONS = new HashMap<>();

    private HRAppCache() {
    }

    public static synchronized IHRAppCache get(String region) {
        return REGIONS.computeIfAbsent(region, key -> new IHRAppCache() {
            private final Map<String, Object> values = new HashMap<>();

            @Override
            public void put(String cacheKey, Object value) {
                values.put(cacheKey, value);
            }

            @Override
            public <T> T get(String cacheKey, Class<T> type) {
                return type.cast(values.get(cacheKey));
            }
        });
    }
}

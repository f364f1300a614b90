/*
 * Stand-in for the platform: reads runtime metadata: an entity with a metadata file has its own number as id.
 */
package kd.bos.metadata.dao;

import kd.bos.entity.EntityMetadataCache;
import kd.bos.metadata.entity.EntityMetadata;

public class MetadataDao {

    private MetadataDao() {
    }

    public static String getIdByNumber(String number, MetaCategory category) {
        return number != null && EntityMetadataCache.exists(number) ? number : null;
    }

    public static Object readRuntimeMeta(String id, MetaCategory category) {
        if (id == null) {
            throw new IllegalArgumentException("no metadata id");
        }
        return new EntityMetadata(EntityMetadataCache.getDataEntityType(id));
    }
}

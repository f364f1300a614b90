/*
 * Stand-in for the platform: reads each entity's type from metadata/<entity>.json on the class
 * path. Plain fields are "string", "int", "long", "bool", "decimal" or "date"; "ref:<entity>" is a
 * reference, "mulref:<entity>" a multi-select reference, {"combo": {value: caption}} a drop-down and
 * {"entry": {...}} an entry (a sub-entry inside an entry). An entity with no file is open.
 */
package kd.bos.entity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.entity.property.SubEntryProp;

public class EntityMetadataCache {

    private static final Map<String, BasedataEntityType> TYPES = new HashMap<>();

    private EntityMetadataCache() {
    }

    /**
     * Unlike the platform, which returns a MainEntityType, this gives bill entities a base-data
     * type too.
     */
    public static synchronized BasedataEntityType getDataEntityType(String entityName) {
        return TYPES.computeIfAbsent(entityName, EntityMetadataCache::load);
    }

    /**
     * Whether the entity has a metadata file.
     */
    public static boolean exists(String entityName) {
        return EntityMetadataCache.class.getClassLoader().getResource("metadata/" + entityName + ".json") != null;
    }

    private static BasedataEntityType load(String entityName) {
        BasedataEntityType type = new BasedataEntityType(entityName);
        try (InputStream in = EntityMetadataCache.class.getClassLoader().getResourceAsStream("metadata/" + entityName + ".json")) {
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                    out.write(buffer, 0, read);
                }
                JSONObject json = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField);
                addProperties(type, type, json.getJSONObject("properties"), 0);
            }
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return type;
    }

    private static void addProperties(MainEntityType main, DynamicObjectType type, JSONObject properties, int depth) {
        for (String name : properties.keySet()) {
            Object spec = properties.get(name);
            if (spec instanceof JSONObject && ((JSONObject) spec).containsKey("entry")) {
                DynamicObjectType itemType = depth == 0 ? new EntryType(name) : new SubEntryType(name);
                addProperties(main, itemType, ((JSONObject) spec).getJSONObject("entry"), depth + 1);
                main.getAllEntities().put(name, itemType);
                type.getProperties().put(name, depth == 0 ? new EntryProp(name, itemType) : new SubEntryProp(name, itemType));
            } else if (spec instanceof JSONObject) {
                ComboProp comboProp = new ComboProp(name);
                JSONObject items = ((JSONObject) spec).getJSONObject("combo");
                items.forEach((value, caption) -> comboProp.getComboItems().add(new ValueMapItem(value, new LocaleString(String.valueOf(caption)))));
                type.getProperties().put(name, comboProp);
            } else if (spec.toString().startsWith("mulref:")) {
                DynamicObjectType itemType = new EntryType(name);
                itemType.getProperties().put("fbasedataid", new FieldProp("fbasedataid", "ref", spec.toString().substring(7)));
                type.getProperties().put(name, new EntryProp(name, itemType));
            } else if (spec.toString().startsWith("ref:")) {
                type.getProperties().put(name, new FieldProp(name, "ref", spec.toString().substring(4)));
            } else {
                type.getProperties().put(name, new FieldProp(name, spec.toString(), null));
            }
        }
    }
}

/*
 * Tests how the standard-config helper and service turn field-configuration rows into
 * insurance-property sets, field-key maps, template maps and column attributes.
 * Field-configuration rows pair a field key with an insurance-type attribute id. When that
 * configuration is missing or inconsistent, the helper falls back to constant defaults. Each test
 * starts from TestData.seedBase, saves extra rows through HRBaseServiceHelper or DataStore, then
 * calls the statically imported helper and service methods. The fieldCfg, ids and list helpers
 * build inputs and turn ordered results into lists, so iteration order can be asserted.
 */
package kd.sit.sitbs.business.socinsurance.standardcfg.helper;

import static kd.sit.sitbs.business.TestData.*;
import static kd.sit.sitbs.business.socinsurance.standard.service.SocInsuranceStandardService.*;
import static kd.sit.sitbs.business.socinsurance.standardcfg.helper.SocInsuranceStandardCfgHelper.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBasedTable;

import java.util.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.kingscript.util.Tuple;
import kd.sit.sitbp.common.entity.social.InsurTypeAttrEntity;
import kd.sit.sitbs.business.TestData;
import kd.sit.sitbs.business.socinsurance.standardcfg.constants.StandardCfgConstants;

class InsuranceItemAttrTest {

    /**
     * The single welfare type passed to the template lookups, whose results are keyed by this same
     * id.
     */
    private static final Set<Long> TYPES = Collections.singleton(WELFARE_TYPE);

    @BeforeEach
    void seed() {
        TestData.seedBase();
    }

    /**
     * Saves one sitbs_insurfieldcfg record with the given id. The varargs are read as (field key,
     * attribute id) pairs, and each pair becomes one entryentity row. An odd-length array throws
     * ArrayIndexOutOfBoundsException, because index i + 1 is read for the last key.
     */
    private static void fieldCfg(long id, Object... fieldAndAttr) {
        DynamicObject cfg = set(HRBaseServiceHelper.create("sitbs_insurfieldcfg").generateEmptyDynamicObject(), "id", id);
        for (int i = 0; i < fieldAndAttr.length; i += 2) {
            set(cfg.getDynamicObjectCollection("entryentity").addNew(), "cfgfield", fieldAndAttr[i], "insurancetypeattr", fieldAndAttr[i + 1]);
        }
        HRBaseServiceHelper.create("sitbs_insurfieldcfg").save(cfg);
    }

    private static Set<Long> ids(Long... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    /**
     * Copies into an ArrayList so that comparing with Arrays.asList also checks iteration order; a
     * Set never equals a List.
     */
    private static List<Object> list(Collection<?> values) {
        return new ArrayList<>(values);
    }

    @Test
    void itemAttributesFromFieldConfiguration() {
        // The padded key " isuseroundtype " is trimmed, so isuseroundtype collects 1007 then 1011,
        // while datasrc gets 1007. The round-type set {1007, 1011} contains the data-source set
        // {1007}, so the configuration is kept rather than replaced by defaults. The rows keyed
        // "other" and "" are not among the two keys asserted.
        fieldCfg(3001L, "isuseroundtype", 1007L, " isuseroundtype ", 1011L, "datasrc", 1007L, "other", 1008L, "", 1003L);
        Map<String, Set<Long>> cfg = getInsurTypeAttrCfg();
        assertEquals(Arrays.asList(1007L, 1011L), list(cfg.get("isuseroundtype")));
        assertEquals(ids(1007L), cfg.get("datasrc"));
        // Of items 31, 32 and 34, the result expects 31 and 34 to carry a round-type attribute and
        // only 31 a data-source one; 32 appears in neither set.
        Map<String, Set<Long>> marked = queryInsuranceAtt(ids(31L, 32L, 34L));
        assertEquals(ids(31L, 34L), marked.get("isuseroundtype"));
        assertEquals(ids(31L), marked.get("datasrc"));
        // Item 99 has no row, so it is left out of the map rather than mapped to null. Present
        // items map to a pair of codes: "0" and "T" for 31, "1" and "C" for 34.
        Map<Long, Tuple<String, String>> attrs = queryInsuranceItemAttr(ids(31L, 34L, 99L));
        assertEquals(Arrays.asList("0", "T", "1", "C", false), Arrays.asList(attrs.get(31L).getItem1(), attrs.get(31L).getItem2(),
                attrs.get(34L).getItem1(), attrs.get(34L).getItem2(), attrs.containsKey(99L)));
    }

    /** A missing configuration, or a round-type set not holding the data-source set, gives the defaults. */
    @Test
    void fieldConfigurationFallsBackToDefaults() {
        // With no field configuration saved yet, each key must map to its constant default set.
        Map<String, Set<Long>> defaults = new HashMap<>();
        defaults.put("isuseroundtype", StandardCfgConstants.DEFAULT_INSUR_TYPE_ATTR_ID_ROUND_TYPE_SET);
        defaults.put("datasrc", StandardCfgConstants.DEFAULT_INSUR_TYPE_ATTR_ID_FOR_DATA_SRC_SET);
        assertEquals(defaults, getInsurTypeAttrCfg());
        // Here datasrc collects {1007, 1008}, which is not contained in the round-type set {1007},
        // so the helper must ignore the configuration and return the defaults again.
        fieldCfg(3001L, "isuseroundtype", 1007L, "datasrc", 1007L, "datasrc", 1008L);
        assertEquals(defaults, getInsurTypeAttrCfg());
        // Under the defaults, all three requested items count as round-type.
        assertEquals(ids(31L, 32L, 34L), queryInsuranceAtt(ids(31L, 32L, 34L)).get("isuseroundtype"));
    }

    /** Field keys come from the configuration (trimmed, one-to-one, standard-amount fields only), else from the defaults. */
    @Test
    void fieldKeysOfInsuranceProperties() {
        // With no configuration, the map is built from the defaults and holds exactly the four
        // employee pay fields below.
        BiMap<String, InsurTypeAttrEntity> byDefault = getInsurTypeAttrFieldKeyAndEntityMap();
        assertEquals(new HashSet<>(Arrays.asList("paybasetopofemployee", "paybasebottomofemployee", "payproportionofemployee",
                "payamountofemployee")), byDefault.keySet());
        // Each default entity must sit under the key that the default id-to-key map gives for its
        // id, so the two default tables agree.
        byDefault.forEach((key, attr) -> assertEquals(getDefaultInsurTypeAttrIdAndFieldKeyMap().get(attr.getId()), key));
        assertEquals("P07", byDefault.get("paybasetopofemployee").getNumber());
        // Of the four rows, only the trimmed payamountofemployee with 1011 survives. The unknown
        // field, the repeated key with 1003 and paybaseofemployee, which reuses 1011, all fall
        // away under the trimming, one-to-one and standard-field rules.
        fieldCfg(3002L, " payamountofemployee ", 1011L, "unknownfield", 1007L, "payamountofemployee", 1003L, "paybaseofemployee", 1011L);
        BiMap<String, InsurTypeAttrEntity> configured = getInsurTypeAttrFieldKeyAndEntityMap();
        assertEquals(Collections.singleton("payamountofemployee"), configured.keySet());
        assertEquals(1011L, configured.get("payamountofemployee").getId());
    }

    /** Plain items come before round-type ones; in property mode the out-parameters record items and templates. */
    @Test
    void templateMaps() {
        // Marks the first result row of the seeded template as round-type, so the template holds
        // both plain and round-type rows.
        DynamicObject cfg = DataStore.load("sitbs_sinsurstdcfg", CFG);
        cfg.getDynamicObjectCollection("rentryentity").get(0).set("isuseroundtype", "1");
        HRBaseServiceHelper.create("sitbs_sinsurstdcfg").save(cfg);
        Set<Long> items = new HashSet<>();
        Map<Long, DynamicObject> cfgs = new HashMap<>();
        HashBasedTable<Long, Long, Long> table = HashBasedTable.create();
        // With the flag false, the map is keyed by attribute id and the three out-parameters fill
        // in. The item set collects 31 to 34, the template map holds CFG under the welfare type,
        // and the table maps (type, attribute) to an item, e.g. (WELFARE_TYPE, 1011) to 34. The
        // expected key order puts plain attributes 1008 and 1003 before the round-type 1007 and
        // 1011.
        Map<Long, String> attrs = getSInsurStdCfgMap(TYPES, items, false, cfgs, table).get(WELFARE_TYPE);
        assertEquals(Arrays.asList(1008L, 1003L, 1007L, 1011L), list(attrs.keySet()));
        assertEquals("1", attrs.get(1007L));
        assertEquals(ids(31L, 32L, 33L, 34L), items);
        assertEquals(CFG, cfgs.get(WELFARE_TYPE).getLong("id"));
        assertEquals(34L, table.get(WELFARE_TYPE, 1011L));
        // With the flag true, the keys are item ids instead: plain 32 and 33, then round-type 31
        // and 34. Null out-parameters are accepted here.
        assertEquals(Arrays.asList(32L, 33L, 31L, 34L), list(getSInsurStdCfgMap(TYPES, null, true, null, null).get(WELFARE_TYPE).keySet()));
        assertEquals(Collections.singletonMap(WELFARE_TYPE, CFG), getInsurTypeIdAndCfgIdMap(TYPES));
    }

    /** Amount items take the precision of their welfare type's currency; dimension base data follows the items. */
    @Test
    void columnAttributes() {
        // Sets the currency's amount precision to 4; this is the value expected on the amount item
        // below.
        row("bd_currency", "id", CURRENCY, "amtprecision", 4);
        DynamicObject item = DataStore.load("sitbs_insuranceitem", ITEM_AMOUNT);
        // Saving datatype 1 on ITEM_AMOUNT is what the assertion on key "34" ties to precision 4,
        // while key "31" keeps scale 2.
        HRBaseServiceHelper.create("sitbs_insuranceitem").save(set(item, "datatype", 1L));
        row("sitbs_registertype", "id", REGISTER_B, "name", "Rural", "enable", "1");
        row("sitbs_registertype", "id", REGISTER_A, "name", "Urban", "enable", "1");
        // A disabled register type, expected to be missing from the bt0_ map, which lists only 51
        // then 52.
        row("sitbs_registertype", "id", 53L, "name", "Old", "enable", "0");
        row("hbss_category", "id", CATEGORY_A, "name", "Staff", "enable", "1");
        // Item columns are keyed by the item id as a string. The dimension base data follows under
        // "bt0_" (register types) and "bt1_" (categories), each mapping an id string to a name.
        Map<String, LinkedHashMap<String, Object>> map = getFieldKeyAttrLinkedMap(ids(ITEM_BASE_TOP, ITEM_AMOUNT), TYPES, true);
        Map<String, Object> top = map.get("31");
        assertEquals(Arrays.asList("P07", "1007", 2), Arrays.asList(top.get("insurancetypeattr.number"), top.get("insurancetypeattr.id"), top.get("dataprecision.scale")));
        assertEquals(4, map.get("34").get("dataprecision.scale"));
        assertEquals(Arrays.asList("51", "52"), list(map.get("bt0_").keySet()));
        assertEquals(Collections.singletonMap("61", "Staff"), map.get("bt1_"));
    }
}

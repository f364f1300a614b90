/*
 * Tests updateCfgToHistory. It migrates templates saved with boid 0 into versioned records and
 * corrects the source and rule of their result entries. template() stores such a record with one
 * dimension entry and the given result rows. results() flattens result entries into
 * "item:round:source:rule" strings, and versions() lists every stored record sharing a boid. Each
 * test runs the helper once, then compares the current record and its versions.
 */
package kd.sit.sitbs.business.socinsurance.standardcfg.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.DataStore;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbs.business.TestData;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SocInsuranceStandardCfgHelperTest {

    /**
     * Entity name of the templates, not to be confused with TestData.CFG, which is a record id.
     */
    private static final String CFG = "sitbs_sinsurstdcfg";

    @BeforeEach
    void setUp() {
        TestData.seedBase();
    }

    /** Saves a boid-0 template with one dimension entry and result entries given as item, round, source, rule. */
    private static DynamicObject template(String status, Object[]... results) {
        // boid 0 is what makes updateCfgToHistory migrate this record. The number includes the
        // status, so templates of different statuses get different numbers.
        DynamicObject cfg = TestData.set(HRBaseServiceHelper.create(CFG).generateEmptyDynamicObject(),
                "boid", 0L, "number", "OLD" + status, "status", status, "iscurrentversion", false, "ismodify", true,
                "country", TestData.COUNTRY, "insurtype", TestData.WELFARE_TYPE);
        cfg.getDynamicObjectCollection("dentryentity").addNew().set("sinsurstddim", 2001L);
        DynamicObjectCollection rows = cfg.getDynamicObjectCollection("rentryentity");
        // Each array holds, in order, the item, the round-type flag, the data source and the
        // calculation rule.
        for (Object[] r : results) {
            TestData.set(rows.addNew(), "insuritem", r[0], "isuseroundtype", r[1], "datasrc", r[2], "calrule", r[3]);
        }
        return DataStore.save(CFG, cfg);
    }

    private static List<String> results(DynamicObject cfg) {
        return cfg.getDynamicObjectCollection("rentryentity").stream().map(r -> r.getLong("insuritem.id") + ":"
                + r.getString("isuseroundtype") + ":" + r.getString("datasrc") + ":" + r.getString("calrule")).collect(Collectors.toList());
    }

    private static List<DynamicObject> versions(long boid) {
        return DataStore.loadAll(CFG).stream().filter(r -> r.getLong("boid") == boid).collect(Collectors.toList());
    }

    @Test
    void updateCfgToHistoryMigratesAuditedTemplate() {
        // An audited ("C") template with one row: item 31, round-type "1", source C, no rule.
        DynamicObject old = template("C", new Object[] {TestData.ITEM_BASE_TOP, "1", "C", null});
        long id = old.getLong("id");
        SocInsuranceStandardCfgHelper.updateCfgToHistory();
        DynamicObject curr = DataStore.load(CFG, id);
        // After migration, boid equals the record's own id, the record is current and not
        // modified, and datastatus is "1".
        assertEquals(id, curr.getLong("boid"));
        assertTrue(curr.getBoolean("iscurrentversion"));
        assertFalse(curr.getBoolean("ismodify"));
        assertEquals("1", curr.getString("datastatus"));
        // The migrated dimension entry points back at the original entry's id through entryboid,
        // and each result row's entryboidren equals its own id.
        assertEquals(old.getDynamicObjectCollection("dentryentity").get(0).getLong("id"),
                curr.getDynamicObjectCollection("dentryentity").get(0).getLong("entryboid"));
        DynamicObject result = curr.getDynamicObjectCollection("rentryentity").get(0);
        assertEquals(result.getLong("id"), result.getLong("entryboidren"));
        // With no rule, the row takes item 31's property values, round "0" and source T, replacing
        // "1" and C.
        assertEquals(Arrays.asList("31:0:T:null"), results(curr));
        // An audited template ends with two records under its boid: the current one and a second,
        // non-current history copy.
        List<DynamicObject> versions = versions(id);
        assertEquals(2, versions.size());
        assertFalse(versions.get(1).getBoolean("iscurrentversion"));
        // Also expects the entity metadata's inherit path to hold this exact value.
        assertEquals("1942c188000065ac,2+QE4JA9QV27,201N1LT5T/GM,2JZWOUSSO4ZB",
                DataStore.loadAll("bos_entitymeta").get(0).getString("inheritpath"));
    }

    /** Rule 7 is cleared to R, another rule forces C, no rule takes the property's source (C then corrected to R), no property keeps values; a draft gets no history version. */
    @Test
    void resultEntryRulesAndDraftTemplate() {
        // Item 35 carries attribute 1001, for which the doc comment expects no property, so its
        // row keeps its own values.
        TestData.row("sitbs_insuranceitem", "id", 35L, "insurancetypeattr", 1001L);
        long id = template("A", new Object[] {TestData.ITEM_RATIO, "1", "C", "7"},
                new Object[] {TestData.ITEM_BASE_BOTTOM, "1", "T", "3"},
                new Object[] {TestData.ITEM_AMOUNT, "0", "T", null},
                new Object[] {35L, "1", "T", null}).getLong("id");
        SocInsuranceStandardCfgHelper.updateCfgToHistory();
        DynamicObject curr = DataStore.load(CFG, id);
        // Worked through in input order: 33 with rule 7 becomes "0:R:null" with the rule cleared.
        // 32 with rule 3 is forced to C and keeps the rule. 34 without a rule takes its property's
        // source C, which is then corrected to R, and round "1". 35 stays "1:T:null".
        assertEquals(Arrays.asList("33:0:R:null", "32:0:C:3", "34:1:R:null", "35:1:T:null"), results(curr));
        assertTrue(curr.getBoolean("iscurrentversion"));
        // A draft ("A") template gets no history copy, so only one record carries its id as boid.
        assertEquals(1, versions(id).size());
    }

    /** With no boid-0 template only the correction runs: calculated entries without a rule become read. */
    @Test
    void secondRunOnlyCorrects() {
        // Appends a calculated (C) row without a rule to the already migrated template CFG, whose
        // boid is not 0.
        DynamicObject cfg = DataStore.load(CFG, TestData.CFG);
        TestData.set(cfg.getDynamicObjectCollection("rentryentity").addNew(), "insuritem", TestData.ITEM_RATIO,
                "isuseroundtype", "1", "datasrc", "C");
        DataStore.save(CFG, cfg);
        SocInsuranceStandardCfgHelper.updateCfgToHistory();
        DynamicObject curr = DataStore.load(CFG, TestData.CFG);
        // Only the appended row changes, from C to R. The existing 34:1:C:5 keeps C because it has
        // rule 5.
        assertEquals(Arrays.asList("31:0:T:null", "32:0:T:null", "33:0:T:null", "34:1:C:5", "33:1:R:null"), results(curr));
        // entryboidren stays 0, which shows no migration touched these rows.
        assertEquals(0, curr.getDynamicObjectCollection("rentryentity").get(0).getLong("entryboidren"));
        // No history copy is created on this path.
        assertEquals(1, DataStore.loadAll(CFG).size());
    }
}

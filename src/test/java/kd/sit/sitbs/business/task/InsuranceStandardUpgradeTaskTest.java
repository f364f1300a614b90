/*
 * Tests an upgrade task that turns each social-insurance standard's sub-entries into dimension
 * result records (sitbs_stddimrs), links them on the standard's entry, then disables its own job
 * and schedule. Sub-entries are grouped by their (register type, category) pair. Each group gets
 * one result with a dimension row per non-empty value and an item row per sub-entry. run()
 * registers the task under an id and executes it with a null context, and the helpers read linked
 * ids and flatten entry rows into strings. TestData.seedStandard provides standard STD, whose
 * first entry has eight sub-entries.
 */
package kd.sit.sitbs.business.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.DataStore;
import kd.bos.servicehelper.schedule.ScheduleServiceHelper;
import kd.sit.sitbs.business.TestData;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

class InsuranceStandardUpgradeTaskTest {

    @BeforeEach
    void setUp() {
        TestData.seedStandard();
    }

    private static void run(String id) {
        // Registration comes first so that the task can find and disable job "<id>job" and
        // schedule "<id>sch".
        ScheduleServiceHelper.registerTask(id, id + "job", id + "sch");
        InsuranceStandardUpgradeTask task = new InsuranceStandardUpgradeTask();
        task.setTaskId(id);
        task.execute(null, new HashMap<>());
    }

    private static DynamicObject entry() {
        return DataStore.load("sitbs_sinsurstd", TestData.STD).getDynamicObjectCollection("stdentryentity").get(0);
    }

    /**
     * Reads the ids held in a multi-select base-data collection through its fbasedataid_id field.
     */
    private static List<Long> ids(DynamicObject entry, String key) {
        return entry.getDynamicObjectCollection(key).stream().map(r -> r.getLong("fbasedataid_id")).collect(Collectors.toList());
    }

    /**
     * Joins the chosen fields of each row with ":" so whole rows can be compared as strings.
     */
    private static List<String> rows(DynamicObject rs, String entry, String... keys) {
        return rs.getDynamicObjectCollection(entry).stream()
                .map(r -> Arrays.stream(keys).map(r::getString).collect(Collectors.joining(":"))).collect(Collectors.toList());
    }

    private static void assertDisabled(String id) {
        assertTrue(ScheduleServiceHelper.isDisabled(id + "job"));
        assertTrue(ScheduleServiceHelper.isDisabled(id + "sch"));
    }

    @Test
    void executeBuildsResultRecordsLinksThemAndDisablesItself() {
        run("up1");
        DynamicObject entry = entry();
        // The task fills mulstddim with the register-type and category dimensions 2001 and 2002.
        assertEquals(Arrays.asList(2001L, 2002L), ids(entry, "mulstddim"));
        List<Long> rsIds = ids(entry, "mulstddimrs");
        assertEquals(2, rsIds.size());
        assertEquals(2, DataStore.loadAll("sitbs_stddimrs").size());
        // The eight sub-entries stay on the entry after conversion.
        assertEquals(8, entry.getDynamicObjectCollection("subentryentity").size());
        String[] dimKeys = {"sinsurstddim.id", "basedata", "seq"};
        String[] itemKeys = {"insuritem.id", "itemvaltype", "itemvalue", "roundtype", "seq"};
        // Each group of four sub-entries gives items 31 to 34 in seq order. 31 to 33 carry a
        // value, and 34 carries round type 1 instead.
        List<String> items = Arrays.asList("31:itemvalue:30000:null:1", "32:itemvalue:3000:null:2",
                "33:itemvalue:8:null:3", "34:roundtype:null:1:4");
        // The first group has register type 51 and category 61, so it gets two dimension rows. The
        // second group has only register type 52, so it gets one.
        DynamicObject rsA = DataStore.load("sitbs_stddimrs", rsIds.get(0));
        assertEquals(Arrays.asList("2001:51:1", "2002:61:2"), rows(rsA, "dimentryentity", dimKeys));
        assertEquals(items, rows(rsA, "itementryentity", itemKeys));
        DynamicObject rsB = DataStore.load("sitbs_stddimrs", rsIds.get(1));
        assertEquals(Arrays.asList("2001:52:1"), rows(rsB, "dimentryentity", dimKeys));
        assertEquals(items, rows(rsB, "itementryentity", itemKeys));
        assertDisabled("up1");
    }

    /** An entry that already links results is skipped, so a second run adds nothing. */
    @Test
    void entryWithLinkedResultsIsSkipped() {
        // After the first run the entry links results, so the second run must skip it and leave
        // the links and the record count unchanged.
        run("up2");
        List<Long> before = ids(entry(), "mulstddimrs");
        run("up3");
        assertEquals(before, ids(entry(), "mulstddimrs"));
        assertEquals(2, DataStore.loadAll("sitbs_stddimrs").size());
        assertDisabled("up3");
    }

    /** A category-only group gets its category row at seq 1; stddim "1" keeps only the category dimension. */
    @Test
    void categoryOnlyGroupAndDimension() {
        DynamicObject std = DataStore.load("sitbs_sinsurstd", TestData.STD);
        DynamicObject entry = std.getDynamicObjectCollection("stdentryentity").get(0);
        // stddim "1" keeps only the category dimension, so the 2001 added next is expected to be
        // replaced by 2002 alone.
        TestData.set(entry, "stddim", "1");
        entry.getDynamicObjectCollection("mulstddim").addNew().set("fbasedataid_id", 2001L);
        // With register type 0 on every sub-entry, all eight form one category-only group, whose
        // category row lands at seq 1.
        entry.getDynamicObjectCollection("subentryentity").forEach(s -> TestData.set(s, "registertype", 0L, "category", TestData.CATEGORY_A));
        DataStore.save("sitbs_sinsurstd", std);
        run("up4");
        assertEquals(Arrays.asList(2002L), ids(entry(), "mulstddim"));
        List<DynamicObject> results = DataStore.loadAll("sitbs_stddimrs");
        assertEquals(1, results.size());
        assertEquals(Arrays.asList("2002:61:1"), rows(results.get(0), "dimentryentity", "sinsurstddim.id", "basedata", "seq"));
        // All eight sub-entries fall in the single group, so the result has eight item rows.
        assertEquals(8, results.get(0).getDynamicObjectCollection("itementryentity").size());
    }

    /** Register type 1 with category 23 and register type 12 with category 3 stay two groups. */
    @Test
    void pairsWithTheSameDigitsStayApart() {
        DynamicObject std = DataStore.load("sitbs_sinsurstd", TestData.STD);
        DynamicObjectCollection subs = std.getDynamicObjectCollection("stdentryentity").get(0).getDynamicObjectCollection("subentryentity");
        // The first four sub-entries get (1, 23) and the rest (12, 3). Both pairs have the same
        // digits, yet the assertion expects two separate groups.
        for (int i = 0; i < subs.size(); i++) {
            TestData.set(subs.get(i), "registertype", i < 4 ? 1L : 12L, "category", i < 4 ? 23L : 3L);
        }
        DataStore.save("sitbs_sinsurstd", std);
        run("up6");
        List<Long> rsIds = ids(entry(), "mulstddimrs");
        assertEquals(2, rsIds.size());
        assertEquals(Arrays.asList("2001:1", "2002:23"), rows(DataStore.load("sitbs_stddimrs", rsIds.get(0)), "dimentryentity", "sinsurstddim.id", "basedata"));
        assertEquals(Arrays.asList("2001:12", "2002:3"), rows(DataStore.load("sitbs_stddimrs", rsIds.get(1)), "dimentryentity", "sinsurstddim.id", "basedata"));
    }

    /** When updating the standards fails, the results saved before it in the batch are rolled back too. */
    @Test
    void failedUpdateKeepsNoResults() {
        // Every DataStore call runs for real except saving sitbs_sinsurstd, which throws after the
        // result records have been saved.
        try (MockedStatic<DataStore> store = Mockito.mockStatic(DataStore.class, call -> {
            if ("save".equals(call.getMethod().getName()) && "sitbs_sinsurstd".equals(call.getArgument(0))) {
                throw new IllegalStateException("update failed");
            }
            return call.callRealMethod();
        })) {
            // The exception propagates out of execute instead of being swallowed.
            assertThrows(IllegalStateException.class, () -> run("up7"));
        }
        // Checked after the mock is closed: no result record remains and the entry links none, so
        // the result saves were rolled back with the failed update.
        assertTrue(DataStore.loadAll("sitbs_stddimrs").isEmpty());
        assertTrue(ids(entry(), "mulstddimrs").isEmpty());
    }

    @Test
    void noStandardsStillDisablesItself() {
        // Removes every row, standards included; the task must still disable its job and schedule.
        DataStore.clear();
        run("up5");
        assertDisabled("up5");
        assertTrue(DataStore.loadAll("sitbs_stddimrs").isEmpty());
    }
}

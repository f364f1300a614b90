/*
 * Tests a task that writes a use-range row for each preset record (issyspreset true) of four
 * base-data entities, with the record's createorg as the org, then disables its own job and
 * schedule. run() registers one id but lets the task run under another, so a failed task lookup
 * can be simulated.
 */
package kd.sit.sitbs.business.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.orm.DataStore;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.bos.servicehelper.schedule.ScheduleServiceHelper;
import kd.sit.sitbs.business.TestData;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PresetCtrlOrgUseRangDataUpdateTaskTest {

    /**
     * Rows read as "entity:dataid:org". Non-preset rows 2 and 6 must produce none, and the order
     * follows the entities taxitem, datagrade, taxcalresult, calrule.
     */
    private static final List<String> EXPECTED = Arrays.asList("sitbs_taxitem:1:100", "sitbs_datagrade:3:101",
            "sitbs_taxcalresult:4:102", "sitbs_calrule:5:103");

    @BeforeEach
    void setUp() {
        // Clears the store so only the six rows below, and the use ranges the task writes, exist.
        DataStore.clear();
        TestData.row("sitbs_taxitem", "id", 1L, "issyspreset", true, "createorg", 100L);
        TestData.row("sitbs_taxitem", "id", 2L, "issyspreset", false, "createorg", 200L);
        TestData.row("sitbs_datagrade", "id", 3L, "issyspreset", true, "createorg", 101L);
        TestData.row("sitbs_taxcalresult", "id", 4L, "issyspreset", true, "createorg", 102L);
        TestData.row("sitbs_calrule", "id", 5L, "issyspreset", true, "createorg", 103L);
        TestData.row("sitbs_calrule", "id", 6L, "issyspreset", false, "createorg", 104L);
    }

    private static List<String> useRanges() {
        return DataStore.loadAll(BaseDataServiceHelper.USE_RANGE_ENTITY).stream()
                .map(r -> r.getString("entity") + ":" + r.getLong("dataid") + ":" + r.getLong("org")).collect(Collectors.toList());
    }

    private static void run(String registeredId, String taskId) {
        // Job and schedule ids are "job" and "sch" followed by the registered id.
        ScheduleServiceHelper.registerTask(registeredId, "job" + registeredId, "sch" + registeredId);
        PresetCtrlOrgUseRangDataUpdateTask task = new PresetCtrlOrgUseRangDataUpdateTask();
        task.setTaskId(taskId);
        task.execute(null, new HashMap<>());
    }

    @Test
    void executeGivesPresetRowsTheirCreateOrgAsUseRangeAndDisablesItself() {
        run("pr1", "pr1");
        assertEquals(EXPECTED, useRanges());
        assertTrue(ScheduleServiceHelper.isDisabled("jobpr1"));
        assertTrue(ScheduleServiceHelper.isDisabled("schpr1"));
    }

    /** A failure after the updates (task not found) is swallowed and leaves job and schedule enabled. */
    @Test
    void failureLeavesJobEnabled() {
        // Task id "unknown" was never registered. The use ranges are still written, run() returns
        // without an exception, and both job and schedule stay enabled.
        run("pr2", "unknown");
        assertEquals(EXPECTED, useRanges());
        assertFalse(ScheduleServiceHelper.isDisabled("jobpr2"));
        assertFalse(ScheduleServiceHelper.isDisabled("schpr2"));
    }
}

/*
 * Checks how saved standard entries become the page's in-memory dimension collection, and how that
 * collection is cached per page id. upgradedEntries seeds a standard, runs the upgrade task on it
 * and reloads the stored entries; their mulstddimrs rows hold the ids of result records in
 * sitbs_stddimrs. load turns the entries into a StandardDimCollDTO. With copy set, the result ids
 * are replaced inside the same entry collection. The refresh and save tests reuse these static
 * helpers, and rows relies on the rs-id map keeping entry order.
 */
package kd.sit.sitbs.business.socinsurance.standard.service;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.DataStore;
import kd.bos.servicehelper.schedule.ScheduleServiceHelper;
import kd.sit.sitbs.business.TestData;
import kd.sit.sitbs.business.socinsurance.dto.*;
import kd.sit.sitbs.business.task.InsuranceStandardUpgradeTask;

class StandardPageLoadTest {

    /**
     * Ids of the register-type and category dimensions and of the seeded welfare type.
     */
    static final long REG = 2001L, CAT = 2002L, WT = TestData.WELFARE_TYPE;

    /** Seeds the standard, runs the upgrade task on it and returns the stored standard's entries. */
    static DynamicObjectCollection upgradedEntries() {
        TestData.seedStandard();
        // Registers the id that the task is given below.
        ScheduleServiceHelper.registerTask("t", "j", "s");
        InsuranceStandardUpgradeTask task = new InsuranceStandardUpgradeTask();
        task.setTaskId("t");
        // Runs with no request context and an empty parameter map.
        task.execute(null, new HashMap<>());
        // Reloading from the store picks up what the task saved, not the seeded object.
        return DataStore.load("sitbs_sinsurstd", TestData.STD).getDynamicObjectCollection("stdentryentity");
    }

    static StandardDimCollDTO load(DynamicObjectCollection entries, boolean copy) {
        return SocInsuranceStandardService.createInstance().getStandardDimCollDTOFromResult(entries, copy);
    }

    static List<Long> rsIds(DynamicObject entry) {
        // Result ids in entry order, read from the multi-select's base data id.
        return entry.getDynamicObjectCollection("mulstddimrs").stream().map(r -> r.getLong("fbasedataid_id")).collect(Collectors.toList());
    }

    static List<StandardResultDTO> rows(StandardDimCollDTO dto, long type) {
        // Throws a NullPointerException when the type is not on the page; rows come in map order.
        return new ArrayList<>(dto.getStandardInsurDimDTOMap().get(type).getStdDimRsIdAndResultMap().values());
    }

    static Object dim(StandardResultDTO row, long dimId) {
        StandardDimValDTO dim = row.getStandardDimValDTOMap().get(dimId);
        // An absent dimension gives null rather than an exception, so tests can assert that it is
        // missing.
        return dim == null ? null : dim.obtainVal();
    }

    static Object item(StandardResultDTO row, long itemId) {
        return row.getStandardItemValDTOSMap().get(itemId).obtainVal();
    }

    @Test
    void loadsSavedResultsIntoPageData() {
        DynamicObjectCollection entries = upgradedEntries();
        List<Long> ids = rsIds(entries.get(0));
        StandardInsurDimDTO type = load(entries, false).getStandardInsurDimDTOMap().get(WT);
        assertEquals("Pension", type.getInsurTypeName());
        assertTrue(type.getEnableStdDim());
        // The rs-id map keeps the entry's order of result ids.
        assertEquals(ids, new ArrayList<>(type.getStdDimRsIdAndResultMap().keySet()));
        StandardResultDTO first = type.getStdDimRsIdAndResultMap().get(ids.get(0));
        StandardResultDTO second = type.getStdDimRsIdAndResultMap().get(ids.get(1));
        assertEquals(ids.get(0), first.getStdDimRsId());
        assertEquals(Arrays.asList(TestData.REGISTER_A, TestData.CATEGORY_A), Arrays.asList(dim(first, REG), dim(first, CAT)));
        // The second result stored no category, so its row holds the register type only.
        assertEquals(Collections.singleton(REG), second.getStandardDimValDTOMap().keySet());
        assertEquals(TestData.REGISTER_B, dim(second, REG));
        // compareTo ignores scale, so 30000 and 30000.00 count as equal, which BigDecimal.equals
        // would not allow.
        assertEquals(0, new BigDecimal("30000").compareTo((BigDecimal) item(second, TestData.ITEM_BASE_TOP)));
        assertEquals(0, new BigDecimal("8").compareTo((BigDecimal) item(second, TestData.ITEM_RATIO)));
        // The round type stays a string code.
        assertEquals("1", item(second, TestData.ITEM_AMOUNT));
        // The column info is a template for rows and has no result id of its own.
        assertNull(type.getDyColumnStdDimInfo().getStdDimRsId());
        assertEquals(Arrays.asList(REG, CAT), new ArrayList<>(type.getDyColumnStdDimInfo().getStandardDimValDTOMap().keySet()));
    }

    @Test
    void copyGivesNewResultIdsAndRelinksEntry() {
        DynamicObjectCollection entries = upgradedEntries();
        List<Long> oldIds = rsIds(entries.get(0));
        StandardDimCollDTO dto = load(entries, true);
        // Read after the copying load: the same entry now points at the new ids.
        List<Long> newIds = rsIds(entries.get(0));
        assertEquals(2, newIds.size());
        // None of the new ids reuses an old one.
        assertTrue(Collections.disjoint(oldIds, newIds));
        assertEquals(newIds, rows(dto, WT).stream().map(StandardResultDTO::getStdDimRsId).collect(Collectors.toList()));
        // Copying keeps the values: the second row still has REGISTER_B.
        assertEquals(TestData.REGISTER_B, dim(rows(dto, WT).get(1), REG));
    }

    /** A missing result record is skipped and the first found row sets the columns; an entry without results gives no type. */
    @Test
    void missingResultsAreSkipped() {
        DynamicObjectCollection entries = upgradedEntries();
        DataStore.delete("sitbs_stddimrs", rsIds(entries.get(0)).get(0));
        StandardInsurDimDTO type = load(entries, false).getStandardInsurDimDTOMap().get(WT);
        assertEquals(1, type.getStdDimRsIdAndResultMap().size());
        assertEquals(Collections.singleton(REG), type.getDyColumnStdDimInfo().getStandardDimValDTOMap().keySet());
        // Clearing the result links in place makes the next load drop the type altogether.
        entries.get(0).getDynamicObjectCollection("mulstddimrs").clear();
        assertTrue(load(entries, false).getStandardInsurDimDTOMap().isEmpty());
    }

    @Test
    void pageCacheKeepsReordersAndDropsTypes() {
        // An unknown page id gives an empty collection, not null.
        assertTrue(SocInsuranceStandardService.getStandardDimCollDTOFromCache("load-p1").getStandardInsurDimDTOMap().isEmpty());
        StandardDimCollDTO dto = new StandardDimCollDTO();
        for (long id : new long[] {1L, 2L, 3L}) {
            StandardInsurDimDTO type = new StandardInsurDimDTO();
            type.setInsurTypeId(id);
            dto.getStandardInsurDimDTOMap().put(id, type);
        }
        SocInsuranceStandardService.updateStandardDimCollDTOCache("load-p1", dto);
        // The cache hands back the very object stored, so later changes to dto show through it.
        assertSame(dto, SocInsuranceStandardService.getStandardDimCollDTOFromCache("load-p1"));
        // Entries are kept per page id; load-p2 has nothing yet.
        assertTrue(SocInsuranceStandardService.getStandardDimCollDTOFromCache("load-p2").getStandardInsurDimDTOMap().isEmpty());

        // For ids [3, 9, 1], 9 is not in dto and is skipped, type 2 is left out, and the result is
        // cached under load-p2 in the given order.
        SocInsuranceStandardService.updateStandardDimCollDTO(Arrays.asList(3L, 9L, 1L), dto, "load-p2");
        StandardDimCollDTO cached = SocInsuranceStandardService.getStandardDimCollDTOFromCache("load-p2");
        assertEquals(Arrays.asList(3L, 1L), new ArrayList<>(cached.getStandardInsurDimDTOMap().keySet()));
        // A null id list leaves the collection cached before with both of its types.
        SocInsuranceStandardService.updateStandardDimCollDTO(null, dto, "load-p2");
        assertEquals(2, cached.getStandardInsurDimDTOMap().size());
    }
}

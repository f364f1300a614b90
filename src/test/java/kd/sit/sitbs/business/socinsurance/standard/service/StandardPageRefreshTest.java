/*
 * Checks how the page data from a saved standard is laid over with the standard template
 * (sitbs_sinsurstdcfg) and reshaped when dimensions are chosen. Each test starts from a page built
 * from freshly upgraded entries without copying and changes the stored template. It then calls
 * updateInsurTypeInfoCache, updateCfgInfoOfStandardDimCollDTO or updateDataByStdDimIds. Finally it
 * inspects the template info (CfgStdDimInfo), the column info (DyColumnStdDimInfo) and each result
 * row. A template change counts only once it is saved, so every save comes before the refresh that
 * should see it.
 */
package kd.sit.sitbs.business.socinsurance.standard.service;

import static kd.sit.sitbs.business.socinsurance.standard.service.StandardPageLoadTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbs.business.TestData;
import kd.sit.sitbs.business.socinsurance.dto.*;

class StandardPageRefreshTest {

    /**
     * Rebuilt by loadPage; a test may call loadPage again to start over.
     */
    private StandardDimCollDTO page;

    @BeforeEach
    void loadPage() {
        page = load(upgradedEntries(), false);
    }

    private static void changeTemplate(Object... keyValues) {
        // Reads the stored template, overwrites the given pairs and saves it back.
        DynamicObject cfg = TestData.set(DataStore.load("sitbs_sinsurstdcfg", TestData.CFG), keyValues);
        HRBaseServiceHelper.create("sitbs_sinsurstdcfg").save(cfg);
    }

    private static List<Long> keys(Map<Long, ?> map) {
        // Key list in map order, so the assertions check order too.
        return new ArrayList<>(map.keySet());
    }

    @Test
    void refreshLaysTemplateOverPageData() {
        DynamicObject cfg = DataStore.load("sitbs_sinsurstdcfg", TestData.CFG);
        // Drops the template's second dimension; the expected template dimensions are REG alone.
        cfg.getDynamicObjectCollection("dentryentity").remove(1);
        // Marking the third item row with data source C keeps ITEM_RATIO out of the expected
        // columns.
        TestData.set(cfg.getDynamicObjectCollection("rentryentity").get(2), "datasrc", "C");
        HRBaseServiceHelper.create("sitbs_sinsurstdcfg").save(cfg);

        // false keeps the page's rows, which are reshaped rather than dropped.
        StandardDimCollDTO result = SocInsuranceStandardService.updateInsurTypeInfoCache(Collections.singleton(WT), page, false);
        assertSame(page, result);
        StandardInsurDimDTO type = page.getStandardInsurDimDTOMap().get(WT);
        List<Long> items = Arrays.asList(TestData.ITEM_BASE_TOP, TestData.ITEM_BASE_BOTTOM, TestData.ITEM_AMOUNT);
        assertEquals(Collections.singletonList(REG), keys(type.getCfgStdDimInfo().getStandardDimValDTOMap()));
        assertEquals(items, keys(type.getDyColumnStdDimInfo().getStandardItemValDTOSMap()));
        // Each item takes its value type from the template: the amount item is a round-type
        // choice, the base top a plain value.
        assertEquals("roundtype", type.getCfgStdDimInfo().getStandardItemValDTOSMap().get(TestData.ITEM_AMOUNT).getItemValType());
        assertEquals("itemvalue", type.getCfgStdDimInfo().getStandardItemValDTOSMap().get(TestData.ITEM_BASE_TOP).getItemValType());
        StandardResultDTO first = rows(page, WT).get(0);
        // The rows follow the template: the category value and the ratio item are gone, and the
        // other values are kept.
        assertEquals(Collections.singletonList(REG), keys(first.getStandardDimValDTOMap()));
        assertEquals(TestData.REGISTER_A, dim(first, REG));
        assertEquals(items, keys(first.getStandardItemValDTOSMap()));
        assertEquals("1", item(first, TestData.ITEM_AMOUNT));
    }

    /** New data: a page with the template's items as columns, no dimensions chosen and no rows; unknown types are skipped. */
    @Test
    void newDataStartsFromTemplateWithoutRows() {
        // A null page with true starts new data; type 999 is unknown and left out.
        StandardDimCollDTO dto = SocInsuranceStandardService.updateInsurTypeInfoCache(Arrays.asList(WT, 999L), null, true);
        assertEquals(Collections.singleton(WT), dto.getStandardInsurDimDTOMap().keySet());
        StandardInsurDimDTO type = dto.getStandardInsurDimDTOMap().get(WT);
        assertEquals("Pension", type.getInsurTypeName());
        StandardDimValDTO reg = type.getCfgStdDimInfo().getStandardDimValDTOMap().get(REG);
        assertEquals("Register type", reg.getStdDimName());
        // The name and base-data flag come from the template's dimension.
        assertTrue(reg.isBasedata());
        assertEquals(Arrays.asList(REG, CAT), keys(type.getCfgStdDimInfo().getStandardDimValDTOMap()));
        assertTrue(type.getDyColumnStdDimInfo().getStandardDimValDTOMap().isEmpty());
        // All four template items become columns, although no dimension is chosen yet.
        assertEquals(4, type.getDyColumnStdDimInfo().getStandardItemValDTOSMap().size());
        assertTrue(type.getStdDimRsIdAndResultMap().isEmpty());
        // true on an existing page also empties its rows and its chosen dimensions.
        SocInsuranceStandardService.updateInsurTypeInfoCache(Collections.singleton(WT), page, true);
        assertTrue(rows(page, WT).isEmpty());
        assertTrue(page.getStandardInsurDimDTOMap().get(WT).getDyColumnStdDimInfo().getStandardDimValDTOMap().isEmpty());
    }

    /** Only an audited, enabled, current template with data status 1 is laid over; otherwise the type keeps its rows but no configuration. */
    @Test
    void onlyTheCurrentAuditedTemplateCounts() {
        // Each case changes one template field, and the field's name serves as the assertion
        // message.
        Object[][] faults = {{"status", "A"}, {"enable", "0"}, {"iscurrentversion", false}, {"datastatus", "0"}};
        for (Object[] fault : faults) {
            // Reloads the page so the previous case's refresh does not carry over.
            loadPage();
            changeTemplate(fault);
            SocInsuranceStandardService.updateCfgInfoOfStandardDimCollDTO(Collections.singleton(WT), page);
            StandardInsurDimDTO type = page.getStandardInsurDimDTOMap().get(WT);
            assertTrue(type.getCfgStdDimInfo().getStandardItemValDTOSMap().isEmpty(), fault[0].toString());
            assertTrue(type.getCfgStdDimInfo().getStandardDimValDTOMap().isEmpty(), fault[0].toString());
            // Both result rows stay, even without a usable template.
            assertEquals(2, type.getStdDimRsIdAndResultMap().size());
        }
        loadPage();
        // Deleting dimension field 92 makes the category dimension drop out of the template info.
        DataStore.delete("sitbs_sidimfield", 92L);
        SocInsuranceStandardService.updateCfgInfoOfStandardDimCollDTO(Collections.singleton(WT), page);
        assertEquals(Collections.singletonList(REG), keys(page.getStandardInsurDimDTOMap().get(WT).getCfgStdDimInfo().getStandardDimValDTOMap()));
    }

    /** Without the template step, rows are reshaped to the current columns only; a null row is passed over. */
    @Test
    void refreshWithoutTemplateReshapesRowsToColumns() {
        StandardInsurDimDTO type = page.getStandardInsurDimDTOMap().get(WT);
        type.getDyColumnStdDimInfo().getStandardDimValDTOMap().remove(CAT);
        type.getDyColumnStdDimInfo().getStandardItemValDTOSMap().remove(TestData.ITEM_RATIO);
        type.getStdDimRsIdAndResultMap().put(5L, null);
        SocInsuranceStandardService.updateInsurTypeInfoCache(Collections.singleton(WT), page, false, false, null);
        // The template info stays empty because nothing laid the template over.
        assertTrue(type.getCfgStdDimInfo().getStandardItemValDTOSMap().isEmpty());
        StandardResultDTO first = rows(page, WT).get(0);
        assertEquals(Collections.singletonList(REG), keys(first.getStandardDimValDTOMap()));
        // Three items remain once ITEM_RATIO has left the columns.
        assertEquals(3, first.getStandardItemValDTOSMap().size());
        // Dimensions count as enabled while the columns hold one; after clearing them, both this
        // check and getEnableStdDim read false.
        assertTrue(type.createServiceInstance().isStdDimEnable());
        type.getDyColumnStdDimInfo().getStandardDimValDTOMap().clear();
        assertFalse(type.createServiceInstance().isStdDimEnable());
        assertFalse(type.getEnableStdDim());
    }

    @Test
    void choosingDimensionsReshapesEveryRow() {
        // After this refresh each row has the template's four items, which survive every later
        // choice.
        SocInsuranceStandardService.updateInsurTypeInfoCache(Collections.singleton(WT), page, false);
        Map<Long, Collection<Long>> chosen = new HashMap<>();
        // 999 is no dimension of the type and is dropped; type 777 is not on the page.
        chosen.put(WT, Arrays.asList(CAT, 999L));
        chosen.put(777L, Collections.singletonList(REG));
        SocInsuranceStandardService.updateDataByStdDimIds(chosen, page);
        StandardInsurDimDTO type = page.getStandardInsurDimDTOMap().get(WT);
        assertEquals(Collections.singletonList(CAT), keys(type.getDyColumnStdDimInfo().getStandardDimValDTOMap()));
        assertEquals(TestData.CATEGORY_A, dim(rows(page, WT).get(0), CAT));
        // The second row gains a CAT slot but no value, as its result stored none.
        assertEquals(Collections.singletonList(CAT), keys(rows(page, WT).get(1).getStandardDimValDTOMap()));
        assertNull(dim(rows(page, WT).get(1), CAT));

        chosen.put(WT, Arrays.asList(REG, CAT));
        SocInsuranceStandardService.updateDataByStdDimIds(chosen, page);
        assertEquals(Arrays.asList(REG, CAT), keys(rows(page, WT).get(0).getStandardDimValDTOMap()));
        assertEquals(TestData.CATEGORY_A, dim(rows(page, WT).get(0), CAT));
        // REG comes back empty because its value was dropped when REG left, while CAT keeps
        // CATEGORY_A.
        assertNull(dim(rows(page, WT).get(0), REG));

        chosen.put(WT, Collections.emptyList());
        SocInsuranceStandardService.updateDataByStdDimIds(chosen, page);
        // An empty choice clears every dimension value but leaves the four items.
        assertTrue(rows(page, WT).get(0).getStandardDimValDTOMap().isEmpty());
        assertEquals(4, rows(page, WT).get(0).getStandardItemValDTOSMap().size());
    }
}

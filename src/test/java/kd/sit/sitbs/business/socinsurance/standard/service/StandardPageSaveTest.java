/*
 * Checks the pre-save validation and the save step that writes the page data back into the
 * standard and into result records. Before each test the page is loaded from upgraded entries and
 * refreshed from the template, and rsIds keeps the original result ids. checkCacheDataBeforeSave
 * returns a list of messages, which is empty when the page passes.
 * insertCacheDataIntoResultEntityWhenSave rebuilds the standard's stdentryentity from the page and
 * fills the given set with the old result ids. It returns new result records for the caller to
 * save, so a test saves them itself before reloading.
 */
package kd.sit.sitbs.business.socinsurance.standard.service;

import static kd.sit.sitbs.business.socinsurance.standard.service.StandardPageLoadTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.DataStore;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbs.business.TestData;
import kd.sit.sitbs.business.socinsurance.dto.*;
import kd.sit.sitbs.business.socinsurance.errinfo.SocInsuranceErrInfoEnum;

class StandardPageSaveTest {

    private final SocInsuranceStandardService service = SocInsuranceStandardService.createInstance();
    /**
     * Result ids as the upgraded entry listed them, in order.
     */
    private List<Long> rsIds;
    private StandardDimCollDTO page;

    @BeforeEach
    void loadAndRefreshPage() {
        DynamicObjectCollection entries = upgradedEntries();
        rsIds = StandardPageLoadTest.rsIds(entries.get(0));
        // Rows are kept and reshaped to the template.
        page = SocInsuranceStandardService.updateInsurTypeInfoCache(Collections.singleton(WT), load(entries, false), false);
    }

    private static List<Object> column(DynamicObjectCollection rows, String key) {
        // Uses getString, so ids and numbers compare as strings.
        return rows.stream().map(r -> r.getString(key)).collect(Collectors.toList());
    }

    @Test
    void saveRebuildsEntriesAndResultRecords() {
        // The second row stored no category; giving it 62 lets the page pass the check, which
        // otherwise reports the blank category.
        rows(page, WT).get(1).getStandardDimValDTOMap().get(CAT).updateVal(62L);
        assertEquals(Collections.emptyList(), service.checkCacheDataBeforeSave(page, 0L));
        DynamicObject std = DataStore.load("sitbs_sinsurstd", TestData.STD);
        Set<Long> deleted = new HashSet<>();
        // The standard is changed in place; the returned records are not saved yet.
        List<DynamicObject> records = service.insertCacheDataIntoResultEntityWhenSave(page, std, deleted);

        // Every old result id is collected for deletion.
        assertEquals(new HashSet<>(rsIds), deleted);
        DynamicObjectCollection entries = std.getDynamicObjectCollection("stdentryentity");
        assertEquals(1, entries.size());
        DynamicObject entry = entries.get(0);
        assertEquals(WT, entry.getLong("insurtype_id"));
        assertTrue(entry.getBoolean("isstddim"));
        // With only the register-type and category dimensions, stddim reads "0,1"; when another
        // dimension is in use it stays null.
        assertEquals("0,1", entry.getString("stddim"));
        assertEquals(Arrays.asList("2001", "2002"), column(entry.getDynamicObjectCollection("mulstddim"), "fbasedataid_id"));
        // The rebuilt entry links the same result ids as before.
        assertEquals(rsIds, StandardPageLoadTest.rsIds(entry));
        DynamicObjectCollection subs = entry.getDynamicObjectCollection("subentryentity");
        // Two rows times four items gives eight sub-entry rows, laid out row by row.
        assertEquals(8, subs.size());
        // The first row's first item: register 51, category 61, item 31 with value 30000 and no
        // round type.
        assertEquals(Arrays.asList("51", "61", "31", "30000", null), Arrays.asList(subs.get(0).getString("registertype_id"),
                subs.get(0).getString("category_id"), subs.get(0).getString("insuritem_id"), subs.get(0).getString("itemvalue"), subs.get(0).getString("roundtype")));
        // The last sub-entry row is the second row's amount item, carrying only round type 1.
        assertEquals(Arrays.asList("52", "62", null, "1"), Arrays.asList(subs.get(7).getString("registertype_id"),
                subs.get(7).getString("category_id"), subs.get(7).getString("itemvalue"), subs.get(7).getString("roundtype")));

        // The new records reuse the old ids, in row order.
        assertEquals(rsIds, records.stream().map(r -> r.getLong("id")).collect(Collectors.toList()));
        DynamicObjectCollection dims = records.get(0).getDynamicObjectCollection("dimentryentity");
        assertEquals(Arrays.asList("2001", "2002"), column(dims, "sinsurstddim_id"));
        assertEquals(Arrays.asList("51", "61"), column(dims, "basedata"));
        DynamicObjectCollection items = records.get(1).getDynamicObjectCollection("itementryentity");
        // The first three items store values; the amount item stores a round type.
        assertEquals(Arrays.asList("itemvalue", "itemvalue", "itemvalue", "roundtype"), column(items, "itemvaltype"));
        assertEquals("8", items.get(2).getString("itemvalue"));
        assertEquals("1", items.get(3).getString("roundtype"));

        // Saving the records and reloading from the entries gives the values back.
        HRBaseServiceHelper.create("sitbs_stddimrs").save(records.toArray(new DynamicObject[0]));
        StandardResultDTO reloaded = rows(load(entries, false), WT).get(0);
        assertEquals(TestData.CATEGORY_A, dim(reloaded, CAT));
        // compareTo ignores the scale the value was saved with.
        assertEquals(0, new BigDecimal(30000).compareTo((BigDecimal) item(reloaded, TestData.ITEM_BASE_TOP)));
    }

    /**
     * One page with faults in every rule: each message appears, prefixed by its type's name where a row is at fault.
     * A row with values 5/161 beside 51/61 is no duplicate.
     */
    @Test
    void checkReportsEveryFault() {
        // A page with no types gives only the empty-table message.
        assertEquals(Collections.singletonList(SocInsuranceErrInfoEnum.INSUR_STD_TABLE_IS_NULL.getErrInfo()),
                service.checkCacheDataBeforeSave(new StandardDimCollDTO(), 0L));

        List<StandardResultDTO> rows = rows(page, WT);
        StandardResultDTO copy = rows.get(0).clone();
        // The clone sits third and repeats the first row's dimension values, so the duplicate is
        // reported as rows 3 and 1.
        page.getStandardInsurDimDTOMap().get(WT).getStdDimRsIdAndResultMap().put(3L, copy);
        StandardResultDTO apart = rows.get(0).clone();
        apart.getStandardDimValDTOMap().get(REG).updateVal(5L);
        apart.getStandardDimValDTOMap().get(CAT).updateVal(161L);
        page.getStandardInsurDimDTOMap().get(WT).getStdDimRsIdAndResultMap().put(4L, apart);
        // A base top of 1000, below the base bottom, breaks the top-over-bottom rule.
        rows.get(0).getStandardItemValDTOSMap().get(TestData.ITEM_BASE_TOP).setItemVal(new BigDecimal(1000));
        // A ratio of 101 is out of range.
        rows.get(0).getStandardItemValDTOSMap().get(TestData.ITEM_RATIO).setItemVal(new BigDecimal(101));
        // Clearing the second row's ratio, beside its missing category, gives one message naming
        // both empty fields.
        rows.get(1).getStandardItemValDTOSMap().get(TestData.ITEM_RATIO).setItemVal(null);
        long[] types = {11L, 12L, 13L};
        String[] names = {"Medical", "Injury", "Housing"};
        for (int i = 0; i < 3; i++) {
            TestData.row("sitbs_welfaretype", "id", types[i], "number", "WT" + types[i], "name", names[i]);
            StandardInsurDimDTO type = new StandardInsurDimDTO();
            type.setEnableStdDim(i == 2);
            // Row counts are Medical 0, Injury 2 and Housing 2; only Housing has dimensions on.
            for (int r = 0; r < (i == 1 ? 2 : i); r++) {
                type.getStdDimRsIdAndResultMap().put(100L + r, new StandardResultDTO());
            }
            page.getStandardInsurDimDTOMap().put(types[i], type);
        }

        // The names of the two empty fields, category and employee ratio, as the message quotes
        // them.
        String empty = "\u201cCategory\u3001PAY_PROPORTION_OF_EMPLOYEE\u201d";
        List<String> expected = new ArrayList<>();
        // Row messages come first in rule order, each wrapped with the type name; type messages
        // follow in type order.
        for (SocInsuranceErrInfoEnum err : new SocInsuranceErrInfoEnum[] {
                SocInsuranceErrInfoEnum.SOC_INSURANCE_STD_IMPORT_PAY_BASE_TOP_OF_EMPLOYEE_MUST_GREATER_THAN_DOWN,
                SocInsuranceErrInfoEnum.STD_IMPORT_EMPLOYEE_RATIO_INVALID}) {
            expected.add(SocInsuranceErrInfoEnum.STD_DIM_COMMON_ERROR.getErrInfo("Pension", err.getErrInfo()));
        }
        expected.add(SocInsuranceErrInfoEnum.STD_DIM_COMMON_ERROR.getErrInfo("Pension", SocInsuranceErrInfoEnum.INSURANCE_ATTR_IS_NULL.getErrInfo(empty)));
        expected.add(SocInsuranceErrInfoEnum.STD_DIM_COMMON_ERROR.getErrInfo("Pension", SocInsuranceErrInfoEnum.STD_DIM_VALUE_EXISTED.getErrInfo(3, 1)));
        // Medical has no rows at all.
        expected.add(SocInsuranceErrInfoEnum.EXISTS_STD_DIM_IS_NULL.getErrInfo("Medical"));
        // Injury has dimensions off yet two rows, where one is allowed.
        expected.add(SocInsuranceErrInfoEnum.STD_DIM_MUST_BE_ONE_LINE.getErrInfo("Injury"));
        // Housing has dimensions on, but its rows hold no dimension values.
        expected.add(SocInsuranceErrInfoEnum.EXISTS_STD_DIM_IS_NULL.getErrInfo("Housing"));
        // The messages are compared as an ordered list.
        assertEquals(expected, service.checkCacheDataBeforeSave(page, 0L));
    }

    /** Limits hold at their bounds: top equal to bottom, ratios 0 and 100; a ratio below 0 is refused. */
    @Test
    void payBaseAndRatioLimits() {
        List<StandardResultDTO> rows = rows(page, WT);
        // Filled in so that only the limits are under test.
        rows.get(1).getStandardDimValDTOMap().get(CAT).updateVal(62L);
        rows.get(0).getStandardItemValDTOSMap().get(TestData.ITEM_BASE_TOP).setItemVal(new BigDecimal(3000));
        rows.get(0).getStandardItemValDTOSMap().get(TestData.ITEM_RATIO).setItemVal(BigDecimal.ZERO);
        rows.get(1).getStandardItemValDTOSMap().get(TestData.ITEM_RATIO).setItemVal(new BigDecimal(100));
        assertEquals(Collections.emptyList(), service.checkCacheDataBeforeSave(page, 0L));
        // A ratio just below zero is refused.
        rows.get(1).getStandardItemValDTOSMap().get(TestData.ITEM_RATIO).setItemVal(new BigDecimal("-0.01"));
        assertEquals(Collections.singletonList(SocInsuranceErrInfoEnum.STD_DIM_COMMON_ERROR.getErrInfo("Pension",
                SocInsuranceErrInfoEnum.STD_IMPORT_EMPLOYEE_RATIO_INVALID.getErrInfo())), service.checkCacheDataBeforeSave(page, 0L));
    }

    /** With another dimension in use, no sub-entry rows are written; a type without rows gets no entry; no bill gives nothing. */
    @Test
    void saveWithOtherDimensionWritesNoSubEntries() {
        // A third dimension over employee groups, stored as base data.
        TestData.row("sitbs_sidimfield", "id", 93L, "number", "empgroup", "width", 100, "displaytype", "name");
        TestData.row("sitbs_sinsurstddim", "id", 2003L, "number", "D03", "name", "Group", "enable", "1", "status", "C",
                "fieldtype", "basedata", "srcfieldentity", "hbss_empgroup", "sidimfield", 93L);
        DynamicObject cfg = DataStore.load("sitbs_sinsurstdcfg", TestData.CFG);
        // Added to the template so the refresh below picks it up.
        cfg.getDynamicObjectCollection("dentryentity").addNew().set("sinsurstddim", 2003L);
        HRBaseServiceHelper.create("sitbs_sinsurstdcfg").save(cfg);
        SocInsuranceStandardService.updateCfgInfoOfStandardDimCollDTO(Collections.singleton(WT), page);
        // The page now uses REG and the new dimension instead of REG and CAT.
        SocInsuranceStandardService.updateDataByStdDimIds(Collections.singletonMap(WT, Arrays.asList(REG, 2003L)), page);
        page.getStandardInsurDimDTOMap().put(11L, new StandardInsurDimDTO());

        DynamicObject std = DataStore.load("sitbs_sinsurstd", TestData.STD);
        List<DynamicObject> records = service.insertCacheDataIntoResultEntityWhenSave(page, std, new HashSet<>());
        DynamicObjectCollection entries = std.getDynamicObjectCollection("stdentryentity");
        assertEquals(1, entries.size());
        assertTrue(entries.get(0).getDynamicObjectCollection("subentryentity").isEmpty());
        // stddim also stays unset when another dimension is in use.
        assertNull(entries.get(0).getString("stddim"));
        assertEquals(Arrays.asList("2001", "2003"), column(entries.get(0).getDynamicObjectCollection("mulstddim"), "fbasedataid_id"));
        assertEquals(Arrays.asList("2001", "2003"), column(records.get(0).getDynamicObjectCollection("dimentryentity"), "sinsurstddim_id"));
        // A null standard gives an empty list.
        assertTrue(service.insertCacheDataIntoResultEntityWhenSave(page, null, new HashSet<>()).isEmpty());
    }
}

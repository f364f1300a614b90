/*
 * Checks the QFilters that the standard service and the standard-config service build for lookups
 * of welfare types, insurance items and dimension base data. The ids helper runs a filter in
 * memory over every stored row of an entity and keeps the ids that pass, in store order. view()
 * caches a dimension collection holding the given type ids under a page id. It then wraps the
 * unsaved standard in a form view for that page. The standard service is asked with that view, the
 * config service with the standard itself.
 */
package kd.sit.sitbs.business.socinsurance.standard.service;

import static kd.sit.sitbs.business.TestData.*;
import static kd.sit.sitbs.business.socinsurance.standard.service.SocInsuranceStandardService.getSelectFields;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbs.business.TestData;
import kd.sit.sitbs.business.socinsurance.dto.StandardDimCollDTO;
import kd.sit.sitbs.business.socinsurance.dto.StandardInsurDimDTO;
import kd.sit.sitbs.business.socinsurance.standardcfg.service.SocInsuranceStandardCfgService;

class LookupFilterTest {

    /**
     * Item 35, seeded below under group 11, is expected outside both item lookups.
     */
    private static final List<Long> ITEMS = Arrays.asList(31L, 32L, 33L, 34L);

    private final SocInsuranceStandardService service = SocInsuranceStandardService.createInstance();

    private final SocInsuranceStandardCfgService cfgService = SocInsuranceStandardCfgService.createInstance();

    /**
     * Rebuilt before each test and never saved; it only carries the country and insurance type for
     * the lookups.
     */
    private DynamicObject std;

    @BeforeEach
    void seed() {
        TestData.seedBase();
        row("sitbs_welfaretype", "id", 11L, "number", "WT02", "enable", "1", "status", "C", "country", COUNTRY);
        // Type 12 belongs to another country and is offered in no test.
        row("sitbs_welfaretype", "id", 12L, "number", "WT03", "enable", "1", "status", "C", "country", 9L);
        row("sitbs_insuranceitem", "id", 35L, "enable", "1", "status", "C", "country", COUNTRY, "group", 11L);
        std = set(HRBaseServiceHelper.create("sitbs_sinsurstd").generateEmptyDynamicObject(), "country", COUNTRY, "insurtype", WELFARE_TYPE);
    }

    private static List<Long> ids(String entity, QFilter filter) {
        // Each loaded row is tested against the filter directly, so its conditions are checked
        // without a query; the result keeps store order.
        return DataStore.loadAll(entity).stream().filter(filter::test).map(dy -> dy.getLong("id")).collect(Collectors.toList());
    }

    private static DynamicObject open(Object... keyValues) {
        // set fills the given key-value pairs and returns the object, so it can be used as a
        // value; open rows carry no status or enable flag.
        return set(HRBaseServiceHelper.create("bd_open").generateEmptyDynamicObject(), keyValues);
    }

    private static DynamicObject audited(Object... keyValues) {
        // Enable and status are set first, so later pairs may override them.
        return set(open("enable", "1", "status", "C"), keyValues);
    }

    private IFormView view(String pageId, Long... cachedTypes) {
        StandardDimCollDTO dto = new StandardDimCollDTO();
        // Only the keys matter; each cached type gets an empty dimension entry.
        Arrays.stream(cachedTypes).forEach(id -> dto.getStandardInsurDimDTOMap().put(id, new StandardInsurDimDTO()));
        // The cache entry uses the same page id as the view's parameter below.
        SocInsuranceStandardService.updateStandardDimCollDTOCache(pageId, dto);
        FormShowParameter parameter = new FormShowParameter();
        parameter.setPageId(pageId);
        return new IFormView(parameter, std);
    }

    @Test
    void lookupsOfStandardAndTemplateForms() {
        // With the standard's own type cached and the template stored, both services offer only
        // type 11.
        IFormView view = view("lookup1", WELFARE_TYPE);
        assertEquals(Arrays.asList(11L), ids("sitbs_welfaretype", service.getCommonQFilter(view, "sitbs_welfaretype")));
        assertEquals(ITEMS, ids("sitbs_insuranceitem", service.getCommonQFilter(view, "sitbs_insuranceitem")));
        assertEquals(Arrays.asList(11L), ids("sitbs_welfaretype", cfgService.getCommonQFilter(std, "sitbs_welfaretype")));
        assertEquals(ITEMS, ids("sitbs_insuranceitem", cfgService.getCommonQFilter(std, "sitbs_insuranceitem")));
    }

    /** With no type cached on the page and no template stored, every audited type of the country is offered. */
    @Test
    void welfareTypesWithNothingToExclude() {
        DataStore.delete("sitbs_sinsurstdcfg", CFG);
        // Both services now offer the standard's type too, ahead of 11 in store order.
        assertEquals(Arrays.asList(WELFARE_TYPE, 11L), ids("sitbs_welfaretype", service.getCommonQFilter(view("lookup2"), "sitbs_welfaretype")));
        assertEquals(Arrays.asList(WELFARE_TYPE, 11L), ids("sitbs_welfaretype", cfgService.getCommonQFilter(std, "sitbs_welfaretype")));
    }

    @Test
    void dimensionBaseDataFilters() {
        row("hbss_empgroup", "id", 1L, "appnumber", "hcsi");
        // The two groups differ only in appnumber; only group 1, with hcsi, passes.
        row("hbss_empgroup", "id", 2L, "appnumber", "other");
        assertTrue(service.getBaseDataFilter("sitbs_welfarepayer").test(audited("country", COUNTRY)));
        // A payer from country 9 fails even when audited and enabled.
        assertFalse(service.getBaseDataFilter("sitbs_welfarepayer").test(audited("country", 9L)));
        assertTrue(service.getBaseDataFilter("hbss_empgroup").test(open("id", 1L)));
        assertFalse(service.getBaseDataFilter("hbss_empgroup").test(open("id", 2L)));
        // An entity without a rule yields null, not a match-all filter, so callers must check for
        // null.
        assertNull(service.getBaseDataFilter("bd_other"));
    }

    @Test
    void dimensionBaseDataFiltersWithOrg() {
        row("hbjm_jobgradescmhr", "id", 1L, "enable", "1", "status", "C", "iscurrentversion", true, "createorg", 7L);
        // Two current, audited grade schemes, one under org 7 and one under org 8.
        row("hbjm_jobgradescmhr", "id", 2L, "enable", "1", "status", "C", "iscurrentversion", true, "createorg", 8L);
        QFilter job = service.getBaseDataQFilterWithOrg("hbjm_jobhr", 7L);
        assertTrue(job.test(audited("createorg", 7L, "iscurrentversion", true)));
        // A job of org 7 passes only while it is the current version.
        assertFalse(job.test(audited("createorg", 7L, "iscurrentversion", false)));
        QFilter grade = service.getBaseDataQFilterWithOrg("hbjm_jobgradehr", 7L);
        assertTrue(grade.test(open("jobgradescm.id", 1L)));
        // Grades are matched through their scheme: scheme 1 is under org 7, scheme 2 is not.
        assertFalse(grade.test(open("jobgradescm.id", 2L)));
        assertNull(service.getBaseDataQFilterWithOrg("hbss_category", 7L));
        // Grades show their scheme's name before their own, jobs show their number, and categories
        // show their name.
        assertEquals(Arrays.asList("jobgradescm.name", "name"), getSelectFields("hbjm_jobgradehr"));
        assertEquals(Arrays.asList("number"), getSelectFields("hbjm_jobhr"));
        assertEquals(Arrays.asList("name"), getSelectFields("hbss_category"));
    }
}

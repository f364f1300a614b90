/*
 * Tests SInsuranceCommonService's static QFilter builders, its insurance item queries and its save
 * by status, on top of the base seed. version builds an unsaved hsbs_version object that passes
 * the audited, enabled, in-force filter by default, and each case overrides one field to show
 * which condition rejects it. Filters are checked with QFilter.test on single objects.
 */
package kd.sit.sitbs.business.socinsurance.service;

import static kd.sit.sitbs.business.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Date;
import java.util.*;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbp.common.enums.InsurTypeAttrEnum;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommonFiltersTest {

    private final SInsuranceCommonService service = SInsuranceCommonService.createInstance();

    @BeforeEach
    void seed() {
        seedBase();
    }

    /**
     * The defaults are enabled, status C, data status 1, not the current version, and in force
     * from 2020-01-01 to 2020-12-31. The keyValues are applied afterwards, so they override these
     * defaults.
     */
    private static DynamicObject version(Object... keyValues) {
        DynamicObject dy = set(HRBaseServiceHelper.create("hsbs_version").generateEmptyDynamicObject(), "enable", "1",
                "status", "C", "datastatus", "1", "iscurrentversion", false, "bsed", Date.valueOf("2020-01-01"),
                "bsled", Date.valueOf("2020-12-31"));
        return set(dy, keyValues);
    }

    @Test
    void filtersMatchAuditedEnabledVersionsInForceOnDate() {
        // The date is the range's last day, and the default version still passes, so the end date
        // itself counts as in force.
        QFilter filter = SInsuranceCommonService.getAuditEnableValidBsedQFilter(Date.valueOf("2020-12-31"));
        assertTrue(filter.test(version()));
        // This filter rejects a current version, although getAuditAndEnableQFilter at the end
        // accepts one.
        assertFalse(filter.test(version("iscurrentversion", true)));
        assertFalse(filter.test(version("datastatus", "-2")));
        assertFalse(filter.test(version("status", "A")));
        assertFalse(filter.test(version("enable", "0")));
        assertFalse(filter.test(version("bsed", Date.valueOf("2021-01-01"), "bsled", Date.valueOf("2021-12-31"))));
        // getDateFilter accepts the start date itself and rejects a date after the range.
        assertTrue(SInsuranceCommonService.getDateFilter(Date.valueOf("2020-01-01")).test(version()));
        assertFalse(SInsuranceCommonService.getDateFilter(Date.valueOf("2021-01-01")).test(version()));
        assertTrue(SInsuranceCommonService.getAuditAndEnableQFilter().test(version("iscurrentversion", true)));
        assertTrue(SInsuranceCommonService.getDataStatusQFilter().test(version("datastatus", "2")));
    }

    @Test
    void insuranceItemQueries() {
        // Each item maps to a row of named values, such as groupname taken from the welfare type
        // and the item's name and number.
        Map<Long, Map<String, String>> byIds = service.getInsuranceItemByIds(Collections.singletonList(ITEM_RATIO));
        assertEquals(Collections.singleton(ITEM_RATIO), byIds.keySet());
        assertEquals("Pension", byIds.get(ITEM_RATIO).get("groupname"));
        assertEquals("Item 33", byIds.get(ITEM_RATIO).get("insuranceitemname"));
        assertEquals("I33", byIds.get(ITEM_RATIO).get("insuranceitemnumber"));
        // With status 0 the result holds four entries, the number of seeded items, even though
        // only one id is passed.
        assertEquals(4, service.getInsuranceItemByStatus(Collections.singletonList(ITEM_RATIO), 0).size());
        // Only ITEM_AMOUNT points at the employee pay-amount property.
        assertEquals(Collections.singletonList(ITEM_AMOUNT), service.getInsuranceItemIdsByFilters(Collections.singletonList(
                new QFilter("insurancetypeattr", "=", InsurTypeAttrEnum.PAY_AMOUNT_OF_EMPLOYEE.getId()))));
        assertEquals(2, SInsuranceCommonService.getInsuranceItemInfo().get(ITEM_AMOUNT).getScale());
    }

    @Test
    void savesThroughOperationByStatus() {
        // Each payer starts with status B, and after saving with "new", "A" or "C" the stored
        // status equals that value and the result reports success.
        for (String status : new String[] {"new", "A", "C"}) {
            DynamicObject payer = row("sitbs_welfarepayer", "number", status, "status", "B");
            assertTrue(SInsuranceCommonService.saveDynamicObject(Collections.singletonList(payer), status).isSuccess());
            assertEquals(status, DataStore.load("sitbs_welfarepayer", payer.getPkValue()).getString("status"));
        }
        DynamicObject payer = row("sitbs_welfarepayer", "status", "B");
        // Status X returns null and the stored row keeps B, though the object passed in was set to
        // X. An empty list also returns null.
        assertNull(SInsuranceCommonService.saveDynamicObject(Collections.singletonList(set(payer, "status", "X")), "X"));
        assertEquals("B", DataStore.load("sitbs_welfarepayer", payer.getPkValue()).getString("status"));
        assertNull(SInsuranceCommonService.saveDynamicObject(Collections.emptyList(), "A"));
    }
}

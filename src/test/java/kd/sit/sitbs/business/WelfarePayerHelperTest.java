/*
 * Checks that WelfarePayerHelper.getIsRelLawentity reads the isrellawentity switch from the salary
 * parameter row and returns true when that row or that field is absent.
 */
package kd.sit.sitbs.business;

import static org.junit.jupiter.api.Assertions.*;

import kd.bos.orm.DataStore;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WelfarePayerHelperTest {

    private static final long PARAM = 1794869310942873600L;

    @BeforeEach
    void clear() {
        // Each test starts from an empty store, so the first assertion in
        // missingParameterDefaultsToTrue runs with no parameter row at all.
        DataStore.clear();
    }

    @Test
    void readsLegalEntitySwitchFromSalaryParameter() {
        TestData.row("hsbs_salaryparam", "id", PARAM, "isrellawentity", false);
        assertFalse(WelfarePayerHelper.getIsRelLawentity());
    }

    /** No parameter row, or a row without the switch, keeps the default true. */
    @Test
    void missingParameterDefaultsToTrue() {
        assertTrue(WelfarePayerHelper.getIsRelLawentity());
        TestData.row("hsbs_salaryparam", "id", PARAM, "other", false);
        assertTrue(WelfarePayerHelper.getIsRelLawentity());
    }
}

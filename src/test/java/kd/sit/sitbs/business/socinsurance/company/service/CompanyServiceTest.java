/*
 * Tests CompanyService's search for entities whose welfarepayer field points at a payer, and its
 * map from payers to place of welfare, using two payers saved before each test.
 */
package kd.sit.sitbs.business.socinsurance.company.service;

import static kd.sit.sitbs.business.TestData.row;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Collections;
import kd.bos.orm.DataStore;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CompanyServiceTest {

    @BeforeEach
    void seed() {
        DataStore.clear();
        // Payer 501 has no place of welfare, and payer 502 is never saved.
        row("sitbs_welfarepayer", "id", 500L, "placeofwelfare", 600L);
        row("sitbs_welfarepayer", "id", 501L);
    }

    /** hcsi_calperson is an ignored referrer (its metadata is a test resource). */
    @Test
    void findsEntitiesReferencingPayerExceptIgnoredOnes() {
        row("sitbs_coanddimref", "welfarepayer", 500L);
        // The hcsi_calperson rows point at both payers, yet neither result contains that entity.
        row("hcsi_calperson", "welfarepayer", 500L);
        row("hcsi_calperson", "welfarepayer", 501L);
        assertEquals(Collections.singleton("sitbs_coanddimref"), CompanyService.getReferencedBillFromIdsByCompanyId(500L));
        assertTrue(CompanyService.getReferencedBillFromIdsByCompanyId(501L).isEmpty());
    }

    @Test
    void mapsPayersToPlaceOfWelfare() {
        // Payer 502 has no row, so the map holds only 500 with its place 600.
        assertEquals(Collections.singletonMap(500L, 600L), CompanyService.getCompanyAndRefArea(Arrays.asList(500L, 502L)));
    }
}

/*
 * Tests the template checks and lookups. The service reports computed result rows that lack a
 * rule, and reports templates that clash over the same (country, welfare type) pair. The helper
 * lookups count only audited, enabled, current templates. cfg() builds an unsaved, enabled,
 * current template. clashes() runs the service's duplicate check on a batch and maps each reported
 * template's name to its message. The stored template CFG, named "Pension template" and tied to
 * COUNTRY and WELFARE_TYPE, is the clash partner the assertions expect.
 */
package kd.sit.sitbs.business.socinsurance.standardcfg.service;

import static kd.sit.sitbs.business.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.HashBasedTable;
import java.util.*;
import java.util.stream.Collectors;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbs.business.socinsurance.errinfo.SocInsuranceErrInfoEnum;
import kd.sit.sitbs.business.socinsurance.standardcfg.helper.SocInsuranceStandardCfgHelper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TemplateCheckTest {

    private final SocInsuranceStandardCfgService service = SocInsuranceStandardCfgService.createInstance();
    private final HRBaseServiceHelper cfgs = HRBaseServiceHelper.create("sitbs_sinsurstdcfg");
    private DynamicObject welfareType;

    @BeforeEach
    void seed() {
        seedBase();
        // cfg() takes the type either as this loaded object or as a bare id. The batch checks pass
        // the object, and their expected messages carry "Pension" first and the owning template's
        // name second.
        welfareType = HRBaseServiceHelper.create("sitbs_welfaretype").loadDynamicObject(new QFilter("id", "=", WELFARE_TYPE));
    }

    private DynamicObject cfg(String name, String status, Object country, Object type) {
        return set(cfgs.generateEmptyDynamicObject(), "name", name, "status", status, "enable", "1",
                "iscurrentversion", true, "country", country, "insurtype", type);
    }

    /**
     * LinkedHashMap keeps the order in which clashes are reported, so the test can assert B before
     * F.
     */
    private Map<String, String> clashes(DynamicObject... batch) {
        Map<String, String> byName = new LinkedHashMap<>();
        service.getRepetitiveExtendedDataEntity(Arrays.stream(batch).map(ExtendedDataEntity::new).toArray(ExtendedDataEntity[]::new))
                .forEach((entity, msg) -> byName.put(entity.getDataEntity().getString("name"), msg));
        return byName;
    }

    @Test
    void reportsComputedRowsWithoutRuleBySeq() {
        // Adds a computed row (seq 5, source C) and a typed row (seq 6, source T), both without a
        // rule. Only seq 5 must be reported, and a null collection gives an empty list.
        DynamicObject stored = cfgs.loadDynamicObject(new QFilter("id", "=", CFG));
        set(stored.getDynamicObjectCollection("rentryentity").addNew(), "seq", 5, "datasrc", "C");
        set(stored.getDynamicObjectCollection("rentryentity").addNew(), "seq", 6, "datasrc", "T");
        assertEquals(Collections.singletonList(SocInsuranceErrInfoEnum.STANDARD_CFG_CAL_RULE.getErrInfo(5)),
                service.getErrorInfoList(stored.getDynamicObjectCollection("rentryentity")));
        assertTrue(service.getErrorInfoList(null).isEmpty());
    }

    @Test
    void batchTemplateClashingWithStoredOneIsReported() {
        // A new audited template for the same pair as the stored "Pension template" is reported
        // against it.
        assertEquals(Collections.singletonMap("New", SocInsuranceErrInfoEnum.ENABLE_INSUR_CFG_REPETITIVE.getErrInfo("Pension", "Pension template")),
                clashes(cfg("New", "C", COUNTRY, welfareType)));
    }

    /** Within a batch the first audited row owns the pair; unaudited rows do not claim one. */
    @Test
    void batchClashKeepsFirstAuditedOwner() {
        // A is the first audited template for (1001, type) and owns it, so B clashes with A. D and
        // E are unaudited and share 1002, but neither owns the pair, so neither is reported. F is
        // unaudited but still clashes with A's pair.
        Map<String, String> result = clashes(cfg("A", "C", 1001L, welfareType), cfg("B", "C", 1001L, welfareType),
                cfg("D", "A", 1002L, welfareType), cfg("E", "A", 1002L, welfareType), cfg("F", "A", 1001L, welfareType));
        assertEquals(Arrays.asList("B", "F"), new ArrayList<>(result.keySet()));
        assertEquals(SocInsuranceErrInfoEnum.ENABLE_INSUR_CFG_REPETITIVE.getErrInfo("Pension", "A"), result.get("B"));
    }

    @Test
    void storedLookupsCountOnlyAuditedEnabledCurrentTemplates() {
        // Stored templates that must not count: non-current, disabled, or draft.
        cfgs.save(set(cfg("Old", "C", COUNTRY, WELFARE_TYPE), "iscurrentversion", false));
        cfgs.save(set(cfg("Old", "C", COUNTRY, 11L), "iscurrentversion", false));
        cfgs.save(set(cfg("Off", "C", COUNTRY, 12L), "enable", "0"));
        cfgs.save(cfg("Draft", "A", COUNTRY, 13L));
        // The third argument is an id to exclude. Excluding 0 still finds "Pension template",
        // excluding CFG itself gives null, and a null exclusion is accepted.
        assertEquals("Pension template", SocInsuranceStandardCfgHelper.queryInsurTypeCfgInfo(WELFARE_TYPE, COUNTRY, 0L));
        assertNull(SocInsuranceStandardCfgHelper.queryInsurTypeCfgInfo(WELFARE_TYPE, COUNTRY, CFG));
        for (long type : new long[] {11L, 12L, 13L}) {
            assertNull(SocInsuranceStandardCfgHelper.queryInsurTypeCfgInfo(type, COUNTRY, null));
        }
        // All qualifying templates are keyed by "country,type".
        Map<String, DynamicObject> all = SocInsuranceStandardCfgHelper.queryAuditAndEnableInsurTypeCfgs();
        assertEquals(Collections.singleton(COUNTRY + "," + WELFARE_TYPE), all.keySet());
        assertEquals("Pension template", all.values().iterator().next().getString("name"));
        assertArrayEquals(new Object[] {CFG}, SocInsuranceStandardCfgHelper.getValidSelectedIds("sitbs_sinsurstdcfg",
                new QFilter("name", "=", "Pension template")));
        // An empty entity name yields an empty array even though the filter matches CFG.
        assertEquals(0, SocInsuranceStandardCfgHelper.getValidSelectedIds("", new QFilter("id", "=", CFG)).length);
    }

    /** Several countries and types: only the requested pairs match, not their cross product. */
    @Test
    void repetitiveLookupMatchesRequestedPairsOnly() {
        // Four audited templates spread over countries 1001 and 1002 and types 11 and 12. A
        // disabled duplicate of a is added and must never be returned.
        cfgs.save(cfg("a", "C", 1001L, 11L));
        cfgs.save(cfg("b", "C", 1001L, 12L));
        cfgs.save(cfg("c", "C", 1002L, 12L));
        cfgs.save(cfg("d", "C", 1002L, 11L));
        cfgs.save(set(cfg("x", "C", 1001L, 11L), "enable", "0"));
        HashBasedTable<Long, Long, String> pairs = HashBasedTable.create();
        pairs.put(1001L, 11L, "n");
        pairs.put(1001L, 12L, "n");
        assertEquals(of("a", "b"), names(pairs));
        pairs.clear();
        pairs.put(1001L, 11L, "n");
        pairs.put(1002L, 12L, "n");
        // Requesting (1001, 11) and (1002, 12) returns a and c. The cross product would also add b
        // (1001, 12) and d (1002, 11).
        assertEquals(of("a", "c"), names(pairs));
        assertTrue(SocInsuranceStandardCfgHelper.queryRepetitiveExtendedDataEntity(HashBasedTable.create()).isEmpty());
    }

    private static Set<String> of(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    private static Set<String> names(HashBasedTable<Long, Long, String> pairs) {
        return SocInsuranceStandardCfgHelper.queryRepetitiveExtendedDataEntity(pairs).stream()
                .map(dy -> dy.getString("name")).collect(Collectors.toSet());
    }
}

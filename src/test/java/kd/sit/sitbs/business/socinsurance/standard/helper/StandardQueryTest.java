/*
 * Tests the standard and template query helpers on the standard seed plus a second welfare type 11
 * with status A. cfg saves extra templates whose result rows are given as round-flag and
 * data-source pairs, so tests can check which rows and templates each query keeps. ids reduces
 * results to primary keys for comparison.
 */
package kd.sit.sitbs.business.socinsurance.standard.helper;

import static kd.sit.sitbs.business.TestData.*;
import static kd.sit.sitbs.business.socinsurance.standard.helper.SocInsuranceStandardHelper.*;
import static kd.sit.sitbs.business.socinsurance.standardcfg.helper.SocInsuranceStandardCfgHelper.queryStdCfgInfo;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbs.business.TestData;

class StandardQueryTest {

    /**
     * Type 11 is saved in seed with status A rather than C, which is what lets audited-only
     * queries leave it out.
     */
    private static final List<Long> TYPES = Arrays.asList(WELFARE_TYPE, 11L);

    @BeforeEach
    void seed() {
        TestData.seedStandard();
        row("sitbs_welfaretype", "id", 11L, "number", "WT00", "name", "Draft", "enable", "1", "status", "A", "country", COUNTRY);
    }

    /**
     * The parameter is Object varargs, so query results that are arrays are passed in after a cast
     * to Object[].
     */
    private static List<Object> ids(Object... dys) {
        return Arrays.stream(dys).map(dy -> ((DynamicObject) dy).getPkValue()).collect(Collectors.toList());
    }

    /** Saves a template of the welfare type with result rows given as round-type flag and data source pairs. */
    private static void cfg(long id, long type, boolean current, String... roundAndSrc) {
        // The template carries only the fields the queries filter on: no boid, number or name.
        DynamicObject cfg = set(HRBaseServiceHelper.create("sitbs_sinsurstdcfg").generateEmptyDynamicObject(), "id", id,
                "status", "C", "enable", "1", "iscurrentversion", current, "datastatus", "1", "country", COUNTRY, "insurtype", type);
        for (int i = 0; i < roundAndSrc.length; i += 2) {
            set(cfg.getDynamicObjectCollection("rentryentity").addNew(), "isuseroundtype", roundAndSrc[i], "datasrc", roundAndSrc[i + 1]);
        }
        HRBaseServiceHelper.create("sitbs_sinsurstdcfg").save(cfg);
    }

    @Test
    void standardAndTemplateQueries() {
        // Only type 10 comes back because type 11 is not status C, and its currency precision of 2
        // is read through the currency reference.
        List<DynamicObject> types = queryDefaultInsurTypeInfo(new QFilter("id", "in", TYPES), true);
        assertEquals(1, types.size());
        assertEquals(Arrays.asList(WELFARE_TYPE, 2), Arrays.asList(types.get(0).getLong("id"), types.get(0).getInt("currency.amtprecision")));
        // Limited to type 10, both the item query and the template query return just the seeded
        // template CFG.
        assertEquals(Arrays.asList(CFG), ids(queryInsurItemInfo(TYPES.subList(0, 1), null)));
        assertEquals(Arrays.asList(CFG), ids(queryStdCfgInfo(TYPES.subList(0, 1), null)));
        assertEquals(Collections.singletonMap(WELFARE_TYPE, "Pension"), getInsurInfoFromAuditStd(STD));
        // Item 99 does not exist and is dropped; the found item carries its property number P07
        // and precision scale 2.
        DynamicObject item = queryInsurItemInfoById(Arrays.asList(ITEM_BASE_TOP, 99L), null).get(0);
        assertEquals(Arrays.asList("P07", 2), Arrays.asList(item.getString("insurancetypeattr.number"), item.getInt("dataprecision.scale")));
        // Of ids 1007 and 1, only 1007 comes back.
        assertEquals(Arrays.asList(1007L), ids(queryInsurPropBy(Arrays.asList(1007L, 1L)).toArray()));
        assertEquals(Arrays.asList(11L), ids(queryInfoByEntityName("sitbs_welfaretype", new QFilter("status", "=", "A")).toArray()));
        Calendar end = Calendar.getInstance();
        end.setTime(getDefaultBsled());
        // Calendar months start at zero, so December is compared through the constant; the default
        // end date is 2999-12-31.
        assertEquals(Arrays.asList(2999, Calendar.DECEMBER, 31), Arrays.asList(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DATE)));
    }

    /** A result row counts only if it rounds or reads from the standard (T); templates left without one are dropped. */
    @Test
    void validResultRows() {
        // Template 71 keeps round/C and no-round/T and drops no-round/R, leaving sources C and T.
        // Template 72, for type 11, has only no-round/C, so queryInsurItemInfo drops it while
        // queryStdCfgInfo still returns it.
        cfg(71L, WELFARE_TYPE, true, "1", "C", "0", "R", "0", "T");
        cfg(72L, 11L, true, "0", "C");
        DynamicObject[] cfgs = queryInsurItemInfo(TYPES, null);
        assertEquals(Arrays.asList(CFG, 71L), ids((Object[]) cfgs));
        assertEquals(Arrays.asList("C", "T"), cfgs[1].getDynamicObjectCollection("rentryentity").stream()
                .map(row -> row.getString("datasrc")).collect(Collectors.toList()));
        assertEquals(Arrays.asList(CFG, 71L, 72L), ids((Object[]) queryStdCfgInfo(TYPES, null)));
        // Templates 73 and 74 are not current. With no type list the result is {11}, the type
        // whose templates 72 and 73 have no valid row; limited to type 10 it is empty.
        cfg(73L, 11L, false, "0", "C", "0", "R");
        cfg(74L, WELFARE_TYPE, false, "0", "R", "1", "R");
        assertEquals(Collections.singleton(11L), queryResultCoverInsurType(null));
        assertTrue(queryResultCoverInsurType(TYPES.subList(0, 1)).isEmpty());
    }

    @Test
    void onlyEffectingTemplates() {
        // Setting CFG's data status to 0 and saving it leaves both queries with no results.
        HRBaseServiceHelper.create("sitbs_sinsurstdcfg").save(set(DataStore.load("sitbs_sinsurstdcfg", CFG), "datastatus", "0"));
        assertEquals(0, queryStdCfgInfo(TYPES, null).length);
        assertEquals(0, queryInsurItemInfo(TYPES, null).length);
    }

    @Test
    void standardVersionsAndTypes() {
        // Of boids STD, 90 and 91, only STD comes back: 90 has only a non-current version, and
        // 91's only version has data status 0.
        row("sitbs_sinsurstd", "id", 81L, "boid", STD, "iscurrentversion", false, "datastatus", "0");
        row("sitbs_sinsurstd", "id", 82L, "boid", 90L, "iscurrentversion", false, "datastatus", "1");
        row("sitbs_sinsurstd", "id", 83L, "boid", 91L, "iscurrentversion", true, "datastatus", "0");
        assertEquals(Collections.singleton(STD), queryFeatureBoId(Arrays.asList(STD, 90L, 91L)));
        // Entries for type 11 and then type 10 are added after the seeded type 10 entry, yet the
        // keys come out as 10 then 11, so a repeated type appears once at its first position.
        DynamicObject std = DataStore.load("sitbs_sinsurstd", STD);
        set(std.getDynamicObjectCollection("stdentryentity").addNew(), "insurtype", 11L);
        set(std.getDynamicObjectCollection("stdentryentity").addNew(), "insurtype", WELFARE_TYPE);
        HRBaseServiceHelper.create("sitbs_sinsurstd").save(std);
        assertEquals(Arrays.asList(WELFARE_TYPE, 11L), new ArrayList<>(getInsurInfoFromAuditStd(STD).keySet()));
        // After the standard is saved with status B, the lookup of audited standards returns an
        // empty map.
        HRBaseServiceHelper.create("sitbs_sinsurstd").save(set(std, "status", "B"));
        assertTrue(getInsurInfoFromAuditStd(STD).isEmpty());
    }
}

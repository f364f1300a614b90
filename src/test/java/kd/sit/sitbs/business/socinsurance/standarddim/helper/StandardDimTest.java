/*
 * Tests which standard dimensions are offered depending on the custom-dimension switch, and how
 * dimensions map to their source fields. The seed adds dimension 2003, enabled and audited on
 * field 91, and 2004, disabled on field 92, next to the base dimensions 2001 and 2002. The switch
 * is an enablestddim value saved in an hsbs_salaryparam row with id PARAM; isOpenCustomStdDim's
 * answer follows that row.
 */
package kd.sit.sitbs.business.socinsurance.standarddim.helper;

import static kd.sit.sitbs.business.TestData.*;
import static kd.sit.sitbs.business.socinsurance.standarddim.helper.SocInsuranceStandardDimHelper.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbs.business.TestData;
import kd.sit.sitbs.business.socinsurance.standard.helper.SocInsuranceStandardHelper;
import kd.sit.sitbs.business.socinsurance.standardcfg.service.SocInsuranceStandardCfgService;

class StandardDimTest {

    /**
     * Id under which the tests save the enablestddim row.
     */
    private static final long PARAM = 2078300989466627072L;

    private final SocInsuranceStandardCfgService cfgService = SocInsuranceStandardCfgService.createInstance();

    @BeforeEach
    void seed() {
        TestData.seedBase();
        // 2003 shares source field 91 with 2001, which matters for the one-dimension-per-field
        // rule below.
        row("sitbs_sinsurstddim", "id", 2003L, "number", "D03", "enable", "1", "status", "C", "sidimfield", 91L);
        row("sitbs_sinsurstddim", "id", 2004L, "number", "D04", "enable", "0", "status", "C", "sidimfield", 92L);
    }

    private static List<Long> ids(List<DynamicObject> dys) {
        return dys.stream().map(dy -> dy.getLong("id")).collect(Collectors.toList());
    }

    @Test
    void customStandardDimensions() {
        row("hsbs_salaryparam", "id", PARAM, "enablestddim", "1");
        assertTrue(cfgService.isOpenCustomStdDim());
        // With the switch on, import mode lists the enabled dimensions 2001 to 2003; disabled 2004
        // is left out.
        assertEquals(Arrays.asList(2001L, 2002L, 2003L), ids(queryAllStdDimDys(true)));
        Map<Long, Long> expected = new LinkedHashMap<>();
        expected.put(2002L, 92L);
        expected.put(2001L, 91L);
        // The map follows the order of the requested ids: 2002 to 92, then 2001 to 91.
        assertEquals(expected, cfgService.getStdDimIdRefSiDimFieldId(Arrays.asList(2002L, 2001L)));
        Map<Long, DynamicObject> srcFields = getAllValidSrcFieldDy();
        assertEquals(new HashSet<>(Arrays.asList(91L, 92L)), srcFields.keySet());
        assertEquals("category", srcFields.get(92L).getString("number"));
        // One dimension row references 2003 and the other holds only base data. Only 2003 comes
        // back as a dimension in use.
        DynamicObject rs = HRBaseServiceHelper.create("sitbs_stddimrs").generateEmptyDynamicObject();
        rs.getDynamicObjectCollection("dimentryentity").addNew().set("sinsurstddim", 2003L);
        rs.getDynamicObjectCollection("dimentryentity").addNew().set("basedata", 5L);
        HRBaseServiceHelper.create("sitbs_stddimrs").save(rs);
        assertEquals(Collections.singleton(2003L), SocInsuranceStandardHelper.querySInsurStdDimInStd());
    }

    @Test
    void switchOffOrUnansweredKeepsPresetDimensions() {
        // With no parameter row, the switch reads as off and only the preset 2001 and 2002 are
        // listed.
        assertFalse(cfgService.isOpenCustomStdDim());
        assertEquals(Arrays.asList(2001L, 2002L), ids(queryAllStdDimDys(true)));
        row("hsbs_salaryparam", "id", PARAM, "enablestddim", "0");
        assertFalse(cfgService.isOpenCustomStdDim());
        // With the switch set to "0", explicitly requesting 2003 still does not add it.
        assertEquals(Arrays.asList(2001L, 2002L), ids(queryAllStdDimDys(true, Collections.singleton(2003L))));
        // A Boolean TRUE value also turns the switch on.
        row("hsbs_salaryparam", "id", PARAM, "enablestddim", Boolean.TRUE);
        assertTrue(cfgService.isOpenCustomStdDim());
    }

    @Test
    void dimensionsOutsideImport() {
        // Outside import mode every dimension is listed, disabled 2004 included, and an id set
        // narrows the list to those ids.
        assertEquals(Arrays.asList(2001L, 2002L, 2003L, 2004L), ids(queryAllStdDimDys(false)));
        assertEquals(Arrays.asList(2004L), ids(queryAllStdDimDys(false, Collections.singleton(2004L))));
    }

    /** Of requested dimensions sharing a source field the first wins; unknown ids are skipped. */
    @Test
    void oneDimensionPerSourceField() {
        // 2003 and 2001 both use field 91, so only the first requested, 2003, is kept; 999 has no
        // row and is skipped.
        assertEquals(Collections.singletonMap(2003L, 91L), cfgService.getStdDimIdRefSiDimFieldId(Arrays.asList(2003L, 2001L, 999L)));
    }
}

/*
 * Checks how the standard service lays out the dynamic columns of an Excel import template and
 * reads drop-down items from the standard's metadata. Each test adds to the shared base data a
 * disabled property, one enabled and one disabled register type, and a combo dimension whose
 * source field path ends in roundtype. createExcelDynamicColumn appends column keys in order to
 * the fields list and puts each column's settings, keyed by that column, into the props map. In
 * both layouts here the dimension columns come before the property columns.
 */
package kd.sit.sitbs.business.socinsurance.standard.service;

import static kd.sit.sitbs.business.TestData.row;
import static kd.sit.sitbs.business.socinsurance.standard.service.SocInsuranceStandardService.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.entity.ValueMapItem;
import kd.bos.exception.KDBizException;
import kd.sit.sitbs.business.TestData;
import kd.sit.sitbs.business.socinsurance.errinfo.SocInsuranceErrInfoEnum;

class ImportTemplateTest {

    private final SocInsuranceStandardService service = SocInsuranceStandardService.createInstance();

    /**
     * JUnit creates a new instance for each test, so fields and props start empty every time.
     */
    private final List<String> fields = new ArrayList<>();

    private final Map<String, Map<String, Object>> props = new HashMap<>();

    @BeforeEach
    void seed() {
        TestData.seedBase();
        // P12 is disabled and is expected in neither column list.
        row("sitbs_insuranceprop", "id", 1012L, "number", "P12", "enable", "0", "status", "C");
        row("sitbs_registertype", "id", 51L, "number", "R1", "name", "Urban", "enable", "1", "status", "C");
        // Only the enabled type R1 is expected in the register drop-down, so it reads just
        // "Urban".
        row("sitbs_registertype", "id", 52L, "number", "R2", "name", "Rural", "enable", "0", "status", "C");
        row("sitbs_sidimfield", "id", 93L, "number", "subentryentity.roundtype");
        // The dimension's column key joins its number and this field path with an underscore,
        // giving D03_subentryentity.roundtype.
        row("sitbs_sinsurstddim", "id", 2003L, "number", "D03", "name", "Rounding", "enable", "1", "status", "C",
                "fieldtype", "combo", "srcfieldentity", "sitbs_sinsurstd", "sidimfield", 93L);
    }

    private static List<String> roundCaptions() {
        // keySet gives the captions; copying them into a list lets assertEquals compare them with
        // the list stored under DropdownValues, since a Set never equals a List.
        return new ArrayList<>(getDropDownNameAndVal("sitbs_sinsurstd", "roundtype").keySet());
    }

    @Test
    void importTemplateColumns() {
        service.createExcelDynamicColumn(service.getColumnDataSrc(true), fields, props);
        // Dimension keys are number plus field name; property keys are the bare number.
        assertEquals(Arrays.asList("D01_registertype", "D02_category", "P03", "P07", "P08", "P11"), fields);
        assertEquals(Collections.singletonList("Urban"), props.get("D01_registertype").get("DropdownValues"));
        assertEquals(SocInsuranceErrInfoEnum.STD_IMPORT_INPUT_NAME.getErrInfo(), props.get("D01_registertype").get("InputDesc"));
        assertEquals("PAY_PROPORTION_OF_EMPLOYEE(%)", props.get("P03").get("DisplayName"));
        assertEquals("varchar", props.get("P07").get("InputType"));
        // The amount property's caption is followed by the round-type message, and its drop-down
        // offers the round-type captions.
        assertEquals("PAY_AMOUNT_OF_EMPLOYEE" + SocInsuranceErrInfoEnum.DYNAMIC_ROUND_TYPE.getErrInfo(), props.get("P11").get("DisplayName"));
        assertEquals(roundCaptions(), props.get("P11").get("DropdownValues"));
    }

    /** A drop-down dimension chosen by id takes the items of the last segment of its source field path. */
    @Test
    void chosenDropDownDimension() {
        // With false and the chosen id 2003, only D03 precedes the properties; D01 and D02 are not
        // added.
        service.createExcelDynamicColumn(service.getColumnDataSrc(false, Collections.singleton(2003L)), fields, props);
        assertEquals(Arrays.asList("D03_subentryentity.roundtype", "P03", "P07", "P08", "P11"), fields);
        assertEquals("dropdownList", props.get("D03_subentryentity.roundtype").get("InputType"));
        assertEquals(roundCaptions(), props.get("D03_subentryentity.roundtype").get("DropdownValues"));
    }

    @Test
    void roundTypeDropDownsFollowMetadata() {
        List<ValueMapItem> items = getRoundTypeItemList();
        Map<String, String> nameAndVal = getDropDownNameAndVal("sitbs_sinsurstd", "roundtype");
        Map<String, String> valAndName = getDropDownValAndName("sitbs_sinsurstd", "roundtype");
        // Nine items and nine name-map entries mean no two captions collide in the name map.
        assertEquals(9, items.size());
        assertEquals(9, nameAndVal.size());
        for (ValueMapItem item : items) {
            assertEquals(item.getValue(), nameAndVal.get(item.getName().getLocaleValue()));
            assertEquals(item.getName().getLocaleValue(), valAndName.get(item.getValue()));
        }
    }

    @Test
    void fieldWithoutDropDownIsABusinessError() {
        // itemvalue carries no combo items, so the lookup is expected to throw.
        assertThrows(KDBizException.class, () -> getComboItems("sitbs_sinsurstd", "itemvalue"));
    }
}

/*
 * Tests the import DTOs: field-key lookup on StandardImportBasePropDTO, the defaults of the
 * standard-dimension DTOs and what clearData keeps, and the country and control-strategy defaults
 * of StandardMainImportDTO.
 */
package kd.sit.sitbs.business.socinsurance.dto;

import static org.junit.jupiter.api.Assertions.*;

import java.util.LinkedHashSet;
import kd.sit.sitbs.business.socinsurance.constants.SInsuranceConstants;
import org.junit.jupiter.api.Test;

class ImportDtoTest {

    @Test
    void propLookupByFieldKey() {
        StandardImportBasePropDTO dto = StandardImportBasePropDTO.createInstance();
        dto.setInsurAreaProp("area");
        dto.setInsurTypeProp("type");
        // Keys match exactly in lower case, so "insurArea" and null both give null.
        assertEquals("area", dto.getBasePropBy("insurarea"));
        assertEquals("type", dto.getBasePropBy("insurtype"));
        assertNull(dto.getBasePropBy("insurArea"));
        assertNull(dto.getBasePropBy(null));
    }

    @Test
    void defaultsAndClearing() {
        // updateInstance(null) makes a new DTO whose use-std-dim flag is "0"; given an existing
        // DTO, it returns one that shares that DTO's field set instance.
        DetailStandardDimDTO detail = DetailStandardDimDTO.updateInstance(null);
        assertEquals("0", detail.getUseStdDim());
        detail.setUseStdDim("1");
        detail.getFieldSet().add("f");
        LinkedHashSet<String> fields = detail.getFieldSet();
        // clearData empties the field set in place and keeps the use-std-dim flag "1".
        detail.clearData();
        assertSame(fields, DetailStandardDimDTO.updateInstance(detail).getFieldSet());
        assertTrue(fields.isEmpty());
        assertEquals("1", detail.getUseStdDim());
        StandardDimDTO dim = StandardDimDTO.updateInstance(null);
        dim.getUseStdDimMap().put(1L, "1");
        dim.getFieldMap().put(1L, new LinkedHashSet<>());
        // StandardDimDTO.clearData likewise empties the field map and keeps the use-std-dim map.
        dim.clearData();
        assertTrue(dim.getFieldMap().isEmpty());
        assertEquals("1", dim.getUseStdDimMap().get(1L));
        StandardMainImportDTO main = new StandardMainImportDTO();
        assertEquals(SInsuranceConstants.COUNTRY_ID_CHINA, main.getCountry());
        assertEquals("7", main.getCtrlStrategy());
    }
}

/*
 * The standard data one page edits: one StandardInsurDimDTO per insurance type, keyed by insurance
 * type id in the order the page shows them. updateInstance fills a missing map so callers can read
 * and add without null checks. StandardDimCollService works on this DTO.
 */
package kd.sit.sitbs.business.socinsurance.dto;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.sit.sitbs.business.socinsurance.standard.service.StandardDimCollService;

/**
 * 标准维度数据集合
 */
public class StandardDimCollDTO {

    /**
     * key=保险类别ID, val=保险类别的标准维度数据
     */
    private Map<Long, StandardInsurDimDTO> standardInsurDimDTOMap = new LinkedHashMap<>(16);

    /**
     * Returns the given instance with a null map replaced by an empty one, or a new instance when
     * null is passed.
     */
    public static StandardDimCollDTO updateInstance(StandardDimCollDTO standardDimCollDTO) {
        if (standardDimCollDTO == null) {
            standardDimCollDTO = new StandardDimCollDTO();
        }
        if (standardDimCollDTO.getStandardInsurDimDTOMap() == null) {
            standardDimCollDTO.setStandardInsurDimDTOMap(new LinkedHashMap<>(16));
        }
        return standardDimCollDTO;
    }

    public StandardDimCollService createServiceInstance() {
        return StandardDimCollService.createInstance(this);
    }

    public Map<Long, StandardInsurDimDTO> getStandardInsurDimDTOMap() {
        return standardInsurDimDTOMap;
    }

    public void setStandardInsurDimDTOMap(Map<Long, StandardInsurDimDTO> standardInsurDimDTOMap) {
        this.standardInsurDimDTOMap = standardInsurDimDTOMap;
    }
}

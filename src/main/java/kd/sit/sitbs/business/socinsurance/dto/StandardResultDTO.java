/*
 * One result row of a standard: its result id, its dimension values keyed by dimension id and its
 * item values keyed by insurance item id. Both maps start empty and keep insertion order. clone
 * copies the maps and every value DTO, so the copy shares nothing that can change.
 */
package kd.sit.sitbs.business.socinsurance.dto;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 标准维度结果
 */
public class StandardResultDTO {

    /**
     * 标准维度结果表ID
     */
    private Long stdDimRsId;

    private Map<Long, StandardDimValDTO> standardDimValDTOMap = new LinkedHashMap<>(16);

    private Map<Long, StandardItemValDTO> standardItemValDTOSMap = new LinkedHashMap<>(16);

    /**
     * Builds new maps in the same order and clones each value into them.
     */
    @Override
    public StandardResultDTO clone() {
        StandardResultDTO standardResultDTO = new StandardResultDTO();
        standardResultDTO.setStdDimRsId(this.stdDimRsId);
        this.standardDimValDTOMap.forEach((key, val) -> standardResultDTO.getStandardDimValDTOMap().put(key, val.clone()));
        this.standardItemValDTOSMap.forEach((key, val) -> standardResultDTO.getStandardItemValDTOSMap().put(key, val.clone()));
        return standardResultDTO;
    }

    public Long getStdDimRsId() {
        return stdDimRsId;
    }

    public void setStdDimRsId(Long stdDimRsId) {
        this.stdDimRsId = stdDimRsId;
    }

    public Map<Long, StandardDimValDTO> getStandardDimValDTOMap() {
        return standardDimValDTOMap;
    }

    public Map<Long, StandardItemValDTO> getStandardItemValDTOSMap() {
        return standardItemValDTOSMap;
    }

    public void setStandardItemValDTOSMap(Map<Long, StandardItemValDTO> standardItemValDTOSMap) {
        this.standardItemValDTOSMap = standardItemValDTOSMap;
    }
}

/*
 * Keeps standard-dimension data for several entries keyed by Long: for each key a useStdDim value,
 * ordered field keys and ordered value rows, plus one name map keyed by string. updateInstance
 * replaces null maps with empty ones. clearData empties three of the maps in place.
 */
package kd.sit.sitbs.business.socinsurance.dto;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

@Deprecated
public class StandardDimDTO {

    //使用标准维度
    private Map<Long, String> useStdDimMap;
    //标准维度字段
    private LinkedHashMap<Long, LinkedHashSet<String>> fieldMap;
    //标准维度值
    private LinkedHashMap<Long, List<LinkedHashMap<String, String>>> valueMap;
    //标准维度对应明细字段值的名称
    private Map<String, LinkedHashMap<String, Object>>  nameMap;

    /**
     * Only null maps are replaced. Unlike DetailStandardDimDTO, no default value is put into
     * useStdDimMap. A null argument yields a new instance with all four maps empty.
     */
    public static StandardDimDTO updateInstance(StandardDimDTO standardDimDTO) {
        if (standardDimDTO == null) {
            standardDimDTO = new StandardDimDTO();
        }
        if (standardDimDTO.getUseStdDimMap() == null) {
            standardDimDTO.setUseStdDimMap(new HashMap<>(16));
        }
        if (standardDimDTO.getFieldMap() == null) {
            standardDimDTO.setFieldMap(new LinkedHashMap<>(16));
        }
        if (standardDimDTO.getValueMap() == null) {
            standardDimDTO.setValueMap(new LinkedHashMap<>(16));
        }
        if (standardDimDTO.getNameMap() == null) {
            standardDimDTO.setNameMap(new HashMap<>(16));
        }
        return standardDimDTO;
    }

    /**
     * useStdDimMap is not cleared, so its per-key values survive while fields, values and names
     * are emptied. Null maps are skipped.
     */
    public void clearData() {
        if (this.fieldMap != null) {
            this.fieldMap.clear();
        }
        if (this.valueMap != null) {
            this.valueMap.clear();
        }
        if (this.nameMap != null) {
            this.nameMap.clear();
        }
    }

    public Map<Long, String> getUseStdDimMap() {
        return useStdDimMap;
    }

    public void setUseStdDimMap(Map<Long, String> useStdDimMap) {
        this.useStdDimMap = useStdDimMap;
    }

    public LinkedHashMap<Long, LinkedHashSet<String>> getFieldMap() {
        return fieldMap;
    }

    public void setFieldMap(LinkedHashMap<Long, LinkedHashSet<String>> fieldMap) {
        this.fieldMap = fieldMap;
    }

    public LinkedHashMap<Long, List<LinkedHashMap<String, String>>> getValueMap() {
        return valueMap;
    }

    public void setValueMap(LinkedHashMap<Long, List<LinkedHashMap<String, String>>> valueMap) {
        this.valueMap = valueMap;
    }

    public Map<String, LinkedHashMap<String, Object>> getNameMap() {
        return nameMap;
    }

    public void setNameMap(Map<String, LinkedHashMap<String, Object>> nameMap) {
        this.nameMap = nameMap;
    }
}

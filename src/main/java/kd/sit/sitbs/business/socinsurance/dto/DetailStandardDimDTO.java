/*
 * Holds one standard-dimension setting: a useStdDim value, an ordered set of field keys, a list of
 * ordered value rows, and a map of names keyed by string. updateInstance fills in defaults so
 * callers can read and add without null checks. clearData empties the collections but keeps
 * useStdDim and the same collection objects.
 */
package kd.sit.sitbs.business.socinsurance.dto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kd.hr.hbp.common.util.HRStringUtils;

@Deprecated
public class DetailStandardDimDTO {

    private String                                useStdDim;
    /**
     * Linked collections keep field keys and value columns in insertion order.
     */
    private LinkedHashSet<String>                 fieldSet;
    private List<LinkedHashMap<String, String>>   valueMaps;
    private Map<String, LinkedHashMap<String, Object>> nameMap;

    /**
     * Returns the given instance after filling in members that are null, or a useStdDim that is
     * empty; it creates a new instance when null is passed. Members that are already set are left
     * alone. Example: useStdDim "" with fieldSet null comes back with "0" and an empty
     * LinkedHashSet, and the other collections are unchanged if they were already set.
     */
    public static DetailStandardDimDTO updateInstance(DetailStandardDimDTO detailStandardDimDTO) {
        if (detailStandardDimDTO == null) {
            detailStandardDimDTO = new DetailStandardDimDTO();
        }

        if (HRStringUtils.isEmpty(detailStandardDimDTO.getUseStdDim())) {
            // 设置为默认值，0
            detailStandardDimDTO.setUseStdDim("0");
        }

        if (detailStandardDimDTO.getFieldSet() == null) {
            detailStandardDimDTO.setFieldSet(new LinkedHashSet<>(16));
        }
        if (detailStandardDimDTO.getValueMaps() == null) {
            detailStandardDimDTO.setValueMaps(new ArrayList<>(10));
        }
        if (detailStandardDimDTO.getNameMap() == null) {
            detailStandardDimDTO.setNameMap(new LinkedHashMap<>());
        }

        return detailStandardDimDTO;
    }

    /**
     * Clears in place, so anyone holding these collections also sees them emptied. Null members
     * are skipped, and useStdDim keeps its value.
     */
    public void clearData() {
        if (this.fieldSet != null) {
            this.fieldSet.clear();
        }
        if (this.valueMaps != null) {
            this.valueMaps.clear();
        }
        if (this.nameMap != null) {
            this.nameMap.clear();
        }
    }

    public String getUseStdDim() {
        return useStdDim;
    }

    public void setUseStdDim(String useStdDim) {
        this.useStdDim = useStdDim;
    }

    public LinkedHashSet<String> getFieldSet() {
        return fieldSet;
    }

    public void setFieldSet(LinkedHashSet<String> fieldSet) {
        this.fieldSet = fieldSet;
    }

    public List<LinkedHashMap<String, String>> getValueMaps() {
        return valueMaps;
    }

    public void setValueMaps(List<LinkedHashMap<String, String>> valueMaps) {
        this.valueMaps = valueMaps;
    }

    public Map<String, LinkedHashMap<String, Object>> getNameMap() {
        return nameMap;
    }

    public void setNameMap(Map<String, LinkedHashMap<String, Object>> nameMap) {
        this.nameMap = nameMap;
    }
}

/*
 * Applies the StandardInsurDimService operations to every insurance type of one
 * StandardDimCollDTO. Each method walks the type map in order, skips null type DTOs and works on
 * each type through its own service, changing the DTOs in place.
 */
package kd.sit.sitbs.business.socinsurance.standard.service;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kd.sit.sitbs.business.socinsurance.constants.SInsuranceConstants;
import kd.sit.sitbs.business.socinsurance.dto.StandardDimCollDTO;
import kd.sit.sitbs.business.socinsurance.dto.StandardInsurDimDTO;
import kd.sit.sitbs.business.socinsurance.dto.StandardResultDTO;

public class StandardDimCollService {

    /**
     * The only state; the factory stores it without checking for null.
     */
    private StandardDimCollDTO standardDimCollDTO;

    private StandardDimCollService(StandardDimCollDTO standardDimCollDTO){
        this.standardDimCollDTO = standardDimCollDTO;
    }

    public static StandardDimCollService createInstance(final StandardDimCollDTO standardDimCollDTO){
        return new StandardDimCollService(standardDimCollDTO);
    }

    /**
     * 根据标准配置信息更新每个保险类别的实体字段
     */
    public void updateEntityFieldsFromCfgInfo(boolean isDeleteStdDim){
        for(StandardInsurDimDTO standardInsurDimDTO : this.standardDimCollDTO.getStandardInsurDimDTOMap().values()){
            if(standardInsurDimDTO != null){
                standardInsurDimDTO.createServiceInstance().updateEntityFieldsFromCfgInfo(isDeleteStdDim);
            }
        }
    }

    /**
     * 清空每个保险类别的结果数据
     */
    public void clearResultData(){
        for(StandardInsurDimDTO standardInsurDimDTO : this.standardDimCollDTO.getStandardInsurDimDTOMap().values()){
            if(standardInsurDimDTO != null){
                standardInsurDimDTO.createServiceInstance().clearResultData();
            }
        }
    }

    /**
     * Sets each type's id to its map key and each result's id to its result-map key, then
     * reshapes the results to the type's dynamic columns. Null results are left for
     * updateStdDimRsIdAndResultByDyColumn to report.
     */
    public void updateInsurTypeIdAndStdDimRsIdAndResult(){
        for(Map.Entry<Long, StandardInsurDimDTO> standardInsurDimDTOEntry : this.standardDimCollDTO.getStandardInsurDimDTOMap().entrySet()){
            StandardInsurDimDTO standardInsurDimDTO = standardInsurDimDTOEntry.getValue();
            if(standardInsurDimDTO == null){
                continue;
            }
            standardInsurDimDTO.setInsurTypeId(standardInsurDimDTOEntry.getKey());
            for(Map.Entry<Long, StandardResultDTO> stdDimRsIdRefResultEntry : standardInsurDimDTO.getStdDimRsIdAndResultMap().entrySet()){
                if(stdDimRsIdRefResultEntry.getValue() != null){
                    stdDimRsIdRefResultEntry.getValue().setStdDimRsId(stdDimRsIdRefResultEntry.getKey());
                }
            }
            standardInsurDimDTO.createServiceInstance().updateStdDimRsIdAndResultByDyColumn();
        }
    }

    /**
     * 按保险类别更新所选的标准维度，并同步结果数据
     *
     * @param insurTypeIdRefStdDimIdsMap key=保险类别ID，val=多选标准维度ID；集合中没有的保险类别会被跳过
     */
    public void updateDataByStdDimIds(Map<Long, Collection<Long>> insurTypeIdRefStdDimIdsMap){
        for(Map.Entry<Long, Collection<Long>> insurTypeIdRefStdDimIdsEntry : insurTypeIdRefStdDimIdsMap.entrySet()){
            StandardInsurDimDTO standardInsurDimDTO = this.standardDimCollDTO.getStandardInsurDimDTOMap().get(insurTypeIdRefStdDimIdsEntry.getKey());
            if(standardInsurDimDTO == null){
                continue;
            }
            StandardInsurDimService standardInsurDimService = standardInsurDimDTO.createServiceInstance();
            standardInsurDimService.updateStdDimByIds(insurTypeIdRefStdDimIdsEntry.getValue());
            standardInsurDimService.updateStdDimRsIdAndResultByDyColumn();
        }
    }

    /**
     * True when no type's dynamic columns hold a dimension other than register type or category;
     * types without dimensions, or an empty collection, count as true.
     */
    public boolean isOnlyContainRegisterTypeOrCategory(){
        List<Long> registerTypeAndCategoryIds = Arrays.asList(SInsuranceConstants.DIM_REGISTER_TYPE_ID, SInsuranceConstants.DIM_CATEGORY_ID);
        for(StandardInsurDimDTO standardInsurDimDTO : this.standardDimCollDTO.getStandardInsurDimDTOMap().values()){
            if(standardInsurDimDTO != null && !registerTypeAndCategoryIds.containsAll(standardInsurDimDTO.createServiceInstance().getStdDimIdsOfColumn())){
                return false;
            }
        }
        return true;
    }
}

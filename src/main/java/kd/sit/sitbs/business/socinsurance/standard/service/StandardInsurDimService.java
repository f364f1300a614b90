/*
 * Reconciles the standard dimension values and insurance item values held in one
 * StandardInsurDimDTO. The DTO has three parts: a configured StandardResultDTO, a dynamic-column
 * StandardResultDTO, and a map from result id to StandardResultDTO. The update methods change the
 * dynamic-column info from the configuration or from a chosen id list.
 * updateStdDimRsIdAndResultByDyColumn then reshapes every stored result to match the
 * dynamic-column info. That call reads the dynamic-column info, so any change to it must happen
 * first to reach the results.
 */
package kd.sit.sitbs.business.socinsurance.standard.service;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.sit.sitbs.business.socinsurance.dto.StandardDimValDTO;
import kd.sit.sitbs.business.socinsurance.dto.StandardInsurDimDTO;
import kd.sit.sitbs.business.socinsurance.dto.StandardItemValDTO;
import kd.sit.sitbs.business.socinsurance.dto.StandardResultDTO;

public class StandardInsurDimService {

    private static final Log LOGGER = LogFactory.getLog(StandardInsurDimService.class);


    /**
     * The only state; every method reads and mutates this DTO in place, and the factory stores it
     * without checking for null.
     */
    private StandardInsurDimDTO standardInsurDimDTO;

    private StandardInsurDimService(StandardInsurDimDTO standardInsurDimDTO){
        this.standardInsurDimDTO = standardInsurDimDTO;
    }

    public static StandardInsurDimService createInstance(final StandardInsurDimDTO standardInsurDimDTO){
        return new StandardInsurDimService(standardInsurDimDTO);
    }

    /**
     * Recomputes the flag on every call from whether the dynamic-column dimension map has entries,
     * and stores it in the DTO so later getEnableStdDim reads agree with the returned value.
     */
    public Boolean isStdDimEnable(){
        this.standardInsurDimDTO.setEnableStdDim(!this.standardInsurDimDTO.getDyColumnStdDimInfo().getStandardDimValDTOMap().isEmpty());
        return this.standardInsurDimDTO.getEnableStdDim();
    }

    public Set<Long> getItemIdsOfColumn(){
        return standardInsurDimDTO.getDyColumnStdDimInfo().getStandardItemValDTOSMap().keySet();
    }

    public Set<Long> getItemIdsOfCfg(){
        return standardInsurDimDTO.getCfgStdDimInfo().getStandardItemValDTOSMap().keySet();
    }

    public Set<Long> getStdDimIdsOfColumn(){
        return standardInsurDimDTO.getDyColumnStdDimInfo().getStandardDimValDTOMap().keySet();
    }

    public Set<Long> getStdDimIdsOfCfg(){
        return standardInsurDimDTO.getCfgStdDimInfo().getStandardDimValDTOMap().keySet();
    }

    public void updateEntityFieldsFromCfgInfo(boolean isDeleteStdDim){
        final StandardResultDTO dyColumnStdDimInfo = this.standardInsurDimDTO.getDyColumnStdDimInfo();
        final StandardResultDTO cloneStandardResultDTOFromCfg = this.standardInsurDimDTO.getCfgStdDimInfo().clone();
        // Items are replaced wholesale by the configured ones; no dynamic-column item value
        // survives.
        dyColumnStdDimInfo.setStandardItemValDTOSMap(cloneStandardResultDTOFromCfg.getStandardItemValDTOSMap());
        if(isDeleteStdDim){
            dyColumnStdDimInfo.getStandardDimValDTOMap().clear();
        } else {
            // Both key sets are cut to the intersection before putAll, so configured-only
            // dimensions are never added and the surviving dimensions take the configured values;
            // e.g. column {1,2} and config {2,3} leave column {2} holding config's value for 2.
            dyColumnStdDimInfo.getStandardDimValDTOMap().keySet().retainAll(cloneStandardResultDTOFromCfg.getStandardDimValDTOMap().keySet());
            cloneStandardResultDTOFromCfg.getStandardDimValDTOMap().keySet().retainAll(dyColumnStdDimInfo.getStandardDimValDTOMap().keySet());
            dyColumnStdDimInfo.getStandardDimValDTOMap().putAll(cloneStandardResultDTOFromCfg.getStandardDimValDTOMap());
        }
    }


    public void updateStdDimRsIdAndResultByDyColumn(){
        // 按动态列的维度值和项目值重建每个结果：已有的值保留，缺少的从动态列克隆；结果为空的记录错误
        StandardResultDTO dyColumnStdDimInfo = this.standardInsurDimDTO.getDyColumnStdDimInfo();
        List<Long> errStdDimRsIds = new ArrayList<>(10);
        for(Map.Entry<Long, StandardResultDTO> stdDimRsIdRefResultEntry : this.standardInsurDimDTO.getStdDimRsIdAndResultMap().entrySet()){
            StandardResultDTO standardResultDTO = stdDimRsIdRefResultEntry.getValue();
            // Null results are collected and logged once after the loop, and the loop carries on
            // with the other entries.
            if(standardResultDTO == null){
                errStdDimRsIds.add(stdDimRsIdRefResultEntry.getKey());
            } else {
                Map<Long, StandardDimValDTO> entityFieldDimValDTOMap = dyColumnStdDimInfo.getStandardDimValDTOMap();
                Map<Long, StandardDimValDTO> standardDimValResultDTOMap = standardResultDTO.getStandardDimValDTOMap();
                // An empty dynamic-column dimension map empties every result's dimension map.
                if(entityFieldDimValDTOMap.isEmpty()){
                    standardDimValResultDTOMap.clear();
                } else {
                    // Snapshots the old values before clearing so they can be reused. Order
                    // follows the dynamic-column map: result {A:a1, C:c1} with column {A:a0, B:b0}
                    // becomes {A:a1, B:clone of b0}, and C is dropped.
                    Map<Long, StandardDimValDTO> tmpStandardDimValResultDTOMap = new LinkedHashMap<>(standardDimValResultDTOMap);
                    standardDimValResultDTOMap.clear();
                    for(StandardDimValDTO entityFieldDimValDTO : entityFieldDimValDTOMap.values()){
                        StandardDimValDTO standardDimValResultDTO = tmpStandardDimValResultDTOMap.get(entityFieldDimValDTO.getStdDimId());
                        if(standardDimValResultDTO == null){
                            standardDimValResultDTO = entityFieldDimValDTO.clone();
                        }
                        standardDimValResultDTOMap.put(entityFieldDimValDTO.getStdDimId(), standardDimValResultDTO);
                    }
                }

                Map<Long, StandardItemValDTO> standardItemValResultDTOMap = standardResultDTO.getStandardItemValDTOSMap();
                // Same rebuild for items, keyed by insurItemId, without an empty-case branch: an
                // empty dynamic-column item map just leaves the result's items empty.
                Map<Long, StandardItemValDTO> tmpStandardItemValResultDTOMap = new LinkedHashMap<>(standardItemValResultDTOMap);
                standardItemValResultDTOMap.clear();
                Map<Long, StandardItemValDTO> entityFieldItemValDTOMap = dyColumnStdDimInfo.getStandardItemValDTOSMap();
                for(StandardItemValDTO entityFieldItemValDTO : entityFieldItemValDTOMap.values()){
                    StandardItemValDTO standardItemValResultDTO = tmpStandardItemValResultDTOMap.get(entityFieldItemValDTO.getInsurItemId());
                    if(standardItemValResultDTO == null){
                        standardItemValResultDTO = entityFieldItemValDTO.clone();
                    }
                    standardItemValResultDTOMap.put(entityFieldItemValDTO.getInsurItemId(), standardItemValResultDTO);
                }
            }
        }
        if(!errStdDimRsIds.isEmpty()){
            LOGGER.error("StandardInsurDimService.updateStdDimRsIdAndResultByDyColumn: standard result is empty, errStdDimRsIds is {}", JSON.toJSONString(errStdDimRsIds));
        }

    }

    public void updateStdDimByIds(Collection<Long> stdDimIds){
        // A null collection changes nothing, while an empty one removes every dynamic-column
        // dimension.
        if(stdDimIds == null){
            return;
        }
        StandardResultDTO standardResultDTOForStdCfg = this.standardInsurDimDTO.getCfgStdDimInfo();
        StandardResultDTO entityFieldsDTO = this.standardInsurDimDTO.getDyColumnStdDimInfo();
        entityFieldsDTO.getStandardDimValDTOMap().keySet().retainAll(stdDimIds);

        // Snapshot taken after the retainAll, so only requested ids can keep their existing
        // values.
        Map<Long, StandardDimValDTO> tmpStandardDimValDTO = new LinkedHashMap<>(entityFieldsDTO.getStandardDimValDTOMap());
        entityFieldsDTO.getStandardDimValDTOMap().clear();
        if(stdDimIds.isEmpty()){
            entityFieldsDTO.getStandardDimValDTOMap().clear();
        } else {
            //如果不在tmpStandardDimValDTO中，则设置为新值
            for (Long stdDimId : stdDimIds){
                // Ids absent from the config are skipped. Unlike updateEntityFieldsFromCfgInfo, an
                // existing column value is kept over the configured one: ids [5,7] with config
                // holding only 5 and column holding 5:x give {5:x}.
                StandardDimValDTO standardDimValDTOFromCfg = standardResultDTOForStdCfg.getStandardDimValDTOMap().get(stdDimId);
                if(standardDimValDTOFromCfg == null){
                    continue;
                }
                StandardDimValDTO standardDimValDTO = tmpStandardDimValDTO.get(stdDimId);
                if(standardDimValDTO == null){
                    standardDimValDTO = standardDimValDTOFromCfg.clone();
                }
                entityFieldsDTO.getStandardDimValDTOMap().put(stdDimId, standardDimValDTO);
            }
        }
    }


    /**
     * Empties the result map, so a later updateStdDimRsIdAndResultByDyColumn has no results to
     * rebuild or report.
     */
    public void clearResultData(){
        this.standardInsurDimDTO.getStdDimRsIdAndResultMap().clear();
    }



}

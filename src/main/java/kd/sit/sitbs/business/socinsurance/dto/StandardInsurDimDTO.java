/*
 * The standard data of one insurance type: the configured dimensions and items from the template,
 * the dynamic-column dimensions and items the page shows, and the result rows keyed by result id.
 * All parts start empty and ready to use, and the result map keeps insertion order.
 * StandardInsurDimService works on this DTO.
 */
package kd.sit.sitbs.business.socinsurance.dto;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.sit.sitbs.business.socinsurance.standard.service.StandardInsurDimService;

/**
 * 保险类别的标准维度数据
 */
public class StandardInsurDimDTO {

    private Long insurTypeId;

    private String insurTypeName;

    /**
     * 是否启用标准维度，默认否
     */
    private Boolean enableStdDim = Boolean.FALSE;

    /**
     * 标准配置中的维度与项目
     */
    private StandardResultDTO cfgStdDimInfo = new StandardResultDTO();

    /**
     * 动态列的维度与项目
     */
    private StandardResultDTO dyColumnStdDimInfo = new StandardResultDTO();

    /**
     * key=标准维度结果表ID, val=结果
     */
    private Map<Long, StandardResultDTO> stdDimRsIdAndResultMap = new LinkedHashMap<>(16);

    public StandardInsurDimService createServiceInstance() {
        return StandardInsurDimService.createInstance(this);
    }

    public Long getInsurTypeId() {
        return insurTypeId;
    }

    public void setInsurTypeId(Long insurTypeId) {
        this.insurTypeId = insurTypeId;
    }

    public String getInsurTypeName() {
        return insurTypeName;
    }

    public void setInsurTypeName(String insurTypeName) {
        this.insurTypeName = insurTypeName;
    }

    public Boolean getEnableStdDim() {
        return enableStdDim;
    }

    public void setEnableStdDim(Boolean enableStdDim) {
        this.enableStdDim = enableStdDim;
    }

    public StandardResultDTO getCfgStdDimInfo() {
        return cfgStdDimInfo;
    }

    public StandardResultDTO getDyColumnStdDimInfo() {
        return dyColumnStdDimInfo;
    }

    public void setDyColumnStdDimInfo(StandardResultDTO dyColumnStdDimInfo) {
        this.dyColumnStdDimInfo = dyColumnStdDimInfo;
    }

    public Map<Long, StandardResultDTO> getStdDimRsIdAndResultMap() {
        return stdDimRsIdAndResultMap;
    }
}

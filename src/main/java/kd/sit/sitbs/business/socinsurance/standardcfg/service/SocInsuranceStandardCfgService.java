/*
 * Provides the service calls behind the social insurance standard configuration form. It builds
 * lookup filters that depend on which field is opened, checks that result rows needing a
 * calculation rule have one, and finds configurations that clash on country and insurance type
 * with others in the same batch or already stored. It also reads the custom standard dimension
 * switch from a remote salary parameter service. Finally it maps requested standard dimension ids
 * to their source field ids. Instances hold no state, so each createInstance call is
 * interchangeable.
 */
package kd.sit.sitbs.business.socinsurance.standardcfg.service;

import com.google.common.collect.HashBasedTable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sit.sitbp.business.history.BaseDataHisHelper;
import kd.sit.sitbs.business.socinsurance.errinfo.SocInsuranceErrInfoEnum;
import kd.sit.sitbs.business.socinsurance.service.SInsuranceCommonService;
import kd.sit.sitbs.business.socinsurance.standardcfg.helper.SocInsuranceStandardCfgHelper;
import kd.sit.sitbs.business.socinsurance.standarddim.helper.SocInsuranceStandardDimHelper;

/**
 * 社保福利标准配置服务类
 *
 */
public class SocInsuranceStandardCfgService {

    private static final Log log = LogFactory.getLog(SocInsuranceStandardCfgService.class);

    /**
     * Private so callers go through createInstance.
     */
    private SocInsuranceStandardCfgService() {
    }

    public static SocInsuranceStandardCfgService createInstance() {
        return new SocInsuranceStandardCfgService();
    }

    /** 根据不同页面，查询是否存在已启用的记录，再过虑掉
     * @param dataEntity
     * @param customKey
     * @return
     */
    public QFilter getCommonQFilter(DynamicObject dataEntity, String customKey) {
        // Every branch starts from this audit-and-enable filter and only narrows it with AND
        // conditions, so unknown keys get the base filter back unchanged.
        QFilter filter = SInsuranceCommonService.getAuditAndEnableQFilter();
        if ("sitbs_welfaretype".equals(customKey)) { // 转换保险类别时，输出福利类别只能为未启用到福利标准配置的福利类别
            // Reads the insurance types already used by enabled configurations, restricted to the
            // current history version, so that those types can be excluded from the lookup.
            HRBaseServiceHelper helper = HRBaseServiceHelper.create("sitbs_sinsurstdcfg");
            QFilter cfgFilter = SInsuranceCommonService.getAuditAndEnableQFilter();
            BaseDataHisHelper.addHisCurrFilter(cfgFilter);
            List<DynamicObject> cfgDys = helper.queryOriginalCollection("insurtype.id", cfgFilter.toArray());
            // A null query result is treated like an empty one, so no exclusion is added.
            Set<Long> insurTypeIds = cfgDys != null
                ? cfgDys.stream().map(cfgDy -> cfgDy.getLong("insurtype.id")).collect(Collectors.toSet())
                : Collections.emptySet();
            // The not_in condition is added only when there is at least one type to exclude.
            if (!insurTypeIds.isEmpty()) {
                filter.and("id", QCP.not_in, insurTypeIds);
            }
            // The lookup is limited to the country chosen on the form being edited.
            filter.and("country", QCP.equals, dataEntity.getLong("country.id"));
        } else if ("sitbs_insuranceitem".equals(customKey)) { // 社保项目
            filter.and("group", QCP.in, dataEntity.getLong("insurtype.id"));
            filter.and("country", QCP.equals, dataEntity.getLong("country.id"));
        } else if ("sitbs_sinsurstddim".equals(customKey)) { // 一般性质标准维度，待定
        }
        return filter;
    }

    /** 社保福利标准配置计算规则必录校验
     * @param resultEntryEntity
     * @return
     */
    public List<String> getErrorInfoList(DynamicObjectCollection resultEntryEntity) {
        // A null or empty entry collection yields an empty list rather than null, so callers can
        // always iterate the result.
        if (CollectionUtils.isEmpty(resultEntryEntity)) {
            return new ArrayList<>(0);
        }
        List<String> errInfoList = new ArrayList<>(10);
        for (DynamicObject resultEntry : resultEntryEntity) {
            // Only rows whose datasrc is "C" require a calrule; rows with any other source are
            // never reported.
            if ("C".equals(resultEntry.getString("datasrc"))
                    && HRStringUtils.isEmpty(resultEntry.getString("calrule"))) {
                Integer seq = resultEntry.getInt("seq");
                // The row's seq fills the message placeholder, so a missing rule on row 3 produces
                // a message naming 3.
                String errorInfo = MessageFormat.format(SocInsuranceErrInfoEnum.STANDARD_CFG_CAL_RULE.getErrInfo(), seq);
                errInfoList.add(errorInfo);
            }
        }
        return errInfoList;
    }

    /** 获取社保福利配置表单中重复的社保类型对应的社保福利配置信息
     * @param dataEntities
     * @return
     */
    public Map<ExtendedDataEntity, String> getRepetitiveExtendedDataEntity(ExtendedDataEntity[] dataEntities) {
        // Keyed by country id and insurance type id; the value is the configuration name that owns
        // that pair.
        HashBasedTable<Long, Long, String> countryInsurTypeAndExEntityMap = HashBasedTable.create();
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject cfgInfoDy = dataEntity.getDataEntity();
            // Only entities whose status is "C" seed the table. Among several batch rows with the
            // same pair, the first one wins.
            if ("C".equals(cfgInfoDy.getString("status"))) {
                long countryId = cfgInfoDy.getLong("country.id");
                long insurTypeId = cfgInfoDy.getLong("insurtype.id");
                if (countryInsurTypeAndExEntityMap.get(countryId, insurTypeId) == null) {
                    countryInsurTypeAndExEntityMap.put(countryId, insurTypeId, cfgInfoDy.getString("name"));
                }
            }
        }
        // Stored configurations for the same pairs overwrite the batch names, so a stored record
        // takes precedence as the owner.
        if (!countryInsurTypeAndExEntityMap.isEmpty()) {
            // 查询已存在的相同国家和社保类型的社保福利配置
            List<DynamicObject> insurCfgDys = SocInsuranceStandardCfgHelper.queryRepetitiveExtendedDataEntity(countryInsurTypeAndExEntityMap);
            for (DynamicObject insurCfgDy : insurCfgDys) {
                long countryId = insurCfgDy.getLong("country.id");
                long insurTypeId = insurCfgDy.getLong("insurtype.id");
                countryInsurTypeAndExEntityMap.put(countryId, insurTypeId, insurCfgDy.getString("name"));
            }
        }
        Map<ExtendedDataEntity, String> errExtendedDataEntityMap = new LinkedHashMap<>(dataEntities.length);
        // The second pass checks every entity, whatever its status. An entity is flagged when its
        // pair has an owner whose name differs from its own. Example: batch rows A and B share
        // country 1 and type 2 and nothing is stored, so only B is flagged as repeating A. If a
        // stored X exists, both A and B are flagged.
        if (!countryInsurTypeAndExEntityMap.isEmpty()) {
            for (ExtendedDataEntity dataEntity : dataEntities) {
                DynamicObject insurCfgDy = dataEntity.getDataEntity();
                String currInsurCfgName = insurCfgDy.getString("name");
                long countryId = insurCfgDy.getLong("country.id");
                long insurTypeId = insurCfgDy.getLong("insurtype.id");
                String storeInsurCfgName = countryInsurTypeAndExEntityMap.get(countryId, insurTypeId);
                if (storeInsurCfgName != null && !HRStringUtils.equals(currInsurCfgName, storeInsurCfgName)) {
                    String errInfo = SocInsuranceErrInfoEnum.ENABLE_INSUR_CFG_REPETITIVE.getErrInfo(insurCfgDy.getString("insurtype.name"), storeInsurCfgName);
                    errExtendedDataEntityMap.put(dataEntity, errInfo);
                }
            }
        }
        return errExtendedDataEntityMap;
    }

    /** 全局配置-计算参数-是否启用自定义标准维度
     * @return true:启用自定义标准维度，false：未启用自定义标准维度
     */
    public Boolean isOpenCustomStdDim() {
        Boolean isCustomStdDimBtnOpened = Boolean.FALSE;
        try {
            // The salary parameter is fetched through a remote business service call with a fixed
            // parameter id; the result is cast to a map.
            Map<String, Object> paramMap = (Map<String, Object>) HRMServiceHelper.invokeBizService(
                "swc", "hsbs",
                "IHSBSSalaryParameterService", "getSalaryParam",
                new Object[] {  2078300989466627072L});
            if (paramMap != null) {
                Object enableStdDim = paramMap.get("enablestddim"); // 参数编码
                // The switch counts as on for a Boolean TRUE or the string "1"; any other value,
                // or a missing key, leaves it off.
                isCustomStdDimBtnOpened = Boolean.TRUE.equals(enableStdDim) || "1".equals(enableStdDim);
            }
        } catch (Exception ex) {
            // Any failure of the remote call is logged with its stack trace, and the method then
            // reports the switch as off.
            log.error("SocInsuranceStandardCfgService.isOpenCustomStdDim: ", ex);
        }
        return isCustomStdDimBtnOpened;
    }

    /**
     * 获取标准维度ID关联社保维度字段ID Map
     * @param stdDimIds
     * @return
     */
    public Map<Long, Long> getStdDimIdRefSiDimFieldId(Collection<Long> stdDimIds) {
        // All standard dimensions are loaded without filters, and the requested ids are then
        // matched in memory.
        List<DynamicObject> stdDimDys = SocInsuranceStandardDimHelper.queryAllStdDimDys(false); // 查询所有标准维度
        // If an id appears twice, the first source field read is kept.
        Map<Long, Long> stdDimRefSiDimFieldIdMap = stdDimDys.stream().collect(Collectors.toMap(stdDimDy -> stdDimDy.getLong("id"), stdDimDy -> stdDimDy.getLong("sidimfield.id"), (oldVal, newVal) -> oldVal));
        // Requested ids that are not among the loaded dimensions are skipped. When several
        // requested ids share a source field, the one that comes first in stdDimIds wins. Example:
        // ids [10, 11, 12] with 10→F1, 11→F1 and 12→F2 give {F1:10, F2:12}, so 11 is dropped.
        Map<Long, Long> siDimFieldIdRefStdDimIdMap = new LinkedHashMap<>(stdDimIds.size()); // 社保维度字段ID关联标准维度ID，每个社保维度字段仅取其第一个标准维度ID关联
        for (Long stdDimId : stdDimIds) {
            Long siDimFieldId = stdDimRefSiDimFieldIdMap.get(stdDimId);
            if (siDimFieldId != null) {
                Long preStdDimId = siDimFieldIdRefStdDimIdMap.get(siDimFieldId);
                if (preStdDimId == null) {
                    siDimFieldIdRefStdDimIdMap.put(siDimFieldId, stdDimId);
                }
            }
        }
        Map<Long, Long> stdDimIdRefSiDimFieldIdMap = new LinkedHashMap<>(stdDimIds.size());
        // Inverts the map back to standard dimension id to field id, keeping the order of the
        // requested ids. The example above yields {10:F1, 12:F2}.
        siDimFieldIdRefStdDimIdMap.forEach((siDimFieldId, stdDimId) -> {
            if (siDimFieldId != null && stdDimId != null) {
                stdDimIdRefSiDimFieldIdMap.put(stdDimId, siDimFieldId);
            }
        });
        return stdDimIdRefSiDimFieldIdMap;
    }
}

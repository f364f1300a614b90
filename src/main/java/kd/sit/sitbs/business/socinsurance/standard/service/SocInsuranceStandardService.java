/*
 * Builds, caches, checks and saves the social insurance standard-amount data that one form page
 * edits. The data sits in a StandardDimCollDTO, which maps each insurance type ID to a
 * StandardInsurDimDTO; each of those holds result rows keyed by standard-dimension result ID, and
 * each row carries dimension values and item values. Loading starts in
 * getStandardDimCollDTOFromResult, which reads saved result entities. updateInsurTypeInfoCache and
 * updateCfgInfoOfStandardDimCollDTO then lay the current configuration over that data, and the DTO
 * is kept in a page-scoped app cache under "insur_type_cache_key" plus the page ID. Saving runs
 * checkCacheDataBeforeSave to refresh and validate, then insertCacheDataIntoResultEntityWhenSave
 * to rebuild the bill entries and return new result entities. The remaining methods supply lookup
 * filters, combo options and Excel import column definitions.
 */
package kd.sit.sitbs.business.socinsurance.standard.service;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.HashBiMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.db.DB;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.SubEntryType;
import kd.bos.entity.ValueMapItem;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.SubEntryProp;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.commonfield.ComboField;
import kd.bos.metadata.entity.commonfield.ComboItem;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.cache.HRAppCache;
import kd.hr.hbp.common.cache.IHRAppCache;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.sit.hcsi.common.entity.cal.InsuredStandard;
import kd.sit.sitbp.business.servicehelper.SITPermissionServiceHelper;
import kd.sit.sitbp.common.entity.social.InsurTypeAttrEntity;
import kd.sit.sitbp.common.enums.InsurTypeAttrEnum;
import kd.sit.sitbp.common.enums.SInsuranceInfoEnum;
import kd.sit.sitbp.common.enums.SitDataTypeEnum;
import kd.sit.sitbs.business.socinsurance.constants.SInsuranceConstants;
import kd.sit.sitbs.business.socinsurance.dto.PayBaseAndRatioDTO;
import kd.sit.sitbs.business.socinsurance.dto.StandardDimCollDTO;
import kd.sit.sitbs.business.socinsurance.dto.StandardDimValDTO;
import kd.sit.sitbs.business.socinsurance.dto.StandardInsurDimDTO;
import kd.sit.sitbs.business.socinsurance.dto.StandardItemValDTO;
import kd.sit.sitbs.business.socinsurance.dto.StandardResultDTO;
import kd.sit.sitbs.business.socinsurance.errinfo.SocInsuranceErrInfoEnum;
import kd.sit.sitbs.business.socinsurance.insuranceprop.helper.InsurancePropHelper;
import kd.sit.sitbs.business.socinsurance.service.SInsuranceCommonService;
import kd.sit.sitbs.business.socinsurance.standard.helper.SocInsuranceStandardHelper;
import kd.sit.sitbs.business.socinsurance.standardcfg.helper.SocInsuranceStandardCfgHelper;
import kd.sit.sitbs.business.socinsurance.standarddim.helper.SocInsuranceStandardDimHelper;

/**
 * 标准额维护-业务类
 */
public class SocInsuranceStandardService {

    /**
     * The constructor is private, so instances come only from createInstance; the class declares
     * no fields, so an instance carries no state between calls.
     */
    private SocInsuranceStandardService() {

    }

    /**
     * Returns a new stateless instance on every call, so callers can create one per use without
     * sharing anything.
     */
    public static SocInsuranceStandardService createInstance() {
        return new SocInsuranceStandardService();
    }

    /**
     * 获取主数据字段过滤条件
     */
    public QFilter getCommonQFilter(IFormView iFormView, String customKey) {
        // Starts from the audited-and-enabled filter and narrows it by which lookup is open.
        // Insurance items are limited to the group of the form's current insurance type. Welfare
        // types leave out types already in this page's cache, so a type cannot be added twice.
        // Every key, listed or not, is also limited to the form's country.
        DynamicObject dataEntity = iFormView.getModel().getDataEntity(true);
        QFilter filter = SInsuranceCommonService.getAuditAndEnableQFilter();
        if ("sitbs_insuranceitem".equals(customKey)) {
            filter.and("group", QCP.equals, dataEntity.getLong("insurtype.id"));
        } else if ("sitbs_welfaretype".equals(customKey)) {
            // The DTO is read by page ID, so the type list only reflects what this same page last
            // stored through updateStandardDimCollDTOCache or updateStandardDimCollDTO.
            StandardDimCollDTO standardDimDTOFromCache = getStandardDimCollDTOFromCache(iFormView.getPageId());
            Set<Long> insurTypeIdSet = standardDimDTOFromCache.getStandardInsurDimDTOMap().keySet();
            // The not_in condition is added only when the cache holds types; with an empty cache,
            // every type of the country stays selectable.
            if (!insurTypeIdSet.isEmpty()) {
                filter.and("id", QCP.not_in, insurTypeIdSet);
            }
        }
        filter.and("country", QCP.equals, dataEntity.getLong("country.id"));
        return filter;
    }

    /**
     * 更新保险类别信息缓存，默认会同步标准配置信息
     */
    public static StandardDimCollDTO updateInsurTypeInfoCache(Collection<Long> insurTypeIds, StandardDimCollDTO standardDimCollDTO, boolean isCreateNewData) {
        // Shortcut that always refreshes from configuration and passes null for storeLines.
        return updateInsurTypeInfoCache(insurTypeIds, standardDimCollDTO, isCreateNewData, true, null);
    }

    /**
     * 更新保险类别信息缓存
     */
    public static StandardDimCollDTO updateInsurTypeInfoCache(Collection<Long> insurTypeIds, StandardDimCollDTO standardDimCollDTO, boolean isCreateNewData, boolean needUpdateFromCfg, Integer storeLines) {
        // A null DTO is replaced by a new instance from updateInstance, so the steps below never
        // work on null. Callers must use the returned object, because a null argument cannot be
        // filled in place.
        if (standardDimCollDTO == null) {
            standardDimCollDTO = StandardDimCollDTO.updateInstance(standardDimCollDTO);
        }

        // Configuration is loaded into the DTO before updateEntityFieldsFromCfgInfo runs below, so
        // the entity fields are built from the current configuration; swapping the two steps would
        // apply the old settings.
        if (needUpdateFromCfg) {
            updateCfgInfoOfStandardDimCollDTO(insurTypeIds, standardDimCollDTO);
        }

        // 根据标准配置信息更新实体字段
        if (needUpdateFromCfg) {
            standardDimCollDTO.createServiceInstance().updateEntityFieldsFromCfgInfo(isCreateNewData);
        }

        // New data drops every result row, so the page starts empty under the new configuration.
        // Existing data keeps its rows, and its type IDs, result IDs and results are brought in
        // line with the refreshed configuration.
        if (isCreateNewData) {
            // 清空所有结果表中数据
            standardDimCollDTO.createServiceInstance().clearResultData();
        } else {
            // 同步结果表的ID到最新值
            standardDimCollDTO.createServiceInstance().updateInsurTypeIdAndStdDimRsIdAndResult();
        }

        return standardDimCollDTO;
    }

    /**
     * 更新标准维度中，指定的力度数据
     *
     * @param insurTypeIdRefStdDimIdsMap 保险类型ID所引用的标准维度信息，key=保险类别ID，val=多选标准维度ID
     */

    public static void updateDataByStdDimIds(Map<Long, Collection<Long>> insurTypeIdRefStdDimIdsMap, StandardDimCollDTO standardDimCollDTO) {
        // Returns quietly for a null or empty map or a null DTO; otherwise the given DTO is
        // changed in place and nothing is returned.
        if (insurTypeIdRefStdDimIdsMap == null || insurTypeIdRefStdDimIdsMap.isEmpty() || standardDimCollDTO == null) {
            return;
        }
        // updateInstance is called for its effect on the passed object and its return value is not
        // kept, so the object the caller holds is the one that gets updated.
        StandardDimCollDTO.updateInstance(standardDimCollDTO);
        standardDimCollDTO.createServiceInstance().updateDataByStdDimIds(insurTypeIdRefStdDimIdsMap);
    }

    /**
     * 更新标准配置信息到结果表
     */
    public static void updateCfgInfoOfStandardDimCollDTO(Collection<Long> insurTypeIds, StandardDimCollDTO standardDimCollDTO) {
        // Passing the given IDs limits the configuration rows to these types. The source-field map
        // holds only valid source fields; any dimension whose field is missing from it is skipped
        // by setDetailStdDimProperties.
        DynamicObject[] stdCfgDys = SocInsuranceStandardCfgHelper.queryStdCfgInfo(insurTypeIds, null);
        Map<Long, DynamicObject> srcFieldIdRefInfo = SocInsuranceStandardDimHelper.getAllValidSrcFieldDy();

        // 标准配置表信息
        Map<Long, DynamicObject> insurTypeIdRefStdCfgMap = Arrays.stream(stdCfgDys)
                .collect(Collectors.toMap(stdCfgDy -> stdCfgDy.getLong("insurtype.id"), stdCfgDy -> stdCfgDy, (oldVal, newVal) -> oldVal));

        // 保险类别信息
        List<DynamicObject> insurTypeInfoDyColl = SocInsuranceStandardHelper.queryDefaultInsurTypeInfo(new QFilter("1", QCP.equals, 1), false);
        // The 1 = 1 filter loads every default insurance type. IDs missing from this map are
        // skipped in the loop below, so an unknown ID leaves the DTO unchanged.
        Map<Long, DynamicObject> insurTypeMap = insurTypeInfoDyColl.stream()
                .collect(Collectors.toMap(insurTypeInfoDy -> insurTypeInfoDy.getLong("id"), insurTypeInfoDy -> insurTypeInfoDy, (oldVal, newVal) -> oldVal));

        // 险种信息(用于精度与舍入处理)
        Map<Long, InsuredStandard> insuranceItemInfo = SInsuranceCommonService.getInsuranceItemInfo();

        // The DTO's type map is changed in place. computeIfAbsent reuses an existing entry, so
        // result rows already cached for a type survive; only its ID, name and configuration part
        // are refreshed, and a missing type gets a new empty entry.
        for (Long insurTypeId : insurTypeIds) {
            DynamicObject insurTypeDy = insurTypeMap.get(insurTypeId);
            if (insurTypeDy == null) {
                continue;
            }

            StandardInsurDimDTO standardInsurDimDTO = standardDimCollDTO.getStandardInsurDimDTOMap().computeIfAbsent(insurTypeId, key -> new StandardInsurDimDTO());
            standardInsurDimDTO.setInsurTypeId(insurTypeId);
            standardInsurDimDTO.setInsurTypeName(insurTypeDy.getString("name"));

            DynamicObject stdCfgDy = insurTypeIdRefStdCfgMap.get(insurTypeId);
            StandardResultDTO cfgStdDimInfo = standardInsurDimDTO.getCfgStdDimInfo();
            Map<Long, StandardItemValDTO> standardItemValDTOMap = cfgStdDimInfo.getStandardItemValDTOSMap();
            // A type with no configuration row has its configured dimensions and items emptied,
            // but the type entry itself stays in the map with its result rows.
            if (stdCfgDy == null) {
                cfgStdDimInfo.getStandardDimValDTOMap().clear();
                standardItemValDTOMap.clear();
                continue;
            }

            // 取标准维度配置信息
            Map<Long, StandardDimValDTO> standardDimValDTOMap = cfgStdDimInfo.getStandardDimValDTOMap();
            DynamicObjectCollection dimEntryEntity = stdCfgDy.getDynamicObjectCollection("dentryentity");
            if (dimEntryEntity != null) {
                dimEntryEntity.forEach(dimEntity -> setDetailStdDimProperties(standardDimValDTOMap, dimEntity, srcFieldIdRefInfo));
            }

            // 取标准额配置信息
            DynamicObjectCollection itemEntryEntity = stdCfgDy.getDynamicObjectCollection("rentryentity");
            if (itemEntryEntity != null) {
                for (DynamicObject itemEntity : itemEntryEntity) {
                    // Only items that use a round type ("1") or take their value from the standard
                    // ("T") count as part of the standard; all others are skipped. When both hold,
                    // the data-source check below wins and the item is stored as "itemvalue".
                    boolean isUseRoundType = "1".equals(itemEntity.getString("isuseroundtype"));
                    boolean dataSrcFromStd = "T".equals(itemEntity.getString("datasrc"));
                    if (!isUseRoundType && !dataSrcFromStd) {
                        continue;
                    }

                    // 1.是否舍入配置项 2.数据来源之,标准额
                    StandardItemValDTO standardItemValDTO = setItemProperties(standardItemValDTOMap, itemEntity, insuranceItemInfo);
                    if (dataSrcFromStd) {
                        standardItemValDTO.setItemValType("itemvalue");
                    } else {
                        standardItemValDTO.setItemValType("roundtype");
                    }
                }
            }
        }
    }

    /**
     * Sets the dimension reference and writes the value into the property whose key is the
     * dimension's field type. The result entity must therefore declare a property with that exact
     * key; genStdDimRsDy relies on this for every dimension row.
     */
    private static void setDetailDimEntityVal(DynamicObject dimEntity, StandardDimValDTO standardDimValDTO) {
        dimEntity.set("sinsurstddim", standardDimValDTO.getStdDimId());
        dimEntity.set(standardDimValDTO.getStdDimFieldType(), standardDimValDTO.obtainVal());
    }

    /**
     * @return 标准维度值信息，来源字段无效时返回null
     */
    private static StandardDimValDTO setDetailStdDimProperties(Map<Long, StandardDimValDTO> standardDimValDTOMap, DynamicObject dimEntity, Map<Long, DynamicObject> srcFieldIdRefInfo) {
        // Reads the dimension and its source field through reference paths. A dimension whose
        // source field is not in the valid map returns null and is not added to the map, so every
        // caller must handle null.
        long sinsurStdDimId = dimEntity.getLong("sinsurstddim.id");
        long siDimFieldId = dimEntity.getLong("sinsurstddim.sidimfield.id");
        DynamicObject siDimFieldDy = srcFieldIdRefInfo.get(siDimFieldId);
        if (siDimFieldDy == null) {
            return null;
        }

        // computeIfAbsent reuses the DTO already stored for this dimension ID. Repeated calls
        // overwrite its name, type and source details but keep any value set on it earlier.
        StandardDimValDTO standardDimValDTO = standardDimValDTOMap.computeIfAbsent(sinsurStdDimId, key -> new StandardDimValDTO());
        standardDimValDTO.setStdDimId(sinsurStdDimId);
        standardDimValDTO.setStdDimName(dimEntity.getString("sinsurstddim.name"));
        standardDimValDTO.setStdDimFieldType(dimEntity.getString("sinsurstddim.fieldtype"));
        standardDimValDTO.setStdDimSrcFieldEntity(dimEntity.getString("sinsurstddim.srcfieldentity"));
        standardDimValDTO.setStdDimSrcField(siDimFieldDy.getString("number"));

        // setBaseData
        if (standardDimValDTO.isBasedata()) {
            standardDimValDTO.setWidth(siDimFieldDy.getInt("width"));
            standardDimValDTO.updateDisplayStyle(siDimFieldDy.getString("displaytype"));
            standardDimValDTO.setNeedViewBaseDataDetail(siDimFieldDy.getBoolean("isviewdetail"));
            standardDimValDTO.setNeedFuzzQuery(siDimFieldDy.getBoolean("isfuzzquery"));
        }

        return standardDimValDTO;
    }

    /**
     * The value is written to the column named by itemValType, so that type must be set before
     * this call. In this class it is either "itemvalue" or "roundtype", the columns read back by
     * getStandardResultDTO.
     */
    private void setDetailItemEntityVal(DynamicObject itemEntity, StandardItemValDTO standardItemValDTO) {
        itemEntity.set("insuritem", standardItemValDTO.getInsurItemId());
        itemEntity.set("itemvaltype", standardItemValDTO.getItemValType());
        itemEntity.set(standardItemValDTO.getItemValType(), standardItemValDTO.obtainVal());
    }

    /**
     * Creates or reuses the item DTO keyed by insurance item ID, then copies the item name and its
     * insurance property ID, name and number. Scale and rounding come from the insurance item info
     * map and stay unchanged when the item is absent from it. The returned object is the one held
     * in the map, so callers that set its value type or value are updating the map entry.
     */
    private static StandardItemValDTO setItemProperties(Map<Long, StandardItemValDTO> standardItemValDTOSMap, DynamicObject itemEntity, Map<Long, InsuredStandard> insuranceItemInfo) {
        long sinsurItemId = itemEntity.getLong("insuritem.id");
        StandardItemValDTO standardItemValDTO = standardItemValDTOSMap.computeIfAbsent(sinsurItemId, key -> new StandardItemValDTO());
        standardItemValDTO.setInsurItemId(sinsurItemId);
        standardItemValDTO.setInsurItemName(itemEntity.getString("insuritem.name"));

        // setInsurPropId
        standardItemValDTO.setInsurPropId(itemEntity.getLong("insuritem.insurancetypeattr.id"));
        standardItemValDTO.setInsurPropName(itemEntity.getString("insuritem.insurancetypeattr.name"));
        standardItemValDTO.setInsurPropNumber(itemEntity.getString("insuritem.insurancetypeattr.number"));

        // setInsurPropDyPrecisionAndRound
        InsuredStandard insuredStandard = insuranceItemInfo.get(sinsurItemId);
        if (insuredStandard != null) {
            standardItemValDTO.setScale(insuredStandard.getScale());
            standardItemValDTO.setDataRound(insuredStandard.getDataRound());
        }
        return standardItemValDTO;
    }

    /**
     * @return key=保险类别ID; val=(险种ID或险种属性ID -> 是否使用舍入类型)
     */
    @Deprecated
    public static Map<Long, Map<Long, String>> getSInsurStdCfgMap(Collection<Long> insurTypeIds, Collection<Long> allInsurItemIdSet, boolean isItem, Map<Long, DynamicObject> tmpInsurTypeIdAndCfgIdLinkedMap, HashBasedTable<Long, Long, Long> tmpInsurTypeAndAttrAndItemTable) {
        // 保险类别ID为空时直接返回
        if (insurTypeIds.isEmpty()) {
            // An empty ID collection returns an empty map and leaves both out-parameters
            // untouched.
            return new LinkedHashMap<>(0);
        }

        // 查询得出有效保险信息配置
        Map<Long, Map<Long, String>> sinsurStdCfgMap = new LinkedHashMap<>(insurTypeIds.size());
        // 查询有效保险信息配置
        DynamicObject[] sinsurStdCfgDyArr = SocInsuranceStandardHelper.queryInsurItemInfo(insurTypeIds, null);
        // Each configuration row adds one entry keyed by its insurance type. A later row for the
        // same type replaces the earlier one, both in the result map and in
        // tmpInsurTypeIdAndCfgIdLinkedMap.
        for (DynamicObject sinsurStdCfgDy : sinsurStdCfgDyArr) {
            long insurTypeId = sinsurStdCfgDy.getLong("insurtype.id");
            if (tmpInsurTypeIdAndCfgIdLinkedMap != null) {
                tmpInsurTypeIdAndCfgIdLinkedMap.put(insurTypeId, sinsurStdCfgDy);
            }

            // 处理结果分录信息
            DynamicObjectCollection resultEntryEntity = sinsurStdCfgDy.getDynamicObjectCollection("rentryentity");
            // 不包含舍入信息的险种信息
            Map<Long, String> sinsurStdCfgEntityLinkedMap = new LinkedHashMap<>(resultEntryEntity.size());
            // 包含舍入信息的险种信息,只是为了后面更新到sinsurStdCfgEntityLinkedMap中
            Map<Long, String> sinsurStdCfgWithRoundTypeEntityLinkedMap = new LinkedHashMap<>(resultEntryEntity.size());
            for (DynamicObject resultEntry : resultEntryEntity) {
                // allInsurItemIdSet is an out-parameter; it collects the ID of every item seen,
                // whether or not the item uses a round type.
                if (allInsurItemIdSet != null) {
                    allInsurItemIdSet.add(resultEntry.getLong("insuritem.id"));
                }

                // 是否使用舍入类型,'1'为true
                String isUseRoundType = resultEntry.getString("isuseroundtype");
                // Round-type items are held in a separate map and appended after the others, so
                // plain items come first in the returned LinkedHashMap. Example: entries A "0", B
                // "1", C "0" give the order A, C, B. If a key appears in both maps, putAll
                // overwrites the plain value but keeps the plain key's position.
                Map<Long, String> tmpMap = "1".equals(isUseRoundType) ? sinsurStdCfgWithRoundTypeEntityLinkedMap : sinsurStdCfgEntityLinkedMap;
                // isItem chooses the key: the insurance item ID, or the ID of the item's insurance
                // property. In property mode several items with the same property collapse into
                // one key, and the last row wins.
                if (isItem) {
                    tmpMap.put(resultEntry.getLong("insuritem.id"), isUseRoundType);
                } else {
                    DynamicObject insurItemDy = resultEntry.getDynamicObject("insuritem");
                    if (!HRObjectUtils.isEmpty(insurItemDy)) {
                        tmpMap.put(insurItemDy.getLong("insurancetypeattr.id"), isUseRoundType);
                    }
                    // The table is an out-parameter that records one item per (type, property)
                    // cell; a later item with the same property overwrites the earlier one.
                    if (tmpInsurTypeAndAttrAndItemTable != null) {
                        tmpInsurTypeAndAttrAndItemTable.put(insurTypeId, insurItemDy.getLong("insurancetypeattr.id"), resultEntry.getLong("insuritem.id"));
                    }
                }
            }
            // 合并带舍入信息的险种ID
            sinsurStdCfgEntityLinkedMap.putAll(sinsurStdCfgWithRoundTypeEntityLinkedMap);
            sinsurStdCfgMap.put(insurTypeId, sinsurStdCfgEntityLinkedMap);
        }
        return sinsurStdCfgMap;
    }

    /**
     * 根据结果表中的数据，加载到缓存中
     * 主要供生成标准维度结果表的数据
     *
     * @param isCopy true:复制生成的数据，需要生成新的标准维度结果表id
     * @return 标准维度数据存储对象
     */
    public StandardDimCollDTO getStandardDimCollDTOFromResult(DynamicObjectCollection stdEntryEntity, boolean isCopy) {
        // An empty entry collection returns a new, empty DTO, so callers get nothing from any
        // earlier cache.
        StandardDimCollDTO standardDimCollDTO = StandardDimCollDTO.updateInstance(null);
        if (stdEntryEntity.isEmpty()) {
            return standardDimCollDTO;
        }

        // 加载标准维度维度数据
        Set<Long> stdDimRsIds = stdEntryEntity.stream()
                .flatMap(entity -> entity.getDynamicObjectCollection("mulstddimrs").stream()
                        .map(stddimrs -> stddimrs.getLong("fbasedataid_id")))
                .collect(Collectors.toSet());
        // A referenced ID with no stored entity is simply absent from the map built below, and the
        // loop skips that reference.
        DynamicObject[] stdDimRsDys = HRBaseServiceHelper.create("sitbs_stddimrs")
                .loadDynamicObjectArray(new QFilter("id", QCP.in, stdDimRsIds).toArray());
        Map<Long, DynamicObject> stdDimRsIdAndDyMap = Collections.emptyMap();
        if (stdDimRsIds != null) {
            // Indexes the loaded entities by ID and keeps the first one if an ID repeats.
            stdDimRsIdAndDyMap = Arrays.stream(stdDimRsDys)
                    .collect(Collectors.toMap(stdDimRsDy -> stdDimRsDy.getLong("id"), stdDimRsDy -> stdDimRsDy, (oldVal, newVal) -> oldVal));
        }

        // 所有有效的来源字段
        Map<Long, DynamicObject> srcFieldIdRefInfo = SocInsuranceStandardDimHelper.getAllValidSrcFieldDy();
        // 险种信息(用于精度与舍入处理)
        Map<Long, InsuredStandard> insuranceItemInfo = SInsuranceCommonService.getInsuranceItemInfo();
        for (DynamicObject stdEntity : stdEntryEntity) {
            DynamicObjectCollection stdDimRsColl = stdEntity.getDynamicObjectCollection("mulstddimrs");
            // Entries without result references produce no type DTO, so such a type vanishes from
            // the returned collection.
            if (stdDimRsColl == null || stdDimRsColl.isEmpty()) {
                continue;
            }

            long sinsurTypeId = stdEntity.getLong("insurtype.id");
            String sinsurTypeName = stdEntity.getString("insurtype.name");
            Map<Long, StandardInsurDimDTO> standardInsurDimDTOMap = standardDimCollDTO.getStandardInsurDimDTOMap();
            // 保险类别可能多条数据
            StandardInsurDimDTO standardInsurDimDTO = new StandardInsurDimDTO();
            standardInsurDimDTO.setEnableStdDim(stdEntity.getBoolean("isstddim"));
            standardInsurDimDTO.setInsurTypeId(sinsurTypeId);
            standardInsurDimDTO.setInsurTypeName(sinsurTypeName);

            // index counts only rows that were actually found, so the first found row sets the
            // column layout, even if an earlier reference was missing.
            int index = 0;
            List<Long> newStdDimRsIds = new ArrayList<>(stdDimRsColl.size());
            for (DynamicObject stdDimRs : stdDimRsColl) {
                long stdDimRsId = stdDimRs.getLong("fbasedataid_id");
                DynamicObject stdDimRsDy = stdDimRsIdAndDyMap.get(stdDimRsId);
                if (stdDimRsDy == null) {
                    continue;
                }

                // In copy mode the loaded entity gets a new global ID and the row is keyed by that
                // new ID, so saving writes new rows instead of overwriting the rows of the source
                // bill.
                if (isCopy) {
                    // 复制生成的数据，需要生成新的标准维度结果表ID
                    stdDimRsId = DB.genGlobalLongId();
                    stdDimRsDy.set("id", stdDimRsId);
                    newStdDimRsIds.add(stdDimRsId);
                }
                StandardResultDTO standardResultDTO = getStandardResultDTO(stdDimRsDy, srcFieldIdRefInfo, insuranceItemInfo);
                // A clone of the first row, with its ID cleared, becomes the template for the
                // dynamic columns: it carries the row's dimensions and items but no row identity.
                if (index == 0) {
                    // 第一次设置，需要所有的动态列的数据
                    StandardResultDTO tmpStandardResultDTO = standardResultDTO.clone();
                    // 这个id，只其他的行才需要
                    tmpStandardResultDTO.setStdDimRsId(null);
                    standardInsurDimDTO.setDyColumnStdDimInfo(tmpStandardResultDTO);
                }
                standardInsurDimDTO.getStdDimRsIdAndResultMap().put(stdDimRsId, standardResultDTO);
                index++;
            }

            // 如果是复制生成的数据，需要重新设置标准维度结果表ID
            if (!newStdDimRsIds.isEmpty()) {
                stdDimRsColl.clear();
                newStdDimRsIds.forEach(newStdDimRsId -> stdDimRsColl.addNew().set("fbasedataid_id", newStdDimRsId));
            }
            standardInsurDimDTOMap.put(sinsurTypeId, standardInsurDimDTO);
        }
        return standardDimCollDTO;
    }

    /**
     * Turns one saved result entity into a row DTO. Dimension values are read from
     * "dimentryentity" and item values from "itementryentity", with metadata taken from the valid
     * source fields and the insurance item info.
     */
    private StandardResultDTO getStandardResultDTO(DynamicObject stdDimRsDy, Map<Long, DynamicObject> srcFieldIdRefInfo, Map<Long, InsuredStandard> insuranceItemInfo) {
        StandardResultDTO standardResultDTO = new StandardResultDTO();
        standardResultDTO.setStdDimRsId(stdDimRsDy.getLong("id"));

        // 取标准维度配置信息
        Map<Long, StandardDimValDTO> standardDimValDTOMap = standardResultDTO.getStandardDimValDTOMap();
        DynamicObjectCollection dimEntryEntity = stdDimRsDy.getDynamicObjectCollection("dimentryentity");
        if (dimEntryEntity != null && !dimEntryEntity.isEmpty()) {
            for (DynamicObject dimEntity : dimEntryEntity) {
                StandardDimValDTO standardDimValDTO = setDetailStdDimProperties(standardDimValDTOMap, dimEntity, srcFieldIdRefInfo);
                // A value is read only if the entry type declares a property named after the
                // dimension's field type; otherwise the DTO keeps its metadata but no value.
                // Dimensions with invalid source fields come back as null and are skipped
                // entirely.
                if (standardDimValDTO != null && dimEntity.getDynamicObjectType().getProperties().containsKey(standardDimValDTO.getStdDimFieldType())) {
                    standardDimValDTO.updateVal(dimEntity.get(standardDimValDTO.getStdDimFieldType()));
                }
            }
        }

        // 取标准额配置信息
        Map<Long, StandardItemValDTO> standardItemValDTOSMap = standardResultDTO.getStandardItemValDTOSMap();
        DynamicObjectCollection itemEntryEntity = stdDimRsDy.getDynamicObjectCollection("itementryentity");
        if (itemEntryEntity != null && !itemEntryEntity.isEmpty()) {
            for (DynamicObject itemEntity : itemEntryEntity) {
                StandardItemValDTO standardItemValDTO = setItemProperties(standardItemValDTOSMap, itemEntity, insuranceItemInfo);
                // The stored itemvaltype decides which column holds the value: "roundtype" reads
                // the round-type text, and any other type is parsed as a number from "itemvalue".
                String itemValType = itemEntity.getString("itemvaltype");
                standardItemValDTO.setItemValType(itemValType);
                if ("roundtype".equals(itemValType)) {
                    standardItemValDTO.setRoundType(itemEntity.getString("roundtype"));
                } else {
                    String itemVal = itemEntity.getString("itemvalue");
                    // 为防止空指针,设置默认为0
                    BigDecimal itemValNum = itemVal == null ? BigDecimal.ZERO : new BigDecimal(itemVal);
                    standardItemValDTO.setItemVal(itemValNum);
                }
            }
        }

        return standardResultDTO;
    }

    @Deprecated
    public List<String> checkCacheDataBeforeSave(StandardDimCollDTO standardDimCollDTO) {
        // Delegates with stdBoId set to 0.
        return checkCacheDataBeforeSave(standardDimCollDTO, 0L);
    }

    /**
     * 校验缓存中的数据
     */
    public List<String> checkCacheDataBeforeSave(StandardDimCollDTO standardDimCollDTO, long stdBoId) {
        // The data is refreshed before it is checked: the configuration is reloaded for every
        // cached type, entity fields are updated as existing data, and result IDs are
        // synchronised. The checks then run against the current configuration rather than against
        // the state cached when the page opened.
        standardDimCollDTO = StandardDimCollDTO.updateInstance(standardDimCollDTO);

        // 缓存无数据
        if (standardDimCollDTO.getStandardInsurDimDTOMap().isEmpty()) {
            // An empty cache returns a single message and skips the refresh.
            return Collections.singletonList(SocInsuranceErrInfoEnum.INSUR_STD_TABLE_IS_NULL.getErrInfo());
        }

        updateCfgInfoOfStandardDimCollDTO(standardDimCollDTO.getStandardInsurDimDTOMap().keySet(), standardDimCollDTO);
        standardDimCollDTO.createServiceInstance().updateEntityFieldsFromCfgInfo(false);
        standardDimCollDTO.createServiceInstance().updateInsurTypeIdAndStdDimRsIdAndResult();

        // Errors from every type are collected, so one call reports all problems instead of
        // stopping at the first.
        List<String> errMsgs = new ArrayList<>(10);
        for (Map.Entry<Long, StandardInsurDimDTO> standardInsurDimDTOEntry : standardDimCollDTO.getStandardInsurDimDTOMap().entrySet()) {
            Long insurTypeId = standardInsurDimDTOEntry.getKey();
            StandardInsurDimDTO standardInsurDimDTO = standardInsurDimDTOEntry.getValue();
            String insurTypeName = standardInsurDimDTO.getInsurTypeName();
            Map<Long, StandardResultDTO> stdDimRsIdAndResultMap= standardInsurDimDTO.getStdDimRsIdAndResultMap();
            StandardResultDTO dyColumnStdDimInfo = standardInsurDimDTO.getDyColumnStdDimInfo();
            // A type with no result rows is reported as having no standard dimension, and the
            // checks below are skipped for it.
            if (stdDimRsIdAndResultMap.size() == 0) {
                errMsgs.add(SocInsuranceErrInfoEnum.EXISTS_STD_DIM_IS_NULL.getErrInfo(insurTypeName));
                continue;
            }
            Boolean enableStdDim = standardInsurDimDTO.getEnableStdDim();
            // Without standard dimensions, the template may hold at most one dimension and the
            // type must have exactly one row; only then are the row values checked. Example: two
            // rows with enableStdDim false give STD_DIM_MUST_BE_ONE_LINE.
            if (!enableStdDim) {
                // 只能有一个为空的数据
                if (dyColumnStdDimInfo.getStandardDimValDTOMap().size() > 1) {
                    errMsgs.add(SocInsuranceErrInfoEnum.EXISTS_STD_DIM_IS_NULL.getErrInfo(insurTypeName));
                } else if (stdDimRsIdAndResultMap.size() > 1) {
                    errMsgs.add(SocInsuranceErrInfoEnum.STD_DIM_MUST_BE_ONE_LINE.getErrInfo(insurTypeName));
                } else {
                    List<String> tmpErrMsgs = checkSubEntityInvalid(stdDimRsIdAndResultMap.values());
                    if (!tmpErrMsgs.isEmpty()) {
                        tmpErrMsgs.forEach(tmpErrMsg -> errMsgs.add(SocInsuranceErrInfoEnum.STD_DIM_COMMON_ERROR.getErrInfo(insurTypeName, tmpErrMsg)));
                    }
                }
            } else {
                // With standard dimensions on, the template must hold at least one dimension.
                // Every row is then checked for empty values, duplicate dimension values and
                // pay-base or ratio rules, and each message is prefixed with the type name.
                if (dyColumnStdDimInfo.getStandardDimValDTOMap().isEmpty()) {
                    errMsgs.add(SocInsuranceErrInfoEnum.EXISTS_STD_DIM_IS_NULL.getErrInfo(insurTypeName));
                } else {
                    List<String> tmpErrMsgs = checkSubEntityInvalid(stdDimRsIdAndResultMap.values());
                    if (!tmpErrMsgs.isEmpty()) {
                        tmpErrMsgs.forEach(tmpErrMsg -> errMsgs.add(SocInsuranceErrInfoEnum.STD_DIM_COMMON_ERROR.getErrInfo(insurTypeName, tmpErrMsg)));
                    }
                }
            }
        }

        return errMsgs;
    }

    /**
     * 将缓存中的数据生成到结果实体中
     *
     * @param deletedStdDimRsIds 收集该单据重新保存前需要删除的标准维度结果表ID
     * @return 需要保存的标准维度结果表实体
     */
    public List<DynamicObject> insertCacheDataIntoResultEntityWhenSave(StandardDimCollDTO standardDimCollDTO, DynamicObject stdInfoDy, Set<Long> deletedStdDimRsIds) {
        // Returns an empty list without touching the bill when stdInfoDy is null or the cache
        // holds no types.
        standardDimCollDTO = StandardDimCollDTO.updateInstance(standardDimCollDTO);
        boolean isInvalid = stdInfoDy == null || standardDimCollDTO.getStandardInsurDimDTOMap().isEmpty();
        if (isInvalid) {
            return Collections.emptyList();
        }

        // Worked out once for the whole collection, and decides for every type whether the
        // sub-entry rows are written as well.
        boolean onlyContainRegisterTypeOrCategory = standardDimCollDTO.createServiceInstance().isOnlyContainRegisterTypeOrCategory();
        DynamicObjectCollection stdEntryEntity = stdInfoDy.getDynamicObjectCollection("stdentryentity");
        // The bill's entries are rebuilt entirely from the cache: existing entries are discarded,
        // and sequence numbers restart at 1.
        stdEntryEntity.clear();
        Set<Long> allStdDimRsIds = standardDimCollDTO.getStandardInsurDimDTOMap().values().stream()
                .flatMap(standardInsurDimDTO -> standardInsurDimDTO.getStdDimRsIdAndResultMap().keySet().stream())
                .collect(Collectors.toSet());
        // Every cached result ID goes into the caller's delete set. The regenerated entities reuse
        // the same IDs, so following the parameter's contract, these IDs are deleted before the
        // returned entities are saved.
        deletedStdDimRsIds.addAll(allStdDimRsIds);

        // 需要更新的标准维度结果表实体
        List<DynamicObject> stdDimRsDys = new ArrayList<>(allStdDimRsIds.size());
        int entrySeq = 1;
        for (Map.Entry<Long, StandardInsurDimDTO> standardInsurDimDTOEntry : standardDimCollDTO.getStandardInsurDimDTOMap().entrySet()) {
            Long insurTypeId = standardInsurDimDTOEntry.getKey();
            StandardInsurDimDTO standardInsurDimDTO = standardInsurDimDTOEntry.getValue();
            // Types with no rows produce no entry and no result entities, so entrySeq stays
            // without gaps.
            if (standardInsurDimDTO == null || standardInsurDimDTO.getStdDimRsIdAndResultMap().isEmpty()) {
                continue;
            }

            Boolean enableStdDim = standardInsurDimDTO.createServiceInstance().isStdDimEnable();
            DynamicObject mainEntity = stdEntryEntity.addNew();
            mainEntity.set("seq", entrySeq++);
            mainEntity.set("insurtype", insurTypeId);
            mainEntity.set("isstddim", enableStdDim);

            // 只包含登记类型或人员类别时，设置标准维度子实体
            if (onlyContainRegisterTypeOrCategory) {
                // Only when the collection holds nothing but register-type or category dimensions
                // are the flattened sub-entry rows written.
                initStdDimEntity(standardInsurDimDTO, mainEntity);
            }

            // 设置标准维度(多选标准维度基础资料)
            DynamicObjectCollection mulStdDimDy = mainEntity.getDynamicObjectCollection("mulstddim");
            mulStdDimDy.clear();
            // Dimension IDs are gathered from every row in first-seen order, duplicates are
            // removed by the LinkedHashSet, and null IDs are dropped. Example: rows with
            // dimensions A, B and B, C give A, B, C.
            LinkedHashSet<Long> stdDimIds = standardInsurDimDTO.getStdDimRsIdAndResultMap().values().stream()
                    .flatMap(standardResultDTO -> standardResultDTO.getStandardDimValDTOMap().values().stream())
                    .map(StandardDimValDTO::getStdDimId)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toCollection(LinkedHashSet::new));
            if (!stdDimIds.isEmpty()) {
                stdDimIds.forEach(stdDimId -> mulStdDimDy.addNew().set("fbasedataid_id", stdDimId));
            }

            // 设置标准维度结果表信息
            DynamicObjectCollection mulStdDimRsDy = mainEntity.getDynamicObjectCollection("mulstddimrs");
            mulStdDimRsDy.clear();
            // The result references follow the key order of the row map, the same order
            // genStdDimRsDy uses for the entities it returns.
            Set<Long> stdDimRsIds = standardInsurDimDTO.getStdDimRsIdAndResultMap().keySet();
            if (!stdDimRsIds.isEmpty()) {
                stdDimRsIds.forEach(stdDimRsId -> mulStdDimRsDy.addNew().set("fbasedataid_id", stdDimRsId));
            }

            // 生成标准维度结果表实体数据
            stdDimRsDys.addAll(genStdDimRsDy(standardInsurDimDTO));
        }
        return stdDimRsDys;
    }

    /**
     * 生成标准维度结果表实体数据
     */
    private List<DynamicObject> genStdDimRsDy(StandardInsurDimDTO standardInsurDimDTO) {
        // Each row becomes a new empty result entity carrying the row's own ID. Its dimension
        // entries and item entries are each numbered from 1 in map order.
        List<DynamicObject> stdDimRsDys = new ArrayList<>(standardInsurDimDTO.getStdDimRsIdAndResultMap().size());
        for (StandardResultDTO standardResultDTO : standardInsurDimDTO.getStdDimRsIdAndResultMap().values()) {
            DynamicObject stdDimRsDy = SocInsuranceStandardHelper.STD_DIM_RS_HELPER.generateEmptyDynamicObject();
            stdDimRsDy.set("id", standardResultDTO.getStdDimRsId());
            DynamicObjectCollection dimEntryEntity = stdDimRsDy.getDynamicObjectCollection("dimentryentity");
            int entrySeq = 1;
            for (StandardDimValDTO standardDimValDTO : standardResultDTO.getStandardDimValDTOMap().values()) {
                DynamicObject dimEntity = dimEntryEntity.addNew();
                setDetailDimEntityVal(dimEntity, standardDimValDTO);
                dimEntity.set("seq", entrySeq++);
            }

            // The counter is reset so item entries are numbered separately from dimension entries.
            entrySeq = 1;
            DynamicObjectCollection itemEntryEntity = stdDimRsDy.getDynamicObjectCollection("itementryentity");
            for (StandardItemValDTO standardItemValDTO : standardResultDTO.getStandardItemValDTOSMap().values()) {
                DynamicObject itemEntity = itemEntryEntity.addNew();
                setDetailItemEntityVal(itemEntity, standardItemValDTO);
                itemEntity.set("seq", entrySeq++);
            }
            stdDimRsDys.add(stdDimRsDy);
        }
        return stdDimRsDys;
    }

    /**
     * 子实体合法性检测
     */
    private List<String> checkSubEntityInvalid(Collection<StandardResultDTO> standardResultDTOs) {
        // Rows are numbered from 1 in iteration order. The map from joined dimension values to the
        // first row number lets a later row name the earlier row it duplicates.
        List<String> allErrMsgs = new ArrayList<>(10);
        int index = 1;
        Map<String, Integer> existedStdDimFieldsMap = new HashMap<>(16);
        for (StandardResultDTO standardResultDTO : standardResultDTOs) {
            List<String> errMsgs = new ArrayList<>(10);
            StringJoiner emptyFields = new StringJoiner(SInsuranceInfoEnum.COMMON_STOP_SIGN.getErrInfo());
            Collection<StandardDimValDTO> standardDimValDTOS = standardResultDTO.getStandardDimValDTOMap().values();
            StringJoiner existedStdDimFields = new StringJoiner("_");
            for (StandardDimValDTO standardDimValDTO : standardDimValDTOS) {
                Object standardDimVal = standardDimValDTO.obtainVal();
                // A null value or the Long value 0 counts as empty, and the dimension name goes
                // into the row's empty list. Other values are joined with "_" to form the
                // duplicate key; for example, values 10 and 20 give "10_20".
                if (standardDimVal == null || Long.valueOf(0L).equals(standardDimVal)) {
                    emptyFields.add(standardDimValDTO.getStdDimName());
                } else {
                    existedStdDimFields.add(String.valueOf(standardDimVal));
                }
            }
            // A row whose dimensions are all empty produces no key and is never reported as a
            // duplicate. Example: if rows 1 and 3 both hold 10 and 20, row 3 gets
            // STD_DIM_VALUE_EXISTED with 3 and 1.
            if (existedStdDimFields.length() > 0) {
                Integer existedRow = existedStdDimFieldsMap.get(existedStdDimFields.toString());
                if (existedRow != null) {
                    errMsgs.add(SocInsuranceErrInfoEnum.STD_DIM_VALUE_EXISTED.getErrInfo(index, existedRow));
                } else {
                    existedStdDimFieldsMap.put(existedStdDimFields.toString(), index);
                }
            }

            // Each item value is passed to PayBaseAndRatioDTO by insurance property ID, including
            // null values. checkAllProp then returns the row's cross-field errors, which are added
            // after the empty-field message.
            PayBaseAndRatioDTO payBaseAndRatioDTO = new PayBaseAndRatioDTO();
            for (StandardItemValDTO standardItemValDTO : standardResultDTO.getStandardItemValDTOSMap().values()) {
                if (standardItemValDTO.obtainVal() == null) {
                    emptyFields.add(standardItemValDTO.getInsurPropName());
                }
                payBaseAndRatioDTO.initProperty(standardItemValDTO.getInsurPropId(), standardItemValDTO.getItemVal());
            }
            // All empty dimension and item names in a row are joined with the common separator
            // into one quoted message, so each row yields at most one such message.
            if (emptyFields.length() > 0) {
                String errMsg = SocInsuranceErrInfoEnum.INSURANCE_ATTR_IS_NULL.getErrInfo(SInsuranceInfoEnum.COMMON_QUOTES.getErrInfo(emptyFields.toString()));
                errMsgs.add(errMsg);
            }

            errMsgs.addAll(payBaseAndRatioDTO.checkAllProp());
            if (!errMsgs.isEmpty()) {
                allErrMsgs.addAll(errMsgs);
            }

            index++;
        }
        return allErrMsgs;
    }

    /**
     * 初始化标准维度子实体
     */
    private void initStdDimEntity(StandardInsurDimDTO standardInsurDimDTO, DynamicObject mainEntity) {
        // stddim starts as "0" when the columns hold the register type and gets ",1" added when
        // they hold the category. Both give "0,1", register type alone gives "0", category alone
        // gives ",1", and neither gives null.
        String stdDim = standardInsurDimDTO.createServiceInstance().getStdDimIdsOfColumn().contains(SInsuranceConstants.DIM_REGISTER_TYPE_ID) ? "0" : "";
        stdDim += standardInsurDimDTO.createServiceInstance().getStdDimIdsOfColumn().contains(SInsuranceConstants.DIM_CATEGORY_ID) ? ",1" : "";
        mainEntity.set("stddim", stdDim.length() > 0 ? stdDim : null);

        // Sub-entries are rebuilt as one row per item for each result row. Each carries that
        // result row's register-type and category values, or 0 when the dimension or its value is
        // missing.
        DynamicObjectCollection subEntryEntity = mainEntity.getDynamicObjectCollection("subentryentity");
        subEntryEntity.clear();
        int subEntrySeq = 1;
        for (StandardResultDTO standardResultDTO : standardInsurDimDTO.getStdDimRsIdAndResultMap().values()) {
            Map<Long, StandardDimValDTO> standardDimValDTOMap = standardResultDTO.getStandardDimValDTOMap();
            StandardDimValDTO registerStandardDimValDTO = standardDimValDTOMap.get(SInsuranceConstants.DIM_REGISTER_TYPE_ID);
            StandardDimValDTO categoryStandardDimValDTO = standardDimValDTOMap.get(SInsuranceConstants.DIM_CATEGORY_ID);
            // The value is converted through its string form, so it must be a number or numeric
            // text; for example, 1001L becomes "1001" and then 1001, while any other text throws
            // NumberFormatException.
            Long registerTypeId = registerStandardDimValDTO == null || registerStandardDimValDTO.obtainVal() == null ? 0L : Long.parseLong(String.valueOf(registerStandardDimValDTO.obtainVal()));
            Long categoryId = categoryStandardDimValDTO == null || categoryStandardDimValDTO.obtainVal() == null ? 0L : Long.parseLong(String.valueOf(categoryStandardDimValDTO.obtainVal()));

            for (StandardItemValDTO standardItemValDTO : standardResultDTO.getStandardItemValDTOSMap().values()) {
                DynamicObject subEntity = subEntryEntity.addNew();
                subEntity.set("seq", subEntrySeq++);
                subEntity.set("registertype", registerTypeId);
                subEntity.set("category", categoryId);
                subEntity.set("insuritem", standardItemValDTO.getInsurItemId());
                // checkIsItemVal picks the column, so each sub-entry gets either itemvalue or
                // roundtype, never both.
                if (standardItemValDTO.checkIsItemVal()) {
                    subEntity.set("itemvalue", standardItemValDTO.obtainVal());
                } else {
                    subEntity.set("roundtype", standardItemValDTO.obtainVal());
                }
            }
        }
    }

    /**
     * @return key=保险类别ID; val=标准配置表单ID
     */
    @Deprecated
    public static Map<Long, Long> getInsurTypeIdAndCfgIdMap(Collection<Long> insurTypeIds) {
        // 查询有效保险信息配置
        DynamicObject[] sinsurStdCfgDyArr = SocInsuranceStandardHelper.queryInsurItemInfo(insurTypeIds, null);
        // If an insurance type appears more than once, the first configuration ID is kept.
        return Arrays.stream(sinsurStdCfgDyArr).collect(
                Collectors.toMap(sinsurStdCfgDy -> sinsurStdCfgDy.getLong("insurtype.id"), sinsurStdCfgDy -> sinsurStdCfgDy.getLong("id"), (oldVal, newVal) -> oldVal));
    }

    /**
     * @return key=险种ID(标准维度时为标准维度字段key); val=属性数据
     */
    @Deprecated
    public static Map<String, LinkedHashMap<String, Object>> getFieldKeyAttrLinkedMap(Set<Long> allInsurItemIdSet, Collection<Long> insurTypeIds, boolean needStdDim) {
        //查询保险类别信息，用于取需要的信息
        List<DynamicObject> insurTypeInfoColl = SocInsuranceStandardHelper.queryDefaultInsurTypeInfo(new QFilter("id", QCP.in, insurTypeIds), false);
        //保险类别id,及保险类型的金额精度
        Map<Long, Integer> insurTypeIdAndCurrencyMap = insurTypeInfoColl.stream()
                .collect(Collectors.toMap(insurTypeDy -> insurTypeDy.getLong("id"),
                        insurTypeDy -> insurTypeDy.getInt("currency.amtprecision"), (oldVal, newVal) -> oldVal));


        //查询险种信息
        DynamicObjectCollection insurItemInfoDyColl = SocInsuranceStandardHelper.queryInsurItemInfoById(allInsurItemIdSet, null);
        // Keys are item IDs as strings. The property name, number and ID are stored as strings,
        // and the data type ID as a long.
        Map<String, LinkedHashMap<String, Object>> insurItemAttrLinkedMap = new LinkedHashMap<>(insurItemInfoDyColl.size());
        for (DynamicObject insurItemInfoDy : insurItemInfoDyColl) {
            Map<String, Object> attrMap = insurItemAttrLinkedMap.computeIfAbsent(insurItemInfoDy.getString("id"), key -> new LinkedHashMap<>(16));
            attrMap.put("insurancetypeattr.name", insurItemInfoDy.getString("insurancetypeattr.name"));
            attrMap.put("insurancetypeattr.number", insurItemInfoDy.getString("insurancetypeattr.number"));
            attrMap.put("insurancetypeattr.id", insurItemInfoDy.getString("insurancetypeattr.id"));
            attrMap.put("datatype.id", insurItemInfoDy.getLong("datatype.id"));
            // Amount items take the amount precision of their insurance type's currency, looked up
            // through the item's "group"; an item whose group is not among insurTypeIds gets 0.
            // All other items use their own data precision.
            if (SitDataTypeEnum.AMOUNT.getId() == insurItemInfoDy.getLong("datatype.id")) {
                // 金额类型取所属保险类别币种的金额精度
                attrMap.put("dataprecision.scale", insurTypeIdAndCurrencyMap.getOrDefault(insurItemInfoDy.getLong("group"), 0));
            } else {
                attrMap.put("dataprecision.scale", insurItemInfoDy.getInt("dataprecision.scale"));
            }
        }

        // Standard-dimension attributes are added after the items, so a matching key would
        // overwrite an item's entry.
        if (needStdDim) {
            Map<String, LinkedHashMap<String, Object>> stdDimAttrLinkedMap = SocInsuranceStandardHelper.queryStdDimAttrLinkedMap();
            insurItemAttrLinkedMap.putAll(stdDimAttrLinkedMap);
        }
        return insurItemAttrLinkedMap;
    }

    /**
     * 从缓存中获取保险类别数据
     */
    public static StandardDimCollDTO getStandardDimCollDTOFromCache(String pageId) {
        // The cache region includes the page ID, so each page has its own copy, while the inner
        // key is the same for all pages.
        IHRAppCache appCache = HRAppCache.get("insur_type_cache_key" + pageId);
        // A missing entry comes back as null, which updateInstance turns into a usable instance;
        // that instance is not stored here.
        StandardDimCollDTO standardDimCollDTO = appCache.get("insur_type_cache_key", StandardDimCollDTO.class);
        return StandardDimCollDTO.updateInstance(standardDimCollDTO);
    }

    /**
     * 直接将缓存的明细重新put一次
     */
    public static void updateStandardDimCollDTOCache(String pageId, StandardDimCollDTO standardDimDTO) {
        // Uses the same region and key as getStandardDimCollDTOFromCache and overwrites whatever
        // this page stored before.
        IHRAppCache appCache = HRAppCache.get("insur_type_cache_key" + pageId);
        StandardDimCollDTO.updateInstance(standardDimDTO);
        appCache.put("insur_type_cache_key", standardDimDTO);
    }

    /**
     * 通过前端传递列表顺序，设置缓存中的顺序
     * 直接将缓存的明细重新put一次
     *
     * @param existInsurTypeIds   界面当前存在的保险类型id
     * @param standardCollDimDTO  数据存储对象
     * @param pageId              页面id
     */
    public static void updateStandardDimCollDTO(Collection<Long> existInsurTypeIds, StandardDimCollDTO standardCollDimDTO, String pageId) {
        // A null list leaves both the DTO and the cache unchanged.
        if (existInsurTypeIds == null) {
            return;
        }

        // The type map is rebuilt in the order of existInsurTypeIds. IDs not in the map are
        // dropped, and cached types missing from the list are removed. Example: list 3, 1 over
        // cached types 1, 2, 3 gives 3, 1.
        Map<Long, StandardInsurDimDTO> standardInsurDimDTOMap = standardCollDimDTO.getStandardInsurDimDTOMap();
        // 设置为有序保存，跟前端list顺序保持一致
        Map<Long, StandardInsurDimDTO> orderedStandardInsurDimDTOMap = existInsurTypeIds.stream()
                .map(standardInsurDimDTOMap::get)
                .filter(Objects::nonNull)
                .collect(Collectors.toMap(StandardInsurDimDTO::getInsurTypeId, standardInsurDimDTO -> standardInsurDimDTO, (oldVal, newVal) -> oldVal, LinkedHashMap::new));
        standardCollDimDTO.setStandardInsurDimDTOMap(orderedStandardInsurDimDTOMap);
        // The old map is cleared only after the new, separate LinkedHashMap is installed, so the
        // DTO keeps its data; any other holder of the old map sees it empty.
        standardInsurDimDTOMap.clear();

        // Stores the reordered DTO under the same page region and key as the other cache methods.
        IHRAppCache appCache = HRAppCache.get("insur_type_cache_key" + pageId);
        appCache.put("insur_type_cache_key", standardCollDimDTO);
    }

    /**
     * 获取标准额中的舍入类型可选项
     *
     * @return 舍入类型可选项
     */
    @Deprecated
    public static List<ValueMapItem> getRoundTypeItemList() {
        // Reads the combo items of "roundtype" from the "subentryentity" metadata of
        // "sitbs_sinsurstd"; the casts expect the entity and property to have those types.
        MainEntityType mainType = EntityMetadataCache.getDataEntityType("sitbs_sinsurstd");
        SubEntryType subEntryType = (SubEntryType) mainType.getAllEntities().get("subentryentity");

        ComboProp roundTypeProp = (ComboProp) subEntryType.getProperties().get("roundtype");
        return roundTypeProp.getComboItems();
    }


    /**
     * 获取险种属性字段配置中的险种属性字段编码及实体属性
     *
     * @return key=险种属性字段编码, val=险种属性实体
     */
    @Deprecated
    public static BiMap<String, InsurTypeAttrEntity> getInsurTypeAttrFieldKeyAndEntityMap() {
        // Joins the property-to-field-key mapping with the property records. Properties without a
        // field key are skipped, so the result holds only mapped properties, keyed by field key.
        BiMap<Long, String> insurTypeAttrIdAndFieldKeyMap = getInsurTypeAttrIdAndFieldKeyMap();
        List<DynamicObject> insurancePropDys = SocInsuranceStandardHelper.queryInsurPropBy(insurTypeAttrIdAndFieldKeyMap.keySet());
        BiMap<String, InsurTypeAttrEntity> insurTypeAttrFieldKeyAndEntityMap = HashBiMap.create(insurancePropDys.size());
        for (DynamicObject insurancePropDy : insurancePropDys) {
            InsurTypeAttrEntity insurTypeAttrEntity = new InsurTypeAttrEntity(insurancePropDy.getLong("id"),
                    insurancePropDy.getString("number"), insurancePropDy.getString("name"));
            String fieldKey = insurTypeAttrIdAndFieldKeyMap.get(insurTypeAttrEntity.getId());
            if (fieldKey != null) {
                insurTypeAttrEntity.setFieldKey(fieldKey);
                insurTypeAttrFieldKeyAndEntityMap.put(fieldKey, insurTypeAttrEntity);
            }
        }
        return insurTypeAttrFieldKeyAndEntityMap;
    }

    /**
     * 获取保险类别属性ID及字段Key
     * key=保险类别属性ID, val=实体字段Key
     */
    private static BiMap<Long, String> getInsurTypeAttrIdAndFieldKeyMap() {
        // Keeps a one-to-one mapping from the field configuration record: blank keys and property
        // ID 0 are ignored, and the first occurrence of an ID or of a trimmed field key wins.
        BiMap<Long, String> insurTypeAttrIdAndFieldKeyMap = HashBiMap.create(16);
        HRBaseServiceHelper helper = new HRBaseServiceHelper("sitbs_insurfieldcfg");
        QFilter filter = new QFilter("id", QCP.equals, SInsuranceConstants.CFG_FIELD_STD_ID);

        DynamicObject cfgDy = helper.loadDynamicObject(filter.toArray());
        if (cfgDy != null) {
            for (DynamicObject entry : cfgDy.getDynamicObjectCollection("entryentity")) {
                String cfgField = entry.getString("cfgfield");
                long insurTypeAttrId = entry.getLong("insurancetypeattr.id");
                // 一对一的关系，所以如果已存在，就不需要再存了
                boolean isNeedAdd = HRStringUtils.isNotEmpty(cfgField) && insurTypeAttrId != 0L
                        && !insurTypeAttrIdAndFieldKeyMap.containsKey(insurTypeAttrId)
                        && !insurTypeAttrIdAndFieldKeyMap.containsValue(cfgField.trim());
                // Both sides are checked first because Guava's BiMap.put throws
                // IllegalArgumentException when the value is already bound to another key.
                if (isNeedAdd) {
                    insurTypeAttrIdAndFieldKeyMap.put(insurTypeAttrId, cfgField.trim());
                }
            }
        }

        // 默认情况取默认值
        if (insurTypeAttrIdAndFieldKeyMap.isEmpty()) {
            // If the configuration yields no mapping, the fixed defaults are used instead.
            insurTypeAttrIdAndFieldKeyMap = getDefaultInsurTypeAttrIdAndFieldKeyMap();
        }

        // 去除存在与保险类别明细，但不存在于标准额实体字段
        MainEntityType dataEntityType = EntityMetadataCache.getDataEntityType("sitbs_sinsurstdmd");
        IDataEntityProperty stdEntryProp = dataEntityType.getProperties().get("stdentryentity");
        if (stdEntryProp != null) {
            IDataEntityProperty subEntryProp = ((EntryProp) stdEntryProp).getDynamicCollectionItemPropertyType().getProperties().get("subentryentity");
            DataEntityPropertyCollection properties = ((SubEntryProp) subEntryProp).getDynamicCollectionItemPropertyType().getProperties();
            if (properties != null) {
                insurTypeAttrIdAndFieldKeyMap.values().removeIf(fieldKey -> !properties.containsKey(fieldKey));
            }
        }
        return insurTypeAttrIdAndFieldKeyMap;
    }


    /**
     * @return 获取默认险种属性ID及实体字段编码
     */
    @Deprecated
    public static BiMap<Long, String> getDefaultInsurTypeAttrIdAndFieldKeyMap() {
        // A new map is built on each call, so callers and the filtering in
        // getInsurTypeAttrIdAndFieldKeyMap may change it without affecting other calls.
        BiMap<Long, String> insurTypeAttrIdAndFieldKeyMap = HashBiMap.create(16);
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.PAY_BASE_OF_EMPLOYEE.getId(), "paybaseofemployee");
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.PAY_BASE_OF_COMPANY.getId(), "paybaseofcompany");
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.PAY_PROPORTION_OF_EMPLOYEE.getId(), "payproportionofemployee");
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.PAY_PROPORTION_OF_COMPANY.getId(), "payproportionofcompany");
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.PAY_FIXED_OF_EMPLOYEE.getId(), "payfixedofemployee");
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.PAY_FIXED_OF_COMPANY.getId(), "payfixedofcompany");
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.PAY_BASE_TOP_OF_EMPLOYEE.getId(), "paybasetopofemployee");
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.PAY_BASE_BOTTOM_OF_EMPLOYEE.getId(), "paybasebottomofemployee");
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.PAY_BASE_TOP_OF_COMPANY.getId(), "paybasetopofcompany");
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.PAY_BASE_BOTTOM_OF_COMPANY.getId(), "paybasebottomofcompany");
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.PAY_AMOUNT_OF_EMPLOYEE.getId(), "payamountofemployee");
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.PAY_AMOUNT_OF_COMPANY.getId(), "payamountofcompany");
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.COMP_AMOUNT_OF_EMPLOYEE.getId(), "compamountofemployee");
        insurTypeAttrIdAndFieldKeyMap.put(InsurTypeAttrEnum.COMP_AMOUNT_OF_COMPANY.getId(), "compamountofcompany");
        return insurTypeAttrIdAndFieldKeyMap;
    }


    /**
     * 获取基础资料下拉选择项
     *
     * @return 下拉选择项
     */
    public static List<ComboItem> getComboItems(String srcFieldEntity, String srcFieldKey) {
        // Finds the source entity's form ID by its number, reads its runtime metadata and returns
        // the items of the named combo field.
        try {
            String srcFieldEntityMetaId = MetadataDao.getIdByNumber(srcFieldEntity, MetaCategory.Form);
            EntityMetadata entityMetadata = (EntityMetadata) MetadataDao.readRuntimeMeta(srcFieldEntityMetaId, MetaCategory.Entity);
            Field<?> field = entityMetadata.getFieldByKey(srcFieldKey);
            return ((ComboField) field).getItems();
        } catch (Exception ex) {
            // Any failure, including a field that is not a ComboField (ClassCastException), is
            // wrapped in KDBizException carrying the original message.
            throw new KDBizException(ex, new ErrorCode("", ex.getMessage()));
        }
    }

    /**
     * 获取Excel导入动态列的数据源
     */
    public List<DynamicObject> getColumnDataSrc(boolean isImported) {
        // Includes all standard dimensions.
        return getColumnDataSrc(isImported, null);
    }

    /**
     * 获取Excel导入动态列的数据源
     */
    public List<DynamicObject> getColumnDataSrc(boolean isImported, Set<Long> stdDimIds) {
        // Dimension columns come first and insurance property columns after, which sets the column
        // order of the import template.
        List<DynamicObject> columnDataSrcs = new ArrayList<>();
        columnDataSrcs.addAll(getStdDimDys(isImported, stdDimIds));
        columnDataSrcs.addAll(getInsurancePropCombinedStandard());
        return columnDataSrcs;
    }

    /**
     * 查询标准维度数据
     */
    public List<DynamicObject> getStdDimDys(boolean isImported) {
        return getStdDimDys(isImported, null);
    }

    /**
     * 查询标准维度数据
     *
     * @param stdDimIds 动态列的标准维度数据
     */
    public List<DynamicObject> getStdDimDys(boolean isImported, Set<Long> stdDimIds) {
        // A null stdDimIds is passed on unchanged to the dimension helper.
        return SocInsuranceStandardDimHelper.queryAllStdDimDys(isImported, stdDimIds);
    }

    /**
     * 获取与标准额合并处理的险种属性
     */
    public List<DynamicObject> getInsurancePropCombinedStandard() {
        return InsurancePropHelper.getInsurancePropCombinedStandard();
    }

    /**
     * 生成Excel导入的动态列字段及其属性
     */
    public void createExcelDynamicColumn(List<DynamicObject> columnDataSrcs, List<String> fields, Map<String, Map<String, Object>> properties) {

        // Any null argument makes this a no-op. fields and properties are out-parameters filled in
        // column order, with properties keyed by field name.
        if (columnDataSrcs == null || fields == null || properties == null) {
            return;
        }

        // The round-type options are loaded once and shared by every property column that uses
        // rounding.
        Map<String, String> roundTypeComboItems = getDropDownNameAndVal("sitbs_sinsurstd", "roundtype");

        for (DynamicObject columnDataSrc : columnDataSrcs) {
            Map<String, Object> property = new HashMap<>(10);

            // 从标准信息中获得的下拉列表
            Map<String, String> dropDowns = Collections.emptyMap();
            String name = columnDataSrc.getString("name");
            String number = columnDataSrc.getString("number");
            String field = number;
            String fieldImportDesc = null;

            // The entity name of the data source decides the column kind: standard dimension or
            // insurance property.
            if ("sitbs_sinsurstddim".equals(columnDataSrc.getDynamicObjectType().getName())) {
                String baseEntityId = columnDataSrc.getString("srcfieldentity");
                // For a non-base-data dimension, the last segment of the source field path names
                // the combo field; for example, "entry.field" gives "field".
                if (!"basedata".equals(columnDataSrc.getString("fieldtype"))) {
                    String srcField = columnDataSrc.getString("sidimfield.number");
                    String[] split = srcField.split("\\.");
                    srcField = split[split.length - 1];
                    dropDowns = getDropDownNameAndVal(baseEntityId, srcField);
                } else {
                    // 基础资料下拉项
                    QFilter baseDataFilter = getBaseDataFilter(baseEntityId);
                    if (baseDataFilter != null) {
                        dropDowns = getDropDownMap(baseEntityId, baseDataFilter);
                    }
                    fieldImportDesc = getFieldImportDesc(baseEntityId);
                }

                // 为标准维度数据源
                field = columnDataSrc.getString("number") + "_" + columnDataSrc.getString("sidimfield.number");

            } else if ("sitbs_insuranceprop".equals(columnDataSrc.getDynamicObjectType().getName())) {
                // 为险种属性数据源
                if (columnDataSrc.getDynamicObjectType().getProperties().containsKey("isuseroundtype") && columnDataSrc.getBoolean("isuseroundtype")) {
                    dropDowns = roundTypeComboItems;
                    name += SocInsuranceErrInfoEnum.DYNAMIC_ROUND_TYPE.getErrInfo();
                } else if (InsurTypeAttrEnum.PAY_PROPORTION_OF_EMPLOYEE.getId().equals(columnDataSrc.getPkValue())
                        || InsurTypeAttrEnum.PAY_PROPORTION_OF_COMPANY.getId().equals(columnDataSrc.getPkValue())) {
                    name += "(%)";
                }
            }

            // The dropdown values are the option names (map keys), so imported cells hold display
            // names rather than stored values.
            if (!dropDowns.isEmpty()) {
                property.put("InputType", "dropdownList");
                property.put("DropdownValues", new ArrayList<>(dropDowns.keySet()));
            } else {
                property.put("InputType", "varchar");
            }
            fields.add(field);
            property.put("DisplayName", name);
            property.put("PropType", null);
            property.put("InputDesc", fieldImportDesc);
            property.put("MustInput", false);
            properties.put(field, property);
        }
    }

    /**
     * @return 下拉选择项 key=name,val=val
     */
    public static Map<String, String> getDropDownNameAndVal(String baseEntityId, String key) {
        // Keyed by localized caption; null items or captions are skipped. A later item with the
        // same caption replaces the value but keeps the first position.
        Map<String, String> dropDowns = new LinkedHashMap<>(16);

        for (ComboItem comboItem : getComboItems(baseEntityId, key)) {
            if (comboItem == null || comboItem.getCaption() == null || comboItem.getCaption().getLocaleValue() == null) {
                continue;
            }
            dropDowns.put(comboItem.getCaption().getLocaleValue(), comboItem.getValue());
        }

        return dropDowns;
    }

    /**
     * @return Map<ComboType.getValue,ComboType.getName> key=val,val=name
     */
    public static Map<String, String> getDropDownValAndName(String baseEntityId, String key) {
        // The reverse of getDropDownNameAndVal, from value to caption; only null items are
        // skipped.
        Map<String, String> dropDowns = new LinkedHashMap<>(16);

        for (ComboItem comboItem : getComboItems(baseEntityId, key)) {
            if (comboItem == null) {
                continue;
            }
            dropDowns.put(comboItem.getValue(), comboItem.getCaption().getLocaleValue());
        }

        return dropDowns;
    }

    private Map<String, String> getDropDownMap(String baseEntityId, QFilter baseDataFilter) {
        // Fetches at most 200 rows, ordered by number, and maps name to ID string; if two rows
        // share a name, the last ID wins.
        DynamicObject[] baseEntityColl = HRBaseServiceHelper.create(baseEntityId).query("id,name", baseDataFilter.toArray(), "number asc", 200);
        if (baseEntityColl == null) {
            baseEntityColl = new DynamicObject[0];
        }

        Map<String, String> dropDowns = new LinkedHashMap<>(16);
        for (DynamicObject baseEntity : baseEntityColl) {
            dropDowns.put(baseEntity.getString("name"), baseEntity.getString("id"));
        }

        return dropDowns;
    }

    /**
     * 获取基础资料下拉项的过滤条件
     */
    public QFilter getBaseDataFilter(String baseEntityId) {
        // Returns null for a null or unlisted entity, which createExcelDynamicColumn treats as
        // having no dropdown.
        if (baseEntityId == null) {
            return null;
        }

        QFilter resultQFilter = null;
        QFilter filter = SInsuranceCommonService.getAuditAndEnableQFilter();
        // Welfare places and payers also get the COUNTRY_ID_CHINA country condition. Employee
        // groups use only the permission-derived ID list, without the audit filter. The listed HR
        // types use the audit filter alone.
        switch (baseEntityId) {
            case "sitbs_placeofwelfare":
                filter.and("country", QCP.equals, SInsuranceConstants.COUNTRY_ID_CHINA);
                resultQFilter = filter;
                break;
            case "sitbs_welfarepayer":
                filter.and("country", QCP.equals, SInsuranceConstants.COUNTRY_ID_CHINA);
                resultQFilter = filter;
                break;
            case "hbss_empgroup":
                List<Long> empGroupIds = SITPermissionServiceHelper.getEmpgroupByAppNumber("hcsi");
                resultQFilter = new QFilter("id", QCP.in, empGroupIds);
                break;
            case "hbss_laborrelstatus":
            case "hbss_laborreltype":
            case "hbss_category":
            case "sitbs_registertype":// 登记类型
            case "hbss_postype":
                resultQFilter = filter;
                break;
            default:
                break;
        }


        return resultQFilter;
    }


    /**
     * 获取带组织权限的基础资料过滤条件
     */
    public QFilter getBaseDataQFilterWithOrg(String baseEntityId, Long createOrgId) {
        // Returns null for a null or unlisted entity. Enterprise and job scheme entities get the
        // audit filter plus the organisation permission filter, and the other job entities also
        // require the current version.
        QFilter resultQFilter = null;
        if (baseEntityId == null) {
            return resultQFilter;
        }

        QFilter filter = SInsuranceCommonService.getAuditAndEnableQFilter();
        switch (baseEntityId) {
            case "hbss_enterprise":
            case "hbjm_jobscmhr":
                filter.and(SITPermissionServiceHelper.getBaseDataFilter(baseEntityId, createOrgId));
                resultQFilter = filter;
                break;
            case "hbjm_jobhr":
            case "hbjm_jobseqhr":
            case "hbjm_jobfamilyhr":
            case "hbjm_jobclasshr":
            case "hbjm_jobgradescmhr":
            case "hbjm_joblevelscmhr":
                filter.and("iscurrentversion", QCP.equals, Boolean.TRUE);
                filter.and(SITPermissionServiceHelper.getBaseDataFilter(baseEntityId, createOrgId));
                resultQFilter = filter;
                break;
            case "hbjm_jobgradehr":
                // Grade and level entities are filtered through their schemes: getMainPkIds
                // consumes the audit filter built above to collect scheme IDs, so the returned
                // filter holds only the scheme-ID condition.
                filter = new QFilter("jobgradescm.id", QCP.in, getMainPkIds("hbjm_jobgradescmhr", createOrgId, filter));
                resultQFilter = filter;
                break;
            case "hbjm_joblevelhr":
                filter = new QFilter("joblevelscm.id", QCP.in, getMainPkIds("hbjm_joblevelscmhr", createOrgId, filter));
                resultQFilter = filter;
                break;
            default:
                break;
        }

        return resultQFilter;
    }


    /**
     * 获取基础资料用于展示的字段
     */
    public static List<String> getSelectFields(String entityId) {
        List<String> selectFields = new ArrayList<>(10);

        // entityId must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (entityId) {
            case "hbjm_jobseqhr":
            case "hbjm_jobfamilyhr":
            case "hbjm_jobclasshr":
            case "hbjm_jobhr":
                // Job sequence, family, class and job entities show their number, grade and level
                // entities show the scheme name before their own name, and all others show the
                // name; getFieldImportDesc gives matching hints.
                selectFields.add("number");
                break;
            case "hbjm_jobgradehr":
                selectFields.add("jobgradescm.name");
                selectFields.add("name");
                break;
            case "hbjm_joblevelhr":
                selectFields.add("joblevelscm.name");
                selectFields.add("name");
                break;
            default:
                selectFields.add("name");
                break;

        }

        return selectFields;
    }

    private String getFieldImportDesc(String baseEntityId) {
        // A null entity is handled before the switch, unlike in getSelectFields.
        if (baseEntityId == null) {
            return "";
        }
        String fieldImportDesc = "";

        switch (baseEntityId) {
            case "hbjm_jobseqhr":
            case "hbjm_jobfamilyhr":
            case "hbjm_jobclasshr":
            case "hbjm_jobhr":
                fieldImportDesc = SocInsuranceErrInfoEnum.STD_IMPORT_INPUT_NUMBER.getErrInfo();
                break;
            case "hbjm_jobgradehr":
                fieldImportDesc = SocInsuranceErrInfoEnum.STD_IMPORT_INPUT_GRADE.getErrInfo();
                break;
            case "hbjm_joblevelhr":
                fieldImportDesc = SocInsuranceErrInfoEnum.STD_IMPORT_INPUT_LEVEL.getErrInfo();
                break;
            default:
                fieldImportDesc = SocInsuranceErrInfoEnum.STD_IMPORT_INPUT_NAME.getErrInfo();
                break;

        }

        return fieldImportDesc;
    }

    private Set<Long> getMainPkIds(String baseEntityId, Long createOrgId, QFilter filter) {
        // Changes the passed filter by adding current-version and permission conditions, then
        // queries only the ID column of the matching rows.
        filter.and("iscurrentversion", QCP.equals, Boolean.TRUE);
        filter.and(SITPermissionServiceHelper.getBaseDataFilter(baseEntityId, createOrgId));
        List<DynamicObject> entityDys = HRBaseServiceHelper.create(baseEntityId).queryOriginalCollection("id", filter.toArray());
        if (entityDys == null) {
            entityDys = Collections.emptyList();
        }
        // A null or empty result gives an empty set, which the caller turns into an in-condition
        // with no IDs.
        return entityDys.stream().map(entityDy -> entityDy.getLong("id")).collect(Collectors.toSet());
    }
}

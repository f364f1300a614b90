/*
 * Reads and maintains social insurance standard templates (sitbs_sinsurstdcfg) and the insurance
 * item attributes that feed them. The query helpers build QFilters, most of them combining the
 * audited-and-enabled filter with the current-history-version filter. They return names, maps or
 * DynamicObjects that callers use to look up templates, or to detect duplicates, per country and
 * insurance type. The item helpers turn each item's insurance type attribute into a round-type
 * flag ("1" or "0") and a data source code. updateCfgToHistory is a data upgrade run in three
 * separate new transactions: it fills history fields on unmigrated templates, creates history
 * versions for the audited ones, then corrects result entries through furtherUpdate.
 */
package kd.sit.sitbs.business.socinsurance.standardcfg.helper;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.domain.model.newhismodel.BatchVersionChangeRespData;
import kd.hr.hbp.business.domain.model.newhismodel.HisResponse;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.constants.newhismodel.EnumHisDataVersionStatus;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.kingscript.util.Tuple;
import kd.sit.sitbp.business.history.BaseDataHisHelper;
import kd.sit.sitbp.business.meta.MetaDataHelper;
import kd.sit.sitbs.business.socinsurance.constants.SInsuranceConstants;
import kd.sit.sitbs.business.socinsurance.service.SInsuranceCommonService;
import kd.sit.sitbs.business.socinsurance.standardcfg.constants.StandardCfgConstants;

/**
 * 社保标准模板的帮助类
 */
public class SocInsuranceStandardCfgHelper {

    private static final Log logger = LogFactory.getLog(SocInsuranceStandardCfgHelper.class);

    /**
     * Private so the class is only used through its static methods.
     */
    private SocInsuranceStandardCfgHelper() {
    }

    /**
     * 根据 QFilter 获取实体数据中的 ID 集合
     *
     * @param billFormId 实体名称
     * @param filter QFilter
     * @return 实体数据 ID 集合
     */
    public static Object[] getValidSelectedIds(String billFormId, QFilter filter) {

        // A blank entity name or a null filter gives an empty array, not an exception, so callers
        // can pass the result straight on.
        if (HRStringUtils.isEmpty(billFormId) || filter == null) {
            return new Object[0];
        }

        DynamicObjectCollection dynamicObjects = HRBaseServiceHelper.create(billFormId).queryOriginalCollection("id",
                filter.toArray());

        if (dynamicObjects == null) {
            return new Object[0];
        }

        // Only the id column is queried; each id is boxed as a Long inside the returned Object
        // array.
        return dynamicObjects.stream().map(dyObj -> dyObj.getLong("id")).toArray();
    }

    /**
     * 根据查询条件，查询保险项目及其保险类型属性
     * @param filter 查询条件
     * @return 保险项目 DynamicObject 集合
     */
    private static List<DynamicObject> getInsuranceItemDys(QFilter filter) {

        if (filter == null) {
            return Collections.emptyList();
        }

        // Selects the item id plus the linked insurance type attribute's number, id, data source
        // and round-type flag, so callers need no second query.
        HRBaseServiceHelper helper = new HRBaseServiceHelper("sitbs_insuranceitem");
        DynamicObjectCollection insuranceItemDys = helper.queryOriginalCollection(
                "id,insurancetypeattr.number,insurancetypeattr.id,insurancetypeattr.datasrc,insurancetypeattr.isuseroundtype",
                filter.toArray());

        // A null query result becomes an immutable empty list, so callers can loop without a null
        // check.
        return insuranceItemDys == null ? Collections.emptyList() : insuranceItemDys;
    }

    /**
     * 通过保险项目集合，查询获取保险项目属性是否需要圆整以及数据来源属性
     * @param insuranceItemIds 保险项目 id 集合
     * @return 保险项目 id 与（是否需要圆整，数据来源）的映射关系
     */
    public static Map<Long, Tuple<String, String>> queryInsuranceItemAttr(Set<Long> insuranceItemIds) {

        if (CollectionUtils.isEmpty(insuranceItemIds)) {
            return Collections.emptyMap();
        }

        QFilter filter = new QFilter("id", QCP.in, insuranceItemIds);

        List<DynamicObject> insuranceItemDys = getInsuranceItemDys(filter);

        // Items whose id is not found by the query are simply absent from the map, so callers must
        // handle a missing key.
        Map<Long, Tuple<String, String>> itemAndRefAttrMap = new HashMap<>(insuranceItemIds.size());
        for (DynamicObject insuranceItemDy : insuranceItemDys) {
            // The boolean flag is stored as the string "1" or "0", the same encoding updateCurrDy
            // writes into result entries.
            String roundType = insuranceItemDy.getBoolean("insurancetypeattr.isuseroundtype") ? "1" : "0";
            Tuple<String, String> attrInfo = new Tuple<>(roundType, insuranceItemDy.getString("insurancetypeattr.datasrc"));
            itemAndRefAttrMap.put(insuranceItemDy.getLong("id"), attrInfo);
        }

        return itemAndRefAttrMap;
    }

    /**
     * 按保险类型属性配置，标记需要圆整及需要数据来源的保险项目
     * @param insuranceItemIds 保险项目 id 集合
     * @return 配置字段对应的保险项目 id 集合
     */
    @Deprecated
    public static Map<String, Set<Long>> queryInsuranceAtt(Set<Long> insuranceItemIds) {

        if (CollectionUtils.isEmpty(insuranceItemIds)) {
            return Collections.emptyMap();
        }

        Map<String, Set<Long>> needRoundTypeOrCalInsurAttrMap = getInsurTypeAttrCfg();

        QFilter filter = new QFilter("id", QCP.in, insuranceItemIds);

        List<DynamicObject> insuranceItemDys = getInsuranceItemDys(filter);

        // Both keys are put in up front, so the returned map always has "isuseroundtype" and
        // "datasrc", even when their sets are empty.
        Map<String, Set<Long>> markRoundTypeAndDataSrcItemMap = new HashMap<>(4);
        String[] fieldKeys = new String[] {"isuseroundtype", "datasrc"};
        Arrays.stream(fieldKeys).forEach(key -> markRoundTypeAndDataSrcItemMap.computeIfAbsent(key, mapKey -> new HashSet<>(16)));
        for (DynamicObject insuranceItemDy : insuranceItemDys) {
            Long insuranceItemId = insuranceItemDy.getLong("id");
            Long insurTypeAttrId = insuranceItemDy.getLong("insurancetypeattr.id");
            for (String fieldKey : fieldKeys) {
                Set<Long> insurTypeAttrIdsInCfg = needRoundTypeOrCalInsurAttrMap.get(fieldKey);
                Set<Long> insurTypeAttrIdsLast = markRoundTypeAndDataSrcItemMap.get(fieldKey);
                // An item is marked under a field key only when its type attribute id is in the
                // configured set for that key. For example, an item whose attribute is only in the
                // round-type set appears under "isuseroundtype" but not under "datasrc".
                if ((insurTypeAttrIdsInCfg != null && insurTypeAttrIdsInCfg.contains(insurTypeAttrId)) && insurTypeAttrIdsLast != null) {
                    insurTypeAttrIdsLast.add(insuranceItemId);
                }
            }
        }

        return markRoundTypeAndDataSrcItemMap;
    }

    @Deprecated
    public static Map<String, Set<Long>> getInsurTypeAttrCfg() {
        // The two LinkedHashSets are fetched once and kept as locals, so the entry loop below and
        // the fallback check further down work on the same sets stored in cfgMap.
        Map<String, Set<Long>> cfgMap = new HashMap<>(4);

        Set<Long> insurTypeAttrIdForRoundTypeSet = cfgMap.computeIfAbsent("isuseroundtype", key -> new LinkedHashSet<>(16));
        Set<Long> insurTypeAttrIdForDataSrcSet = cfgMap.computeIfAbsent("datasrc", key -> new LinkedHashSet<>(16));

        HRBaseServiceHelper helper = new HRBaseServiceHelper("sitbs_insurfieldcfg");
        QFilter filter = new QFilter("id", QCP.equals, SInsuranceConstants.CFG_FIELD_STD_CFG_ID);

        DynamicObject cfgDy = helper.loadDynamicObject(filter.toArray());
        if (cfgDy != null) {
            for (DynamicObject entryDy : cfgDy.getDynamicObjectCollection("entryentity")) {
                String cfgField = entryDy.getString("cfgfield");
                // Entries with a blank field name or an attribute id of 0 are skipped. The field
                // name is trimmed, and names other than the two known keys find no set and are
                // ignored.
                if (HRStringUtils.isNotEmpty(cfgField) && entryDy.getLong("insurancetypeattr.id") != 0) {
                    Set<Long> insurTypeAttrIds = cfgMap.get(cfgField.trim());
                    if (insurTypeAttrIds != null) {
                        insurTypeAttrIds.add(entryDy.getLong("insurancetypeattr.id"));
                    }
                }
            }
        }

        // 配置缺失或不一致时，使用默认的保险类型属性
        boolean isInvalid = insurTypeAttrIdForRoundTypeSet.isEmpty() || insurTypeAttrIdForDataSrcSet.isEmpty()
                || (!insurTypeAttrIdForRoundTypeSet.containsAll(insurTypeAttrIdForDataSrcSet));
        // Both sets are replaced together, so the result never mixes configured and default ids.
        // For example, a round-type set {A} with a data-source set {A, B} fails the containsAll
        // check, and both sets fall back to the defaults.
        if (isInvalid) {
            insurTypeAttrIdForRoundTypeSet.clear();
            insurTypeAttrIdForDataSrcSet.clear();
            insurTypeAttrIdForRoundTypeSet.addAll(StandardCfgConstants.DEFAULT_INSUR_TYPE_ATTR_ID_ROUND_TYPE_SET);
            insurTypeAttrIdForDataSrcSet.addAll(StandardCfgConstants.DEFAULT_INSUR_TYPE_ATTR_ID_FOR_DATA_SRC_SET);
        }

        return cfgMap;
    }

    /**
     * 根据保险类型 id 和国家 id 查询保险类型是否存在对应的保险模板配置基础资料
     * @param insurTypeId 保险类型 id
     * @param countryId 国家地区 id
     * @param insurCfgBoId 保险模板 boId，排除使用
     * @return 存在，返回对应保险配置名称；不存在，返回 null。
     */
    public static String queryInsurTypeCfgInfo(Long insurTypeId, Long countryId, Long insurCfgBoId) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("sitbs_sinsurstdcfg");
        QFilter filter = new QFilter("insurtype", QCP.equals, insurTypeId);
        filter.and("country", QCP.equals, countryId);
        // The match is limited to audited, enabled, current-version templates, so drafts or
        // disabled templates do not count as conflicts.
        filter.and(SInsuranceCommonService.getAuditAndEnableQFilter());
        BaseDataHisHelper.addHisCurrFilter(filter);
        // A null or 0 boId means nothing is excluded, for example when checking a template that
        // has not been saved yet. Otherwise the template's own boId is left out, so it does not
        // match itself.
        if (insurCfgBoId != null && insurCfgBoId != 0) {
            filter.and("boid", QCP.not_in, insurCfgBoId);
        }
        // queryOne returns a single row, so when several templates match, only one name is
        // reported.
        DynamicObject dynamicObject = helper.queryOne("name", filter.toArray());
        return dynamicObject != null ? dynamicObject.getString("name") : null;
    }

    /**
     * 获取所有已审核与启用的保险模板基础资料，包含国家地区及保险类型
     * @return 国家地区与保险类型 id  、保险模板的映射关系，key 为：国家 + "," + 保险类型；value 为保险模板基础资料对象
     */
    public static Map<String, DynamicObject> queryAuditAndEnableInsurTypeCfgs(){
        HRBaseServiceHelper helper = new HRBaseServiceHelper("sitbs_sinsurstdcfg");
        QFilter filter = SInsuranceCommonService.getAuditAndEnableQFilter();
        BaseDataHisHelper.addHisCurrFilter(filter);
        DynamicObjectCollection cfgDys = helper.queryOriginalCollection(
                "name,id,boid,country.id,insurtype.id,insurtype.name", filter.toArray());
        // An empty result returns a new mutable HashMap rather than an immutable empty map.
        if (cfgDys == null || cfgDys.size() == 0) {
            return new HashMap<>(16);
        }
        // The key joins the country id and the insurance type id with a comma, for example country
        // 10 and type 20 give "10,20". On a duplicate key the first row read is kept and later
        // rows are dropped.
        return cfgDys.stream().collect(Collectors.toMap(cfgDy -> {
            return cfgDy.getString("country.id") + "," + cfgDy.getString("insurtype.id");
        }, cfgDy -> cfgDy, (oldVal, newVal) -> oldVal));
    }

    /**
     * 获取符合需要的查询条件所对应的重复记录
     * @param countryInsurTypeAndExEntityMap key 1 为国家 id, key 2 保险类型 id, value 为保险模板名称 对应的数据
     * @return 重复数据对象 DynamicObject 的 List
     */
    public static List<DynamicObject> queryRepetitiveExtendedDataEntity(
            HashBasedTable<Long, Long, String> countryInsurTypeAndExEntityMap) {
        if (countryInsurTypeAndExEntityMap == null || countryInsurTypeAndExEntityMap.isEmpty()) {
            return new ArrayList<>(0);
        }
        HRBaseServiceHelper helper = new HRBaseServiceHelper("sitbs_sinsurstdcfg");
        QFilter allFilter = SInsuranceCommonService.getAuditAndEnableQFilter();
        BaseDataHisHelper.addHisCurrFilter(allFilter);
        Set<Long> countryIdSet = countryInsurTypeAndExEntityMap.rowMap().keySet();
        Set<Long> insurTypeIdSet = countryInsurTypeAndExEntityMap.columnMap().keySet();
        // With a single country or a single type, every cell in the table shares that key, so the
        // two IN conditions match exactly the requested pairs and nothing more. With several
        // countries and several types, the IN conditions would also match unrequested
        // combinations, so each pair is OR-ed as its own condition instead.
        if (countryIdSet.size() == 1 || insurTypeIdSet.size() == 1) {
            allFilter.and("country", QCP.in, countryIdSet);
            allFilter.and("insurtype", QCP.in, insurTypeIdSet);
        } else {
            QFilter subFilter = null;
            for (Table.Cell<Long, Long, String> entityCell : countryInsurTypeAndExEntityMap.cellSet()) {
                Long countryId = entityCell.getRowKey();
                Long insurTypeId = entityCell.getColumnKey();
                // The first pair starts the OR chain and each later pair is OR-ed onto it. The
                // chain is then AND-ed as one group with the audit and history conditions.
                if (subFilter == null) {
                    subFilter = new QFilter("insurtype", QCP.equals, insurTypeId);
                    subFilter.and("country", QCP.equals, countryId);
                } else {
                    QFilter currFilter = new QFilter("insurtype", QCP.equals, insurTypeId);
                    currFilter.and("country", QCP.equals, countryId);
                    subFilter.or(currFilter);
                }
            }
            if (subFilter != null) {
                allFilter.and(subFilter);
            }
        }
        // The table's template-name values are not used in the query; only its row and column keys
        // shape the filter.
        return helper.queryOriginalCollection("country.id, insurtype.id, name", allFilter.toArray());
    }

    public static void updateCfgToHistory() {
        final String currParentInheritPath = "1942c188000065ac,2+QE4JA9QV27,201N1LT5T/GM,2JZWOUSSO4ZB";
        // Before any data change, the template entity's inheritance path is replaced with the
        // fixed path string above.
        MetaDataHelper.replaceOldInheritPath("sitbs_sinsurstdcfg", currParentInheritPath);

        HRBaseServiceHelper helper = HRBaseServiceHelper.create("sitbs_sinsurstdcfg");
        Set<Long> auditCfgIds = null;
        TXHandle txHandle = TX.requiresNew();
        try {
            logger.info("SocInsuranceStandardCfgHelper.updateCfgToHistory: begin to update cfg data.");
            // Templates whose boid is still 0 have not been migrated yet. If there are none, only
            // the follow-up correction runs, inside this first transaction, and the method ends.
            QFilter filter = new QFilter("boid", QCP.equals, 0L);
            DynamicObject[] cfgDys = helper.loadDynamicObjectArray(filter.toArray());
            if (cfgDys == null || cfgDys.length == 0) {
                // 数据已升级过，仅做后续修正
                furtherUpdate();
                return;
            }

            // 首次升级时的处理
            updateCurrDy(cfgDys);
            // Audited ids are collected before saving so the second transaction can reload those
            // rows in their saved state. updateCurrDy leaves boid unset for audited rows and only
            // sets it on the others.
            auditCfgIds = new HashSet<>(cfgDys.length);
            for (DynamicObject cfgDy : cfgDys) {
                if ("C".equals(cfgDy.getString("status"))) {
                    auditCfgIds.add(cfgDy.getLong("id"));
                }
            }
            helper.update(cfgDys);
            logger.info("SocInsuranceStandardCfgHelper.updateCfgToHistory: end to update base data.");
        } catch (Exception exception) {
            logger.error("SocInsuranceStandardCfgHelper.updateCfgToHistory, update base data "
                    + "failed, error info is :", exception);
            // On failure the first transaction is rolled back and the exception is rethrown, so
            // the later steps never run on half-migrated data.
            txHandle.markRollback();
            throw exception;
        } finally {
            txHandle.close();
        }

        // Each step uses its own new transaction. A failure in a later step does not undo the
        // field update already committed in the first one.
        txHandle = TX.requiresNew();
        try {
            if (auditCfgIds != null && !auditCfgIds.isEmpty()) {
                DynamicObject[] auditCfgDys = helper.loadDynamicObjectArray(auditCfgIds.toArray(new Long[0]));
                if (auditCfgDys == null || auditCfgDys.length == 0) {
                    // If the audited rows cannot be reloaded, the method returns here, and the
                    // furtherUpdate step below is skipped.
                    return;
                }

                HisResponse<BatchVersionChangeRespData> response = BaseDataHisHelper.batchHisVersionChange(auditCfgDys,
                        true);
                String errMsg = response.getErrorMessage();
                // A non-empty error message from the history version change is logged and raised
                // as KDBizException. The catch below then rolls back this transaction.
                if (errMsg != null && errMsg.length() > 0) {
                    logger.error("SocInsuranceStandardCfgHelper.updateCfgToHistory: {}", errMsg);
                    throw new KDBizException(errMsg);
                }
                logger.info("SocInsuranceStandardCfgHelper.updateCfgToHistory: end to update audited data.");
            }
        } catch (Exception exception) {
            logger.info("SocInsuranceStandardCfgHelper.updateCfgToHistory, auditCfgIds is {}",
                    JSONObject.toJSON(auditCfgIds));
            logger.error("SocInsuranceStandardCfgHelper.updateCfgToHistory, update audited "
                    + "data failed, error info is :", exception);
            txHandle.markRollback();
            throw exception;
        } finally {
            txHandle.close();
        }

        txHandle = TX.requiresNew();
        try {
            furtherUpdate();
        } catch (Exception exception) {
            logger.error("SocInsuranceStandardCfgHelper.furtherUpdate, update audited data "
                    + "failed, error info is :", exception);
            txHandle.markRollback();
            throw exception;
        } finally {
            txHandle.close();
        }

    }

    private static void furtherUpdate() {
        HRBaseServiceHelper helper = HRBaseServiceHelper.create("sitbs_sinsurstdcfg");
        // The "1" = 1 condition matches every row, so all templates are loaded whatever their
        // status or version.
        QFilter filter = new QFilter("1", QCP.equals, 1);
        DynamicObject[] cfgDys = helper.loadDynamicObjectArray(filter.toArray());
        if (cfgDys == null || cfgDys.length == 0) {
            return;
        }

        // A set is used so a template with several fixed result entries is saved only once.
        Set<DynamicObject> furtherUpdateCfgDys = new HashSet<>(cfgDys.length);
        for (DynamicObject cfgDy : cfgDys) {
            // 数据来源为计算但没有计算规则的结果分录，改为读取
            DynamicObjectCollection resultEntryEntity = cfgDy.getDynamicObjectCollection("rentryentity");
            for (DynamicObject entity : resultEntryEntity) {
                boolean isCalRuleEmpty = HRStringUtils.isEmpty(entity.getString("calrule"));
                boolean isCalSrc = "C".equals(entity.getString("datasrc"));
                if (isCalSrc && isCalRuleEmpty) {
                    // Entries marked as calculated ("C") with no calculation rule are switched to
                    // read ("R"), and their rule is set to null. Entries with a rule, or with
                    // another source, are left as they are.
                    entity.set("calrule", null);
                    entity.set("datasrc", "R");
                    furtherUpdateCfgDys.add(cfgDy);
                }
            }
        }

        helper.updateDatas(furtherUpdateCfgDys.toArray(new DynamicObject[0]));

    }

    private static void updateCurrDy(final DynamicObject[] cfgDys) {
        // 预加载保险属性数据，按主键分组并排除主键为 0 的数据
        HRBaseServiceHelper helper = HRBaseServiceHelper.create("sitbs_insuranceprop");
        // All insurance attribute rows are loaded once, instead of querying per result entry
        // inside the loop below.
        DynamicObjectCollection itemAttrDys = helper.queryOriginalCollection(
                "id,isuseroundtype,datasrc", new QFilter("1", QCP.equals, 1).toArray());
        // Rows with id 0 are excluded. If two rows share an id, the first one read is kept.
        Map<Long, DynamicObject> itemAttrDyGroupByPkId = itemAttrDys.stream()
                .filter(itemAttrDy -> itemAttrDy.getLong("id") != 0)
                .collect(Collectors.toMap(itemAttrDy -> itemAttrDy.getLong("id"),
                        Function.identity(), (oldVal, newVal) -> oldVal));
        for (DynamicObject cfgDy : cfgDys) {
            // Every migrated template becomes the current version and is marked as unmodified.
            cfgDy.set("iscurrentversion", true);
            cfgDy.set("ismodify", false);
            // 审核状态的数据，给相应的值，其他状态的则赋主键
            if ("C".equals(cfgDy.getString("status"))) {
                cfgDy.set("datastatus", "1");
                cfgDy.set("datastatus", EnumHisDataVersionStatus.TEMP.getStatus());
            } else {
                cfgDy.set("boid", cfgDy.getLong("id"));
            }

            DynamicObjectCollection dimEntryEntity = cfgDy.getDynamicObjectCollection("dentryentity");
            for (DynamicObject entity : dimEntryEntity) {
                // Entry business ids are set to each entry's own primary key, so every existing
                // entry starts as its own version lineage.
                entity.set("entryboid", entity.getPkValue());
            }

            DynamicObjectCollection resultEntryEntity = cfgDy.getDynamicObjectCollection("rentryentity");
            for (DynamicObject entity : resultEntryEntity) {
                entity.set("entryboidren", entity.getPkValue());
                Long itemAttrId = entity.getLong("insuritem.insurancetypeattr.id");
                DynamicObject itemAttrDy = itemAttrDyGroupByPkId.get(itemAttrId);
                // Result entries whose attribute id has no matching row keep their round-type,
                // data source and rule values unchanged.
                if (itemAttrDy != null) {
                    String roundType = itemAttrDy.getBoolean("isuseroundtype") ? "1" : "0";
                    String dataSrc = itemAttrDy.getString("datasrc");
                    entity.set("isuseroundtype", roundType);
                    // 计算规则为 7 时清空规则并改为读取；有计算规则时数据来源为计算；否则沿用保险属性的数据来源
                    boolean isRecoverCalRule = "7".equals(entity.getString("calrule"));
                    boolean calRuleIsEmpty = HRStringUtils.isEmpty(entity.getString("calrule"));

                    // Rule handling in order: rule "7" is cleared and the source becomes "R". Any
                    // other non-empty rule forces "C". With no rule, the attribute's source is
                    // copied, and the rule is nulled unless that source is "C". For example, an
                    // empty rule with attribute source "R" ends as source "R" with a null rule.
                    if (isRecoverCalRule) {
                        entity.set("calrule", null);
                        entity.set("datasrc", "R");
                    } else if (!calRuleIsEmpty) {
                        entity.set("datasrc", "C");
                    } else {
                        entity.set("datasrc", itemAttrDy.getString("datasrc"));
                        if (!"C".equals(dataSrc)) {
                            entity.set("calrule", null);
                        }
                    }
                }
            }
        }
    }

    /**
     * 查询满足筛选条件的社保标准配置信息
     *
     * @param insurTypeIds 社保类型 ID 组
     * @param countryId 国家 id
     * @return 社保标准配置信息数组
     */
    public static DynamicObject[] queryStdCfgInfo(Collection<Long> insurTypeIds, Long countryId) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("sitbs_sinsurstdcfg");
        QFilter filter = new QFilter("insurtype", QCP.in, insurTypeIds);
        filter.and(SInsuranceCommonService.getAuditAndEnableQFilter());
        // Only history rows whose data status is EFFECTING are returned, on top of the
        // audited-and-enabled and current-version conditions.
        filter.and(new QFilter("datastatus", QCP.equals, EnumHisDataVersionStatus.EFFECTING.getStatus()));
        BaseDataHisHelper.addHisCurrFilter(filter);
        // 未指定国家时使用默认国家
        countryId = countryId == null ? SInsuranceConstants.COUNTRY_ID_CHINA : countryId;
        filter.and("country", QCP.equals, countryId);
        DynamicObject[] cfgDyArr = helper.loadDynamicObjectArray(filter.toArray());
        // A null load result becomes an empty array, so callers can iterate without a null check.
        if (cfgDyArr == null) {
            cfgDyArr = new DynamicObject[0];
        }
        return cfgDyArr;
    }

    /**
     * True when the result entry is set to round ("1") or its data source is "T". Both values are
     * compared as exact strings.
     */
    private static boolean isValid(final DynamicObject resultEntity) {
        return "1".equals(resultEntity.getString("isuseroundtype"))
                || "T".equals(resultEntity.getString("datasrc"));
    }

}

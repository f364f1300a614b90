/*
 * Query helpers for social insurance standards. They load insured types, standard configs and
 * insurance items, filtering through the shared QFilter builders of SInsuranceCommonService.
 * Several methods prune result entry rows with isValid, where a row counts only if it uses
 * round-type handling or has data source T. Some build ordered maps keyed by id for page display.
 * Every query creates its own HRBaseServiceHelper and keeps no state between calls. Null or empty
 * input generally returns an empty collection rather than null, with the exceptions noted at each
 * method.
 */
package kd.sit.sitbs.business.socinsurance.standard.helper;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.constants.newhismodel.EnumHisDataVersionStatus;
import kd.sit.sitbp.business.history.BaseDataHisHelper;
import kd.sit.sitbp.common.enums.DataStatusEnum;
import kd.sit.sitbs.business.socinsurance.constants.SInsuranceConstants;
import kd.sit.sitbs.business.socinsurance.service.SInsuranceCommonService;
import kd.sit.sitbs.business.socinsurance.standard.constants.SocInsuranceStandardConstants;

/**
 * 社保标准Helper
 *
 */
public class SocInsuranceStandardHelper {

    /**
     * Shared static helper for the sitbs_stddimrs entity; it is created once when the class loads.
     */
    public static final HRBaseServiceHelper STD_DIM_RS_HELPER = HRBaseServiceHelper.create("sitbs_stddimrs");

    private SocInsuranceStandardHelper() {
    }

    /**
     * 根据条件查询对应的参保类别
     *
     * @param filter          过滤信息
     * @param enableAndAudit  是否是查询生效的信息
     * @return DynamicObject[] 参保类别列表
     */
    public static List<DynamicObject> queryDefaultInsurTypeInfo(QFilter filter, boolean enableAndAudit) {
        // A null filter returns an empty mutable list without querying.
        if (filter == null) {
            return new ArrayList<>(0);
        }
        HRBaseServiceHelper helper = new HRBaseServiceHelper("sitbs_welfaretype");
        // The caller's filter object itself gains the enable and status conditions, so reusing it
        // afterwards keeps them.
        if (enableAndAudit) {
            QFilter auditAndEnableQFilter = SInsuranceCommonService.getAuditAndEnableQFilter();
            filter.and(auditAndEnableQFilter);
        }

        // Results are sorted by number ascending and include the currency's amount precision for
        // display.
        return helper.queryOriginalCollection("id,name,number,currency.amtprecision",
                        filter.toArray(), "number asc");
    }

    /**
     * 根据参保类别和国家，查询社保标准规则信息
     * @param insurTypeIds 参保类别id
     * @param countryId 国家id
     * @return DynamicObject[] 社保标准规则信息
     */
    @Deprecated
    public static DynamicObject[] queryInsurItemInfo(Collection<Long> insurTypeIds, Long countryId)
    {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("sitbs_sinsurstdcfg");
        QFilter filter = new QFilter("insurtype", "in", insurTypeIds);
        filter.and(SInsuranceCommonService.getAuditAndEnableQFilter());
        filter.and(new QFilter("datastatus", "=", EnumHisDataVersionStatus.EFFECTING.getStatus()));
        BaseDataHisHelper.addHisCurrFilter(filter);

        // A null countryId falls back to COUNTRY_ID_CHINA before filtering on country.
        countryId = (countryId == null ? SInsuranceConstants.COUNTRY_ID_CHINA : countryId);
        filter.and("country" , "=" , countryId);

        DynamicObject[] cfgDyArr = helper.loadDynamicObjectArray(filter.toArray());
        // Prunes in place: invalid result rows are removed from each loaded config, and configs
        // left with no rows are dropped. Example: a config with one row where isuseroundtype is 1
        // and one where it is 0 and datasrc is not T keeps only the first row. A null or empty
        // load result is returned unchanged.
        if (cfgDyArr != null && cfgDyArr.length > 0) {
            List<DynamicObject> cfgDys = Lists.newArrayList(cfgDyArr);
            // 过滤规则明细无数据的场景
            Iterator<DynamicObject> iterator = cfgDys.iterator();
            while (iterator.hasNext()) {
                DynamicObject cfgDy = iterator.next();
                DynamicObjectCollection resultEntityEntry = cfgDy.getDynamicObjectCollection("rentryentity");
                Iterator<DynamicObject> resultIt = resultEntityEntry.iterator();
                while (resultIt.hasNext()) {
                    DynamicObject resultEntity = resultIt.next();
                    if (!isValid(resultEntity)) {
                        resultIt.remove();
                    }
                }
                if (resultEntityEntry.isEmpty()) {
                    iterator.remove();
                }
            }
            cfgDyArr = cfgDys.toArray(new DynamicObject[0]);
        }
        return cfgDyArr;
    }

    /**
     * 根据社保项目id和国家，查询社保项目信息
     * @param insurItemIds 社保项目id
     * @param countryId 国家id
     * @return 社会保险项目信息
     */
    @Deprecated
    public static DynamicObjectCollection queryInsurItemInfoById(Collection<Long> insurItemIds, Long countryId)
    {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("sitbs_insuranceitem");
        QFilter filter = new QFilter("id", "in", insurItemIds);

        // A null countryId falls back to SInsuranceConstants.COUNTRY_ID_CHINA.
        long currCountryId = countryId == null ? SInsuranceConstants.COUNTRY_ID_CHINA : countryId;
        filter.and("country.id" , "=" , currCountryId);

        String selectFields = "id, group," +
                "insurancetypeattr.id,insurancetypeattr.name,insurancetypeattr.number," +
                "datatype.id,datatype.number," +
                "dataprecision.id,dataprecision.number,dataprecision.scale";
        return helper.queryOriginalCollection(selectFields, filter.toArray());
    }

    /**
     * 构建社保标准维度的属性信息
     * @return Map&lt;String, Object&gt; 基数类型对应的属性信息
     */
    @Deprecated
    public static Map<String, LinkedHashMap<String,Object>> queryStdDimAttrLinkedMap(){
        // A LinkedHashMap keeps base-type keys in DEFAULT_BASE_TYPES order, bt0_ then bt1_.
        Map<String, LinkedHashMap<String,Object>> stdDimAttrLinkedMap = new LinkedHashMap<>(16);

        for(String baseType : SocInsuranceStandardConstants.DEFAULT_BASE_TYPES)
        {
            String entityName;
            // Base type 1 reads hbss_category; every other base type reads sitbs_registertype.
            if("1".equals(baseType))
            {
                entityName = "hbss_category";
            }else
            {
                entityName = "sitbs_registertype";
            }
            String fieldKey = SocInsuranceStandardConstants.LABEL_DIM_TYPE + baseType + '_';
            Map<String, Object> baseTypeNameLinkedMap = stdDimAttrLinkedMap.computeIfAbsent(fieldKey, key -> new LinkedHashMap<>(16));
            HRBaseServiceHelper helper = new HRBaseServiceHelper(entityName);
            QFilter filter = new QFilter("enable", "=", "1");
            DynamicObjectCollection baseTypeDyColl = helper.queryOriginalCollection("id, name",
                    filter.toArray(),"id asc");
            // Inner map: enabled record id to name, in ascending id order.
            baseTypeDyColl.forEach(baseTypeDy -> baseTypeNameLinkedMap.put(baseTypeDy.getString("id"),baseTypeDy.getString("name")));
        }
        return stdDimAttrLinkedMap;
    }

    /**
     * 根据实体名称和过滤条件查询数据
     * @param entityName 实体名称
     * @param filter 过滤条件
     * @return List&lt;DynamicObject&gt; 查询的数据
     */
    @Deprecated
    public static List<DynamicObject> queryInfoByEntityName(String entityName, QFilter filter){
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entityName);
         // Arrays.asList returns a fixed-size list backed by the loaded array, so callers cannot
         // add or remove elements.
         return Arrays.asList(helper.loadDynamicObjectArray(filter.toArray()));
    }

    /**
     * 获取存在未启用的数据（不是现在生效且数据不是终止）
     * @param insurStdBoIdSet 社保标准bo id
     * @return Set&lt;Long&gt; 存在未启用的社保标准bo id
     */
    @Deprecated
    public static Set<Long> queryFeatureBoId(Collection<Long> insurStdBoIdSet){
        HRBaseServiceHelper helper = new HRBaseServiceHelper("sitbs_sinsurstd");
        // Selects versions of the given business objects that are not current and are to take
        // effect, returning each boid once.
        QFilter filter = new QFilter("boid", "in" , insurStdBoIdSet);
        filter.and("iscurrentversion", "=", "0");
        filter.and("datastatus", "in", DataStatusEnum.TO_EFFECT.getCode());
        DynamicObjectCollection stdDys = helper.queryOriginalCollection("boid", filter.toArray());
        return stdDys.stream().map(stdDy -> stdDy.getLong("boid")).collect(Collectors.toSet());
    }

    /**
     * 业务结束日期默认值
     * @return Date 业务结束日期
     */
    @Deprecated
    public static Date getDefaultBsled() {
        // Builds midnight of 31 December 2999 from the current time, overwriting the year, month,
        // day, hour of day, minute, second and millisecond fields.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2999);
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DATE, 31);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 获取社保项目信息
     * @param pkIds 社保标准id
     * @return List&lt;DynamicObject&gt; 社保项目信息
     */
    @Deprecated
    public static List<DynamicObject> queryInsurPropBy(Collection<Long> pkIds){
        // An empty or null id collection returns an immutable empty list without querying.
        if (CollectionUtils.isEmpty(pkIds)) {
            return Collections.emptyList();
        }
        HRBaseServiceHelper helper = new HRBaseServiceHelper("sitbs_insuranceprop");
        DynamicObject[] insurancePropDys = helper.loadDynamicObjectArray(new QFilter("id",
                "in", pkIds).toArray());
        // A null load result also becomes an immutable empty list.
        return Optional.ofNullable(insurancePropDys).map(Arrays::asList).orElseGet(Collections::emptyList);
    }

    /**
     * 获取生效且已经全覆盖的参保类别id集合
     * @param insurTypeIds 参保类别id
     * @return Set&lt;Long&gt; 生效且已经全覆盖的参保类别id
     */
    @Deprecated
    public static Set<Long> queryResultCoverInsurType(Collection<Long> insurTypeIds) {
        HRBaseServiceHelper helper = HRBaseServiceHelper.create("sitbs_sinsurstdcfg");
        QFilter filter = SInsuranceCommonService.getAuditAndEnableQFilter();
        // A null or empty id collection adds no insured-type condition, so every matching config
        // is checked.
        if (insurTypeIds != null && insurTypeIds.size() > 0) {
            filter.and(new QFilter("insurtype.id", "in", insurTypeIds));
        }
        BaseDataHisHelper.addHisVerFilter(filter);
        // Only versions with data status 1 are checked, on top of the enable, status C and
        // history-version filters.
        filter.and("datastatus", "=", "1");
        DynamicObject[] cfgDys = helper.loadDynamicObjectArray(filter.toArray());
        if (cfgDys == null || cfgDys.length == 0) {
            return Collections.emptySet();
        } else {
            // 收集没有有效计算结果行的参保类别
            Set<Long> resultCoverInsurTypeIds = new HashSet<>(cfgDys.length);
            for (DynamicObject cfgDy : cfgDys) {
                long insurTypeId = cfgDy.getLong("insurtype.id");
                DynamicObjectCollection resultEntityEntry = cfgDy.getDynamicObjectCollection("rentryentity");
                int validSize = 0;
                for (DynamicObject resultEntity : resultEntityEntry) {
                    if (isValid(resultEntity)) {
                        validSize++;
                    }
                }
                // Collects an insured type only when none of its config's result rows is valid;
                // duplicate types collapse in the set.
                if (validSize == 0) {
                    resultCoverInsurTypeIds.add(insurTypeId);
                }
            }
            return resultCoverInsurTypeIds;
        }
    }

    /**
     * 计算结果分录行满足以下任一条件即有效：
     * 1、是否执行尾数处理为是
     * 2、来源为T
     * @param resultEntity 计算结果分录行
     * @return boolean 是否有效
     */
    private static boolean isValid(DynamicObject resultEntity) {
        // A row is valid if isuseroundtype is "1" or datasrc is "T"; the check runs on each row of
        // rentryentity.
        return ("1".equals(resultEntity.getString("isuseroundtype"))
                || "T".equals(resultEntity.getString("datasrc"))) ;
    }


    /**
     * 查询标准维度关系中已使用的社保标准维度id
     * @return java.util.Set<java.lang.Long>
     */
    public static Set<Long> querySInsurStdDimInStd(){
        HRBaseServiceHelper helper = HRBaseServiceHelper.create("sitbs_stddimrs");
        // The id > 0 condition skips relationship rows with no dimension set.
        DynamicObjectCollection stdDys = helper.queryOriginalCollection(
                "dimentryentity.sinsurstddim.id",
                new QFilter("dimentryentity.sinsurstddim.id", ">",
                        0).toArray());
        // With no rows the result is the immutable empty set, so callers must not add to it.
        Set<Long> stdDimIds = Collections.emptySet();
        if (stdDys != null && stdDys.size() > 0) {
            stdDimIds = stdDys.stream().map(stdCfgDy -> stdCfgDy.getLong(
                    "dimentryentity.sinsurstddim.id")).collect(Collectors.toSet());
        }
        return stdDimIds;
    }


    /**
     * 查询单标准现有的参保类别
     *
     * @param stdBoId 标准bo id
     * @return Map&lt;Long,String&gt; 现有的参保类别
     */
    public static Map<Long, String> getInsurInfoFromAuditStd(long stdBoId) {

        // A zero or negative id returns an empty map without querying.
        if (stdBoId <= 0) {
            return new HashMap<>(0);
        }

        // Matches the record by id with status C; if none matches, the null object gives an empty
        // map below.
        QFilter filter = new QFilter("id", "=", stdBoId);
        filter.and("status", "=", "C");
        DynamicObject stdDy = HRBaseServiceHelper.create("sitbs_sinsurstd").loadDynamicObject(filter);

        return getExistedInsurTypeInfo(stdDy);
    }

    /**
     * 获取现有的标准中参保类别信息
     *
     * @param stdDy 标准数据中心信息
     * @return Map&lt;Long,String&gt; 现有的参保类别
     */
    public static Map<Long, String> getExistedInsurTypeInfo(DynamicObject stdDy) {
        // Null input or an empty stdentryentity gives an empty LinkedHashMap, never null.
        if (stdDy == null) {
            return new LinkedHashMap<>(0);
        }

        DynamicObjectCollection existedStdEntryEntity = stdDy.getDynamicObjectCollection("stdentryentity");
        if (existedStdEntryEntity == null || existedStdEntryEntity.isEmpty()) {
            return new LinkedHashMap<>(0);
        }

        // Keeps entry order and the first name per insured type. Example: rows (10,A), (20,B),
        // (10,C) give {10=A, 20=B}.
        return existedStdEntryEntity.stream()
                .collect(Collectors.toMap(
                        entity -> entity.getLong("insurtype.id"),
                        entity -> entity.getString("insurtype.name"),
                        (oldVal, newVal) -> oldVal,
                        LinkedHashMap::new));
    }

}

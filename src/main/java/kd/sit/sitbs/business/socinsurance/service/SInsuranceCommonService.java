/*
 * Shared helpers for the social insurance forms and operations. They wire F7 listeners, and they
 * default country and currency on a form from the app-to-country mapping. They build reusable
 * QFilters for enable, status C, data-status and effective-date checks, query insurance items into
 * plain maps, check an imported country against the app default, and save entities through local
 * operations. Each filter builder creates a new QFilter that callers extend with and(), so
 * conditions never leak between calls. Every country lookup goes through GetAppInfoService with
 * the sitbs_sappcountryrel key and reads the countryid entry of the returned map.
 */
package kd.sit.sitbs.business.socinsurance.service;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import kd.bos.base.AbstractBasePlugIn;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;
import kd.bos.form.control.Control;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.TextEdit;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.service.operation.OperationServiceImpl;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.sit.hcsi.common.entity.cal.InsuredStandard;
import kd.sit.sitbp.business.history.BaseDataHisHelper;
import kd.sit.sitbp.business.insurance.helper.InsuranceItemHelper;
import kd.sit.sitbs.business.multiview.GetAppInfoService;

/**
 * 社保公共Service
 *
 */
public class SInsuranceCommonService {

    private final static Log log = LogFactory.getLog(SInsuranceCommonService.class);

    /**
     * Private so that instances come only from createInstance; the class keeps no instance state.
     */
    private SInsuranceCommonService(){

    }

    public static SInsuranceCommonService createInstance() {
        return new SInsuranceCommonService();
    }

    /**
     * Holds the ASCII and full-width square brackets; Arrays.asList gives a fixed-size list, so
     * add or remove throws UnsupportedOperationException.
     */
    public static final List<String> SPECIAL_CHAR_LIST = Arrays.asList("[","]","【","】");



    /**
     * The plugin must be both an AbstractBasePlugIn and a BeforeF7SelectListener, or the casts
     * throw ClassCastException; a null or empty field array does nothing.
     */
    public void multiSetBeforeF7SelectListener(Object plugin, String... fieldArr) {
        Optional.ofNullable(fieldArr)
            .filter(arr -> !HRArrayUtils.isEmpty(fieldArr))
            .ifPresent(arr -> {
                for (String field : arr) {
                    Control control = ((AbstractBasePlugIn)plugin).getControl(field);

                    // instanceof is false for a null control, so unknown keys and non-basedata
                    // controls are skipped rather than failing.
                    if (control instanceof BasedataEdit) {
                        ((BasedataEdit)control).addBeforeF7SelectListener((BeforeF7SelectListener)plugin);
                    }
                }
            });
    }

    /**
     * 有效的数据状态
     */
    public static final String[] VALID_DATA_STATUSES = new String[] {"1", "0", "2"};

    /**
     * 设置默认国家与币别
     *
     * @param pluginObj 插件对象
     * @param fields 字段：类型(country:国家;currency:币别)
     */
    public void setDefaultCountryAndCurrency(Object pluginObj,List<String> fields){
        // Maps each supported field name to the key holding its id in the app info map, e.g.
        // currency reads currencyid.
        Map<String,String> defaultFieldMap = new HashMap<>(4);
        defaultFieldMap.put("country","countryid");
        defaultFieldMap.put("currency","currencyid");
        // Any unsupported name, such as a list of country and city, aborts the whole call before
        // anything is set.
        if (CollectionUtils.isEmpty(fields) || !defaultFieldMap.keySet().containsAll(fields)) {
            return;
        }
        AbstractBasePlugIn plugIn = (AbstractBasePlugIn) pluginObj;
        IFormView iFormView = plugIn.getView();
        IDataModel model = plugIn.getView().getModel();
        // 默认设置国家
        String serviceAppId = iFormView.getFormShowParameter().getCheckRightAppId();
        // Without a check-right app id there is no app to look up, so the form keeps its current
        // values.
        if(serviceAppId == null){
            return;
        }
        Map<String, String> appInfo = GetAppInfoService.getInstance()
                .getAppInfo(serviceAppId, "sitbs_sappcountryrel");

        for (String field : fields) {
            String fieldId;
            // Sets the field only when the app supplies an id that differs from the current one.
            // Example: appInfo countryid is 100 and the model's country.id is 200, so country
            // becomes 100L, is disabled and refreshed. If both are 100, nothing happens and the
            // field stays enabled. Long.valueOf throws NumberFormatException on a non-numeric id.
            if(appInfo!=null && (fieldId = appInfo.get(defaultFieldMap.get(field)))!=null && !fieldId.equals(model.getDataEntity().getString(field + ".id"))){
                model.setValue(field, Long.valueOf(fieldId));
                iFormView.setEnable(Boolean.FALSE, field);
                iFormView.updateView(field);
            }
        }
        // Clears the dirty flag so that defaults set by code do not count as user edits when the
        // form is closed.
        model.setDataChanged(false);
    }

    /**
     * 根据应用id获取国家ID
     * @param serviceAppId 应用ID
     * @return 国家ID
     */
    public static Long getCountryIdByAppId(String serviceAppId) {
        // Returns null, not a default country, when the app id is missing or the app has no
        // countryid entry.
        if(serviceAppId == null){
            return null;
        }
        Map<String, String> appInfo = GetAppInfoService.getInstance().getAppInfo(serviceAppId, "sitbs_sappcountryrel");
        if (appInfo != null && appInfo.get("countryid") != null) {
            return Long.valueOf(appInfo.get("countryid"));
        }
        return null;
    }

    /**
     * 获取审核通过且启用的QFilter
     * @return QFilter
     */
    public static QFilter getAuditEnableAndValidQFilter() {
        // Starts from the enable=1 and status=C filter, adds the data-status list, then the
        // iscurrentversion condition; each and() mutates this new filter.
        QFilter auditAndEnableQFilter = getAuditAndEnableQFilter();
        auditAndEnableQFilter.and(getDataStatusQFilter());
        // 是否当前版本为否：0
        auditAndEnableQFilter.and("iscurrentversion", "=", Boolean.FALSE);
        return auditAndEnableQFilter;
    }

    /**
     * 获取审核通过且启用在视图生效日期期间的QFilter
     * @return QFilter
     */
    public static QFilter getAuditEnableValidBsedQFilter(Date endDate) {
        // Combines the filter above with the business date range check for endDate.
        QFilter auditAndEnableQFilter = getAuditEnableAndValidQFilter();
        auditAndEnableQFilter.and(getDateFilter(endDate));
        return auditAndEnableQFilter;
    }

    /**
     * 获取审核通过且启用的QFilter
     * @return QFilter
     */
    public static QFilter getAuditAndEnableQFilter(){
        // Builds a new filter on every call, so callers may add conditions with and() without
        // affecting other callers.
        QFilter filter = new QFilter("enable", "=", "1");
        filter.and("status", "=", "C");
        return filter;
    }

    /**
     * 增加数据状态的QFilter
     * @return QFilter
     */
    public static QFilter getDataStatusQFilter() {
        // Accepts any status listed in VALID_DATA_STATUSES; changing that array changes every
        // filter built here.
        return new QFilter("datastatus", "in", VALID_DATA_STATUSES);
    }

    /**
     * 获取业务生效日期的QFilter
     * @return QFilter
     */
    public static QFilter getDateFilter(Date endDate){
        // Matches records whose range contains endDate inclusively: with bsed 2020-01-01 and bsled
        // 2020-12-31, an endDate of 2020-12-31 still matches.
        QFilter filter = new QFilter("bsed", "<=", endDate);
        filter.and("bsled", ">=", endDate);
        return filter;
    }

    /**
     * 锁定字段
     *
     * @param iFormView 视图模型
     */
    public void lockCommonFields(IFormView iFormView){
        // Only history pages get number and country locked; other views, or a null view, are left
        // editable.
        if (iFormView == null ) {
            return;
        }
        // 若不是历史页面，则返回
        if (!BaseDataHisHelper.isHisPage(iFormView)) {
            return;
        }
        // The casts assume number is a TextEdit and country is a BasedataEdit; another control
        // type under those keys throws ClassCastException.
        TextEdit numberEdit = (TextEdit)iFormView.getControl("number");
        if (numberEdit != null){
            numberEdit.setEnable(null,false,0);
        }
        BasedataEdit basedataEdit = (BasedataEdit)iFormView.getControl("country");
        if (basedataEdit != null){
            basedataEdit.setEnable(null,false,0);
        }
    }

    /**
     * 查询社会保险项目
     *
     * @param ids 社保项目ids
     * @param status 查询状态
     * @return 社会保险项目
     */
    public Map<Long, Map<String, String>> getInsuranceItemByStatus(List<Long> ids, Integer status){
        HRBaseServiceHelper itemHelper = new HRBaseServiceHelper("sitbs_insuranceitem");

        QFilter qFilter;
        // A status of 0 loads every insurance item and ignores ids. Any other value, including
        // null, restricts to ids; getInsuranceItemByIds passes 1.
        if (Integer.valueOf(0).equals(status)) {
            // "1" = 1 is an always-true condition, used so that the query runs with no
            // restriction.
            qFilter = new QFilter("1", "=", 1);
        } else {
            qFilter = new QFilter("id", "in", ids);
        }

        // 社保项目id、所在属性组名称、名称、编码、数据类型
        DynamicObject[] items = itemHelper.query("id,group.name,name,number,datatype.id,datatype.storagetype", qFilter.toArray());

        // key是社保项目id, value是所在属性组名称、名称、编码、存储类型、数据类型
        Map<Long, Map<String, String>> resultMap = new HashMap<>(16);
        // Each item becomes a string map keyed groupname, insuranceitemname, insuranceitemnumber,
        // storagetype and datatypeId, indexed by item id.
        for (DynamicObject item : items) {
            Map<String, String> fieldMap = new HashMap<>(16);
            fieldMap.put("groupname", item.getString("group.name"));
            fieldMap.put("insuranceitemname", item.getString("name"));
            fieldMap.put("insuranceitemnumber", item.getString("number"));
            //储存类型
            fieldMap.put("storagetype", item.getString("datatype.storagetype"));
            //社保项目的数据类型
            fieldMap.put("datatypeId", item.getString("datatype.id"));
            resultMap.put(item.getLong("id"), fieldMap);
        }
        return resultMap;
    }

    /**
     * 获取社会保险项目
     *
     * @param ids 社保项目ids
     * @return 社会保险项目
     */
    public Map<Long, Map<String, String>> getInsuranceItemByIds(List<Long> ids){
        return getInsuranceItemByStatus(ids, 1);
    }

    /**
     * 从应用参数中获取默认国家信息
     *
     * @param operateOption 操作参数
     * @return 应用信息
     */
    public static Map<String, String> getCountryInfoForAppIdByOption(OperateOption operateOption) {
        String appId;
        // Reads the app id from the currbizappid option variable; a missing option or variable
        // yields an empty map rather than null.
        if (operateOption != null && (appId = operateOption.getVariableValue("currbizappid", null)) != null) {
            Map<String, String> appInfo;
            return (appInfo = GetAppInfoService.getInstance().getAppInfo(appId, "sitbs_sappcountryrel")) == null ? new HashMap(0) : appInfo;
        } else {
            return new HashMap(0);
        }
    }

    /**
     * 导入时进行国家校验
     *
     * @param appInfo 应用信息
     * @param countryIdStr 导入国家
     * @param errInfo 错误信息
     * @return 错误信息
     */
    public static String checkCountryWhenImport(Map<String, String> appInfo, String countryIdStr, String errInfo){
        // Only checks when both an app default and an imported country exist; otherwise the import
        // passes with null.
        if (!(CollectionUtils.isEmpty(appInfo)) && HRStringUtils.isNotEmpty(countryIdStr)) {
            String appDefaultCountryId = appInfo.get("countryid");
            // Example: the app default countryid is 10 and countryIdStr is 20, so a message is
            // built; if both are 10, null means no error.
            if (appDefaultCountryId != null && !appDefaultCountryId.equals(countryIdStr)) {
                // errInfo is a MessageFormat pattern; placeholders {0} and {1} both receive the
                // app's country name.
                return MessageFormat.format(errInfo, appInfo.get("country.name"),appInfo.get("country.name"));
            }
        }
        return null;
    }

    /**
     * 获取社保项目id列表
     *
     * @param filters 过滤条件
     * @return 社会保险项目
     */
    public List<Long> getInsuranceItemIdsByFilters(List<QFilter> filters) {
        HRBaseServiceHelper itemHelper = new HRBaseServiceHelper("sitbs_insuranceitem");
        // Queries only the id column with all given filters combined; filters must not be null,
        // and an empty list adds no condition.
        DynamicObjectCollection items = itemHelper.queryOriginalCollection("id", filters.toArray(new QFilter[]{}));
        return items.stream().map(x -> x.getLong("id")).collect(Collectors.toList());
    }

    /**
     * Maps the status to an operation: new and A both run save, with the status passed as the
     * status option variable. C runs confirmchange without that variable. Any other status, or an
     * empty collection, returns null without running anything.
     */
    public static OperationResult saveDynamicObject(Collection<DynamicObject> newDys, String status) {
        if (CollectionUtils.isEmpty(newDys)) {
            return null;
        }
        OperationServiceImpl opImpl = new OperationServiceImpl();
        OperateOption operateOption = OperateOption.create();
        String opName;
        if ("new".equals(status)) {
            operateOption.setVariableValue("status", status);
            opName = "save";
        } else if ("A".equals(status)) {
            operateOption.setVariableValue("status", status);
            opName = "save";
        } else if ("C".equals(status)) {
            opName = "confirmchange";
        } else {
            return null;
        }
        // Runs the operation in-process on all entities at once and returns its combined
        // OperationResult.
        return opImpl.localInvokeOperation(opName, newDys.toArray(new DynamicObject[] {}), operateOption);
    }

    /**
     * Delegates with an empty Optional to InsuranceItemHelper, which decides what an absent
     * argument selects.
     */
    public static Map<Long, InsuredStandard> getInsuranceItemInfo() {
        return InsuranceItemHelper.getInsuranceItemInfo(Optional.empty());
    }

}

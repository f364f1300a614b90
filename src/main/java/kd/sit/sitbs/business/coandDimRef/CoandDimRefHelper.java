/*
 * Builds the show parameters that open the sitbs_coanddimref form in add, view and change modes,
 * and its list limited to current versions. It also queries current-version records of that
 * entity. Each page opener applies the caller's custom params first and then sets pageType, so the
 * mode value is written last. querySinSurStd groups the standards in the multi-select field by
 * welfare payer. getCoandDimRef finds the current, non-discarded record for a selected list row.
 */
package kd.sit.sitbs.business.coandDimRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.base.BaseShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.constants.newhismodel.EnumHisDataVersionStatus;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;

public class CoandDimRefHelper {


	private static final Log LOGGER = LogFactory.getLog(CoandDimRefHelper.class);
	public static final String ADD_NEW = "addNew";
	public static final String MUL_SIN_SUR_STD = "mulsinsurstd";
	public static final String CONFIRM_CHANGE = "confirmchangebutton";
	public static final String VIEW = "view";
	/**
	 * The custom-param key that the page openers set to ADD_NEW, VIEW or CONFIRM_CHANGE.
	 */
	public static final String PAGE_TYPE = "pageType";
	public static final String CURRENT_DATA_ID = "currentDataId";
	public static final String BO_ID = "boid";

	/**
	 * 打开新增页面
	 *
	 * @param customParamMap 自定义参数
	 * @return FormShowParameter
	 */
	public static FormShowParameter openAddNewPage(Map<String, Object> customParamMap) {

		LOGGER.info("打开新增页面");

		BaseShowParameter base = new BaseShowParameter();
		base.setFormId("sitbs_coanddimref");
		base.getOpenStyle().setShowType(ShowType.Modal);

		// A null map is skipped, so only pageType and the caption are set on the page.
		if (customParamMap != null) {
			base.setCustomParams(customParamMap);
		}

		// Set after the caller's map is applied, so this mode value is written over any pageType
		// the map carried.
		base.setCustomParam(PAGE_TYPE, ADD_NEW);

		base.setCaption(ResManager.loadKDString("关联参保标准", "CoandDimRefHelper_1", "sit-sitbs-business"));

		return base;
	}

	/**
	 * 打开查看页面
	 *
	 * @param pkValue       当前选中行主键
	 * @param customParamMap 自定义参数
	 * @return FormShowParameter
	 */
	public static FormShowParameter openViewPage(Object pkValue, Map<String, Object> customParamMap) {

		LOGGER.info("打开查看页面");

		BaseShowParameter base = new BaseShowParameter();
		base.setFormId("sitbs_coanddimref");
		base.getOpenStyle().setShowType(ShowType.Modal);
		// 设置打开页面的状态
		base.setStatus(OperationStatus.VIEW);
		// 设置主键
		base.setPkId(pkValue);

		if (customParamMap != null) {
			base.setCustomParams(customParamMap);
		}

		// Written after the caller's map, as in openAddNewPage.
		base.setCustomParam(PAGE_TYPE, VIEW);

		base.setCaption(ResManager.loadKDString("关联参保标准", "CoandDimRefHelper_1", "sit-sitbs-business"));

		return base;
	}

	/**
	 * 打开当前版本列表
	 *
	 * @param customParamMap 自定义参数
	 * @param pageId         页面id
	 * @return FormShowParameter
	 */
	public static FormShowParameter showCurrentList(Map<String, Object> customParamMap, String pageId) {

		ListShowParameter base = new ListShowParameter();
		base.setBillFormId("sitbs_coanddimref");
		base.setFormId("bos_list");
		base.getOpenStyle().setShowType(ShowType.MainNewTabPage);

		// Only rows whose iscurrentversion equals '1' are listed. The filter is added to the
		// list's own filter collection, not passed as a custom param.
		QFilter currentVersionFilter = new QFilter("iscurrentversion", "=", '1');
		base.getListFilterParameter().getQFilters().add(currentVersionFilter);

		if (customParamMap != null) {
			base.setCustomParams(customParamMap);
		}

		// Only a non-empty pageId is applied. Otherwise the parameter keeps its own page id.
		if (!HRStringUtils.isEmpty(pageId)) {
			base.setPageId(pageId);
		}

		base.setCaption(
				ResManager.loadKDString("参保单位关联参保标准", "CoandDimRefHelper_0", "sit-sitbs-business"));

		return base;
	}

	/**
	 * 打开变更页面
	 *
	 * @param customParamMap 自定义参数
	 * @return FormShowParameter
	 */
	public static FormShowParameter openModifyPage(Map<String, Object> customParamMap) {

		LOGGER.info("打开变更页面");

		BaseShowParameter showParameter = new BaseShowParameter();
		showParameter.setFormId("sitbs_coanddimref");
		if (customParamMap != null) {
			showParameter.setCustomParams(customParamMap);
		}
		// Set after the caller's map, so CONFIRM_CHANGE replaces any pageType passed in.
		showParameter.setCustomParam(PAGE_TYPE, CONFIRM_CHANGE);
		showParameter.getOpenStyle().setShowType(ShowType.Modal);
		showParameter
				.setCaption(ResManager.loadKDString("关联参保标准", "CoandDimRefHelper_1", "sit-sitbs-business"));
		// The fromPage, option and his_action values are fixed. They are written after the
		// caller's map, so they replace any same-named entries in it.
		showParameter.setCustomParam("fromPage", "fromHisAction");
		showParameter.setCustomParam("option", "insertdata_his");
		showParameter.setCustomParam("his_action", "open_copy_his_data_page");
		showParameter.setHasRight(true);

		return showParameter;
	}

	/**
	 * Maps each welfare payer id to the standards in its current-version record's mulsinsurstd
	 * entries, skipping entries whose fbasedataid is empty. Ids with no current record are absent
	 * from the map, and a later record for the same payer replaces an earlier one. Example: ids
	 * [10, 20], where only 10 has a current record with entries s1, s2 and one empty entry, gives
	 * {10=[s1, s2]}.
	 */
	public static Map<Long, List<DynamicObject>> querySinSurStd(List<Object> welfarePayerIds) {
		Map<Long, List<DynamicObject>> coandDimRefValue = new HashMap<>(16);
		HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("sitbs_coanddimref");
		QFilter qFilter = new QFilter("welfarepayer", "in", welfarePayerIds);
		QFilter isCurrentVersionFilter = new QFilter("iscurrentversion", "=", Boolean.TRUE);

		DynamicObject[] coandDimRefs = hrBaseServiceHelper.query("welfarepayer,sinsurstd,mulsinsurstd",
				new QFilter[] { qFilter.and(isCurrentVersionFilter) });

		for (DynamicObject coandDimRef : coandDimRefs) {
			DynamicObjectCollection mulSinSurStds = coandDimRef.getDynamicObjectCollection(MUL_SIN_SUR_STD);
			// Sized to the entry count, though the list can end up shorter after empty entries are
			// skipped.
			List<DynamicObject> sinSurStds = new ArrayList<>(mulSinSurStds.size());
			for (DynamicObject mulSinSurStd : mulSinSurStds) {
				DynamicObject stdDy = mulSinSurStd.getDynamicObject("fbasedataid");
				if (!HRObjectUtils.isEmpty(stdDy)) {
					sinSurStds.add(mulSinSurStd.getDynamicObject("fbasedataid"));
				}
			}
			// A payer with a current record but no filled entries still gets a key, with an empty
			// list.
			coandDimRefValue.put(coandDimRef.getLong("welfarepayer.id"), sinSurStds);
		}
		return coandDimRefValue;
	}

	/**
	 * 获取当前选中行的 `关联参保标准`
	 *
	 * @param currentSelectedRowInfo 当前选中行的数据
	 * @return sitbs_coanddimref
	 */
	public static DynamicObject getCoandDimRef(ListSelectedRow currentSelectedRowInfo) {
		// The selected row's primary key is matched against welfarepayer. Only the id and boid of
		// the found record are read.
		HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("sitbs_coanddimref");
		QFilter qFilter = new QFilter("welfarepayer", "=", currentSelectedRowInfo.getPrimaryKeyValue());

		QFilter currentDataFilter = new QFilter("iscurrentversion", "=", '1');
		// Excludes versions whose datastatus is the DISCARDED status, on top of the
		// current-version check.
		QFilter dataStatusFilter = new QFilter("datastatus", "!=", EnumHisDataVersionStatus.DISCARDED.getStatus());

		// Both conditions are attached to qFilter, which is then the only filter passed to
		// queryOne.
		qFilter.and(currentDataFilter);
		qFilter.and(dataStatusFilter);

		return hrBaseServiceHelper.queryOne("id,boid", new QFilter[] { qFilter });
	}

}

/*
 * Reads the country and currency that an app is related to, from an app-to-country relation
 * entity such as sitbs_sappcountryrel. The result is a plain string map for callers that default
 * or check the country of a form or an import.
 */
package kd.sit.sitbs.business.multiview;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 获取应用信息
 */
public class GetAppInfoService {

	private static final GetAppInfoService INSTANCE = new GetAppInfoService();

	private GetAppInfoService() {
	}

	/**
	 * The instance keeps no state, so one is shared by all callers.
	 */
	public static GetAppInfoService getInstance() {
		return INSTANCE;
	}

	/**
	 * 获取应用对应的国家与币别
	 *
	 * @param appId 应用ID
	 * @param relationEntity 应用与国家的关系实体
	 * @return key=countryid、currencyid、country.name；应用没有对应数据时为null
	 */
	public Map<String, String> getAppInfo(String appId, String relationEntity) {
		DynamicObjectCollection appCountryDys = HRBaseServiceHelper.create(relationEntity)
				.queryOriginalCollection("country.id,currency.id,country.name", new QFilter("appid", QCP.equals, appId).toArray());
		if (appCountryDys == null || appCountryDys.isEmpty()) {
			return null;
		}
		// Only the first row is read. An id of 0 means the reference is empty, and its key is
		// left out.
		DynamicObject appCountryDy = appCountryDys.get(0);
		Map<String, String> appInfo = new HashMap<>(4);
		long countryId = appCountryDy.getLong("country.id");
		if (countryId != 0L) {
			appInfo.put("countryid", String.valueOf(countryId));
		}
		long currencyId = appCountryDy.getLong("currency.id");
		if (currencyId != 0L) {
			appInfo.put("currencyid", String.valueOf(currencyId));
		}
		appInfo.put("country.name", appCountryDy.getString("country.name"));
		return appInfo;
	}
}

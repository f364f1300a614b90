/*
 * Reads one flag from a salary parameter service and falls back to true when the service returns
 * nothing or the call fails. The three string constants name a control key and its two values for
 * callers to compare against.
 */
package kd.sit.sitbs.business;

import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;

public class WelfarePayerHelper {

	private static final Log LOG = LogFactory.getLog(WelfarePayerHelper.class);

	/**
	 * 参保标准控制
	 */
	public static final String SIN_SUR_STD_CONTROL = "sinsurstdcontrol";
	/**
	 * 不同
	 */
	public static final String SIN_SUR_STD_CONTROL_DIF = "dif";
	/**
	 * 相同
	 */
	public static final String SIN_SUR_STD_CONTROL_SAME = "same";

	/**
	 * Returns the isrellawentity entry of the map from getSalaryParam. A null map keeps the true
	 * default, and so does any exception inside the try, including unboxing a missing key or
	 * casting a non-boolean value. In those cases only the message is logged.
	 */
	public static boolean getIsRelLawentity() {
		boolean isRelLawEntity = true;
		try {
			Map<String, Object> paramMap = (Map<String, Object>) HRMServiceHelper.invokeBizService("swc", "hsbs",
					"IHSBSSalaryParameterService", "getSalaryParam", new Object[] { 1794869310942873600L });

			if (paramMap != null) {
				isRelLawEntity = (boolean) paramMap.get("isrellawentity");
			}
		} catch (Exception exception) {
			LOG.error("invokeBizService error cause by：{}", exception.getMessage());
		}

		return isRelLawEntity;
	}

}

/*
 * Stand-in for the platform: calls another module's business service. Only the salary-parameter service is
 * here: getSalaryParam(id) returns the values of the hsbs_salaryparam row stored under that id as
 * a map, or null when there is none; any other service or method throws.
 */
package kd.hr.hbp.business.servicehelper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;

public class HRMServiceHelper {

    public static final String SALARY_PARAM_ENTITY = "hsbs_salaryparam";

    private HRMServiceHelper() {
    }

    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName, Object... params) {
        if (!"IHSBSSalaryParameterService".equals(serviceName) || !"getSalaryParam".equals(methodName)) {
            throw new IllegalArgumentException("no service " + serviceName + "." + methodName);
        }
        DynamicObject param = DataStore.load(SALARY_PARAM_ENTITY, params[0]);
        return param == null ? null : new HashMap<String, Object>(param.getDataMap());
    }
}

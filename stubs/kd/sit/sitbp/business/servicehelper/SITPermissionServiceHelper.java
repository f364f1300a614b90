/*
 * Stand-in for the platform: permissions. The employee groups of an app are the hbss_empgroup rows whose
 * appnumber is that app; the org filter of base data keeps the rows created by that org.
 */
package kd.sit.sitbp.business.servicehelper;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class SITPermissionServiceHelper {

    private SITPermissionServiceHelper() {
    }

    public static List<Long> getEmpgroupByAppNumber(String appNumber) {
        return HRBaseServiceHelper.create("hbss_empgroup").queryOriginalCollection("id", new QFilter("appnumber", "=", appNumber).toArray())
                .stream().map(row -> row.getLong("id")).collect(Collectors.toList());
    }

    public static QFilter getBaseDataFilter(String entityName, Long orgId) {
        return new QFilter("createorg", "=", orgId);
    }
}

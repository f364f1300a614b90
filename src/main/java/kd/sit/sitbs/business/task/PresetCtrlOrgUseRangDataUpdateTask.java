/*
 * Sets the control organisation use range for system-preset rows of four entities, then disables
 * its own job and schedule so it runs only once. Each entity's preset rows are read as
 * id-to-creating-org pairs and passed, with the derived table name, to the platform base data
 * helper. Any exception is logged and swallowed. Because disabling comes after the updates, a
 * failure leaves the schedule enabled and the task will run again.
 */
package kd.sit.sitbs.business.task;

import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.api.ScheduleManager;
import kd.bos.schedule.api.TaskInfo;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.service.ServiceFactory;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.bos.servicehelper.schedule.ScheduleServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 为系统预置数据设置管控组织使用范围，执行后禁用任务
 */
public class PresetCtrlOrgUseRangDataUpdateTask  extends AbstractTask {

    private static final Log LOGGER = LogFactory.getLog(PresetCtrlOrgUseRangDataUpdateTask.class);


    @Override
    public void execute(RequestContext requestContext, Map<String, Object> map) throws KDException {
        try {
            // Entities are processed in this order; a failure stops the later ones and also skips
            // disabling.
            updateData("sit", "sitbs_taxitem", false);
            updateData("sit", "sitbs_datagrade", false);
            updateData("sit", "sitbs_taxcalresult", false);
            updateData("sit", "sitbs_calrule", false);
            ScheduleManager serviceManager = ServiceFactory.getService(ScheduleManager.class);
            // taskId comes from AbstractTask and identifies this task's own scheduling record.
            TaskInfo taskInfo = ScheduleServiceHelper.queryTask(taskId);
            serviceManager.disableJob(taskInfo.getJobId());
            serviceManager.disableSchedule(taskInfo.getScheduleId());
        } catch (Exception exception) {
            LOGGER.error("PresetCtrlOrgUseRangDataUpdateTask update error",
                exception);
        }
    }

    private void updateData(String dbKey, String entityId, boolean isTreeType) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entityId);
        // Only rows flagged as system preset are updated.
        QFilter filter = new QFilter("issyspreset", QCP.equals, "1");
        DynamicObject[] dataArray = helper.query("id,createorg", new QFilter[] { filter });
        // The table name is derived from the entity id, for example sitbs_taxitem becomes
        // t_sitbs_taxitem.
        String tableName = "t_" + entityId;
        Map<Long, Long> dataOrgMap = new HashMap<>(16);
        for (DynamicObject data : dataArray) {
            // Each preset row is mapped to its creating organisation, which the helper uses as the
            // controlling organisation.
            dataOrgMap.put(data.getLong("id"), data.getLong("createorg.id"));
        }
        BaseDataServiceHelper.presetCtrlOrgUseRangData(dbKey, entityId, tableName, dataOrgMap, isTreeType);
    }
}

/*
 * Converts each existing social insurance standard from one-record sub-entries into separate
 * standard dimension result records. It runs once as a scheduled task and then disables its own
 * job and schedule. Standard ids are processed in batches of 500, and each batch runs in a new
 * transaction. For each entry, sub-entries are grouped by register type plus category. The entry's
 * dimension list is rewritten, one result id per group is generated and linked to the entry, and a
 * result record is built per group. All results are saved before the standards are updated. The
 * original sub-entries are left unchanged. Entries that already have linked results are skipped,
 * so running again converts only what is left.
 */
package kd.sit.sitbs.business.task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.DB;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.api.ScheduleManager;
import kd.bos.schedule.api.TaskInfo;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.service.ServiceFactory;
import kd.bos.servicehelper.schedule.ScheduleServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sit.sitbs.business.socinsurance.constants.SInsuranceConstants;

import org.apache.commons.collections4.ListUtils;

/** 社保福利标准单记录转多记录升级任务，用于转换已有社保标准数据
 */
public class InsuranceStandardUpgradeTask extends AbstractTask {

    private static final Log logger = LogFactory.getLog(InsuranceStandardUpgradeTask.class);
    /**
     * Upper size of each id batch, and so of each transaction.
     */
    private static final int BATCH_NUM = 500; // 批量分割数

    @Override
    public void execute(RequestContext requestContext, Map<String, Object> map) throws KDException {
        HRBaseServiceHelper helper = HRBaseServiceHelper.create("sitbs_sinsurstd");
        // Only ids are read here; full objects are loaded per batch to limit what is held at once.
        DynamicObjectCollection stdDys = helper.queryOriginalCollection("id", new QFilter[0]);
        // The task also disables itself when there is nothing to convert.
        if (stdDys == null || stdDys.isEmpty()) {
            // 禁用任务
            disableSchedule();
            return;
        }
        List<Long> stdIds = stdDys.stream().map(stdDy -> stdDy.getLong("id")).collect(Collectors.toList());
        // For example, 1200 ids become batches of 500, 500 and 200. An exception from one batch
        // stops the rest and skips the disable step below, so the schedule stays enabled.
        ListUtils.partition(stdIds, BATCH_NUM).forEach(this::generatorStdDimRs);

        // 禁用任务
        disableSchedule();
    }

    /** 基于单记录数据， 生成社保标准维度结果集, 生成后保留原数据结构不变
     * @param stdIds
     */
    private void generatorStdDimRs(List<Long> stdIds) {
        if (stdIds.isEmpty()) {
            return;
        }
        // 独立事务
        try (TXHandle txHandle = TX.requiresNew()) {
            HRBaseServiceHelper stdHelper = HRBaseServiceHelper.create("sitbs_sinsurstd");
            // Full objects are needed because the entry and sub-entry collections are read and
            // modified.
            DynamicObject[] stdDyArr = stdHelper.loadDynamicObjectArray(new QFilter("id", QCP.in, stdIds).toArray());
            if (stdDyArr == null || stdDyArr.length == 0) {
                return;
            }
            List<DynamicObject> allStdDimRsDys = new ArrayList<>(10);
            for (DynamicObject stdDy : stdDyArr) {
                // 每个社保标准下分录，是多行按注册类别+户籍类型的组合
                DynamicObjectCollection stdEntryEntity = stdDy.getDynamicObjectCollection("stdentryentity");
                if (stdEntryEntity == null || stdEntryEntity.isEmpty()) {
                    continue;
                }
                for (DynamicObject stdEntity : stdEntryEntity) { // 福利标准中的每一条数据
                    DynamicObjectCollection subEntryEntity = stdEntity.getDynamicObjectCollection("subentryentity");
                    if (subEntryEntity == null || subEntryEntity.isEmpty()) {
                        continue;
                    }
                    // 已关联多记录结果集的分录不再转换
                    if (!stdEntity.getDynamicObjectCollection("mulstddimrs").isEmpty()) {
                        continue;
                    }
                    // 分组 注册类别+户籍性质
                    Map<String, List<DynamicObject>> groupStdDimMap = new LinkedHashMap<>(16);
                    for (DynamicObject subStdEntity : subEntryEntity) {
                        // The key joins the register type id string and the category id string with "_",
                        // so sub-entries with the same pair fall into one group.
                        String stdDimKey = subStdEntity.getString("registertype.id") + "_" + subStdEntity.getString("category.id");
                        groupStdDimMap.computeIfAbsent(stdDimKey, key -> new ArrayList<>(10)).add(subStdEntity);
                    }
                    if (groupStdDimMap.isEmpty()) {
                        continue;
                    }

                    // 头部填入更新后的标准维度
                    updateMulStdDim(stdEntity);

                    // 生成福利标准结果集ID
                    long[] stdDimRsIds = updateMulStdDimRs(stdEntity, groupStdDimMap);
                    // 生成结果集
                    generatorStdDimRs(allStdDimRsDys, subEntryEntity, groupStdDimMap, stdDimRsIds);
                }
            }

            // 保存
            try {
                // Results are saved before the standards that reference them are updated, and both
                // happen inside this batch's transaction; a failure rolls back both.
                HRBaseServiceHelper.create("sitbs_stddimrs").save(allStdDimRsDys.toArray(new DynamicObject[0]));
                stdHelper.update(stdDyArr);
            } catch (Exception ex) {
                logger.error("InsuranceStandardUpgradeTask.generatorStdDimRs: ", ex);
                txHandle.markRollback();
                txHandle.close();
                throw ex;
            }
        }
    }

    /** 生成社保福利标准的多记录标准维度结果集
     * @param allStdDimRsDys
     * @param subEntryEntity
     * @param groupStdDimMap
     * @param stdDimRsIds
     */
    private void generatorStdDimRs(List<DynamicObject> allStdDimRsDys, DynamicObjectCollection subEntryEntity, Map<String, List<DynamicObject>> groupStdDimMap, long[] stdDimRsIds) {
        HRBaseServiceHelper stdDimRsHelper = HRBaseServiceHelper.create("sitbs_stddimrs");
        int index = 0;
        for (List<DynamicObject> subStdEntities : groupStdDimMap.values()) {
            if (subEntryEntity.isEmpty()) {
                continue;
            }
            // Each group becomes one result record, added to the shared list that the caller saves
            // in one call.
            DynamicObject stdDimRsDy = stdDimRsHelper.generateEmptyDynamicObject();
            allStdDimRsDys.add(stdDimRsDy);
            // The index advances once per record, matching the order in which updateMulStdDimRs
            // linked the ids.
            stdDimRsDy.set("id", stdDimRsIds[index++]);

            // Every row in a group shares the same register type and category, so the first row
            // stands for the whole group.
            long registerId = subStdEntities.get(0).getLong("registertype.id");
            long categoryId = subStdEntities.get(0).getLong("category.id");
            DynamicObjectCollection dimEntryEntity = stdDimRsDy.getDynamicObjectCollection("dimentryentity");
            int entrySeq = 1;
            // A dimension row is written only for a positive id. The seq counter keeps numbering
            // contiguous, so a group with only a category gets its category row at seq 1.
            if (registerId > 0) {
                DynamicObject dimEntity = dimEntryEntity.addNew();
                dimEntity.set("sinsurstddim", SInsuranceConstants.DIM_REGISTER_TYPE_ID);
                dimEntity.set("basedata", registerId);
                dimEntity.set("seq", entrySeq++);
            }
            if (categoryId > 0) {
                DynamicObject dimEntity = dimEntryEntity.addNew();
                dimEntity.set("sinsurstddim", SInsuranceConstants.DIM_CATEGORY_ID);
                dimEntity.set("basedata", categoryId);
                dimEntity.set("seq", entrySeq++);
            }
            initItemVal(subStdEntities, stdDimRsDy);
        }
    }

    /** 生成福利标准结果集ID
     * @param stdEntity
     * @param groupStdDimMap
     * @return
     */
    private long[] updateMulStdDimRs(DynamicObject stdEntity, Map<String, List<DynamicObject>> groupStdDimMap) {
        // One global id per group, so three groups yield three ids.
        long[] stdDimRsIds = DB.genGlobalLongIds(groupStdDimMap.size());
        DynamicObjectCollection mulStdDimRsDys = stdEntity.getDynamicObjectCollection("mulstddimrs");
        for (long stdDimRsId : stdDimRsIds) {
            // 向mulstddimrs关联字段填入结果集ID
            mulStdDimRsDys.addNew().set("fbasedataid_id", stdDimRsId);
        }
        return stdDimRsIds;
    }

    /** 多标准维度
     * @param stdEntity
     */
    private void updateMulStdDim(DynamicObject stdEntity) {
        List<Long> stdDimIds = new ArrayList<>(10);
        String stdDimVal = stdEntity.getString("stddim");
        // A stddim value containing "0" adds the register type dimension and one containing "1"
        // adds the category dimension, so a value with both adds both in that order.
        if (stdDimVal != null) {
            if (stdDimVal.contains("0")) { // 注册类别
                stdDimIds.add(SInsuranceConstants.DIM_REGISTER_TYPE_ID);
            }
            if (stdDimVal.contains("1")) {
                stdDimIds.add(SInsuranceConstants.DIM_CATEGORY_ID);
            }
        }
        // 覆盖多标准维度
        DynamicObjectCollection mulStdDimDys = stdEntity.getDynamicObjectCollection("mulstddim");
        // Clearing first makes the list exactly the derived dimensions, dropping whatever was
        // there before.
        mulStdDimDys.clear();
        stdDimIds.forEach(stdDimId -> mulStdDimDys.addNew().set("fbasedataid_id", stdDimId));
    }

    /** 项目赋值
     * @param subStdEntities
     * @param stdDimRsDy
     */
    private void initItemVal(List<DynamicObject> subStdEntities, DynamicObject stdDimRsDy) {
        int entrySeq = 1;
        DynamicObjectCollection itemEntryEntity = stdDimRsDy.getDynamicObjectCollection("itementryentity");
        for (DynamicObject subStdEntity : subStdEntities) {
            DynamicObject itemEntity = itemEntryEntity.addNew();
            itemEntity.set("insuritem", subStdEntity.getLong("insuritem.id"));
            // 项目值为空时取舍入方式
            String itemValue = subStdEntity.getString("itemvalue");
            String roundType = subStdEntity.getString("roundtype");
            String itemvaltype;
            String value;
            // A non-empty item value is stored as is; otherwise the round type is stored instead.
            if (HRStringUtils.isNotEmpty(itemValue)) {
                itemvaltype = "itemvalue";
                value = itemValue;
            } else {
                itemvaltype = "roundtype";
                value = roundType;
            }

            itemEntity.set("itemvaltype", itemvaltype);
            // itemvaltype names both the kind of value and the property it is written into, so the
            // row records which of the two fields holds its value.
            itemEntity.set(itemvaltype, value);
            // Item rows are numbered from 1 within each result record, in sub-entry order.
            itemEntity.set("seq", entrySeq++);
        }
    }

    /**
     *  禁用任务
     */
    private void disableSchedule(){
        ScheduleManager service = ServiceFactory.getService(ScheduleManager.class);
        // taskId is inherited from AbstractTask. Disabling both the job and the schedule stops the
        // task from being triggered again.
        TaskInfo taskInfo = ScheduleServiceHelper.queryTask(taskId);
        service.disableJob(taskInfo.getJobId());
        service.disableSchedule(taskInfo.getScheduleId());
    }
}

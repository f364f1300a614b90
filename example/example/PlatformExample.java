/*
 * Plays the platform's part for the module, on the stand-in in stubs/: puts a small data set into
 * the store, runs the two scheduled tasks as the scheduler would, then loads, refreshes, checks and
 * saves the converted standard as the standard-amount page does. Everything printed is computed by
 * the module from that data.
 */
package example;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.DataStore;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.bos.servicehelper.schedule.ScheduleServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbp.common.enums.InsurTypeAttrEnum;
import kd.sit.sitbs.business.socinsurance.constants.SInsuranceConstants;
import kd.sit.sitbs.business.socinsurance.dto.StandardDimCollDTO;
import kd.sit.sitbs.business.socinsurance.standard.service.SocInsuranceStandardService;
import kd.sit.sitbs.business.task.InsuranceStandardUpgradeTask;
import kd.sit.sitbs.business.task.PresetCtrlOrgUseRangDataUpdateTask;

/**
 * The steps in main depend on each other: the tasks and the page read the rows that putDataSet
 * saves, so the data set must be stored before either task runs.
 */
public class PlatformExample {

    /**
     * This id is used three times: as the welfare type row, as the group of the three insurance
     * items, and as the insurance type of both the template and the standard entry, so all three
     * must agree.
     */
    private static final long WELFARE_TYPE = 10L;

    public static void main(String[] args) {
        putDataSet();

        System.out.println("== Standard upgrade task");
        // After the upgrade task, every sitbs_stddimrs record in the store is printed as it now
        // stands.
        runTask(new InsuranceStandardUpgradeTask(), "upgrade");
        DataStore.loadAll("sitbs_stddimrs").forEach(PlatformExample::printResult);

        System.out.println("== Preset use-range task");
        runTask(new PresetCtrlOrgUseRangDataUpdateTask(), "userange");
        DataStore.loadAll(BaseDataServiceHelper.USE_RANGE_ENTITY).forEach(useRange -> System.out.println(
                useRange.getString("entity") + " row " + useRange.getLong("dataid") + " -> org " + useRange.getLong("org")));

        System.out.println("== Standard-amount page");
        // Id 80 is the standard that putDataSet saves, with one entry and six sub-entry rows.
        DynamicObject std = DataStore.load("sitbs_sinsurstd", 80L);
        SocInsuranceStandardService service = SocInsuranceStandardService.createInstance();
        StandardDimCollDTO page = service.getStandardDimCollDTOFromResult(std.getDynamicObjectCollection("stdentryentity"), false);
        // The refresh is given every insurance type id the page holds, so every type on the page
        // is refreshed.
        page = SocInsuranceStandardService.updateInsurTypeInfoCache(page.getStandardInsurDimDTOMap().keySet(), page, false);
        List<String> errMsgs = service.checkCacheDataBeforeSave(page, 80L);
        System.out.println("check before save: " + (errMsgs.isEmpty() ? "no messages" : errMsgs));
        Set<Long> deletedIds = new HashSet<>();
        // The call fills deletedIds, which starts empty, and returns the result records to store.
        List<DynamicObject> results = service.insertCacheDataIntoResultEntityWhenSave(page, std, deletedIds);
        // The first entry is read again after the conversion to show what it left in the bill.
        DynamicObject entry = std.getDynamicObjectCollection("stdentryentity").get(0);
        System.out.println("entry: insurtype " + entry.getLong("insurtype.id") + ", stddim " + entry.getString("stddim")
                + ", " + entry.getDynamicObjectCollection("subentryentity").size() + " sub-entry rows, results to delete first " + deletedIds);
        // The save operation deletes the old result records, then stores the new ones and the bill.
        deletedIds.forEach(id -> DataStore.delete("sitbs_stddimrs", id));
        HRBaseServiceHelper.create("sitbs_stddimrs").save(results.toArray(new DynamicObject[0]));
        HRBaseServiceHelper.create("sitbs_sinsurstd").save(std);
        DataStore.loadAll("sitbs_stddimrs").forEach(PlatformExample::printResult);
    }

    /**
     * The job and schedule names come from the task name, so "upgrade" registers "upgrade-job" and
     * "upgrade-schedule". The task runs with a null context and an empty parameter map, and the
     * two flags are then read back.
     */
    private static void runTask(AbstractTask task, String name) {
        ScheduleServiceHelper.registerTask(name, name + "-job", name + "-schedule");
        task.setTaskId(name);
        task.execute(null, new HashMap<>());
        System.out.println("job disabled: " + ScheduleServiceHelper.isDisabled(name + "-job")
                + ", schedule disabled: " + ScheduleServiceHelper.isDisabled(name + "-schedule"));
    }

    /**
     * Each item value is read from the property that the item's itemvaltype names. For example, an
     * itemvaltype of "itemvalue" reads itemvalue, and "roundtype" reads roundtype.
     */
    private static void printResult(DynamicObject result) {
        StringBuilder text = new StringBuilder("result ").append(result.getPkValue()).append(':');
        result.getDynamicObjectCollection("dimentryentity").forEach(dim -> text.append(' ')
                .append(dim.getString("sinsurstddim.name")).append('=').append(dim.getLong("basedata")));
        result.getDynamicObjectCollection("itementryentity").forEach(item -> text.append(", ")
                .append(item.getString("insuritem.name")).append('=').append(item.getString(item.getString("itemvaltype"))));
        System.out.println(text);
    }

    /**
     * The row is built on an empty object of the entity with the given pairs set, and the object
     * that save returns is passed back.
     */
    private static DynamicObject row(String entity, Object... keyValues) {
        HRBaseServiceHelper helper = HRBaseServiceHelper.create(entity);
        return helper.save(set(helper.generateEmptyDynamicObject(), keyValues));
    }

    /**
     * keyValues alternate key and value. An odd count throws ArrayIndexOutOfBoundsException on the
     * last key, and a key that is not a String throws ClassCastException.
     */
    private static DynamicObject set(DynamicObject dy, Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            dy.set((String) keyValues[i], keyValues[i + 1]);
        }
        return dy;
    }

    private static void putDataSet() {
        long country = SInsuranceConstants.COUNTRY_ID_CHINA;
        row("sitbs_welfaretype", "id", WELFARE_TYPE, "number", "WT01", "name", "Pension", "enable", "1", "status", "C", "country", country);
        // Index i of this array pairs property props[i] with insurance item 31 + i: item 31 is the
        // pay base, 32 the pay proportion and 33 the pay amount of the employee.
        InsurTypeAttrEnum[] props = {InsurTypeAttrEnum.PAY_BASE_OF_EMPLOYEE, InsurTypeAttrEnum.PAY_PROPORTION_OF_EMPLOYEE, InsurTypeAttrEnum.PAY_AMOUNT_OF_EMPLOYEE};
        for (int i = 0; i < props.length; i++) {
            // Only the pay-amount property uses a round type and gets datasrc "C"; the other two
            // get "T".
            boolean isRound = props[i] == InsurTypeAttrEnum.PAY_AMOUNT_OF_EMPLOYEE;
            row("sitbs_insuranceprop", "id", props[i].getId(), "number", "P" + i, "name", props[i].name(), "enable", "1", "status", "C",
                    "isuseroundtype", isRound, "datasrc", isRound ? "C" : "T");
            row("sitbs_insuranceitem", "id", 31L + i, "number", "I" + i, "name", props[i].name().toLowerCase(), "enable", "1",
                    "status", "C", "country", country, "group", WELFARE_TYPE, "insurancetypeattr", props[i].getId());
        }
        // Dimension fields 91 and 92 back the register-type and category dimensions defined below.
        row("sitbs_sidimfield", "id", 91L, "number", "registertype");
        row("sitbs_sidimfield", "id", 92L, "number", "category");
        row("sitbs_sinsurstddim", "id", SInsuranceConstants.DIM_REGISTER_TYPE_ID, "number", "D01", "name", "register type",
                "enable", "1", "status", "C", "fieldtype", "basedata", "srcfieldentity", "sitbs_registertype", "sidimfield", 91L);
        row("sitbs_sinsurstddim", "id", SInsuranceConstants.DIM_CATEGORY_ID, "number", "D02", "name", "category",
                "enable", "1", "status", "C", "fieldtype", "basedata", "srcfieldentity", "hbss_category", "sidimfield", 92L);

        // The template with id 70 lists both dimensions, then one result item per property. Only
        // the round-type item gets calrule "5".
        DynamicObject cfg = HRBaseServiceHelper.create("sitbs_sinsurstdcfg").generateEmptyDynamicObject();
        set(cfg, "id", 70L, "boid", 70L, "name", "Pension template", "status", "C", "enable", "1", "iscurrentversion", true,
                "datastatus", "1", "country", country, "insurtype", WELFARE_TYPE);
        cfg.getDynamicObjectCollection("dentryentity").addNew().set("sinsurstddim", SInsuranceConstants.DIM_REGISTER_TYPE_ID);
        cfg.getDynamicObjectCollection("dentryentity").addNew().set("sinsurstddim", SInsuranceConstants.DIM_CATEGORY_ID);
        for (int i = 0; i < props.length; i++) {
            boolean isRound = props[i] == InsurTypeAttrEnum.PAY_AMOUNT_OF_EMPLOYEE;
            set(cfg.getDynamicObjectCollection("rentryentity").addNew(), "seq", i + 1, "insuritem", 31L + i,
                    "isuseroundtype", isRound ? "1" : "0", "datasrc", isRound ? "C" : "T", "calrule", isRound ? "5" : null);
        }
        HRBaseServiceHelper.create("sitbs_sinsurstdcfg").save(cfg);

        // One standard whose entry holds single-record sub-entries for two register-type/category groups.
        DynamicObject std = HRBaseServiceHelper.create("sitbs_sinsurstd").generateEmptyDynamicObject();
        set(std, "id", 80L, "boid", 80L, "status", "C", "iscurrentversion", true, "country", country);
        DynamicObject entry = set(std.getDynamicObjectCollection("stdentryentity").addNew(), "seq", 1, "insurtype", WELFARE_TYPE, "isstddim", true, "stddim", "0,1");
        DynamicObjectCollection subEntries = entry.getDynamicObjectCollection("subentryentity");
        // Each group holds register type, category, base and ratio. For example, {51, 61, 30000,
        // 8} gives three rows: item 31 = 30000, item 32 = 8, and item 33 with round type "1".
        long[][] groups = {{51L, 61L, 30000L, 8L}, {52L, 62L, 20000L, 7L}};
        for (long[] group : groups) {
            set(subEntries.addNew(), "registertype", group[0], "category", group[1], "insuritem", 31L, "itemvalue", group[2]);
            set(subEntries.addNew(), "registertype", group[0], "category", group[1], "insuritem", 32L, "itemvalue", group[3]);
            set(subEntries.addNew(), "registertype", group[0], "category", group[1], "insuritem", 33L, "roundtype", "1");
        }
        HRBaseServiceHelper.create("sitbs_sinsurstd").save(std);

        // System-preset rows for the use-range task, and one row of a user's that it leaves alone.
        row("sitbs_taxitem", "id", 401L, "issyspreset", true, "createorg", 100000L);
        row("sitbs_taxitem", "id", 402L, "issyspreset", false, "createorg", 100001L);
        row("sitbs_calrule", "id", 403L, "issyspreset", true, "createorg", 100000L);
    }
}

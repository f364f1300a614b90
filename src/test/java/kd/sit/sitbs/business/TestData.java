/*
 * Puts a small data set into the platform stand-in's store for the tests: a welfare type with its
 * insurance properties and items, the two preset standard dimensions with their source fields, an
 * audited template for the welfare type, and a standard whose entry holds single-record
 * sub-entries for two register-type/category groups.
 */
package kd.sit.sitbs.business;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.DataStore;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbp.common.enums.InsurTypeAttrEnum;
import kd.sit.sitbs.business.socinsurance.constants.SInsuranceConstants;

/**
 * Every id below is fixed so tests can assert on known keys, and seedStandard runs seedBase first,
 * which empties the store, so either seed method wipes rows saved by an earlier call.
 */
public final class TestData {

    /**
     * The country is the same constant the code under test uses as its China id, so every seeded
     * row that carries a country holds that value.
     */
    public static final long COUNTRY = SInsuranceConstants.COUNTRY_ID_CHINA;
    public static final long CURRENCY = 20L;
    public static final long WELFARE_TYPE = 10L;
    public static final long ITEM_BASE_TOP = 31L;
    public static final long ITEM_BASE_BOTTOM = 32L;
    public static final long ITEM_RATIO = 33L;
    public static final long ITEM_AMOUNT = 34L;
    /**
     * Register types and the category only appear as values inside the standard's sub-entries; no
     * register-type or category rows are saved for them.
     */
    public static final long REGISTER_A = 51L;
    public static final long REGISTER_B = 52L;
    public static final long CATEGORY_A = 61L;
    /**
     * CFG and STD are also saved as their own boid, so each of these records is its own business
     * object.
     */
    public static final long CFG = 70L;
    public static final long STD = 80L;

    private TestData() {
    }

    /**
     * Saves one row of the entity with the given property/value pairs.
     */
    public static DynamicObject row(String entity, Object... keyValues) {
        // Each call builds a helper for the entity and saves a fresh empty object, and the saved
        // object is returned so tests can read its primary key.
        HRBaseServiceHelper helper = HRBaseServiceHelper.create(entity);
        DynamicObject dy = helper.generateEmptyDynamicObject();
        set(dy, keyValues);
        return helper.save(dy);
    }

    /**
     * keyValues alternate property name and value, and they are applied in order, so a later pair
     * overrides an earlier one. An odd count fails with ArrayIndexOutOfBoundsException and a
     * non-String key fails with ClassCastException. The same object is returned so calls can be
     * nested, as seedStandard does with its entry.
     */
    public static DynamicObject set(DynamicObject dy, Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            dy.set((String) keyValues[i], keyValues[i + 1]);
        }
        return dy;
    }

    /**
     * Empties the store and puts in the welfare type, properties, items, dimensions and template.
     */
    public static void seedBase() {
        DataStore.clear();
        // Precision 2 is read back through currency.amtprecision in StandardQueryTest.
        row("bd_currency", "id", CURRENCY, "amtprecision", 2);
        row("sitbs_welfaretype", "id", WELFARE_TYPE, "number", "WT01", "name", "Pension", "enable", "1", "status", "C",
                "country", COUNTRY, "currency", CURRENCY);
        // The base top, base bottom and ratio properties neither round nor have source C (they get
        // T); only the amount property rounds and gets source C (see prop).
        prop(InsurTypeAttrEnum.PAY_BASE_TOP_OF_EMPLOYEE, "P07", false);
        prop(InsurTypeAttrEnum.PAY_BASE_BOTTOM_OF_EMPLOYEE, "P08", false);
        prop(InsurTypeAttrEnum.PAY_PROPORTION_OF_EMPLOYEE, "P03", false);
        prop(InsurTypeAttrEnum.PAY_AMOUNT_OF_EMPLOYEE, "P11", true);
        // Each item is grouped under the welfare type and points at one property through
        // insurancetypeattr.
        item(ITEM_BASE_TOP, InsurTypeAttrEnum.PAY_BASE_TOP_OF_EMPLOYEE);
        item(ITEM_BASE_BOTTOM, InsurTypeAttrEnum.PAY_BASE_BOTTOM_OF_EMPLOYEE);
        item(ITEM_RATIO, InsurTypeAttrEnum.PAY_PROPORTION_OF_EMPLOYEE);
        item(ITEM_AMOUNT, InsurTypeAttrEnum.PAY_AMOUNT_OF_EMPLOYEE);
        // Dimension field rows 91 and 92 are referenced by the two standard dimensions through
        // sidimfield.
        row("sitbs_sidimfield", "id", 91L, "number", "registertype", "width", 120, "displaytype", "name");
        row("sitbs_sidimfield", "id", 92L, "number", "category", "width", 100, "displaytype", "name");
        row("sitbs_sinsurstddim", "id", SInsuranceConstants.DIM_REGISTER_TYPE_ID, "number", "D01", "name", "Register type",
                "enable", "1", "status", "C", "fieldtype", "basedata", "srcfieldentity", "sitbs_registertype", "sidimfield", 91L);
        row("sitbs_sinsurstddim", "id", SInsuranceConstants.DIM_CATEGORY_ID, "number", "D02", "name", "Category",
                "enable", "1", "status", "C", "fieldtype", "basedata", "srcfieldentity", "hbss_category", "sidimfield", 92L);
        // The template is built unsaved so both entry collections can be filled before the single
        // save at the end.
        DynamicObject cfg = HRBaseServiceHelper.create("sitbs_sinsurstdcfg").generateEmptyDynamicObject();
        set(cfg, "id", CFG, "boid", CFG, "name", "Pension template", "number", "CFG01", "status", "C", "enable", "1",
                "iscurrentversion", true, "datastatus", "1", "country", COUNTRY, "insurtype", WELFARE_TYPE);
        // The dimension entry lists register type first, then category.
        cfg.getDynamicObjectCollection("dentryentity").addNew().set("sinsurstddim", SInsuranceConstants.DIM_REGISTER_TYPE_ID);
        cfg.getDynamicObjectCollection("dentryentity").addNew().set("sinsurstddim", SInsuranceConstants.DIM_CATEGORY_ID);
        // There is one result row per item: the first three read from the standard (T) without
        // rounding, and the amount row rounds, takes source C and carries calrule "5".
        DynamicObjectCollection results = cfg.getDynamicObjectCollection("rentryentity");
        set(results.addNew(), "seq", 1, "insuritem", ITEM_BASE_TOP, "isuseroundtype", "0", "datasrc", "T");
        set(results.addNew(), "seq", 2, "insuritem", ITEM_BASE_BOTTOM, "isuseroundtype", "0", "datasrc", "T");
        set(results.addNew(), "seq", 3, "insuritem", ITEM_RATIO, "isuseroundtype", "0", "datasrc", "T");
        set(results.addNew(), "seq", 4, "insuritem", ITEM_AMOUNT, "isuseroundtype", "1", "datasrc", "C", "calrule", "5");
        HRBaseServiceHelper.create("sitbs_sinsurstdcfg").save(cfg);
    }

    private static void prop(InsurTypeAttrEnum attr, String number, boolean isUseRoundType) {
        row("sitbs_insuranceprop", "id", attr.getId(), "number", number, "name", attr.name(), "enable", "1", "status", "C",
                "isuseroundtype", isUseRoundType, "datasrc", isUseRoundType ? "C" : "T");
    }

    private static void item(long id, InsurTypeAttrEnum attr) {
        // This runs once per item, so the precision row with id 2 is saved four times with the
        // same values, and every item refers to it through dataprecision.
        row("hsbs_dataprecision", "id", 2L, "scale", 2);
        row("sitbs_insuranceitem", "id", id, "number", "I" + id, "name", "Item " + id, "enable", "1", "status", "C",
                "country", COUNTRY, "group", WELFARE_TYPE, "insurancetypeattr", attr.getId(), "dataprecision", 2L, "dataround", "1");
    }

    /**
     * The base data plus one audited standard with single-record sub-entries: register type A
     * with category A, and register type B alone, each with the four items.
     */
    public static DynamicObject seedStandard() {
        seedBase();
        DynamicObject std = HRBaseServiceHelper.create("sitbs_sinsurstd").generateEmptyDynamicObject();
        set(std, "id", STD, "boid", STD, "number", "STD01", "name", "Standard", "status", "C", "enable", "1",
                "iscurrentversion", true, "country", COUNTRY);
        // The single entry is for the welfare type and is flagged to use standard dimensions.
        DynamicObject entry = set(std.getDynamicObjectCollection("stdentryentity").addNew(), "seq", 1,
                "insurtype", WELFARE_TYPE, "isstddim", true, "stddim", "0,1");
        DynamicObjectCollection subEntries = entry.getDynamicObjectCollection("subentryentity");
        int seq = 1;
        // There are two groups, and the second has category 0L, meaning register type B alone. The
        // seq counter runs from 1 to 8 across both groups.
        for (long[] group : new long[][] {{REGISTER_A, CATEGORY_A}, {REGISTER_B, 0L}}) {
            set(subEntries.addNew(), "seq", seq++, "registertype", group[0], "category", group[1], "insuritem", ITEM_BASE_TOP, "itemvalue", "30000");
            set(subEntries.addNew(), "seq", seq++, "registertype", group[0], "category", group[1], "insuritem", ITEM_BASE_BOTTOM, "itemvalue", "3000");
            set(subEntries.addNew(), "seq", seq++, "registertype", group[0], "category", group[1], "insuritem", ITEM_RATIO, "itemvalue", "8");
            set(subEntries.addNew(), "seq", seq++, "registertype", group[0], "category", group[1], "insuritem", ITEM_AMOUNT, "roundtype", "1");
        }
        return HRBaseServiceHelper.create("sitbs_sinsurstd").save(std);
    }
}

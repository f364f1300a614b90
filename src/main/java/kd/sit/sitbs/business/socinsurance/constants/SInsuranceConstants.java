/*
 * Fixed ids of preset social insurance data that the business code refers to directly: the
 * default country, the two preset standard dimensions and the two field configuration records.
 */
package kd.sit.sitbs.business.socinsurance.constants;

/**
 * 社保常量
 */
public final class SInsuranceConstants {

    /**
     * 默认国家/地区：中国
     */
    public static final long COUNTRY_ID_CHINA = 1000001L;

    /**
     * 预置标准维度(sitbs_sinsurstddim)：登记类型
     */
    public static final long DIM_REGISTER_TYPE_ID = 2001L;

    /**
     * 预置标准维度(sitbs_sinsurstddim)：人员类别
     */
    public static final long DIM_CATEGORY_ID = 2002L;

    /**
     * 险种属性字段配置(sitbs_insurfieldcfg)：险种参数设置(标准模板)使用的记录
     */
    public static final long CFG_FIELD_STD_CFG_ID = 3001L;

    /**
     * 险种属性字段配置(sitbs_insurfieldcfg)：参保标准使用的记录
     */
    public static final long CFG_FIELD_STD_ID = 3002L;

    private SInsuranceConstants() {
    }
}

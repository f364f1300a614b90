/*
 * Holds the string keys shared by the social insurance standard pages and their helper: entity and
 * entry names, control keys, page action names, cache keys and base-type prefixes. The helper
 * loops over DEFAULT_BASE_TYPES and builds keys as LABEL_DIM_TYPE plus the base type plus an
 * underscore. That gives bt0_ and bt1_, the same strings as BASE_TYPE_ENUM_TYPE_FIELD_KEY and
 * BASE_TYPE_ENUM_PRO_FIELD_KEY, so the two must change together.
 */
package kd.sit.sitbs.business.socinsurance.standard.constants;

import java.util.Arrays;
import java.util.List;

public class SocInsuranceStandardConstants {

    /**
     * 多标准dim dy收集
     */
    public static final String STD_ENTRY_ENTITY = "stdentryentity";

    /**
     * 参保类别树形控件key
     */
    public static final String KEY_INSUR_TYPE_TREE_VIEW = "insurtypetreeview";

    /**
     * 是否标准维度标记
     */
    public static final String IS_STD_DIM_DY = "isstddimdy";

    /**
     * 父节点value深度
     */
    public static final String VAL_DEPTH = "value_depth";

    /**
     * 标准条件值行
     */
    public static final String DY_STD_ITEM = "stddimdy";

    /**
     * 在多标准维度表数据行上记录对应维度的标示
     */
    public static final String DY_MUL_STD_DIM = "mulstddimdy";

    /**
     * 标准维度表
     */
    public static final String DY_STD_DIM = "dy_dim";

    /**
     * 计算规则配置-标识
     */
    public static final String CAL_RULE_CFG = "cg";

    /**
     * addData
     */
    public static final String ADD_INSUR_TYPE_CFG = "adddata";

    /**
     * refresh page
     */
    public static final String REFRESH_CURR_PAGE = "refresh_page";

    /**
     * addline
     */
    public static final String ADD_LINE = "addline";

    /**
     * delline
     */
    public static final String DEL_LINE = "delline";

    /**
     * 默认的参保类别cache key
     */
    public static final String INSUR_TYPE_CACHE_KEY = "insur_type_cache_key";

    /**
     * 基数类型枚举标识
     */
    public static final String LABLE_BASE_TYPE = "bt";

    /**
     * 基数类型枚举维度标识
     */
    public static final String LABEL_DIM_TYPE = "bt";

    /**
     * 是否获取社保项目标识
     */
    public static final String LABLE_INSUR_ITEM = "it";

    /**
     * 是否获取用尾数处理类型枚举标识
     */
    public static final String LABLE_USE_ROUND_TYPE = "rt";

    /**
     * 是否初始化已经进入的
     */
    public static final String IS_INIT = "_isinit";

    /**
     * 默认的基数类型
     */
    public static final List<String> DEFAULT_BASE_TYPES = Arrays.asList("0", "1");

    /**
     * 基数类型（返回值类型）枚举key，标识需要解析
     */
    public static final String BASE_TYPE_ENUM_TYPE_FIELD_KEY = "bt0_";

    /**
     * 基数类型（名称）枚举key
     */
    public static final String BASE_TYPE_ENUM_PRO_FIELD_KEY = "bt1_";

    /**
     * 需要删除基数类型选项的标识
     */
    public static final String NEED_DELETE_BASE_TYPE_DY_COLUMN = "-1";

    /**
     * 主数据社保标准上的字段
     */
    public static final String SINSUR_STD_CFG = "sinsurstdcfg";

    /**
     * Property path to the id of the sinsurstdcfg reference, for use in queries and filters.
     */
    public static final String SINSUR_STD_CFG_ID = "sinsurstdcfg.id";

    public static final String CACHE_KEY = "cache_key";

    /**
     * Separator joining several values in one imported cell.
     */
    public static final String IMPORT_SPILT_CHAR = "&&";

    public static final String PARENT_PAGE_ID = "parent_page_id";

    /**
     * Private so that the class only serves as a holder of constants and is never instantiated.
     */
    private SocInsuranceStandardConstants() {
    }
}

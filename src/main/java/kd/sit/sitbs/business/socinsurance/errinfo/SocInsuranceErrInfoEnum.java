/*
 * Catalogues the localized messages of the social-insurance base-data module as enum constants,
 * each pairing a numeric code with an SITI18NParam built from a Chinese default text, a resource
 * ID and the project key sit-sitbs-business. Callers pick a constant and read its text through
 * getErrInfo, passing arguments through the varargs overload when the text has {0}, {1}
 * placeholders, or they take a LocaleString or the code as a string. Besides error texts the
 * constants carry field captions, operation names, rounding-mode labels and confirmation prompts,
 * so not every entry reports a failure. getSocInsuranceErrInfoMap gathers four of the texts under
 * fixed string keys for callers that look messages up by key. All values are fixed when the class
 * loads, and nothing changes afterwards.
 */
package kd.sit.sitbs.business.socinsurance.errinfo;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.sit.sitbp.common.model.SITI18NParam;

/**
 * @Description 社保福利错误信息
 */
public enum SocInsuranceErrInfoEnum implements ISocInsuranceErrInfo {

    /* 通用错误信息 */
    COUNTRY_NOT_EXISTS(1000001L,new SITI18NParam("请先维护国家/地区。","SocInsuranceErrInfoEnum_001","sit-sitbs-business")),
    /**
     * Codes and resource IDs move together: the ID suffix is the code minus 1000000, padded to
     * three digits, so 1000002 pairs with SocInsuranceErrInfoEnum_002 and 1001100 with _1100. A
     * new constant should keep both in step with its block.
     */
    INSUR_TYPE_NOT_EXISTS(1000002L,new SITI18NParam("请先维护险种。","SocInsuranceErrInfoEnum_002","sit-sitbs-business")),
    /**
     * A yes/no confirmation rather than an error: it warns that changing the insurance type clears
     * the result parameters. It is one of the four texts getSocInsuranceErrInfoMap exposes, under
     * the key insurance_type_changed.
     */
    INSUR_TYPE_CHANGED(1000003L,new SITI18NParam("更新险种，会清空“结果参数”，是否继续？","SocInsuranceErrInfoEnum_003","sit-sitbs-business")),
    /**
     * {0} is the row of the result-parameter entry that lacks a calculation rule; getErrInfo(3)
     * points at row 3. The key map reads it under calrule through the no-argument getErrInfo, so
     * no row number is supplied there.
     */
    STANDARD_CFG_CAL_RULE(1000004L,new SITI18NParam("请填写计算规则：结果参数分录第{0}行。","SocInsuranceErrInfoEnum_004","sit-sitbs-business")),
    /**
     * {0} and {1} are filled in order: first the subject, then the audited, enabled parameter
     * setting that already occupies it. ENABLE_INSUR_CFG_REPETITIVE below words the same clash for
     * the enable action.
     */
    INSUR_TYPE_EXISTS_FOR_SAME_COUNTRY_AND_STD_CFG(1000005L,new SITI18NParam("“{0}”已存在已审核可用的险种参数设置“{1}”，请重新选择。","SocInsuranceErrInfoEnum_005","sit-sitbs-business")),
    ENABLE_INSUR_CFG_REPETITIVE(1000006L,new SITI18NParam("{0}已存在已审核可用的险种参数设置{1}，启用失败。","SocInsuranceErrInfoEnum_006","sit-sitbs-business")),
    STD_DIM_TABLE_CHANGED(1000007L,new SITI18NParam("{0}的险种参数设置发生变化，参保标准表已同步更新。", "SocInsuranceErrInfoEnum_007", "sit-sitbs-business")),


    /* 派生维度-参保标准表头基础资料 */
    HOUSEHOLD_TYPE(1000101L,new SITI18NParam("户口性质","SocInsuranceErrInfoEnum_101","sit-sitbs-business")),
    /**
     * Entries 1000101 to 1000104 are captions, not errors: header labels for the derived
     * dimensions of the insurance standard table, namely household type, census register type,
     * standard dimension and rounding mode.
     */
    CENSUS_REGISTER_TYPE(1000102L,new SITI18NParam("户籍类型","SocInsuranceErrInfoEnum_102","sit-sitbs-business")),
    DYNAMIC_DIM(1000103L,new SITI18NParam("标准维度","SocInsuranceErrInfoEnum_103","sit-sitbs-business")),
    DYNAMIC_ROUND_TYPE(1000104L,new SITI18NParam("舍位方式","SocInsuranceErrInfoEnum_104","sit-sitbs-business")),
    /**
     * {0} takes the name of the item whose standard dimension is missing; the wording asks the
     * user to fill it in as required.
     */
    EXISTS_STD_DIM_IS_NULL(1000105L,new SITI18NParam("请按要求填写“{0}”的标准维度。","SocInsuranceErrInfoEnum_105","sit-sitbs-business")),
    EXISTS_INSUR_STD_IS_NULL(1000106L,new SITI18NParam("{0}的参保标准未维护完整。","SocInsuranceErrInfoEnum_106","sit-sitbs-business")),
    INSUR_STD_TABLE_IS_NULL(1000107L,new SITI18NParam("请维护参保标准表。","SocInsuranceErrInfoEnum_107","sit-sitbs-business")),
    /* 标准维度 */
    STD_DIM_CHANGED(1000109L,new SITI18NParam("当由启用标准维度变为不启用标准维度/减少标准维度时，将只保留第一行数据。","SocInsuranceErrInfoEnum_109","sit-sitbs-business")),
    /**
     * The text stops mid-sentence after "row {0} already contains the same", so it only makes
     * sense with more text appended. AND on the next line supplies a bare localized conjunction
     * for joining such fragments.
     */
    STD_DIM_ARE_SAME(1000110L,new SITI18NParam("第{0}行已经存在相同的","SocInsuranceErrInfoEnum_110","sit-sitbs-business")),
    AND(1000111L,new SITI18NParam("和","SocInsuranceErrInfoEnum_111","sit-sitbs-business")),
    /**
     * Reported when the entry already holds as many rows as the chosen standard dimensions allow,
     * so adding another row is refused.
     */
    STD_DIM_ENTITY_REACTH_MAX(1000112L,new SITI18NParam("当前行数已经达到了所选标准维度允许的最大行。","SocInsuranceErrInfoEnum_112","sit-sitbs-business")),
    /* 删除节点 */
    DEL_INSUR_TYPE_IN_STD(1000113L,new SITI18NParam("请选择要执行的节点。","SocInsuranceErrInfoEnum_113","sit-sitbs-business")),
    /* 舍位方式 */
    ROUND_TYPE_ENUM_ONE(1000114L,new SITI18NParam("四舍五入到分","SocInsuranceErrInfoEnum_114","sit-sitbs-business")),
    /**
     * ROUND_TYPE_ENUM_ONE to NINE are labels only, with no rounding logic. They cover rounding to
     * fen, jiao or yuan, carrying up on any fen or jiao, and truncating to each unit.
     */
    ROUND_TYPE_ENUM_TWO(1000115L,new SITI18NParam("四舍五入到角","SocInsuranceErrInfoEnum_115","sit-sitbs-business")),
    ROUND_TYPE_ENUM_THREE(1000116L,new SITI18NParam("四舍五入到元","SocInsuranceErrInfoEnum_116","sit-sitbs-business")),
    ROUND_TYPE_ENUM_FOUR(1000117L,new SITI18NParam("见分进角","SocInsuranceErrInfoEnum_117","sit-sitbs-business")),
    ROUND_TYPE_ENUM_FIVE(1000118L,new SITI18NParam("见角分进元","SocInsuranceErrInfoEnum_118","sit-sitbs-business")),
    /**
     * A mixed mode label: any jiao carries to the next yuan while a remaining fen is dropped. Read
     * literally, 12.30 shows as 13 and 12.05 as 12.
     */
    ROUND_TYPE_ENUM_SIX(1000119L,new SITI18NParam("见角进元，见分舍去","SocInsuranceErrInfoEnum_119","sit-sitbs-business")),
    ROUND_TYPE_ENUM_SEVEN(1000120L,new SITI18NParam("舍位到分","SocInsuranceErrInfoEnum_120","sit-sitbs-business")),
    ROUND_TYPE_ENUM_EIGHT(1000121L,new SITI18NParam("舍位到角","SocInsuranceErrInfoEnum_121","sit-sitbs-business")),
    ROUND_TYPE_ENUM_NINE(1000122L,new SITI18NParam("舍位到元","SocInsuranceErrInfoEnum_122","sit-sitbs-business")),

    /* 其他 */
    MUST_SELECT_STD_DIM(1000123L,new SITI18NParam("请先维护标准维度。","SocInsuranceErrInfoEnum_123","sit-sitbs-business")),
    /**
     * States the same rule as STD_DIM_MUST_BE_ONE_LINE at 1000171, which adds the subject name
     * through {0}; this variant has no placeholder.
     */
    SELECT_ONLY_ONE_WITHOUT_STD_SWITCH_OFF(1000124L,new SITI18NParam("为保证参保标准唯一性，未启用标准维度时只能存在一行数据。","SocInsuranceErrInfoEnum_124","sit-sitbs-business")),
    /**
     * {0} names the insurance type whose employee base upper limit is below its lower limit. The
     * matching company-side check is SOC_INSURANCE_STD_BASE_PAY_OF_COMPANY_WRONG at 1000166,
     * placed after the export block.
     */
    SOC_INSURANCE_STD_BASE_PAY_OF_EMPLOYEE_WRONG(1000125L,new SITI18NParam("{0}的个人缴费基数上限必须大于等于个人缴费基数下限。","SocInsuranceErrInfoEnum_125","sit-sitbs-business")),


    /* 导入数据 */
    SOC_INSURANCE_STD_IMPORT_IS_NULL(1000126L,new SITI18NParam("”{0}“不能为空。","SocInsuranceErrInfoEnum_126","sit-sitbs-business")),
    /**
     * Most import-validation texts from 1000126 to 1000164 take the offending column caption as
     * {0}; this one reports a value that cannot be read as a long integer.
     */
    SOC_INSURANCE_STD_IMPORT_IS_NOT_LONG(1000127L,new SITI18NParam("”{0}“不是长整型数字。","SocInsuranceErrInfoEnum_127","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_DATE_INVALID(1000128L,new SITI18NParam("“{0}”不是时间类型。","SocInsuranceErrInfoEnum_128","sit-sitbs-business")),
    SOC_INSURANCE_STD_COUNTRY_NOT_CHINA(1000129L,new SITI18NParam("国家/地区必须为中国。","SocInsuranceErrInfoEnum_129","sit-sitbs-business")),
    SOC_INSURANCE_STD_DATA_NOT_EXISTS(1000130L,new SITI18NParam("数据不存在，请重新检查。","SocInsuranceErrInfoEnum_130","sit-sitbs-business")),
    /**
     * Used when an import row matches more than one stored record, so no single target can be
     * chosen and the update is refused.
     */
    SOC_INSURANCE_STD_DATA_EXIST_MORE_ONE_LINE(1000131L,new SITI18NParam("匹配到在多行数据，无法确定唯一值，不能更新。","SocInsuranceErrInfoEnum_131","sit-sitbs-business")),
    SOC_INSURANCE_STD_MUST_IMPORT_ENABLED_DATA(1000132L,new SITI18NParam("已提交状态下的单据不允许修改。","SocInsuranceErrInfoEnum_132","sit-sitbs-business")),
    SOC_INSURANCE_STD_CAN_NOT_MODIFY_WHEN_IMPORT(1000133L,new SITI18NParam("导入时不允许修改创建组织、编码、国家/地区和控制策略。","SocInsuranceErrInfoEnum_133","sit-sitbs-business")),
    /**
     * Belongs to the import mode that does not update: a record that already has a version
     * effective in the future cannot be updated in that mode.
     */
    SOC_INSURANCE_STD_FEATURE_BO_INVALID(1000134L,new SITI18NParam("当前操作为“不执行更新操作”，不能更新存在未来生效版本的数据。","SocInsuranceErrInfoEnum_134","sit-sitbs-business")),
    /**
     * When an audited record is updated, the effective date in the sheet may not be earlier than
     * that of the current version. For example, 1 March in the sheet against 1 April stored is
     * rejected.
     */
    SOC_INSURANCE_STD_BSED_IN_EXCEL_BEFORE_BSED_IN_DB(1000135L,new SITI18NParam("更新已审核的数据，修改的生效日期不能小于当前版本的生效日期。","SocInsuranceErrInfoEnum_135","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_DATA_IS_NOT_NUMERICAL(1000136L,new SITI18NParam("“{0}”字段导入数据的数据类型只能为大于等于0数字或金额，请重新检查再导入数据。","SocInsuranceErrInfoEnum_136","sit-sitbs-business")),
    /**
     * Numeric columns allow at most 13 digits before and 10 after the decimal point.
     * 12345678901234.5 fails on its 14-digit integer part, and 1.12345678901 fails on its 11
     * decimals.
     */
    SOC_INSURANCE_STD_IMPORT_DATA_OUT_OF_RANGE(1000137L,new SITI18NParam("“{0}”字段输入数字已超过小数点位前13位或超过小数点位后10位，请重新检查再导入数据。","SocInsuranceErrInfoEnum_137","sit-sitbs-business")),
    /**
     * Payment proportions are percentages in the closed range 0 to 100, so 0 and 100 pass and
     * 100.01 fails. STD_IMPORT_EMPLOYEE_RATIO_INVALID and STD_IMPORT_COMPANY_RATIO_INVALID state
     * the same range for the template import.
     */
    SOC_INSURANCE_STD_IMPORT_PAY_PROPORTION_OUT_OF_RANGE(1000138L,new SITI18NParam("“{0}”字段输入数字在[0,100]范围内，请重新检查再导入数据。","SocInsuranceErrInfoEnum_138","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_ROUND_TYPE_ERR(1000139L,new SITI18NParam("“{0}”字段舍位方式输入错误。","SocInsuranceErrInfoEnum_139","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_ROUND_TYPE_NOT_SAME(1000140L,new SITI18NParam("“{0}”字段舍位方式必须都相同。","SocInsuranceErrInfoEnum_140","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_NAME_REPEATED(1000141L,new SITI18NParam("“{0}”不能重复。","SocInsuranceErrInfoEnum_141","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_BASE_NOT_EXISTS(1000142L,new SITI18NParam("{0}导入失败，可能的原因是1、数据不存在2、数据非已审核状态3、或者数据被禁用。","SocInsuranceErrInfoEnum_142","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_BASE_VAL_NOT_EXISTS(1000143L,new SITI18NParam("“{0}”字段不能为空。","SocInsuranceErrInfoEnum_143","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_MUST_INPUT_INSUR_TYPE(1000144L,new SITI18NParam("参保标准未维护完整。","SocInsuranceErrInfoEnum_144","sit-sitbs-business")),
    /**
     * A fragment, not a full message: {0} is a caption and {1} its quoted value, which can be
     * embedded in longer texts.
     */
    SOC_INSURANCE_STD_IMPORT_DETAIL_BASE_TYPE(1000145L,new SITI18NParam("{0}为“{1}”","SocInsuranceErrInfoEnum_145","sit-sitbs-business")),
    /**
     * Row-level import texts from here on take the entry row number as {0} and the insurance type
     * as {1}. Arguments must follow that order or the sentence reads wrongly.
     */
    SOC_INSURANCE_STD_IMPORT_INSUR_TYPE_NOT_EXISTS(1000146L,new SITI18NParam("该单据中第{0}行分录，{1}的险种导入失败，可能的原因是1、数据不存在 2、数据非已审核状态 3、数据被禁用。","SocInsuranceErrInfoEnum_146","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_INSUR_TYPE_NO_REF_CFG(1000147L,new SITI18NParam("该单据中第{0}行分录，{1}险种无已审核且可用的险种参数设置。","SocInsuranceErrInfoEnum_147","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_STD_NOT_CONTAIN_INSUR_TYPE(1000148L,new SITI18NParam("该单据中第{0}行分录，该已审核的参保标准中不存在{1}的险种，无法更新。","SocInsuranceErrInfoEnum_148","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_INSUR_ITEM_ENTITY_EMPTY(1000149L,new SITI18NParam("该单据中第{0}行分录，{1}的参保标准未维护完整。","SocInsuranceErrInfoEnum_149","sit-sitbs-business")),
    /**
     * Needs three arguments: row, insurance type, and {2}, the maximum number of standard rows
     * that type allows.
     */
    SOC_INSURANCE_STD_IMPORT_INSUR_ITEM_ENTITY_TO_BIG(1000150L,new SITI18NParam("该单据中第{0}行分录，{1}的险种，参保标准最多不能超过{2}行。","SocInsuranceErrInfoEnum_150","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_INSUR_DIM_REPEATED(1000151L,new SITI18NParam("该单据中第{0}行分录，{1}的险种，标准维度(户籍类型/户口性质组合值)重复。","SocInsuranceErrInfoEnum_151","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_INSUR_ITEM_EMPTY(1000152L,new SITI18NParam("“{0}”险种项目为空。","SocInsuranceErrInfoEnum_152","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_INSUR_DIM_VAL_ERROR(1000153L,new SITI18NParam("该单据中第{0}行分录，{1}值不存在。","SocInsuranceErrInfoEnum_153","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_MAKE_SURE_DIM(1000154L,new SITI18NParam("该单据中第{0}行分录，{1}的险种，请确认是否需要输入“{2}”。","SocInsuranceErrInfoEnum_154","sit-sitbs-business")),
    /**
     * A generic wrapper: {0} row, {1} subject and {2} a nested reason. {2} can be the text already
     * produced by another constant, so row context can be added to any message.
     */
    SOC_INSURANCE_STD_IMPORT_LINE_ERR(1000155L,new SITI18NParam("该单据中第{0}行分录，{1}：{2}","SocInsuranceErrInfoEnum_155","sit-sitbs-business")),
    /**
     * States the all-or-nothing rule of an import batch: one failing record makes the whole batch
     * fail.
     */
    SOC_INSURANCE_STD_IMPORT_OP_ERR(1000156L,new SITI18NParam("同批次数据存在处理失败的数据，则整批次皆失败。","SocInsuranceErrInfoEnum_156","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_ERR_LINE(1000157L,new SITI18NParam("该单据中第{0}行分录，{1}","SocInsuranceErrInfoEnum_157","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_CAN_NOT_DEL_INSUR_TYPE(1000158L,new SITI18NParam("参保标准已审核，不允许删除险种“{0}”。","SocInsuranceErrInfoEnum_158","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_CAN_NOT_MODIFY_AUDITED_INSUR_AREA(1000159L,new SITI18NParam("已审核的参保标准不允许修改参保地。","SocInsuranceErrInfoEnum_159","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_PAY_BASE_TOP_OF_EMPLOYEE_MUST_GREATER_THAN_DOWN(1000160L,new SITI18NParam("“个人缴费基数上限”必须大于等于“个人缴费基数下限”。","SocInsuranceErrInfoEnum_160","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_PAY_BASE_TOP_OF_COMPANY_MUST_GREATER_THAN_DOWN(1000161L,new SITI18NParam("“单位缴费基数上限”必须大于等于“单位缴费基数下限”。","SocInsuranceErrInfoEnum_161","sit-sitbs-business")),
    /**
     * {0} names the organisation or object the current user lacks permission for; the text tells
     * the user to contact an administrator.
     */
    SOC_INSURANCE_STD_IMPORT_WITHOUT_CREATE_ORG_PERMISSION(1000162L,new SITI18NParam("当前用户无{0}的权限，请联系管理员。","SocInsuranceErrInfoEnum_162","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_CTRL_STRATEGY_ERR(1000163L,new SITI18NParam("控制策略输入错误。","SocInsuranceErrInfoEnum_163","sit-sitbs-business")),
    SOC_INSURANCE_STD_IMPORT_WITHOUT_IMPORT_PERMISSION(1000164L,new SITI18NParam("您没有“参保标准”的“导入数据”操作的功能权限。","SocInsuranceErrInfoEnum_164","sit-sitbs-business")),

    /* 导出数据 */
    SOC_INSURANCE_STD_EXPORT_RESULT_CAPTION(1000165L,new SITI18NParam("参保标准导出结果","SocInsuranceErrInfoEnum_165","sit-sitbs-business")),

    /**
     * The company-base counterpart of 1000125, with {0} naming the insurance type whose company
     * base upper limit is below the lower limit.
     */
    SOC_INSURANCE_STD_BASE_PAY_OF_COMPANY_WRONG(1000166L,new SITI18NParam("{0}的单位缴费基数上限必须大于等于单位缴费基数下限。","SocInsuranceErrInfoEnum_166","sit-sitbs-business")),
    /**
     * {0} is the number of standards about to be exported; it is shown as a confirmation before a
     * full export.
     */
    SOC_INSURANCE_STD_EXPORT_ALL_CONFIRM(1000167L,new SITI18NParam("当前操作将导出{0}张参保标准，确定是否导出？","SocInsuranceErrInfoEnum_167","sit-sitbs-business")),
    SOC_INSURANCE_STD_EXPORT_CFG_TPL_ERROR(1000168L,new SITI18NParam("在该险种参数设置中的险种项目所引用的险种属性，未全量配置在开发平台参保标准导入模板配置表中，请联系管理员。","SocInsuranceErrInfoEnum_168","sit-sitbs-business")),

    /**
     * Rounding labels resume here after the export codes. 1000169 and 1000170 do not follow
     * ROUND_TYPE_ENUM_NINE at 1000122, so code order does not follow label order.
     */
    ROUND_TYPE_ENUM_TEN(1000169L,new SITI18NParam("四舍五入到十位","SocInsuranceErrInfoEnum_169","sit-sitbs-business")),
    ROUND_TYPE_ENUM_ELEVEN(1000170L,new SITI18NParam("向上进位到分","SocInsuranceErrInfoEnum_170","sit-sitbs-business")),

    STD_DIM_MUST_BE_ONE_LINE(1000171L,new SITI18NParam("“{0}”：为保证参保标准唯一性，未启用标准维度时只能存在一行数据。","SocInsuranceErrInfoEnum_171","sit-sitbs-business")),
    /**
     * {0} is a quoted subject and {1} any text, so a caller can prefix an existing message with
     * the name it concerns.
     */
    STD_DIM_COMMON_ERROR(1000172L,new SITI18NParam("“{0}”：{1}","SocInsuranceErrInfoEnum_172","sit-sitbs-business")),
    /**
     * {0} is the current row and {1} the earlier row that already holds the same
     * standard-dimension values.
     */
    STD_DIM_VALUE_EXISTED(1000173L,new SITI18NParam("第{0}行，与第{1}行的标准维度数据相同，请重新填写。","SocInsuranceErrInfoEnum_173","sit-sitbs-business")),
    STD_DIM_ERROR_FOR_SPECIAL_LINE(1000174L,new SITI18NParam("第{0}行，{1}","SocInsuranceErrInfoEnum_174","sit-sitbs-business")),
    /**
     * The limit of five dimensions appears again as
     * STD_IMPORT_VALID_DIM_ERROR_FOR_NO_MORE_THAN_FIVE for import, which counts only valid
     * dimensions. Six selected dimensions trigger either one.
     */
    STD_DIM_ERROR_FOR_NO_MORE_THAN_FIVE(1000175L,new SITI18NParam("标准维度数量不能超过5个。","SocInsuranceErrInfoEnum_175","sit-sitbs-business")),
    /**
     * An informational notice rather than a rejection: when two selected dimensions share a source
     * field, the first one chosen is kept and the later one is dropped.
     */
    STD_DIM_ERROR_FOR_SEC_FIELD_REPEATED(1000176L,new SITI18NParam("所选标准维度的“数据来源字段”重复，已经保留最先选择的标准维度。","SocInsuranceErrInfoEnum_176","sit-sitbs-business")),
    STD_DIM_ERROR_FOR_MUST_SELECT_INSUR_TYPE(1000177L,new SITI18NParam("请先选中险种节点再操作。","SocInsuranceErrInfoEnum_177","sit-sitbs-business")),

    /* 导入模板配置表单 */
    STD_IMPORT_TPL_FIELD_REPEATED(1000178L,new SITI18NParam("导入模板中，字段编码为“{0}”重复，请重新检查再导入数据。","SocInsuranceErrInfoEnum_178","sit-sitbs-business")),
    /**
     * Entries from 1000178 serve the import template configuration form and the template-driven
     * import. This one asks for a field name, and the next asks for a field code.
     */
    STD_IMPORT_INPUT_NAME(1000179L,new SITI18NParam("请填写字段名称。","SocInsuranceErrInfoEnum_179","sit-sitbs-business")),
    STD_IMPORT_INPUT_NUMBER(1000180L,new SITI18NParam("请填写字段编码。","SocInsuranceErrInfoEnum_180","sit-sitbs-business")),
    /**
     * Level and grade values in the template join scheme name and item name with "&&", as in
     * schemeName&&levelName. STD_IMPORT_ONLY_CONTAIN_SPECIAL reports a value whose count of "&&"
     * differs from its {1}.
     */
    STD_IMPORT_INPUT_LEVEL(1000181L,new SITI18NParam("请按此格式填写职级：职级方案名称&&职级名称。","SocInsuranceErrInfoEnum_181","sit-sitbs-business")),
    STD_IMPORT_INPUT_GRADE(1000182L,new SITI18NParam("请按此格式填写职等：职等方案名称&&职等名称。","SocInsuranceErrInfoEnum_182","sit-sitbs-business")),
    STD_IMPORT_AUDIT_AND_ENABLED_CFG_NOT_EXISTS(1000183L,new SITI18NParam("不存在已审核可用的险种参数设置。","SocInsuranceErrInfoEnum_183","sit-sitbs-business")),
    STD_IMPORT_VALID_DIM_ERROR_FOR_NO_MORE_THAN_FIVE(1000184L,new SITI18NParam("有效的标准维度数量不能超过5个。","SocInsuranceErrInfoEnum_184","sit-sitbs-business")),
    STD_IMPORT_SRC_FIELD_ERROR(1000185L,new SITI18NParam("标准维度“{0}”的数据来源字段在数据来源实体中不存在。","SocInsuranceErrInfoEnum_185","sit-sitbs-business")),
    STD_IMPORT_SRC_FIELD_ENUM_ERROR(1000186L,new SITI18NParam("标准维度“{0}”枚举值不存在。","SocInsuranceErrInfoEnum_186","sit-sitbs-business")),
    STD_IMPORT_EXISTS_SAME_DIM(1000187L,new SITI18NParam("已经存在相同的标准维度“{0}“。","SocInsuranceErrInfoEnum_187","sit-sitbs-business")),
    STD_IMPORT_STD_DIM_NOT_SAME(1000188L,new SITI18NParam("维护的标准维度与该险种其它行不一致。","SocInsuranceErrInfoEnum_188","sit-sitbs-business")),
    STD_IMPORT_EMPLOYEE_RATIO_INVALID(1000189L,new SITI18NParam("“个人缴费比例”的值必须大于等于0，小于等于100。","SocInsuranceErrInfoEnum_189","sit-sitbs-business")),
    STD_IMPORT_COMPANY_RATIO_INVALID(1000190L,new SITI18NParam("“单位缴费比例”的值必须大于等于0，小于等于100。","SocInsuranceErrInfoEnum_190","sit-sitbs-business")),
    STD_IMPORT_ITEM_VAL_MUST_INPUT(1000191L,new SITI18NParam("该险种“{0}”的值不能为空。","SocInsuranceErrInfoEnum_191","sit-sitbs-business")),
    /**
     * The 13-digit bound on the integer part matches the one in
     * SOC_INSURANCE_STD_IMPORT_DATA_OUT_OF_RANGE.
     */
    STD_IMPORT_ITEM_VAL_NOT_NUM(1000192L,new SITI18NParam("该险种“{0}”的值不是数值类型或者整数部分超过13位。","SocInsuranceErrInfoEnum_192","sit-sitbs-business")),
    /**
     * Has the same wording as STD_IMPORT_STD_DIM_VAL_NOT_EXISTS_FOR_INSUR_TYPE at 1000199 but its
     * own code and resource ID. Callers tell them apart by constant, not by text.
     */
    STD_IMPORT_ITEM_ROUND_TYPE_NOT_EXISTS(1000193L,new SITI18NParam("该险种“{0}”的值不存在。","SocInsuranceErrInfoEnum_193","sit-sitbs-business")),
    STD_IMPORT_ROUND_TYPE_MUST_SAME_FOR_SAME_ITEM(1000194L,new SITI18NParam("该险种“{0}”的值在不同维度下需要保持一致。","SocInsuranceErrInfoEnum_194","sit-sitbs-business")),
    STD_IMPORT_RETAIN_ONE_DATA(1000195L,new SITI18NParam("“{0}”未维护标准维度，只能导入一条数据。","SocInsuranceErrInfoEnum_195","sit-sitbs-business")),
    STD_IMPORT_SRC_FIELD_CAN_NOT_EXTEND(1000196L,new SITI18NParam("标准维度导入暂不支持扩展实体。","SocInsuranceErrInfoEnum_196","sit-sitbs-business")),
    STD_IMPORT_ONLY_CONTAIN_SPECIAL(1000197L,new SITI18NParam("标准维度“{0}”值只能存在{1}个“&&”。","SocInsuranceErrInfoEnum_197","sit-sitbs-business")),
    STD_IMPORT_STD_DIM_VAL_NOT_EXISTS(1000198L,new SITI18NParam("标准维度值不存在。","SocInsuranceErrInfoEnum_198","sit-sitbs-business")),
    STD_IMPORT_STD_DIM_VAL_NOT_EXISTS_FOR_INSUR_TYPE(1000199L,new SITI18NParam("该险种“{0}”的值不存在。","SocInsuranceErrInfoEnum_199","sit-sitbs-business")),
    STD_IMPORT_SRC_FIELD_CAN_NOT_EXTEND_FOR_INSUR_TYPE(1000200L,new SITI18NParam("标准维度“{0}”导入暂不支持扩展实体。","SocInsuranceErrInfoEnum_200","sit-sitbs-business")),
    /**
     * Checks the insurance area itself, not the standard: the area's country must be China.
     */
    SOC_IMPORT_STD_COUNTRY_OF_INSUR_AREA_MUST_BE_CHINA(1000201L,new SITI18NParam("参保地的国家/地区必须为中国。","SocInsuranceErrInfoEnum_201","sit-sitbs-business")),
    SOC_IMPORT_STD_CAN_NOT_ADD_INSUR_TYPE(1000202L,new SITI18NParam("已审核的参保标准中不存在险种“{0}”，无法更新。","SocInsuranceErrInfoEnum_202","sit-sitbs-business")),
    SOC_IMPORT_STD_DIM_FIELD_SAME(1000203L,new SITI18NParam("标准维度“{0}”与“{1}”的数据来源实体、数据来源字段值相同。","SocInsuranceErrInfoEnum_203","sit-sitbs-business")),

    /* 险种 */
    INSURANCE_TYPE_APP_COUNTRY_FAILED(1000301L,new SITI18NParam("{0}社保应用下不能导入国家/地区不等于{1}的险种。","SocInsuranceErrInfoEnum_301","sit-sitbs-business")),
    INSURANCE_TYPE_CAN_NOT_MODIFY_WHEN_IMPORT(1000302L,new SITI18NParam("导入时不允许修改编码和国家/地区。","SocInsuranceErrInfoEnum_302","sit-sitbs-business")),
    /**
     * Ties currency to country: when the country is China the currency must be RMB.
     */
    INSURANCE_TYPE_COUNTRY_CURRENCY_ERROR(1000303L,new SITI18NParam("国家地区为中国时币种必须为人民币。","SocInsuranceErrInfoEnum_303","sit-sitbs-business")),

    /* 险种项目 */
    INSURANCE_ITEM_APP_COUNTRY_FAILED(1000401L,new SITI18NParam("{0}社保应用下不能导入国家/地区不等于{1}的险种项目。","SocInsuranceErrInfoEnum_401","sit-sitbs-business")),
    /**
     * {0} is the insurance type and {1} the attribute that already has an item, so the same
     * type–attribute pair cannot be chosen twice.
     */
    EXISTS_SAME_INSURE_TYPE_AND_ATTR(1000402L,new SITI18NParam("{0}已存在带有{1}的险种项目，请重新选择。","SocInsuranceErrInfoEnum_402","sit-sitbs-business")),
    INSURANCE_ATTR_IS_NULL(1000403L,new SITI18NParam("请按要求填写{0}。","SocInsuranceErrInfoEnum_403","sit-sitbs-business")),
    /**
     * INSURANCE_ATTR_STOP_SIGN holds only the enumeration comma, and INSURANCE_ATTR_QUOTES wraps
     * {0} in quotation marks. Both are localized separately so that lists built from them follow
     * the user's language.
     */
    INSURANCE_ATTR_STOP_SIGN(1000404L,new SITI18NParam("、","SocInsuranceErrInfoEnum_404","sit-sitbs-business")),
    INSURANCE_ATTR_QUOTES(1000405L,new SITI18NParam("“{0}”","SocInsuranceErrInfoEnum_405","sit-sitbs-business")),
    /* 社保期间 */
    PERIOD_IN_GROUP_REPEAT(1000501L,new SITI18NParam("填入的期间起止日期{0}~{1}与期间类型“{2}”中已存在的第{3}行期间起止日期{4}~{5}出现重叠，请重新填入其他值。","SocInsuranceErrInfoEnum_501","sit-sitbs-business")),
    /**
     * Takes six arguments in order: new start and end dates, period type name, the clashing row
     * number, and that row's start and end dates. Its text matches PERIOD_IN_GROUP_REPEAT, but it
     * has a separate code.
     */
    PERIOD_REPEAT(1000502L,new SITI18NParam("填入的期间起止日期{0}~{1}与期间类型“{2}”中已存在的第{3}行期间起止日期{4}~{5}出现重叠，请重新填入其他值。","SocInsuranceErrInfoEnum_502","sit-sitbs-business")),
    INPUT_SOC_INSURANCE_PERIOD_TYPE(1000503L,new SITI18NParam("请输入社保期间类型","SocInsuranceErrInfoEnum_503","sit-sitbs-business")),
    SELECT_ONE_PERIOD_TYPE_AT_LEAST(1000504L,new SITI18NParam("请选中一个期间类型。","SocInsuranceErrInfoEnum_504","sit-sitbs-business")),
    SELECT_ONE_NODE_AT_LEAST(1000505L,new SITI18NParam("请先选择一个节点。","SocInsuranceErrInfoEnum_505","sit-sitbs-business")),
    WITHOUT_NEW_PERMISSION(1000506L,new SITI18NParam("无新增操作权限，请联系管理员。","SocInsuranceErrInfoEnum_506","sit-sitbs-business")),
    WITHOUT_MODIFY_PERMISSION(1000507L,new SITI18NParam("无修改操作权限，请联系管理员。","SocInsuranceErrInfoEnum_507","sit-sitbs-business")),
    WITHOUT_DEL_PERMISSION(1000508L,new SITI18NParam("无删除操作权限，请联系管理员。","SocInsuranceErrInfoEnum_508","sit-sitbs-business")),
    PERIOD_TYPE_WITHOUT_COUNTRY_PERMISSION(1000509L,new SITI18NParam("当前用户无“{0}”的数据权限，请联系管理员。","SocInsuranceErrInfoEnum_509","sit-sitbs-business")),
    /**
     * Limits a country to one period type with monthly frequency; PERIOD_TYPE_REPEAT at 1000520 is
     * the general form, with the frequency as {0}.
     */
    CAN_NOT_ADD_MORE(1000510L,new SITI18NParam("已存在频度为“月”的期间类型，不允许再新增。","SocInsuranceErrInfoEnum_510","sit-sitbs-business")),
    SOC_PERIOD_ROOT_NODE(1000511L,new SITI18NParam("社保期间根节点","SocInsuranceErrInfoEnum_511","sit-sitbs-business")),
    CAN_NOT_DEL_FIRST_LEVEL(1000512L,new SITI18NParam("不允许删除一级节点。","SocInsuranceErrInfoEnum_512","sit-sitbs-business")),
    SYS_PRE_SET_DATA_CAN_NOT_DEL(1000513L,new SITI18NParam("预置数据不允许删除。","SocInsuranceErrInfoEnum_513","sit-sitbs-business")),
    PERIOD_TYPE_NOT_EXISTS(1000514L,new SITI18NParam("期间类型不存在，请确认。","SocInsuranceErrInfoEnum_514","sit-sitbs-business")),
    PERIOD_TYPE_IS_REF(1000515L,new SITI18NParam("期间类型“{0}”被社保期间引用，不允许删除。","SocInsuranceErrInfoEnum_515","sit-sitbs-business")),
    MAKE_SURE_TO_DEL_PERIOD_TYPE(1000516L,new SITI18NParam("删除选中的社保期间类型后将无法恢复，您确认删除社保期间类型“{0}”？","SocInsuranceErrInfoEnum_516","sit-sitbs-business")),
    /**
     * {0} is the frequency name and {1} the wording of the interval required between start and end
     * dates.
     */
    CAL_FREQUENCY_INVALID(1000517L,new SITI18NParam("频度类型为{0}的期间，期间开始日期与期间结束日期的间隔应当{1}。","SocInsuranceErrInfoEnum_517","sit-sitbs-business")),
    /**
     * Batch generation is refused for quarterly, half-yearly and yearly frequencies; those periods
     * must be added by hand.
     */
    CAN_NOT_ADD_PERIOD_TYPE_FOR_CURR_FREQUENCY(1000518L,new SITI18NParam("当频度类型为“季度、半年、年”时，不允许进行批量生成操作，请手工新增期间。","SocInsuranceErrInfoEnum_518","sit-sitbs-business")),
    PERIOD_FREQUENCY_REPEAT(1000519L,new SITI18NParam("当频度为“季度、年、半年”时，请填写流水号位数。","SocInsuranceErrInfoEnum_519","sit-sitbs-business")),
    PERIOD_TYPE_REPEAT(1000520L,new SITI18NParam("该国家/地区下已存在频度为“{0}”的期间类型，不允许重复创建。","SocInsuranceErrInfoEnum_520","sit-sitbs-business")),
    PERIOD_REF_CAN_NOT_DEL(1000521L,new SITI18NParam("存在引用不能被删除，“{0}”引用了此资料数据。","SocInsuranceErrInfoEnum_521","sit-sitbs-business")),
    /**
     * Shown when another user is editing the same record.
     */
    PERIOD_MUTEX(1000522L,new SITI18NParam("其他用户正在编辑该记录，请稍后再试。","SocInsuranceErrInfoEnum_522","sit-sitbs-business")),
    INPUT_START_TIME_AND_END_TIME(1000523L,new SITI18NParam("请先维护基本信息中的“期间开始日”和“期间结束日”两字段的值。","SocInsuranceErrInfoEnum_523","sit-sitbs-business")),
    START_TIME_CAN_NOT_EQUAL_END_TIME(1000524L,new SITI18NParam("期间开始日和期间结束日不能相等。","SocInsuranceErrInfoEnum_524","sit-sitbs-business")),
    /**
     * A prompt, not a hard stop: a start day later than the end day may go ahead once confirmed.
     * Equal days are rejected outright by START_TIME_CAN_NOT_EQUAL_END_TIME.
     */
    CONTINUE_OR_NOT(1000525L,new SITI18NParam("期间开始日大于期间结束日，是否继续？","SocInsuranceErrInfoEnum_525","sit-sitbs-business")),
    PERIOD_NUMBER_PREFIX(1000526L,new SITI18NParam("请按照规范填写编码前缀。","SocInsuranceErrInfoEnum_526","sit-sitbs-business")),
    PERIOD_NUMBER_SUFFIX(1000527L,new SITI18NParam("请按照规范填写编码后缀。","SocInsuranceErrInfoEnum_527","sit-sitbs-business")),
    PERIOD_NUMBER_PREFIX_LANG(1000528L,new SITI18NParam("编码前缀不允许输入中文。","SocInsuranceErrInfoEnum_528","sit-sitbs-business")),
    PERIOD_NUMBER_SUFFIX_LANG(1000529L,new SITI18NParam("编码后缀不允许输入中文。","SocInsuranceErrInfoEnum_529","sit-sitbs-business")),
    START_TIME_CAN_MUST_BEFORE_END_TIME(1000530L,new SITI18NParam("期间结束日期须晚于期间开始日期。","SocInsuranceErrInfoEnum_530","sit-sitbs-business")),
    PERIOD_START_AND_END_DATE_MUST_SAME(1000531L,new SITI18NParam("频度类型为月的期间，期间开始日期与期间结束日期应在同一月份。","SocInsuranceErrInfoEnum_531","sit-sitbs-business")),
    PERIOD_YEAR_AND_MONTH_ERROR(1000532L,new SITI18NParam("所属年月与期间开始日期/期间结束日期所在年月不符。","SocInsuranceErrInfoEnum_532","sit-sitbs-business")),
    PERIOD_REF_CHANGED(1000533L,new SITI18NParam("期间数据引用状态发生变更，保存失败。","SocInsuranceErrInfoEnum_533","sit-sitbs-business")),
    PERIOD_START_DATE(1000534L,new SITI18NParam("期间开始日期","SocInsuranceErrInfoEnum_534","sit-sitbs-business")),
    PERIOD_END_DATE(1000535L,new SITI18NParam("期间结束日期","SocInsuranceErrInfoEnum_535","sit-sitbs-business")),
    /**
     * The batch-generation count must be an integer greater than 0 and no more than 24, so 1 and
     * 24 pass while 0 and 25 fail.
     */
    PERIOD_GENERATE_NUMBER_RANGE(1000536L,new SITI18NParam("请填入大于0且小于等于24的整数。","SocInsuranceErrInfoEnum_536","sit-sitbs-business")),
    PERIOD_NAME_REPEAT(1000537L,new SITI18NParam("“{0}”期间类型下“{1}”期间名称已经存在。","SocInsuranceErrInfoEnum_537","sit-sitbs-business")),
    PERIOD_NUMBER_REPEAT(1000538L,new SITI18NParam("“{0}”期间类型下“{1}”期间编码已经存在。","SocInsuranceErrInfoEnum_538","sit-sitbs-business")),
    PERIOD_YEAR_AND_START_OR_END_TIME_ERROR(1000539L,new SITI18NParam("所属年月与期间开始日期/期间结束日期所在年月不符，可能会出现错误数据，是否继续？","SocInsuranceErrInfoEnum_539","sit-sitbs-business")),
    CAN_NOT_EDIT_FIRST_LEVEL(1000540L,new SITI18NParam("不允许编辑一级节点。","SocInsuranceErrInfoEnum_540","sit-sitbs-business")),
    /**
     * The literal uses a lowercase l suffix; it is still the long value 1000541.
     */
    MUST_INPUT_END_DAY(1000541l,new SITI18NParam("请按要求填写“期间结束日”。","SocInsuranceErrInfoEnum_541","sit-sitbs-business")),
    PERIOD_WITHOUT_PERMISSION_ADD_NEW(1000542L,new SITI18NParam("当前用户不具有社保期间的新增权限，请联系管理员。","SocInsuranceErrInfoEnum_542","sit-sitbs-business")),
    PERIODS_HAS_EXISTED(1000543L,new SITI18NParam("该期间类型下已经存在期间，请重新编辑。","SocInsuranceErrInfoEnum_543","sit-sitbs-business")),
    /**
     * {0} is the start-day setting of the period type. PERIOD_DAY_DES ("{0}日") and
     * PERIOD_LAST_DAY_DES below give day descriptions of that kind.
     */
    PERIOD_AND_PERIOD_TYPE_START_DATE_NOT_SAME(1000544L,new SITI18NParam("【期间开始日期】与期间类型中的【期间开始日=“{0}”】不匹配。","SocInsuranceErrInfoEnum_544","sit-sitbs-business")),
    PERIOD_AND_PERIOD_TYPE_END_DATE_NOT_SAME(1000545L,new SITI18NParam("【期间结束日期】与期间类型中的【期间结束日=“{0}”】不匹配。","SocInsuranceErrInfoEnum_545","sit-sitbs-business")),
    PERIOD_START_AND_END_DATE_MAY_INVALID(1000546L,new SITI18NParam("该社保期间“{0}”可能存在错误数据，确认继续保存？","SocInsuranceErrInfoEnum_546","sit-sitbs-business")),
    PERIOD_DAY_DES(1000547L,new SITI18NParam("{0}日","SocInsuranceErrInfoEnum_547","sit-sitbs-business")),
    PERIOD_LAST_DAY_DES(1000548L,new SITI18NParam("最后一日","SocInsuranceErrInfoEnum_548","sit-sitbs-business")),
    PERIOD_DATE_MUST_INPUT(1000549L,new SITI18NParam("“所属年月”不能为空。","SocInsuranceErrInfoEnum_549","sit-sitbs-business")),
    PERIOD_START_DATE_AND_END_DATE_ALL_MUST_INPUT(1000550L,new SITI18NParam("“期间起止日期”都不能为空。","SocInsuranceErrInfoEnum_550","sit-sitbs-business")),


    /* 参保地 */
    INSURED_AREA_APP_COUNTRY_FAILED(1000701L,new SITI18NParam("{0}社保应用下不能导入国家/地区不等于{1}的参保地。","SocInsuranceErrInfoEnum_701","sit-sitbs-business")),
    /**
     * Import may not change the country of an existing insurance area.
     */
    INSURANCE_AREA_CAN_NOT_MODIFY_WHEN_IMPORT(1000702L,new SITI18NParam("导入时不允许修改国家/地区。","SocInsuranceErrInfoEnum_702","sit-sitbs-business")),
    /* 参保单位 */
    WELFARE_PAYER_APP_COUNTRY_FAILED(1000801L,new SITI18NParam("{0}社保应用下不能导入国家/地区不等于{1}的参保单位。","SocInsuranceErrInfoEnum_801","sit-sitbs-business")),
    /**
     * A confirmation: changing the area of a payer linked to a standard deletes that link
     * permanently.
     */
    WELFARE_PAYER_AREA_CHANGED(1000802L,new SITI18NParam("参保单位已关联参保标准，若修改参保地将删除关联关系无法恢复，是否确认修改？","SocInsuranceErrInfoEnum_802","sit-sitbs-business")),

    /*  通用错误提示 */
    COMMON_OP_ADD(1000900L,new SITI18NParam("新增","SocInsuranceErrInfoEnum_900","sit-sitbs-business")),
    /**
     * The common block from 1000900 holds reusable operation names and field captions shared by
     * the other groups; 1000901 pairs with _901.
     */
    COMMON_OP_DEL(1000901L,new SITI18NParam("删除","SocInsuranceErrInfoEnum_901","sit-sitbs-business")),
    COMMON_OP_MODIFY(1000902L,new SITI18NParam("修改","SocInsuranceErrInfoEnum_902","sit-sitbs-business")),
    COMMON_OP_SUCCESS(1000903L,new SITI18NParam("操作成功。","SocInsuranceErrInfoEnum_903","sit-sitbs-business")),
    COMMON_FIELD_BSED(1000904L,new SITI18NParam("生效日期","SocInsuranceErrInfoEnum_904","sit-sitbs-business")),
    COMMON_FIELD_BSLED(1000905L,new SITI18NParam("失效日期","SocInsuranceErrInfoEnum_905","sit-sitbs-business")),
    COMMON_FIELD_NUMBER(1000906L,new SITI18NParam("编码","SocInsuranceErrInfoEnum_906","sit-sitbs-business")),
    COMMON_FIELD_NAME(1000907L,new SITI18NParam("名称","SocInsuranceErrInfoEnum_907","sit-sitbs-business")),
    COMMON_FIELD_CREATE_ORG(1000908L,new SITI18NParam("创建组织","SocInsuranceErrInfoEnum_908","sit-sitbs-business")),
    COMMON_FIELD_MASTER(1000909L,new SITI18NParam("内码","SocInsuranceErrInfoEnum_909","sit-sitbs-business")),
    COMMON_FIELD_COUNTRY(1000910L,new SITI18NParam("国家/地区","SocInsuranceErrInfoEnum_910","sit-sitbs-business")),
    COMMON_FIELD_INSURANCE_STD(1000911L,new SITI18NParam("参保标准","SocInsuranceErrInfoEnum_911","sit-sitbs-business")),
    COMMON_FIELD_INSURANCE_AREA(1000912L,new SITI18NParam("参保地","SocInsuranceErrInfoEnum_912","sit-sitbs-business")),
    COMMON_FIELD_INSURANCE_TYPE(1000913L,new SITI18NParam("险种","SocInsuranceErrInfoEnum_913","sit-sitbs-business")),
    COMMON_OP_DEL_SUCCESS(1000914L,new SITI18NParam("删除成功。","SocInsuranceErrInfoEnum_914","sit-sitbs-business")),
    /**
     * The localized name of China as plain text, kept apart from the country checks, which carry
     * their own wording.
     */
    COMMON_COUNTRY_CHINA(1000915L,new SITI18NParam("中国","SocInsuranceErrInfoEnum_915","sit-sitbs-business")),
    COMMON_OP_IMPORT_DATA(1000916L,new SITI18NParam("导入数据","SocInsuranceErrInfoEnum_916","sit-sitbs-business")),
    COMMON_MUST_INPUT_DES(1000917L,new SITI18NParam("请按要求填写必填字段。","SocInsuranceErrInfoEnum_917","sit-sitbs-business")),
    COMMON_AMOUNT(1000918L,new SITI18NParam("金额","SocInsuranceErrInfoEnum_918","sit-sitbs-business")),
    COMMON_NUMBER(1000919L,new SITI18NParam("数值","SocInsuranceErrInfoEnum_919","sit-sitbs-business")),
    /**
     * Captions from here to 1000924 label data type, precision and rounding settings rather than
     * errors.
     */
    COMMON_RETAIN_FOUR_DECIMAL(1000920L,new SITI18NParam("保留4位小数","SocInsuranceErrInfoEnum_920","sit-sitbs-business")),
    COMMON_HALF_ADJUST(1000921L,new SITI18NParam("四舍五入","SocInsuranceErrInfoEnum_921","sit-sitbs-business")),
    COMMON_DATA_TYPE(1000922L,new SITI18NParam("数据类型","SocInsuranceErrInfoEnum_922","sit-sitbs-business")),
    COMMON_DATA_ACCURACY(1000923L,new SITI18NParam("数据精度","SocInsuranceErrInfoEnum_923","sit-sitbs-business")),
    COMMON_HANDLE_DATA_ACCURACY(1000924L,new SITI18NParam("精度尾差处理","SocInsuranceErrInfoEnum_924","sit-sitbs-business")),
    COMMON_EXPORT_DATA_EMPTY(1000925L,new SITI18NParam("暂无数据可以导出。","SocInsuranceErrInfoEnum_925","sit-sitbs-business")),
    COMMON_REF_CAN_NOT_DEL(1000926L,new SITI18NParam("存在引用不能被删除，“{0}”引用了此资料数据。","SocInsuranceErrInfoEnum_926","sit-sitbs-business")),
    COMMON_CREATOR_NAME(1000927L,new SITI18NParam("创建人","SocInsuranceErrInfoEnum_927","sit-sitbs-business")),
    COMMON_CREATE_TIME(1000928L, new SITI18NParam("创建时间", "SocInsuranceErrInfoEnum_928", "sit-sitbs-business")),
    COMMON_MAKE_SURE_TO_CLEAR_FORMULA(1000929L, new SITI18NParam("是否清空公式编辑器的内容？", "SocInsuranceErrInfoEnum_929", "sit-sitbs-business")),
    COMMON_COUNTRY_MUST_CHINA(1000930L, new SITI18NParam("国家/地区须为中国。", "SocInsuranceErrInfoEnum_930", "sit-sitbs-business")),
    /**
     * Lists the bracket characters a name must not contain: both ASCII square brackets and the
     * full-width 【 】 pair.
     */
    COMMON_NAME_CAN_NOT_SPECIAL_CHAR(1000931L, new SITI18NParam("名称不能包含特殊字符“[”、“]”、“【”、“】”。", "SocInsuranceErrInfoEnum_931", "sit-sitbs-business")),
    COMMON_IS_LOADING(1000932L, new SITI18NParam("正在加载", "SocInsuranceErrInfoEnum_932", "sit-sitbs-business")),

    /* 基数取值项目  */
    BASE_FETCH_ITEM_FOR_CFG_SERVICE_ERROR(1001100L,new SITI18NParam("基数取值配置服务异常，请联系管理员。","SocInsuranceErrInfoEnum_1100","sit-sitbs-business")),
    /**
     * {0} names the social-insurance application and {1} the country its imported records must
     * carry.
     */
    BASE_FETCH_ITEM_FOR_APP_COUNTRY_FAILED(1001101L,new SITI18NParam("导入失败，{0}社保应用下，国家/地区须为{1}。","SocInsuranceErrInfoEnum_1101","sit-sitbs-business")),

    /* 社保计算规则  */
    BASE_CAL_RULE_FOR_BSED_IS_NULL(1001300L,new SITI18NParam("请先维护生效日期。","SocInsuranceErrInfoEnum_1300","sit-sitbs-business")),
    /**
     * {0} is the calculation-rule row. Any of three causes applies: the item is not audited and
     * enabled, its country is not China, or its attribute is not an employee or company base.
     */
    BASE_CAL_RULE_FOR_INSURANCE_ITEM_INVALID(1001301L,new SITI18NParam("计算规则设置第{0}行，险种项目不是已审核可用，国家/地区不是中国，或险种属性不是个人缴费基数/单位缴费基数。","SocInsuranceErrInfoEnum_1301","sit-sitbs-business")),
    BASE_CAL_RULE_FOR_INSURANCE_ITEM_REPETITIVE(1001302L,new SITI18NParam("计算规则设置第{0}行，险种项目存在重复。","SocInsuranceErrInfoEnum_1302","sit-sitbs-business")),
    BASE_CAL_RULE_FOR_CAL_FORMULA_REPETITIVE(1001303L,new SITI18NParam("计算规则设置第{0}行，社保计算公式存在重复。","SocInsuranceErrInfoEnum_1303","sit-sitbs-business")),
    BASE_CAL_RULE_FOR_CAL_FORMULA_AND_ITEM_INCONSISTENT(1001304L,new SITI18NParam("计算规则设置第{0}行，社保计算公式的险种项目与该行险种项目不一致。","SocInsuranceErrInfoEnum_1304","sit-sitbs-business")),
    /**
     * Fails when, over the rule's effective period, no audited, enabled and valid formula exists
     * for the row's item.
     */
    BASE_CAL_RULE_FOR_NOT_EXISTS_CAL_FORMULA_VERSION(1001305L,new SITI18NParam("计算规则设置第{0}行，在社保计算规则生效时间内，不存在已审核可用，且有效的的社保计算公式。","SocInsuranceErrInfoEnum_1305","sit-sitbs-business")),
    BASE_CAL_RULE_FOR_COUNTRY_NOT_CHINA(1001306L,new SITI18NParam("国家/地区须为中国。","SocInsuranceErrInfoEnum_1306","sit-sitbs-business")),
    BASE_CAL_RULE_FOR_CAL_FORMULA_NOT_EXISTS_VALID_VERSION(1001307L,new SITI18NParam("计算规则设置第{0}行，社保计算公式不存在有效的版本。","SocInsuranceErrInfoEnum_1307","sit-sitbs-business")),
    /**
     * The formula's creating organisation must fall inside the organisation range of the
     * calculation rule.
     */
    BASE_CAL_RULE_FOR_CAL_FORMULA_CREATE_ORG_INVALID(1001308L,new SITI18NParam("计算规则设置第{0}行，社保计算公式的创建组织不在社保计算规则创建组织范围内。","SocInsuranceErrInfoEnum_1308","sit-sitbs-business")),
    /*标准维度  */
    STD_DIM_DATA_HAD_BEEN_REFERENCED(1001400L,new SITI18NParam("标准维度已被参保标准引用，不可变更数据来源实体、数据来源字段。","SocInsuranceErrInfoEnum_1400","sit-sitbs-business")),
    STD_DIM_SRC_FIELD_IS_EMPTY(1001401L,new SITI18NParam("数据来源字段为空。","SocInsuranceErrInfoEnum_1401","sit-sitbs-business")),
    /**
     * Source field paths may be at most three levels deep, so a fourth level is rejected.
     */
    STD_DIM_SRC_FIELD_LEVEL_MORE_THAN_THREE(1001402L,new SITI18NParam("数据来源字段，层级超过三层，请重新选择。","SocInsuranceErrInfoEnum_1402","sit-sitbs-business")),
    STD_DIM_SRC_FIELD_NOT_REFERENCED_BY_SRC_ENTRY(1001403L,new SITI18NParam("数据来源实体没有引用数据来源字段。","SocInsuranceErrInfoEnum_1403","sit-sitbs-business")),
    STD_DIM_SRC_FIELD_NOT_CONTAIN_DB_FIELD(1001404L,new SITI18NParam("数据来源字段中的{0}字段标识没有对应数据库字段。","SocInsuranceErrInfoEnum_1404","sit-sitbs-business")),
    /**
     * The source field must be a single-select base-data field or a single-select drop-down.
     */
    STD_DIM_SRC_FIELD_TYPE_ERROR(1001405L,new SITI18NParam("数据来源字段，不是单选基础资料或者单选下拉类型。","SocInsuranceErrInfoEnum_1405","sit-sitbs-business")),
    ;

    /**
     * Numeric code kept as a Long and exposed only as a decimal string through getErrCode. The
     * high digits group constants by block, for example 10005xx for periods.
     */
    private final Long errCode;

    /**
     * Holds the default text, resource ID and project key; every text and LocaleString lookup of
     * this enum goes through it.
     */
    private final SITI18NParam errInfo;


    /**
     * Runs once per constant when the class loads. Both arguments are literals in every constant
     * above, so neither field is null.
     */
    SocInsuranceErrInfoEnum(Long errCode, SITI18NParam errInfo) {
        this.errCode = errCode;
        this.errInfo = errInfo;
    }

    /**
     * Returns the text without supplying arguments. For constants with {0}-style placeholders, use
     * the varargs overload.
     */
    @Override
    public String getErrInfo() {
      return errInfo.loadKDString();
    }

    /**
     * Hands params to the message for its placeholders in index order. For example,
     * PERIOD_NAME_REPEAT.getErrInfo(typeName, periodName) fills {0} with the type and {1} with the
     * name.
     */
    @Override
    public String getErrInfo(final Object ... params) {
        return errInfo.loadKDString(params);
    }

    /**
     * Builds a LocaleString from the param's description and resource ID under the fixed project
     * key, which every constant also passes as its third argument. Callers get a locale-aware
     * object instead of one already resolved string.
     */
    @Override
    public LocaleString getLocaleString() {
        return ResManager.getLocaleString(errInfo.getDescription(), errInfo.getResourceID(), "sit-sitbs-business");
    }

    /**
     * Renders the Long code in decimal, so COUNTRY_NOT_EXISTS yields "1000001". The field is never
     * null, so the result is always a number string.
     */
    @Override
    public String getErrCode() {
        return String.valueOf(errCode);
    }

    /**
     * Builds a new map on each call, with texts resolved at that moment, so changes a caller makes
     * do not carry over. Initial capacity is the total constant count, though only four entries go
     * in.
     */
    public static Map<String,String> getSocInsuranceErrInfoMap(){
        Map<String,String> errInfoMap = new HashMap<>(SocInsuranceErrInfoEnum.values().length);
        errInfoMap.put("country",COUNTRY_NOT_EXISTS.getErrInfo());
        errInfoMap.put("insurtype",INSUR_TYPE_NOT_EXISTS.getErrInfo());
        errInfoMap.put("insurance_type_changed",INSUR_TYPE_CHANGED.getErrInfo());
        // calrule is read with the no-argument getErrInfo, so no row number is supplied for its
        // {0}.
        errInfoMap.put("calrule",STANDARD_CFG_CAL_RULE.getErrInfo());
        return errInfoMap;
    }
}

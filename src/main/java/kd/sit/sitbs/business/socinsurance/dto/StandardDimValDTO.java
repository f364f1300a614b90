/*
 * One standard dimension of a result row: the dimension id and name, its field type and source
 * field, the display settings used for base-data fields, and the value itself. The value is read
 * with obtainVal and written with updateVal. clone gives an independent copy.
 */
package kd.sit.sitbs.business.socinsurance.dto;

/**
 * 标准维度值
 */
public class StandardDimValDTO implements Cloneable {

    private Long stdDimId;

    private String stdDimName;

    /**
     * 字段类型，也是结果实体中存放维度值的属性key，如basedata
     */
    private String stdDimFieldType;

    private String stdDimSrcFieldEntity;

    private String stdDimSrcField;

    private int width;

    private String displayStyle;

    private boolean needViewBaseDataDetail;

    private boolean needFuzzQuery;

    /**
     * 维度值
     */
    private Object val;

    public Object obtainVal() {
        return val;
    }

    public void updateVal(Object val) {
        this.val = val;
    }

    public void updateDisplayStyle(String displayStyle) {
        this.displayStyle = displayStyle;
    }

    /**
     * True when the field type is "basedata".
     */
    public boolean isBasedata() {
        return "basedata".equals(stdDimFieldType);
    }

    /**
     * A shallow copy: every field is a value or an immutable object except val, which is shared
     * with the original.
     */
    @Override
    public StandardDimValDTO clone() {
        try {
            return (StandardDimValDTO) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public Long getStdDimId() {
        return stdDimId;
    }

    public void setStdDimId(Long stdDimId) {
        this.stdDimId = stdDimId;
    }

    public String getStdDimName() {
        return stdDimName;
    }

    public void setStdDimName(String stdDimName) {
        this.stdDimName = stdDimName;
    }

    public String getStdDimFieldType() {
        return stdDimFieldType;
    }

    public void setStdDimFieldType(String stdDimFieldType) {
        this.stdDimFieldType = stdDimFieldType;
    }

    public void setStdDimSrcFieldEntity(String stdDimSrcFieldEntity) {
        this.stdDimSrcFieldEntity = stdDimSrcFieldEntity;
    }

    public void setStdDimSrcField(String stdDimSrcField) {
        this.stdDimSrcField = stdDimSrcField;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setNeedViewBaseDataDetail(boolean needViewBaseDataDetail) {
        this.needViewBaseDataDetail = needViewBaseDataDetail;
    }

    public void setNeedFuzzQuery(boolean needFuzzQuery) {
        this.needFuzzQuery = needFuzzQuery;
    }
}

/*
 * One insurance item of a result row: the item, its insurance property, the item's scale and
 * rounding, and the value. The value type decides which value applies: "itemvalue" uses the
 * number in itemVal, "roundtype" uses the round type. obtainVal returns the one that applies.
 * clone gives an independent copy.
 */
package kd.sit.sitbs.business.socinsurance.dto;

import java.math.BigDecimal;

/**
 * 标准额项目值
 */
public class StandardItemValDTO implements Cloneable {

    private Long insurItemId;

    private String insurItemName;

    /**
     * 险种属性
     */
    private Long insurPropId;

    private String insurPropName;

    private String insurPropNumber;

    /**
     * 精度与舍入，取自险种信息
     */
    private int scale;

    private String dataRound;

    /**
     * 值类型：itemvalue 或 roundtype
     */
    private String itemValType;

    private BigDecimal itemVal;

    private String roundType;

    /**
     * True when the value type is "itemvalue"; any other type, null included, means round type.
     */
    public boolean checkIsItemVal() {
        return "itemvalue".equals(itemValType);
    }

    /**
     * @return itemVal for an item value, otherwise roundType
     */
    public Object obtainVal() {
        return checkIsItemVal() ? itemVal : roundType;
    }

    /**
     * A shallow copy; BigDecimal and String are immutable, so nothing is shared that can change.
     */
    @Override
    public StandardItemValDTO clone() {
        try {
            return (StandardItemValDTO) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public Long getInsurItemId() {
        return insurItemId;
    }

    public void setInsurItemId(Long insurItemId) {
        this.insurItemId = insurItemId;
    }

    public void setInsurItemName(String insurItemName) {
        this.insurItemName = insurItemName;
    }

    public Long getInsurPropId() {
        return insurPropId;
    }

    public void setInsurPropId(Long insurPropId) {
        this.insurPropId = insurPropId;
    }

    public String getInsurPropName() {
        return insurPropName;
    }

    public void setInsurPropName(String insurPropName) {
        this.insurPropName = insurPropName;
    }

    public void setInsurPropNumber(String insurPropNumber) {
        this.insurPropNumber = insurPropNumber;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setDataRound(String dataRound) {
        this.dataRound = dataRound;
    }

    public String getItemValType() {
        return itemValType;
    }

    public void setItemValType(String itemValType) {
        this.itemValType = itemValType;
    }

    public BigDecimal getItemVal() {
        return itemVal;
    }

    public void setItemVal(BigDecimal itemVal) {
        this.itemVal = itemVal;
    }

    public void setRoundType(String roundType) {
        this.roundType = roundType;
    }
}

/*
 * Carries one imported item row: Long ids for register type, category and insurance item, plus the
 * item value and rounding type as strings. toString lists all five fields.
 */
package kd.sit.sitbs.business.socinsurance.dto;

@Deprecated
public class StandardDimItemImportDTO {

    private Long registerType;
    
    private Long category;
    
    private Long insurItem;
    
    private String itemValue;
    
    private String roundType;

    /**
     * An instance method, so a caller needs an existing object to get a new empty one. No fields
     * of this object are copied.
     */
    public StandardDimItemImportDTO createInstance() {
        return new StandardDimItemImportDTO();
    }

    public Long getRegisterType() {
        return registerType;
    }

    public void setRegisterType(Long registerType) {
        this.registerType = registerType;
    }

    public Long getCategory() {
        return category;
    }

    public void setCategory(Long category) {
        this.category = category;
    }

    public Long getInsurItem() {
        return insurItem;
    }

    public void setInsurItem(Long insurItem) {
        this.insurItem = insurItem;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getRoundType() {
        return roundType;
    }

    public void setRoundType(String roundType) {
        this.roundType = roundType;
    }

    @Override
    public String toString() {
        // The String fields are quoted and the Long fields are not. Null fields print as null.
        return "StandardDimItemImportDTO{" +
                "registerType=" + registerType +
                ", category=" + category +
                ", insurItem=" + insurItem +
                ", itemValue='" + itemValue + '\'' +
                ", roundType='" + roundType + '\'' +
                '}';
    }
}

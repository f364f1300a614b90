/*
 * Holds one string per base field of an imported standard: create org, country, insurance area,
 * insurance type, register type and category. getBasePropBy returns the one that matches a field
 * key, so callers can look a value up by key instead of calling a specific getter.
 */
package kd.sit.sitbs.business.socinsurance.dto;

import kd.hr.hbp.common.util.HRStringUtils;

@Deprecated
public class StandardImportBasePropDTO {

	private String createOrgProp;
	
	private String countryProp;
	
	private String insurAreaProp;
	
	private String insurtypeProp;
	
	private String registerTypeProp;
	
	private String categoryProp;

	/**
	 * Looks up the stored prop by an exact, case-sensitive key. An empty key, a null key or any
	 * unlisted key returns null. Example: "insurarea" returns insurAreaProp, while "insurArea"
	 * falls to default and returns null.
	 */
	public String getBasePropBy(String fieldKey) {
		// This guard also keeps a null key out of the switch, where switching on a null String
		// would throw.
		if (HRStringUtils.isEmpty(fieldKey)) {
			return null;
		}
		String baseProp = null;
		switch (fieldKey) {
            case "createorg":
                baseProp = this.getCreateOrgProp();
                break;
            case "country":
                baseProp = this.getCountryProp();
                break;
            case "insurarea":
                baseProp = this.getInsurAreaProp();
                break;
            case "insurtype":
                baseProp = this.getInsurtypeProp();
                break;
            case "registertype":
                baseProp = this.getRegisterTypeProp();
                break;
            case "category":
                baseProp = this.getCategoryProp();
                break;
            default:
                break;
        }
		return baseProp;
	}
	
	public static StandardImportBasePropDTO createInstance() {
		return new StandardImportBasePropDTO();
	}
	
	public String getCreateOrgProp() {
		return createOrgProp;
	}

	public void setCreateOrgProp(String createOrgProp) {
		this.createOrgProp = createOrgProp;
	}

	public String getCountryProp() {
		return countryProp;
	}

	public void setCountryProp(String countryProp) {
		this.countryProp = countryProp;
	}

	public String getInsurAreaProp() {
		return insurAreaProp;
	}

	public void setInsurAreaProp(String insurAreaProp) {
		this.insurAreaProp = insurAreaProp;
	}

	public String getInsurtypeProp() {
		return insurtypeProp;
	}

	/**
	 * setInsurTypeProp and setInsurtypeProp both write insurtypeProp. Either spelling sets the
	 * value that getInsurtypeProp and getBasePropBy("insurtype") read.
	 */
	public void setInsurTypeProp(String insurtypeProp) {
		this.insurtypeProp = insurtypeProp;
	}

	public void setInsurtypeProp(String insurtypeProp) {
        this.insurtypeProp = insurtypeProp;
    }

    public String getRegisterTypeProp() {
        return registerTypeProp;
    }

    public void setRegisterTypeProp(String registerTypeProp) {
        this.registerTypeProp = registerTypeProp;
    }

    public String getCategoryProp() {
        return categoryProp;
    }

    public void setCategoryProp(String categoryProp) {
        this.categoryProp = categoryProp;
    }

    @Override
	public String toString() {
		// Every field is printed inside quotes, so a null shows as 'null'.
		return "StandardImportBasePropDTO{" +
				"createOrgProp='" + createOrgProp + '\'' +
				", countryProp='" + countryProp + '\'' +
				", insurAreaProp='" + insurAreaProp + '\'' +
				", insurtypeProp='" + insurtypeProp + '\'' +
				", registerTypeProp='" + registerTypeProp + '\'' +
				", categoryProp='" + categoryProp + '\'' +
				'}';
	}
}

/*
 * Carries the main-record fields of one imported standard row: the source row number, ids, number,
 * localized name and description, country and area, two dates, control strategy, creator data and
 * an enable flag. Country defaults to SInsuranceConstants.COUNTRY_ID_CHINA and ctrlStrategy to "7"
 * until a setter replaces them. Every other field starts as null, or 0 for rowNum.
 */
package kd.sit.sitbs.business.socinsurance.dto;

import java.util.Date;

import kd.bos.dataentity.entity.LocaleString;
import kd.sit.sitbs.business.socinsurance.constants.SInsuranceConstants;

@Deprecated
public class StandardMainImportDTO {
	
	/**
	 * A primitive int, so it reads 0 until set, while the Long ids read null.
	 */
	private int rowNum;

    private Long pkId;
	
	private Long boId;
	
	private Long createOrg;
	
	private String number;
	
	private LocaleString name;
	
	private String generalenName;
	
	/**
	 * Applied when the object is built. A later setCountry(null) clears this default and does not
	 * restore it.
	 */
	private Long country = SInsuranceConstants.COUNTRY_ID_CHINA;
	
	private Long insurArea;
	
	private Date bsed;
	
	private Date bsled;
	
	/**
	 * Kept as "7" unless setCtrlStrategy is called. toString prints it in quotes.
	 */
	private String ctrlStrategy = "7";
	
	private LocaleString description;
    
	private Long creator;
    
	private Date createtime;
	
	/**
	 * A string, unlike the Long and Date fields. It stays null until set.
	 */
	private String enable;

	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public Long getCreateOrg() {
		return createOrg;
	}

	public void setCreateOrg(Long createOrg) {
		this.createOrg = createOrg;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public LocaleString getName() {
		return name;
	}

	public void setName(LocaleString name) {
		this.name = name;
	}

	public String getGeneralenName() {
		return generalenName;
	}

	public void setGeneralenName(String generalenName) {
		this.generalenName = generalenName;
	}

	public Long getCountry() {
		return country;
	}

	public void setCountry(Long country) {
		this.country = country;
	}

	public Long getInsurArea() {
		return insurArea;
	}

	public void setInsurArea(Long insurArea) {
		this.insurArea = insurArea;
	}

	public Date getBsed() {
		return bsed;
	}

	public void setBsed(Date bsed) {
		this.bsed = bsed;
	}

	public Date getBsled() {
		return bsled;
	}

	public void setBsled(Date bsled) {
		this.bsled = bsled;
	}

	public String getCtrlStrategy() {
		return ctrlStrategy;
	}

	public void setCtrlStrategy(String ctrlStrategy) {
		this.ctrlStrategy = ctrlStrategy;
	}

	public LocaleString getDescription() {
		return description;
	}

	public void setDescription(LocaleString description) {
		this.description = description;
	}

	public Long getPkId() {
		return pkId;
	}

	public void setPkId(Long pkId) {
		this.pkId = pkId;
	}

	public Long getBoId() {
		return boId;
	}

	public void setBoId(Long boId) {
		this.boId = boId;
	}

	public Long getCreator() {
		return creator;
	}

	public void setCreator(Long creator) {
		this.creator = creator;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    @Override
	public String toString() {
		// name and description are LocaleString and print through their own toString inside
		// quotes. The dates print through Date.toString, and null fields print as null.
		return "StandardMainImportDTO{" +
				"rowNum=" + rowNum +
                ", pkId=" + pkId +
                ", boId=" + boId +
				", createOrg=" + createOrg +
				", number='" + number + '\'' +
				", name='" + name + '\'' +
				", generalenName='" + generalenName + '\'' +
				", country=" + country +
				", insurArea=" + insurArea +
				", bsed=" + bsed +
				", bsled=" + bsled +
				", ctrlStrategy='" + ctrlStrategy + '\'' +
				", description='" + description + '\'' +
                ", creator=" + creator +
                ", createtime=" + createtime +
                ", enable='" + enable + '\'' +
				'}';
	}
}

/*
 * Holds one rewards credit parsed from JSON, with each annotated field filled by JSONHelper from
 * the key named in its JSONKey annotation. createFromJSONObject wraps that call, and instead of
 * throwing it logs a failure and returns null. RedboxRewards.addCredit then filters these objects
 * by credit state, so the fields are plain getters and setters with no checks.
 */
package com.lanvarel.android.model;

import com.lanvarel.android.utils.RBLogger;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

public class RedboxRewardsCredit implements Serializable {
	private static final long	serialVersionUID	= 1L;

	// member variables
	@JSONKey("ID")
	private Integer				m_ID;
	@JSONKey("Type")
	private String				m_type;
	@JSONKey("IssueDate")
	private Date				m_issueDate;
	@JSONKey("ExpirationDate")
	private Date				m_expirationDate;
	/**
	 * The expiration string is read from its own key and is never derived from the expiration Date
	 * field.
	 */
	@JSONKey("ExpirationDateString")
	private String				m_expirationDateString;
	@JSONKey("RedemptionDate")
	private Date				m_redemptionDate;
	/**
	 * This is a boxed Integer, so it stays null when absent, and RedboxRewards.addCredit keeps a
	 * credit only when this is non-null and equals 0.
	 */
	@JSONKey("CreditState")
	private Integer				m_creditState;
	@JSONKey("CreditDefinition")
	private String				m_creditDefinition;
	@JSONKey("CreditDescription")
	private String				m_creditDescription;
	@JSONKey("CreditSkuCode")
	private String				m_creditSkuCode;

	/**
	 * Creates a Redbox rewards credit object from a JSON object.
	 * 
	 * @param jsonObject
	 *            The JSON object containing Redbox rewards credit meta data.
	 * @return An instance of the Redbox rewards credit object, or null when the credit could not be parsed.
	 */
	public static RedboxRewardsCredit createFromJSONObject(JSONObject jsonObject) {
		// Starting at null means a failed parse returns null, which addCredit skips instead of
		// adding.
		RedboxRewardsCredit objReturn = null;
		try {
			objReturn = JSONHelper.createObjectFromJSON(RedboxRewardsCredit.class, jsonObject);
		}
		catch (Exception e) {
			// Only a fixed message is logged, and the exception itself is neither included nor
			// rethrown.
			RBLogger.e(RedboxRewardsCredit.class, "Could not parse Redbox rewards credit JSON String.");
		}

		return objReturn;
	}

	public Integer getID() {
		return m_ID;
	}

	public void setID(Integer id) {
		this.m_ID = id;
	}

	public String getType() {
		return m_type;
	}

	public void setType(String type) {
		this.m_type = type;
	}

	public Date getIssueDate() {
		return m_issueDate;
	}

	public void setIssueDate(Date issueDate) {
		this.m_issueDate = issueDate;
	}

	public Date getExpirationDate() {
		return m_expirationDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.m_expirationDate = expirationDate;
	}

	public String getExpirationDateString() {
		return m_expirationDateString;
	}

	public void setExpirationDateString(String expirationDateString) {
		this.m_expirationDateString = expirationDateString;
	}

	public Date getRedemptionDate() {
		return m_redemptionDate;
	}

	public void setRedemptionDate(Date redemptionDate) {
		this.m_redemptionDate = redemptionDate;
	}

	/**
	 * This may return null when the JSON had no CreditState value.
	 */
	public Integer getCreditState() {
		return m_creditState;
	}

	public void setCreditState(Integer creditState) {
		this.m_creditState = creditState;
	}

	public String getCreditDefinition() {
		return m_creditDefinition;
	}

	public void setCreditDefinition(String creditDefinition) {
		this.m_creditDefinition = creditDefinition;
	}

	public String getCreditDescription() {
		return m_creditDescription;
	}

	public void setCreditDescription(String creditDescription) {
		this.m_creditDescription = creditDescription;
	}

	public String getCreditSkuCode() {
		return m_creditSkuCode;
	}

	public void setCreditSkuCode(String creditSkuCode) {
		this.m_creditSkuCode = creditSkuCode;
	}
}

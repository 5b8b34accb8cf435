package com.lanvarel.android.model;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

/**
 * Points summary mapped from JSON by JSONKey names.
 */
public class RedboxRewardsSummary implements Serializable {
	private static final long	serialVersionUID	= 1L;

	// Member Variables
	@JSONKey("CurrentPoints")
	private Integer		mCurrentPoints	= 0;
	@JSONKey("CustomerNumber")
	private String		mCustomerNumber;
	@JSONKey("LastTransactionDate")
	private Date		mLastTransactionDate;

	@JSONKey("LifetimePoints")
	private Integer		mLifetimePoints	= 0;

	/**
	 * A default-constructed summary requires 100 points per credit.
	 */
	@JSONKey("PointsRequiredToRedeemCredit")
	private Integer		mPointsRequiredToRedeemCredit	= 100;
	/**
	 * A default-constructed summary has threshold -1.
	 */
	@JSONKey("ThresholdPoints")
	private Integer		mThresholdPoints	    = -1;

	/**
	 * Create an instance of the Redbox rewards summary object given a JSON object.
	 * 
	 * @param jsonObject
	 *            JSON object containing Redbox rewards summary field data.
	 * @return Instance of Redbox rewards summary field data.
	 * @throws Exception
	 *             Thrown when unable to create rewards summary object.
	 */
	public static RedboxRewardsSummary createFromJSONObject(JSONObject jsonObject) throws Exception {
		// Unlike the credit factory, this lets parse exceptions propagate to the caller.
		return JSONHelper.createObjectFromJSON(RedboxRewardsSummary.class, jsonObject);
	}

	/**
	 * Gets the number of current points for this customer.
	 */
	public Integer getCurrentPoints() {
		return mCurrentPoints;
	}

	/**
	 * Sets the number of current points for this customer.
	 */
	public void setCurrentPoints(Integer currentPoints) {
		this.mCurrentPoints = currentPoints;
	}

	/**
	 * Gets the unique identifier for the customer.
	 */
	public String getCustomerNumber() {
		return mCustomerNumber;
	}

	/**
	 * Sets the unique identifier for the customer.
	 */
	public void setCustomerNumber(String customerNumber) {
		this.mCustomerNumber = customerNumber;
	}

	/**
	 * Gets the last transaction date that points were posted for the customer.
	 */
	public Date getLastTransactionDate() {
		return mLastTransactionDate;
	}

	/**
	 * Sets the last transaction date that points were posted for the customer.
	 */
	public void setLastTransactionDate(Date lastTransactionDate) {
		this.mLastTransactionDate = lastTransactionDate;
	}

	/**
	 * Gets the lifetime points for the customer.
	 */
	public Integer getLifetimePoints() {
		return mLifetimePoints;
	}

	/**
	 * Sets the lifetime points for the customer.
	 */
	public void setLifetimePoints(Integer lifetimePoints) {
		this.mLifetimePoints = lifetimePoints;
	}

	/**
	 * Gets the number of points required to redeem a credit.
	 */
	public Integer getPointsRequiredToRedeemCredit() {
		return mPointsRequiredToRedeemCredit;
	}

	/**
	 * Sets the number of points required to redeem a credit.
	 */
	public void setPointsRequiredToRedeemCredit(Integer pointsRequiredToRedeemCredit) {
		this.mPointsRequiredToRedeemCredit = pointsRequiredToRedeemCredit;
	}

	/**
	 * Gets the threshold points for the account.
	 */
	public Integer getThresholdPoints() {
		return mThresholdPoints;
	}

	/**
	 * Sets the threshold points for the account.
	 */
	public void setThresholdPoints(Integer thresholdPoints) {
		this.mThresholdPoints = thresholdPoints;
	}
}

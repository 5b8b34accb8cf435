/*
 * Describes a pricing plan (id, name, type, currency, charge and renewal charge amounts), with
 * fields mapped from JSON keys by JSONKey annotations.
 */
package com.lanvarel.android.digital.model;

import com.lanvarel.android.model.JSONKey;

public class PricingPlan {
	@JSONKey("Id")
	private int mId;

	@JSONKey("Name")
	private String mName;
	
	@JSONKey("Type")
	private int mType;
	
	@JSONKey("Currency")
	private String mCurrency;

	@JSONKey("ChargeAmount")
	private double mChargeAmount;
	
	@JSONKey("RenewalChargeAmount")
	private double mRenewalChargeAmount;

}

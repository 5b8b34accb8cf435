/*
 * Holds per-user state for a locker item, read from JSON through JSONKey annotations: ids, viewing
 * progress, completion and expiry. Only the expiry is exposed, through isNotExpired, which
 * LockerItem relies on.
 */
package com.lanvarel.android.digital.model;

import com.lanvarel.android.model.JSONKey;

import java.util.Date;

public class ProductContext {

	@JSONKey("LockerItemId")
	private int mLockerItemId;
	
	@JSONKey("ProductId")
	private int mProductId;
	
	@JSONKey("SubscriberProductId")
	private int mSubscriberProductId;
	
	@JSONKey("EntitledPicingPlanId")
	private int mEntitledPricingPlanId;

	@JSONKey("ContentProgressDate")
	private Date mContentProgressDate;
	
	@JSONKey("ContentProgressPercentage")
	private double mContentProgressPercentage;

	@JSONKey("ContentProgressSeconds")
	private int mContentProgressSeconds;
	
	@JSONKey("ViewingComplete")
	private boolean mViewingComplete;
	
	@JSONKey("Expired")
	private boolean mExpired;
	
	@JSONKey("OrderablePricingPlans")
	private Object mOrderablePricingPlans;

	/**
	 * 
	 * @return true if the product has not yet expired.
	 */
	public boolean isNotExpired() {
		// Simply the inverse of the Expired flag.
		return (mExpired == false);
	}
}

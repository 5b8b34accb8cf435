/*
 * Holds the current digital purchase cart parsed from a JSON string. Every cart field except the
 * purchase type is static, so setCart and setPromoCode write state shared by all DigitalCart
 * instances, and the instance getters read that shared state. Only mPurchaseType belongs to a
 * single instance.
 */
package com.lanvarel.android.digital.model;

import com.lanvarel.android.model.JSONKey;
import com.lanvarel.android.utils.RBLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class DigitalCart {
	
	@JSONKey("subTotal")
	private static double mSubTotal;
	
	@JSONKey("totalAmount")
	private static double mTotalAmount;
	
	@JSONKey("totalDiscount")
	private static double mTotalDiscount;
	
	@JSONKey("totalTax")
	private static double mTotalTax;
	
	@JSONKey("paymentInstrumentId")
	private static int mPaymentInstrumentId;
	
	@JSONKey("pricingPlanId")
	private static int mPricingPlanId;
	
	@JSONKey("productId")
	private static int mProductId;
	
	@JSONKey("invalidRedemptionCodes")
	private static String mInvalidRedemptionCodes;

	@JSONKey("couponCode")
	private static String mCouponCode;
	
	/**
	 * Static like the cart totals, so a promo code set through any instance is visible through all
	 * of them until the next setCart resets it.
	 */
	private static String mPromoCode;
	
	private String mPurchaseType;
	
	/**
	 * Reads each key in order with the throwing getters. A missing or mistyped key stops parsing
	 * at that point and is only logged, so earlier fields keep the new values and later ones keep
	 * the old. For example, if "productId" is absent, the totals and plan ids update, but the
	 * product id, codes and promo-code reset do not.
	 */
	public static void setCart(String cart) {
		JSONObject jsonObj = null;
		
		try {
			jsonObj = new JSONObject(cart);
			
			mSubTotal = jsonObj.getDouble("subTotal");
			mTotalAmount = jsonObj.getDouble("totalAmount");
			mTotalDiscount = jsonObj.getDouble("totalDiscount");
			mTotalTax = jsonObj.getDouble("totalTax");
			mPaymentInstrumentId = jsonObj.getInt("paymentInstrumentId");
			mPricingPlanId = jsonObj.getInt("pricingPlanId");
			mProductId = jsonObj.getInt("productId");
			mInvalidRedemptionCodes = jsonObj.getString("invalidRedemptionCodes");
			mPromoCode = null;
			// Any coupon text containing the substring null, including a JSON null read as text,
			// is stored as no coupon.
			if (jsonObj.getString("couponCode").contains("null"))
				mCouponCode = null;
			else 
				mCouponCode = jsonObj.getString("couponCode");

		} catch (JSONException je) {
			RBLogger.e("DigitalCart", "JSON Exception trying to scrape DownloadedInfo AdditionalInfo field!", je);
		}
	}
	
	public void setType(String purchaseType) {
		mPurchaseType = purchaseType;
	}
	
	public double getTotalTax() {
		return mTotalTax;
	}

	public double getTotalAmount() {
		return mTotalAmount;
	}

	public double getTotalDiscount() {
		return mTotalDiscount;
	}

	public double getSubTotal() {
		return mSubTotal;
	}
	
	public int getPaymentInstrumentId() {
		return mPaymentInstrumentId;
	}

	public int getPricingPlanId() {
		return mPricingPlanId;
	}
	
	public int getProductId() {
		return mProductId;
	}
	
	public String getPurchaseType() {
		return mPurchaseType;
	}

	
//	======coupon code methods=================
	public String getCouponCode() {

		return mCouponCode;
	}

	public String getInvalidRedemptionCodes() {
		return mInvalidRedemptionCodes;
	}

	/**
	 * True only when invalid codes were received and their text does not contain null.
	 */
	public boolean hasInvaildCoupon() {
		return mInvalidRedemptionCodes != null
			&& !mInvalidRedemptionCodes.contains("null")
			&& !mInvalidRedemptionCodes.equals(null);
	}

	public String getPromoCode() {
		return mPromoCode;
	}

	public void setPromoCode(String promoCode) {
		mPromoCode = promoCode;
	}
	
	/**
	 * True after a non-null setPromoCode until the next successful setCart reaches the reset.
	 */
	public boolean hasPromoCode() {
		return mPromoCode != null;
	}
	
	

	// ========coupon code methods end================

}

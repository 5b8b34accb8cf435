/*
 * Holds one entry of the user's digital locker parsed from JSON. The annotated fields come from
 * JSONHelper, and the nested "productContext" object is parsed separately into a ProductContext.
 * An item without that object is rejected, because expiry is read from it. toString serialises the
 * item with Gson.
 */
package com.lanvarel.android.digital.model;

import com.google.gson.Gson;
import com.lanvarel.android.model.JSONHelper;
import com.lanvarel.android.model.JSONKey;
import com.lanvarel.android.utils.RBLogger;

import org.json.JSONObject;

public class LockerItem {
	
	@JSONKey("imageUrl")
	private String mImageUrl;
	@JSONKey("isDownloadAvailable")
	private boolean mIsDownloadAvailable;
	@JSONKey("isStreamingAvailable")
	private boolean mIsStreamingAvailable;
	@JSONKey("lockerItemId")
	private long mLockerItemId;
	@JSONKey("name")
	private String mName;
	@JSONKey("plot")
	private String mPlot;
	@JSONKey("productId")
	private int mProductId;
	@JSONKey("rbProductId")
	private int mRBProductId;
	@JSONKey("thumbnailImageUrl")
	private String mThumbnailImageUrl;

	private ProductContext mProductContext;
	
	/**
	 * Returns null if the "productContext" object is absent or if any step throws; a returned item
	 * always has a product context.
	 */
	public static LockerItem createFromJSONObject(JSONObject jsonItem) {
		LockerItem fromJson = null; 
			
		try {
			fromJson = JSONHelper.createObjectFromJSON(LockerItem.class, jsonItem);
			JSONObject ob = jsonItem.optJSONObject("productContext");
			if(ob == null) {
				// A locker item is no good if it is missing the product context object!
				fromJson = null;
				RBLogger.i(null, "LockerItem missing product context object!");
			} else {
                // ProductContext is not annotated here, so it must be attached by hand. If the
                // first conversion returned null, this dereference throws and the catch below
                // returns null.
                fromJson.mProductContext = JSONHelper.createObjectFromJSON(ProductContext.class, ob);
			}
		} catch(Exception e) {
			fromJson = null;
			RBLogger.e(null, "Exception trying to deserialize LockerItem object!", e);
		}
		
		return fromJson;
	}
	
	@Override
	public String toString() {
		// Gson serialises every field, including the nested product context.
		return new Gson().toJson(this);
	}
	
	public String getImageUrl() {
		return mImageUrl;
	}

	public long getLockerItemId() {
		return mLockerItemId;
	}
	
	public String getName() {
		return mName;
	}
	
	public String getPlot() {
			return mPlot;
	}
	
	
	public int getProductId() {
		return mProductId;
	}	
	
	public String getThumbnailImageUrl() {
		return mThumbnailImageUrl;
	}
	
	/**
	 * 
	 * @return true if we have a product context and it indicates this product is not expired.
	 */
	public boolean isNotExpired() {
		// An item without a context counts as expired, so it never shows as available by this
		// test.
		return (mProductContext == null)  ? false : mProductContext.isNotExpired();
	}

}

/*
 * Holds one catalogue product read from JSON: the annotated fields are filled by JSONHelper, and
 * the "GuidanceRatings" array is parsed by hand into GuidanceRating objects. Both factories return
 * null rather than throwing when parsing fails.
 */
package com.lanvarel.android.digital.model;

import com.lanvarel.android.model.JSONHelper;
import com.lanvarel.android.model.JSONKey;
import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CSGProduct {
	
	@JSONKey("Id")
	private int mId;
	@JSONKey("Name")
	private String mName;
	@JSONKey("ImageUrl")
	private String mImageUrl;
	@JSONKey("ShortDescription")
	private String mShortDescription;
	@JSONKey("ThumbnailUrl")
	private String mThumbnailUrl;
	@JSONKey("ReferenceDate")
	private String mReferenceDate;
	@JSONKey("AllowMultiplePurchases")
	private boolean mAllowMultiplePurchases;
	/**
	 * Not annotated, so it is filled only by createFromJSONObject from the "GuidanceRatings"
	 * array; it stays empty when that array is absent.
	 */
	private List<GuidanceRating> mGuidanceRatings = new ArrayList<GuidanceRating>();
	
	/**
	 * Any exception, including one from a single bad rating entry, discards the whole product and
	 * returns null.
	 */
	public static CSGProduct createFromJSONObject(JSONObject jsonProduct) {
		CSGProduct csgProduct = null;
		
		try {
			csgProduct = JSONHelper.createObjectFromJSON(CSGProduct.class, jsonProduct);
			if(csgProduct == null) {
				RBLogger.e(null, "JSON object does not contain data for the Product object!");
			} else {
				JSONArray ratings = jsonProduct.optJSONArray("GuidanceRatings");
				if(ratings != null) {
					int totalRatings = ratings.length();
					for(int i=0;i<totalRatings;i++) { 
						// Each array element must be a JSON object; a cast failure here is caught
						// below and makes the product null.
						csgProduct.mGuidanceRatings.add(JSONHelper.createObjectFromJSON(GuidanceRating.class, (JSONObject) ratings.get(i)));
					}
				}
			}
		} catch(Exception e) {
			RBLogger.e(null, "Exception trying to create CSGProduct object from JSON!", e);
			csgProduct = null;
		}
		
		return csgProduct;
	}
	
	/**
	 * Returns null both when the text is not valid JSON and when createFromJSONObject fails.
	 */
	public static CSGProduct createFromJSONString(String jsonProduct) {
		CSGProduct product = null;
		
		try {
			JSONObject jsonObject = new JSONObject(jsonProduct);
			product = CSGProduct.createFromJSONObject(jsonObject);
		} catch (JSONException e) {
			RBLogger.e(null, "Exception trying to create CSGProduct object from String!", e);
		}
				
		return product;
	}
	
	public int getId() {
		return mId;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public String getName() {
		return mName;
	}

	public String getShortDescription() {
		return mShortDescription;
	}

	public String getThumbnailUrl() {
		return mThumbnailUrl;
	}

	public String getmReferenceDate() {
		return mReferenceDate;
	}

	/**
	 * Assumes there is only one rating.
	 * @return the name of the first rating.
	 */
	public String getRatingName() {
		// Requires at least one rating; with an empty list, get(0) throws
		// IndexOutOfBoundsException.
		return mGuidanceRatings.get(0).getName();
	}
	
	/**
	 * Matches any of the ratings by name, ignoring case, and returns false when the list is empty.
	 */
	public boolean hasRating(String rating) {
		for (GuidanceRating guidanceRating : mGuidanceRatings) {
			if (guidanceRating.hasName(rating))
				return true;
		}
		return false;
	}
	
}

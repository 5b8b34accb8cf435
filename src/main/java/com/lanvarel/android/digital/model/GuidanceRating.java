/*
 * Holds one content guidance rating read from JSON, with a case-insensitive name check that
 * CSGProduct.hasRating uses.
 */
package com.lanvarel.android.digital.model;

import com.lanvarel.android.model.JSONKey;

public class GuidanceRating {

	@JSONKey("Code")
	private int mCode;
	
	@JSONKey("ExternalCode")
	private String mExternalCode;
	
	@JSONKey("Name")
	private String mName;
	
	@JSONKey("CategoryCode")
	private int mCategoryCode;
	
	@JSONKey("CategoryName")
	private String mCategoryName;
	
	public String getName() {
		return mName;
	}
	
	public boolean hasName(String rating) {
		// Requires a non-null name; comparison ignores case, so "pg" matches "PG".
		return mName.equalsIgnoreCase(rating);
	}
	
}

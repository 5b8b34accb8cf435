/*
 * Holds a genre's id, name and external reference, filled from JSON by JSONKey annotations; only
 * the id is exposed.
 */
package com.lanvarel.android.digital.model;

import com.lanvarel.android.model.JSONKey;

public class Genre {
	@JSONKey("Id")
	private int mId;
	
	@JSONKey("Name")
	private String mName;

	@JSONKey("ExternalReference")
	private String mExternalReference;

	public int getId() {
		return mId;
	}
	
	
}

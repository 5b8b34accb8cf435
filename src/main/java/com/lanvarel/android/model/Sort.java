/*
 * A sort option holding its label as its value, with no ID.
 */
package com.lanvarel.android.model;

public class Sort extends FilterItem {
	private String mValue;
	
	public Sort(final String value){
		this.mValue = value;
	}

	@Override
	public String getValue() {
		return this.mValue;
	}

	@Override
	public String getID() {
		return null;
	}

	public int getIntValue(){
		// The label "Newest" maps to 0; any other label maps to 1.
		return this.mValue.equals("Newest") ? 0 : 1;
	}
}

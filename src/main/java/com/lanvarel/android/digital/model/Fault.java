/*
 * Wraps a service fault (message, code, severity and subcode) filled from JSON by JSONHelper.
 * UnregisterDeviceFragment uses isUnregisterDeviceNotFound and isUnsetErrorCode to choose between
 * treating a fault as success, showing a generic message, or showing the fault's own message.
 */
package com.lanvarel.android.digital.model;

import com.lanvarel.android.model.JSONHelper;
import com.lanvarel.android.model.JSONKey;
import com.lanvarel.android.utils.C;
import com.lanvarel.android.utils.RBLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class Fault {
	
	@JSONKey("Message")
	private String mMessage;
	@JSONKey("Code")
	private int mCode;
	@JSONKey("Severity")
	private int mSeverity;
	@JSONKey("Subcode")
	private int mSubcode;

	/**
	 * Returns null when JSONHelper yields nothing or throws; callers receive no exception.
	 */
	public static Fault createFromJSONObject(JSONObject jsonProduct) {
		Fault mf = null;
		
		try {
			mf = JSONHelper.createObjectFromJSON(Fault.class, jsonProduct);
			if(mf == null) {
				RBLogger.e(null, "JSON object does not contain data for the Product object!");
			}
		} catch(Exception e) {
			RBLogger.e(null, "Exception trying to create CSGProduct object from JSON!", e);
			mf = null;
		}
		
		return mf;
	}
	
	/**
	 * Returns null for text that is not valid JSON as well as for a failed conversion.
	 */
	public static Fault createFromJSONString(String jsonProduct) {
		Fault product = null;
		
		try {
			JSONObject jsonObject = new JSONObject(jsonProduct);
			product = Fault.createFromJSONObject(jsonObject);
		} catch (JSONException e) {
			RBLogger.e(null, "Exception trying to create CSGProduct object from String!", e);
		}
				
		return product;
	}
	
	public String getMessage() {
		return mMessage;
	}
	
	public int getCode() {
		return mCode;
	}
	
	public boolean isUnregisterDeviceNotFound() {
		return mCode == C.Digital.CSGErrorCode.UNREGISTER_DEVICE_NOT_FOUND;
	}

	/**
	 * A code of 0 is taken as no code set; the unregister screen shows its generic failure text
	 * for it.
	 */
	public boolean isUnsetErrorCode() {
		return mCode == 0;
	}
	
	public int getSeverity() {
		return mSeverity;
	}

	public int getSubcode() {
		return mSubcode;
	}
	
}

/*
 * Pairs an Error code with a readable message; the init checks pass one to InitCallback.onError so
 * callers can branch on the code and show the text.
 */
package com.jalbelor.footmarkssdkm2;

import androidx.annotation.Keep;

@Keep
public class JalbelorSdkError {
	@Keep
	public enum Error {
		LOCATION_PERMISSION_NOT_ENABLED,
		BLUETOOTH_NOT_ON,
		BLE_NOT_SUPPORTED,
		APPKEY_MISSING,
		APPSECRET_MISSING,
		LOGIN_ERROR
	}
	private String message;
	private Error error;

	public JalbelorSdkError(Error error, String message) {
		this.message = message;
		this.error = error;
	}

	public Error getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}
}

/*
 * Carries an operation's result to callbacks: response text, status code and, on failure, the
 * exception. The constructor decides completed: the two-argument form sets it true, the form
 * taking an exception sets it false.
 */
package com.jalbelor.footmarkssdkm2;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * <p>Result passed to callbacks: response text, status code and any exception.
 *
 */
@Keep
public class JalbelorCallbackParam {
	@Nullable
	public Throwable exception;
	public Boolean completed;
	public String response;
	public int statusCode;

	public JalbelorCallbackParam(String response, int statusCode) {
		this.completed = true;
		this.exception = null;
		this.response = response;
		this.statusCode = statusCode;
	}

	public JalbelorCallbackParam(@Nullable Throwable exception, String response, int statusCode) {
		this.completed = false;
		this.exception = exception;
		this.response = response;
		this.statusCode = statusCode;
	}
}

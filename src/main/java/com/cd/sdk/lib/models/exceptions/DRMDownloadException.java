/*
 * Carries a CDDRMDownloadExceptionType with a DRM download failure. Wrapping another exception
 * sets the type to MiscException, the message constructor takes the type explicitly, and toString
 * reports only the type's name.
 */
package com.cd.sdk.lib.models.exceptions;

import com.cd.sdk.lib.models.enums.Enums;

public class DRMDownloadException extends ContentDirectException {

	private static final long serialVersionUID = 1L;
	public Enums.CDDRMDownloadExceptionType exceptionType;
	
	public DRMDownloadException(Exception ex) {
		super(ex);
		this.exceptionType = Enums.CDDRMDownloadExceptionType.MiscException;
	}
	
	public DRMDownloadException(String message, Enums.CDDRMDownloadExceptionType exceptionType) {
		this.message = message;
		this.exceptionType = exceptionType;
	}
	public String toString() {
		
		// name() is called on exceptionType, so a null type passed to the message constructor
		// makes toString throw NullPointerException.
		String exceptionType2 = "exceptionType: " + this.exceptionType.name() + "\n";
		return "" + exceptionType2;
	}
	
}

/*
 * Response base that carries a service name and a typed download exception, narrowing getException
 * from ResponseBase so callers receive a DRMDownloadException directly.
 */
package com.cd.sdk.lib.models.responses;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

/**
 * The Class DRMDownloadResponseBase.
 *
 */
public class DRMDownloadResponseBase extends ResponseBase {
	protected String ServiceName;
	private DRMDownloadException _exception;

	@Override
	public DRMDownloadException getException() {
		return _exception;
	}
	public void setException(DRMDownloadException value) {
		this._exception = value;
	}
	
	@Override
	public String toString() {
		// Both fields are printed one per line, and a null field prints as the text "null".
		String content = "";
		content += "ServiceName: " + this.ServiceName + "\n";
		content += "exception: " + this._exception + "\n";
		return content;
	}

}

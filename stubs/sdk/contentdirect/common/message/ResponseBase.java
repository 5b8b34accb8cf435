// Stand-in for sdk.contentdirect.common.message.ResponseBase of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.common.message;

import sdk.contentdirect.common.ContentDirectException;

public class ResponseBase {
	private ContentDirectException exception;

	public ContentDirectException getException() {
		return exception;
	}

	public void setException(ContentDirectException exception) {
		this.exception = exception;
	}
}

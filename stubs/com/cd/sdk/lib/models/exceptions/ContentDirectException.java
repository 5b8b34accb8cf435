// Stand-in for com.cd.sdk.lib.models.exceptions.ContentDirectException of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.models.exceptions;

/** The playback SDK's copy of the download SDK's exception: the same fields and text, which it inherits. */
public class ContentDirectException extends sdk.contentdirect.common.ContentDirectException {
	private static final long serialVersionUID = 1L;

	public ContentDirectException() {
	}

	public ContentDirectException(Exception e) {
		super(e);
	}
}

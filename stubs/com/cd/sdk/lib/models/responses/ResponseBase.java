// Stand-in for com.cd.sdk.lib.models.responses.ResponseBase of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.models.responses;

public abstract class ResponseBase {
	public abstract Exception getException();
}

// Stand-in for com.cd.sdk.lib.models.requests.RequestBase of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.models.requests;

public class RequestBase {
}

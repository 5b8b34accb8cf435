// Stand-in for com.cd.sdk.lib.models.BaseModel of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.models;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
}

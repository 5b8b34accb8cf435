/*
 * Extends MergedProduct with an expired flag kept alongside the metadata and context responses
 * passed to the superclass.
 */
package com.lanvarel.android.digital.model;

import sdk.contentdirect.webservice.message.RetrieveProductContext;
import sdk.contentdirect.webservice.message.RetrieveProductMetadata;
import sdk.contentdirect.webservice.models.MergedProduct;

public class RedboxMergedProduct extends MergedProduct {

    /**
     * Not derived from the constructor arguments; it stays false until setExpired is called.
     */
    private boolean mExpired;

	public RedboxMergedProduct(RetrieveProductMetadata.Response productMetaData, RetrieveProductContext.Response productContext) {
		super(productMetaData, productContext);
	}
	
	public boolean isExpired() {
		return mExpired;
	}
	
	public void setExpired(boolean mExpired) {
		this.mExpired = mExpired;
	}
}

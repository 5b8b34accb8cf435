// Stand-in for com.cd.sdk.lib.playback.OnDemandEstContentRequestArgs of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.playback;

/** What a view-content request names: the title, plan, delivery capability and media item. */
public class OnDemandEstContentRequestArgs {
	public Integer productId;
	public Integer pricingPlanId;
	public Integer deliveryCapability;
	public String productExternalReferenceType;
	public String productExternalReference;
	/** -1 when no media item is named (no media metadata is then fetched). */
	public Integer mediaId;
	public String viewContentReferenceToClose;

	public OnDemandEstContentRequestArgs(Integer productId, Integer pricingPlanId, Integer deliveryCapability,
			String productExternalReferenceType, String productExternalReference, Integer mediaId) {
		this.productId = productId;
		this.pricingPlanId = pricingPlanId;
		this.deliveryCapability = deliveryCapability;
		this.productExternalReferenceType = productExternalReferenceType;
		this.productExternalReference = productExternalReference;
		this.mediaId = mediaId != null ? mediaId : -1;
	}
}

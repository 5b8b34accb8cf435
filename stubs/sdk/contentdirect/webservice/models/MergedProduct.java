// Stand-in for sdk.contentdirect.webservice.models.MergedProduct of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

import java.util.Date;

import sdk.contentdirect.webservice.message.RetrieveProductContext;
import sdk.contentdirect.webservice.message.RetrieveProductMetadata;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;

/** A title's metadata with the subscriber's context of it. */
public class MergedProduct {
	public WebServicesResponseBase metadataResponse;
	public WebServicesResponseBase contextResponse;

	public MergedProduct(RetrieveProductMetadata.Response metadataResponse, RetrieveProductContext.Response contextResponse) {
		this.metadataResponse = metadataResponse;
		this.contextResponse = contextResponse;
	}

	public ProductMetadata getProductMetadata() {
		return metadataResponse != null ? ((RetrieveProductMetadata.Response) metadataResponse).Product : null;
	}

	public ProductContext getProductContext() {
		return contextResponse != null ? ((RetrieveProductContext.Response) contextResponse).ProductContext : null;
	}

	/** The plan of the metadata that the context says the subscriber is entitled to, or null. */
	public PricingPlan getEntitledPricingPlan() {
		ProductMetadata metadata = getProductMetadata();
		ProductContext context = getProductContext();
		if (metadata == null || context == null || context.EntitledPricingPlanId == null || metadata.PricingPlans == null)
			return null;
		for (PricingPlan plan : metadata.PricingPlans)
			if (context.EntitledPricingPlanId.equals(plan.Id))
				return plan;
		return null;
	}

	public boolean doesEntitledPricingPlanExist() {
		return getEntitledPricingPlan() != null;
	}

	/** The purchase policy for an action code, or null. */
	public PurchasedProductPolicy locatePurchasedProductPolicy(Integer actionCode) {
		ProductContext context = getProductContext();
		if (context == null || context.PurchasePolicies == null || actionCode == null)
			return null;
		for (PurchasedProductPolicy policy : context.PurchasePolicies)
			if (actionCode.equals(policy.ActionCode))
				return policy;
		return null;
	}

	/** When the download policy's licence runs out, or null without one. */
	public Date locateDownloadExpirationInfo() {
		PurchasedProductPolicy policy = locatePurchasedProductPolicy(com.cd.sdk.lib.models.enums.Enums.DeliveryCapabilityActionType.DOWNLOAD.getValue());
		return policy != null ? policy.ExpirationDate : null;
	}
}

// Stand-in for sdk.contentdirect.webservice.message.ViewContent of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.PurchasedProductPolicy;
import sdk.contentdirect.webservice.util.Enumerations;

/** The ViewContent call of the content service (core services). */
public class ViewContent {

	public static Request createEmptyRequest() {
		return new Request();
	}

	public static class Request extends WebServicesRequestBase {
		public Integer ProductId;
		public String ProductExternalReference;
		public String ProductExternalReferenceType;
		public Integer PricingPlanId;
		public Integer DeliveryCapability;
		public Integer MediaId;
		public String ViewContentReferenceToClose;
		public Integer ViewContentType;

		public void setType(Enumerations.ViewContentTypeEnum type) {
			ViewContentType = type != null ? type.getValue() : null;
		}

		public Request() {
			super("ViewContent");
		}

		@Override
		protected Class<? extends WebServicesResponseBase> getResponseClass() {
			return Response.class;
		}
	}

	public static class Response extends CoreResponseBase {
		public String ContentUrl;
		public String LicenseRequestToken;
		public String ViewContentReference;
		public Integer ProgressSeconds;
		public List<PurchasedProductPolicy> UpdatedPolicies;
	}
}

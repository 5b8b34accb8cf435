// Stand-in for sdk.contentdirect.webservice.message.StorefrontPageBrandingFile of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.StorefrontBrandingItem;

/** The StorefrontPageBrandingFile call of the content service (metadata services). */
public class StorefrontPageBrandingFile {

	public static Request createEmptyRequest() {
		return new Request();
	}

	public static class Request extends WebServicesRequestBase {
		public Request() {
			super("StorefrontPageBrandingFile");
		}

		@Override
		protected Class<? extends WebServicesResponseBase> getResponseClass() {
			return Response.class;
		}
	}

	public static class Response extends MetadataResponseBase {
		public List<StorefrontBrandingItem> Brandings;
	}
}

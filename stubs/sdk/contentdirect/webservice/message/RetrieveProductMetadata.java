// Stand-in for sdk.contentdirect.webservice.message.RetrieveProductMetadata of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.ProductMetadata;

/** The RetrieveProductMetadata call of the content service (metadata services). */
public class RetrieveProductMetadata {

	public static Request createEmptyRequest() {
		return new Request();
	}

	public static class Request extends WebServicesRequestBase {
		public Integer ProductId;

		public Request() {
			super("RetrieveProductMetadata");
		}

		@Override
		protected Class<? extends WebServicesResponseBase> getResponseClass() {
			return Response.class;
		}
	}

	public static class Response extends MetadataResponseBase {
		public ProductMetadata Product;
	}
}

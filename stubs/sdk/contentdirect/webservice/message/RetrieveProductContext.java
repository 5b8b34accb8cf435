// Stand-in for sdk.contentdirect.webservice.message.RetrieveProductContext of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.ProductContext;

/** The RetrieveProductContext call of the content service (core services). */
public class RetrieveProductContext {

	public static Request createEmptyRequest() {
		return new Request();
	}

	public static class Request extends WebServicesRequestBase {
		public Integer ProductId;

		public Request() {
			super("RetrieveProductContext");
		}

		@Override
		protected Class<? extends WebServicesResponseBase> getResponseClass() {
			return Response.class;
		}
	}

	public static class Response extends CoreResponseBase {
		public ProductContext ProductContext;
	}
}

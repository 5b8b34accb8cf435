// Stand-in for sdk.contentdirect.webservice.message.RetrieveMediaMetadata of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.Media;

/** The RetrieveMediaMetadata call of the content service (metadata services). */
public class RetrieveMediaMetadata {

	public static Request createEmptyRequest() {
		return new Request();
	}

	public static class Request extends WebServicesRequestBase {
		public Integer Id;

		public Request() {
			super("RetrieveMediaMetadata");
		}

		@Override
		protected Class<? extends WebServicesResponseBase> getResponseClass() {
			return Response.class;
		}
	}

	public static class Response extends MetadataResponseBase {
		public Media Media;
	}
}

// Stand-in for sdk.contentdirect.webservice.message.RetrieveCodesMetadata of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.Code;

/** The RetrieveCodesMetadata call of the content service (metadata services). */
public class RetrieveCodesMetadata {

	public static Request createEmptyRequest() {
		return new Request();
	}

	public static class Request extends WebServicesRequestBase {
		public Integer Type;

		public Request() {
			super("RetrieveCodesMetadata");
		}

		@Override
		protected Class<? extends WebServicesResponseBase> getResponseClass() {
			return Response.class;
		}
	}

	public static class Response extends MetadataResponseBase {
		public List<Code> Codes;
	}
}

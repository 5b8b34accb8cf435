// Stand-in for sdk.contentdirect.webservice.message.UnregisterDevice of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

/** The UnregisterDevice call of the content service (core services). */
public class UnregisterDevice {

	public static Request createEmptyRequest() {
		return new Request();
	}

	public static class Request extends WebServicesRequestBase {
		public Request() {
			super("UnregisterDevice");
		}

		@Override
		protected Class<? extends WebServicesResponseBase> getResponseClass() {
			return Response.class;
		}
	}

	public static class Response extends CoreResponseBase {
	}
}

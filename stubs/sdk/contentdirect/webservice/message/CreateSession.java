// Stand-in for sdk.contentdirect.webservice.message.CreateSession of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.DeviceCredentials;
import sdk.contentdirect.webservice.models.SessionSummary;

/** The CreateSession call of the content service (core services). */
public class CreateSession {

	public static Request createEmptyRequest() {
		return new Request();
	}

	public static class Request extends WebServicesRequestBase {
		public String Login;
		public DeviceCredentials DeviceCredentials;

		public Request() {
			super("CreateSession");
		}

		@Override
		protected Class<? extends WebServicesResponseBase> getResponseClass() {
			return Response.class;
		}
	}

	public static class Response extends CoreResponseBase {
		public String SessionId;
		public int AuthenticationType;
		public String Country;
		public String AuthenticationKey;
		public SessionSummary SessionSummary;
	}
}

// Stand-in for sdk.contentdirect.webservice.message.Login of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.SubscriberLoginSummary;

/** The Login call of the content service (core services). */
public class Login {

	public static Request createEmptyRequest() {
		return new Request();
	}

	public static class Request extends WebServicesRequestBase {
		public Request() {
			super("Login");
		}

		@Override
		protected Class<? extends WebServicesResponseBase> getResponseClass() {
			return Response.class;
		}
	}

	public static class Response extends CoreResponseBase {
		public String SessionId;
		public String SessionAuthenticationType;
		public String SessionCountry;
		public SubscriberLoginSummary SubscriberLoginSummary;
	}
}

// Stand-in for sdk.contentdirect.webservice.message.CreateInteraction of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.Interaction;

/** The CreateInteraction call of the content service (core services). */
public class CreateInteraction {

	public static Request createEmptyRequest() {
		return new Request();
	}

	public static class Request extends WebServicesRequestBase {
		public Interaction Interaction;

		public Request() {
			super("CreateInteraction");
		}

		@Override
		protected Class<? extends WebServicesResponseBase> getResponseClass() {
			return Response.class;
		}
	}

	public static class Response extends CoreResponseBase {
	}
}

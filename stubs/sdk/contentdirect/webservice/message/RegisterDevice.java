// Stand-in for sdk.contentdirect.webservice.message.RegisterDevice of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.PhysicalDevice;

/** The RegisterDevice call of the content service (core services). */
public class RegisterDevice {

	public static Request createEmptyRequest() {
		return new Request();
	}

	public static class Request extends WebServicesRequestBase {
		public Request() {
			super("RegisterDevice");
		}

		@Override
		protected Class<? extends WebServicesResponseBase> getResponseClass() {
			return Response.class;
		}
	}

	public static class Response extends CoreResponseBase {
		public String SessionId;
		public PhysicalDevice PhysicalDevice;
	}
}

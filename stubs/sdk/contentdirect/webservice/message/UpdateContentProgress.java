// Stand-in for sdk.contentdirect.webservice.message.UpdateContentProgress of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

/** The UpdateContentProgress call of the content service (core services). */
public class UpdateContentProgress {

	public static Request createEmptyRequest() {
		return new Request();
	}

	public static class Request extends WebServicesRequestBase {
		public Integer ProductId;
		public String ProductExternalReference;
		public String ProductExternalReferenceType;
		public Integer PricingPlanId;
		public Integer ProgressSeconds;
		public Boolean ViewingComplete;
		public Boolean StreamingComplete;
		public String ViewContentReference;

		public Request() {
			super("UpdateContentProgress");
		}

		@Override
		protected Class<? extends WebServicesResponseBase> getResponseClass() {
			return Response.class;
		}
	}

	public static class Response extends CoreResponseBase {
	}
}

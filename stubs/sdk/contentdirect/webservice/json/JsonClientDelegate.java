// Stand-in for sdk.contentdirect.webservice.json.JsonClientDelegate of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.json;

import android.content.Context;

import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * Told of a call's end. A completed call goes to OnRequestSuccessful even when its answer
 * carries a fault: delegates check getException() themselves.
 */
public class JsonClientDelegate<S extends WebServicesResponseBase> implements IJsonClientDelegate<S> {
	protected final Context context;

	public JsonClientDelegate(Context context) {
		this.context = context;
	}

	@Override
	public void OnRequestCompleted(S response) {
		OnRequestSuccessful(response);
	}

	@Override
	public void OnRequestError(WebServiceException ex) {
	}

	@Override
	public void OnRequestSuccessful(S response) {
	}

	/** Called on the worker thread with the answer, before OnRequestCompleted. */
	public void OnCompleteInBackground(S response) {
	}
}

// Stand-in for sdk.contentdirect.webservice.CDWebServiceClient of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import sdk.contentdirect.webservice.json.CoreClient;
import sdk.contentdirect.webservice.json.JsonClient;
import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.json.MetadataClient;
import sdk.contentdirect.webservice.json.PartialClientDelegate;
import sdk.contentdirect.webservice.json.StackedClient;
import sdk.contentdirect.webservice.json.StackedJsonClientDelegate;
import sdk.contentdirect.webservice.message.CreateInteraction;
import sdk.contentdirect.webservice.message.CreateSession;
import sdk.contentdirect.webservice.message.MetadataResponseBase;
import sdk.contentdirect.webservice.message.RetrieveCodesMetadata;
import sdk.contentdirect.webservice.message.StackedRequestBase;
import sdk.contentdirect.webservice.message.StackedResponseBase;
import sdk.contentdirect.webservice.message.UpdateContentProgress;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * Sends the content service's calls: a call whose answer is metadata goes to the metadata host
 * (MetadataClient), the others to the subscriber services (CoreClient). Each request is first
 * filled with the stored session values (CDClientBaseRequest).
 */
public class CDWebServiceClient {
	/** Requests take their session values from, and answers update, CDClientBaseRequest. */
	public static boolean useCDClientBaseRequest = true;
	private static CDWebServiceClient instance;
	private final Context context;
	private int httpTimeout = 30000;
	private int httpSocketTimeout = 60000;

	private CDWebServiceClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized CDWebServiceClient getInstance(Context context) {
		if (instance == null)
			instance = new CDWebServiceClient(context);
		return instance;
	}

	public int getHttpTimeout() {
		return httpTimeout;
	}

	public int getHttpSocketTimeout() {
		return httpSocketTimeout;
	}

	public CreateSession.Response CreateSessionSync(CreateSession.Request request) throws WebServiceException {
		prepare(request);
		return (CreateSession.Response) new CoreClient(request, context).sendRequest(CreateSession.Response.class);
	}

	public void UpdateContentProgress(UpdateContentProgress.Request request, JsonClientDelegate<UpdateContentProgress.Response> delegate) {
		send(request, delegate);
	}

	public void CreateInteraction(CreateInteraction.Request request, JsonClientDelegate delegate) {
		send(request, delegate);
	}

	public void RetrieveCodesMetadata(RetrieveCodesMetadata.Request request, JsonClientDelegate delegate) {
		send(request, delegate);
	}

	/** Sends the bundled calls side by side; the delegate hears once all have answered or failed. */
	public void RunStackedCalls(StackedRequestBase request, StackedJsonClientDelegate delegate) {
		StackedResponseBase response = new StackedResponseBase();
		CountDownLatch latch = new CountDownLatch(request.bundledRequests.size());
		for (Map.Entry<String, WebServicesRequestBase> e : request.bundledRequests.entrySet()) {
			send(e.getValue(), new PartialClientDelegate(response, delegate, latch, context, e.getKey()));
		}
		new StackedClient(request, context).sendRequestsAsync(response, delegate, latch);
	}

	/** Sends the call on a worker thread; a call that cannot be sent goes to the delegate's OnRequestError. */
	private void send(WebServicesRequestBase request, JsonClientDelegate delegate) {
		prepare(request);
		try {
			clientFor(request).sendRequestAsync(delegate);
		} catch (WebServiceException e) {
			if (delegate != null)
				delegate.OnRequestError(e);
		}
	}

	private void prepare(WebServicesRequestBase request) {
		if (useCDClientBaseRequest)
			CDClientBaseRequest.getInstance(context).sync(request);
	}

	private JsonClient clientFor(WebServicesRequestBase request) {
		if (request.getEmptyResponse() instanceof MetadataResponseBase)
			return new MetadataClient(request, context);
		return new CoreClient(request, context);
	}
}

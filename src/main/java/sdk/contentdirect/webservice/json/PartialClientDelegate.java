/*
 * Records the outcome of one partial request in a shared stacked response under its request key,
 * then counts down the shared latch. When the latch reaches zero, a waiting StackedClient or
 * MergedClient can go on.
 */
package sdk.contentdirect.webservice.json;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.message.StackedResponseBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.WebServiceException;

public class PartialClientDelegate<M extends WebServicesResponseBase> extends JsonClientDelegate<M>
{
	private static String logTag = CDLog.makeLogTag(PartialClientDelegate.class);
	
	private StackedResponseBase stackedResponse;
	private StackedJsonClientDelegate stackedDelegate;
	private CountDownLatch latch;
	
	private String requestKey = "";
	
	public PartialClientDelegate(StackedResponseBase stackedResponse, StackedJsonClientDelegate stackedDelegate, 
								 CountDownLatch latch, Context context, String requestKey)
	{
		super(context);
		
		this.stackedResponse = stackedResponse; 
		this.stackedDelegate = stackedDelegate;
		this.latch = latch;
		this.requestKey = requestKey;
	}
	

	@Override
	public void OnRequestSuccessful(M response) {
		stackedResponse.bundledResponses.put(this.requestKey, response);
		
		CDLog.d(logTag, "Partial response successful: size= " + stackedResponse.bundledResponses.size());

		stackedDelegate.OnSingleCallSuccess(stackedResponse, response.ServiceName);
		// countDown comes after the result is stored, so the thread released from await sees the
		// new entry. If it were skipped, the waiter would block until its timeout.
		latch.countDown();
	}

	@Override
	public void OnRequestError(WebServiceException fault) {
		// The fault is tagged with its request key so a handler of the fault map can tell which
		// call failed. Errors don't notify the stacked delegate.
		fault.RequestKey = this.requestKey;
		
		stackedResponse.bundledFaults.put(this.requestKey, fault);
		
		CDLog.d(logTag, "Partial response error: faultSize= " + stackedResponse.bundledFaults.size());

		latch.countDown();
	}
}

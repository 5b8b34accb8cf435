/*
 * Waits in the background for a group of partial requests to finish, then hands the filled stacked
 * response to a StackedJsonClientDelegate. sendRequestsAsync records the response, delegate and
 * latch and starts a StackedTask on the thread pool. The task waits on the latch for up to one
 * minute and runs OnCompleteInBackground off the main thread. onPostExecute then passes either the
 * fault or the response to the delegate on the UI thread.
 */
package sdk.contentdirect.webservice.json;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.message.StackedRequestBase;
import sdk.contentdirect.webservice.message.StackedResponseBase;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.util.WebServiceException;

public class StackedClient<R extends StackedRequestBase, S extends StackedResponseBase> {
	private static final String logTag = CDLog.makeLogTag(StackedClient.class);
	
	private R request;
	private StackedJsonClientDelegate delegate;
	private S response;
	private CountDownLatch latch;

	public StackedClient(WebServicesRequestBase awRequest, Context context){
		this.request = (R) awRequest;
	}

	public void sendRequestsAsync(S response, StackedJsonClientDelegate delegate,CountDownLatch latch){

		CDLog.d(logTag, "Waiting for Stacked Request...");
		this.delegate = delegate;
		this.response = response;
		this.latch = latch;

		new StackedTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Object());
	}

	final class StackedTask extends AsyncTask<Object, WebServiceException, S>{
		private StackedClient client = StackedClient.this;
		private WebServiceException fault;

		@Override
		protected final S doInBackground(Object... params){
			return fetchResponse();
		}

		@Override
		protected final void onPostExecute( S response ) {
			if(fault != null)
				client.delegate.OnRequestError(fault);
			else{
				if(client.delegate != null)
					client.delegate.OnRequestCompleted(response);
			}
		}

		private S fetchResponse(){
			// Naming the worker thread after the request key makes this wait easy to pick out in
			// thread dumps.
			Thread.currentThread().setName(client.request.getRequestKey());
			try{

				// Wait up to a minute for the partial requests to finish
				client.latch.await(1, TimeUnit.MINUTES);

				// A count above zero after await means the wait timed out. The handler below turns
				// the IOException into a network-not-available fault.
				if(client.latch.getCount() != 0){
					throw new IOException("StackedCall has timed out.");
				}
				
				CDLog.d(logTag, "StackedRequest has been completed.");

				// A response that already carries a fault skips the background hook, but
				// OnRequestCompleted still sorts its bundled results.
				if(client.response.Fault != null )
					return (S) client.response;

				client.delegate.OnCompleteInBackground(client.response);

			} catch (IOException ioe){
				CDLog.e(logTag, "IOException - Error making call: " + ioe.getMessage() + " : " + ioe.toString(), ioe);
				fault = new WebServiceException("Network connection not available.", WebServiceException.CDWebServiceExceptionType.NetworkNotAvailableException);
				fault.originalException = ioe;
			} catch (Exception e){
				if (client.response == null || client.response.Fault == null){
					fault = new WebServiceException(e.getLocalizedMessage());
				} else{
					fault = client.response.getException();
				}

				fault.originalException = e;
			}

			return (S)client.response;
		}
	}
}

/*
 * Waits in the background for partial requests tracked by a shared CountDownLatch, then merges
 * their results into one response. sendRequestsAsync stores the response, delegate and latch and
 * starts a MergeTask on the thread pool. The task waits up to one minute, then calls
 * mergeResponses and the delegate's OnCompleteInBackground off the main thread. onPostExecute then
 * reports either the recorded fault or the response.
 */
package sdk.contentdirect.webservice.json;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.message.MergedResponseBase;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.WebServiceException;

public class MergedClient<R extends WebServicesRequestBase, S extends WebServicesResponseBase>
{
	private R request;
	private JsonClientDelegate<S> delegate;
	private S response;
	private CountDownLatch latch;

	public MergedClient(WebServicesRequestBase awRequest, Context context)
	{
		request = (R) awRequest;
	}

	public void sendRequestsAsync(S response, JsonClientDelegate<S> delegate,
			CountDownLatch latch)
	{

		CDLog.d("SampleVendorAPI: MergeClient", "Waiting for Merged Request: "
				+ request.getRequestKey());
		this.delegate = delegate;
		this.response = response;
		this.latch = latch;

		new MergeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Object());
	}

	final class MergeTask extends AsyncTask<Object, WebServiceException, S>
	{
		private MergedClient client = MergedClient.this;

		private WebServiceException fault = null;

		@Override
		protected final S doInBackground(Object... params)
		{
			return fetchResponse();
		}

		@Override
		protected final void onPostExecute(S response)
		{

			if (fault != null)
				client.delegate.OnRequestError(fault);
			else
			{
				if (client.delegate != null)
					client.delegate.OnRequestCompleted(response);
			}
		}

		private S fetchResponse()
		{
			Thread.currentThread().setName(client.request.getRequestKey());

			try
			{

				// Wait up to a minute for the partial requests to finish
				client.latch.await(1, TimeUnit.MINUTES);

				// await also returns when the minute runs out, so a nonzero count means some
				// partial request never reported. The IOException handler below turns this timeout
				// into a network-not-available fault.
				if (client.latch.getCount() != 0)
					throw new IOException("Merged call has timed out.");

				MergedResponseBase r = (MergedResponseBase)  client.response;

				// A faulted response, or one flagged not to merge, is returned as it is. It skips
				// both mergeResponses and OnCompleteInBackground.
				if (r.Fault != null || !r.shouldMerge)
					return (S) client.response;

				r.mergeResponses();

				client.delegate.OnCompleteInBackground(client.response);

			} catch (IOException ioe)
			{
				CDLog.e("SampleVendorAPI: MergeClient",
						"IOException - Error making call: " + ioe.getMessage()
								+ " : " + ioe.toString(), ioe);
				fault = new WebServiceException("Network connection not available.", WebServiceException.CDWebServiceExceptionType.NetworkNotAvailableException);
				fault.originalException = ioe;
			} catch (Exception e)
			{
				WebServiceException error;
				// If the response already carries a Fault, that exception is reported; otherwise
				// the caught exception's message is wrapped.
				if (client.response == null || client.response.Fault == null)
				{
					error = new WebServiceException(e.getLocalizedMessage());

				} else
				{
					error = client.response.getException();
				}

				error.originalException = e;
				fault = error;
			}

			return (S) client.response;
		}
	}
}

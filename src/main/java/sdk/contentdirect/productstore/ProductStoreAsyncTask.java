/*
 * Base AsyncTask that runs one persist request through a subclass's runDao on a background thread.
 * An exception thrown there is wrapped in a ProductStoreException on a fresh response, so a
 * failure still reaches the delegate as a response. The delegate is told twice: first through
 * OnCompleteInBackground on the worker thread, then through OnRequestCompleted when onPostExecute
 * runs on the UI thread.
 */
package sdk.contentdirect.productstore;

import android.os.AsyncTask;

import com.cd.sdk.lib.models.BaseModel;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.db.message.PersistAccessRequest;
import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.productstore.delegates.ProductStoreClientDelegate;

abstract class ProductStoreAsyncTask<M extends BaseModel> extends
		AsyncTask<PersistAccessRequest<M>, Integer, PersistAccessResponse<M>> {
	private PersistAccessRequest<M> request;
	private ProductStoreClientDelegate<M> delegate;

	public ProductStoreAsyncTask(
			ProductStoreClientDelegate<M> delegate) {
		super();
		this.delegate = delegate;
	}

	public abstract PersistAccessResponse<M> runDao(PersistAccessRequest<M> request);

	private PersistAccessResponse<M> executeRequest(
			PersistAccessRequest<M>... requests) {
		PersistAccessResponse<M> response;
		try {
			// Only the first request is used and any others are ignored. It is kept in a field so
			// onPostExecute can log its class name.
			this.request = requests[0];
			CDLog.d("ProductStoreAsyncTask",
					"Starting Product store asych dao task for "
							+ this.request.getClass().getSimpleName());
			// If runDao returns null instead of throwing, that null is passed to both delegate
			// callbacks.
			response = this.runDao(this.request);
		} catch (Exception e) {
			ProductStoreException exception = new ProductStoreException(
					e.getLocalizedMessage(),
					ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
			// The wrapper copies only the localized message, so the underlying exception is
			// attached here to keep its type and stack.
			exception.originalException = e;
			response = new PersistAccessResponse<M>();
			response.setException(exception);
		}
		// This runs on the background thread, before AsyncTask hands the returned response to
		// onPostExecute.
		this.delegate.OnCompleteInBackground(response);
		return response;
	}

	@Override
	protected PersistAccessResponse<M> doInBackground(
			@SuppressWarnings("unchecked") PersistAccessRequest<M>... requests) {
		return this.executeRequest(requests);
	}

	@Override
	protected void onPostExecute(PersistAccessResponse<M> response) {
		CDLog.d("ProductStoreAsyncTask",
				"Product store asych dao task completed for "
						+ this.request.getClass().getSimpleName());
		this.delegate.OnRequestCompleted(response);
	}
}

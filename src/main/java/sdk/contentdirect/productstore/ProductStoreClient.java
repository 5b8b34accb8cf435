package sdk.contentdirect.productstore;

import android.content.Context;

import com.cd.sdk.lib.models.BaseModel;
import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.CommonUtils;
import sdk.contentdirect.db.message.PersistAccessRequest;
import sdk.contentdirect.db.message.RetrieveActiveDownloadedInfoRequest;
import sdk.contentdirect.db.message.RetrieveDownloadedInfoByIdRequest;
import sdk.contentdirect.db.message.RetrieveDownloadedInfoByProductRequest;
import sdk.contentdirect.db.message.RetrieveDownloadedInfoForValidateEntitlement;
import sdk.contentdirect.db.message.RetrieveDownloadsRequest;
import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.db.ormclient.ORMSqliteHelper;
import sdk.contentdirect.productstore.delegates.ProductStoreClientDelegate;

/**
 * Entry point for storing and querying DownloadedInfo records. Each call builds a fresh runner on
 * this client's context. Async variants return at once and report to a delegate; the others return
 * the response or throw.
 */
public class ProductStoreClient {
	/**
	 * the version of the CD Sdk, as a string
	 */
	public static String sdkVersion = CommonUtils.SDK_VERSION;
	/**
	 * The version of the CD SDK as an integer
	 */
	public static int sdkVersionInt = CommonUtils.SDK_VERSION_INT;
	private Context context;

	/**
	 * Instantiate a new instance of the product store client
	 * 
	 * @param context
	 *            the android context
	 */
	public ProductStoreClient(Context context) {
		// Kept for the client's lifetime and handed to every runner it creates.
		this.context = context;
	}

	/**
	 * Persist the provided Downloaded Info object asynchronously.
	 * 
	 * @param request
	 *            The persistAccess request wrapping the DownloadedInfo
	 * @param delegate
	 *            The delegate that will receive the results
	 */
	public void PersistDownloadedInfoAsync(
			PersistAccessRequest<DownloadedInfo> request,
			ProductStoreClientDelegate<DownloadedInfo> delegate) {
		// A new runner per call, so calls share no runner state.
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		runner.persistAsync(request, delegate);
	}

	/**
	 * Persist the provided Downloaded Info object.
	 * 
	 * @param request
	 *            The persistAccess request wrapping the DownloadedInfo
	 * @return The PersistAccessResponse of the persist operation
	 * @throws ProductStoreException
	 *             if no response was returned or the operation failed
	 */
	public PersistAccessResponse<DownloadedInfo> PersistDownloadedInfo(
			PersistAccessRequest<DownloadedInfo> request)
			throws ProductStoreException {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		// Runs on the calling thread. checkResponse turns a missing response, or one carrying an
		// exception, into a thrown exception.
		return checkResponse(runner.persist(request));
	}

	/**
	 * Does nothing.
	 * 
	 * @param request
	 *            The persistAccess request wrapping the DownloadedInfo
	 * @param delegate
	 *            The delegate
	 */
	public void CreateDownloadedInfo(
			PersistAccessRequest<DownloadedInfo> request,
			ProductStoreClientDelegate<DownloadedInfo> delegate) {
	}

	/**
	 * Retrieve the downloadedInfo matching the request asynchronously.
	 * 
	 * @param request
	 *            The retrieve downloads request
	 * @param delegate
	 *            The delegate that will receive the results
	 */
	public void RetrieveDownloadsAsync(
			RetrieveDownloadsRequest request,
			ProductStoreClientDelegate<DownloadedInfo> delegate) {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		// Returns at once; the delegate is called from the background task, then again when the
		// task completes.
		runner.retrieveAsync(request, delegate);
	}

	/**
	 * Retrieve the downloadedInfo matching the request.
	 * 
	 * @param request
	 *            The retrieve downloads request
	 * @return The PersistAccessResponse with the retrieved items
	 * @throws ProductStoreException
	 *             if no response was returned or the operation failed
	 */
	public PersistAccessResponse<DownloadedInfo> RetrieveDownloads(
			RetrieveDownloadsRequest request) throws ProductStoreException {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		return checkResponse(runner.retrieve(request));
	}

	/**
	 * Retrieve the downloadedinfo for the specified id asynchronously.
	 * 
	 * @param request
	 *            The request for the DownloadedInfo by id
	 * @param delegate
	 *            The delegate that will receive the results
	 */
	public void RetrieveDownloadByIdAsync(
			RetrieveDownloadedInfoByIdRequest request,
			ProductStoreClientDelegate<DownloadedInfo> delegate) {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		// Every retrieve variant goes through the same runner call; only the request type passed
		// in differs.
		runner.retrieveAsync(request, delegate);
	}

	/**
	 * Retrieve the downloadedinfo for the specified id.
	 * 
	 * @param request
	 *            The request for the DownloadedInfo by id
	 * @return The PersistAccessResponse with the retrieved items
	 * @throws ProductStoreException
	 *             if no response was returned or the operation failed
	 */
	public PersistAccessResponse<DownloadedInfo> RetrieveDownloadById(
			RetrieveDownloadedInfoByIdRequest request)
			throws ProductStoreException {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		// The same checks apply as for persist: a null response or a stored exception ends in a
		// throw.
		return checkResponse(runner.retrieve(request));
	}

	/**
	 * Retrieve the downloadedinfo for active downloads asynchronously.
	 * 
	 * @param request
	 *            The request for the active DownloadedInfo
	 * @param delegate
	 *            The delegate that will receive the results
	 */
	public void RetrieveActiveDownloadsAsync(
			RetrieveActiveDownloadedInfoRequest request,
			ProductStoreClientDelegate<DownloadedInfo> delegate) {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		runner.retrieveAsync(request, delegate);
	}

	/**
	 * Retrieve the downloadedinfo for active downloads.
	 * 
	 * @param request
	 *            The request for the active DownloadedInfo
	 * @return The PersistAccessResponse with the retrieved items
	 * @throws ProductStoreException
	 *             if no response was returned or the operation failed
	 */
	public PersistAccessResponse<DownloadedInfo> RetrieveActiveDownloads(
			RetrieveActiveDownloadedInfoRequest request)
			throws ProductStoreException {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		return checkResponse(runner.retrieve(request));
	}

	/**
	 * Retrieve the downloadedInfo for the specified product asynchronously.
	 * 
	 * @param request
	 *            The request for the DownloadedInfo by product
	 * @param delegate
	 *            The delegate that will receive the results
	 */
	public void RetrieveDownloadByProductAsync(
			RetrieveDownloadedInfoByProductRequest request,
			ProductStoreClientDelegate<DownloadedInfo> delegate) {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		runner.retrieveAsync(request, delegate);
	}

	/**
	 * Retrieve the downloadedInfo for the specified product.
	 * 
	 * @param request
	 *            The request for the DownloadedInfo by product
	 * @return The PersistAccessResponse with the retrieved items
	 * @throws ProductStoreException
	 *             if no response was returned or the operation failed
	 */
	public PersistAccessResponse<DownloadedInfo> RetrieveDownloadByProduct(
			RetrieveDownloadedInfoByProductRequest request)
			throws ProductStoreException {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		return checkResponse(runner.retrieve(request));
	}

	/**
	 * Retrieve the downloadedInfo for entitlement validation asynchronously.
	 * 
	 * @param request
	 *            The request for the DownloadedInfo to validate
	 * @param delegate
	 *            The delegate that will receive the results.
	 */
	public void RetrieveDownloadsForValidateEntitlementAsync(
			RetrieveDownloadedInfoForValidateEntitlement request,
			ProductStoreClientDelegate<DownloadedInfo> delegate) {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		runner.retrieveAsync(request, delegate);
	}

	/**
	 * Retrieve the downloadedInfo for entitlement validation.
	 * 
	 * @param request
	 *            The request for the DownloadedInfo to validate
	 * @return The PersistAccessResponse with the retrieved items
	 * @throws ProductStoreException
	 *             if no response was returned or the operation failed
	 */
	public PersistAccessResponse<DownloadedInfo> RetrieveDownloadsForValidateEntitlement(
			RetrieveDownloadedInfoForValidateEntitlement request)
			throws ProductStoreException {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		return checkResponse(runner.retrieve(request));
	}

	/**
	 * Update the downloadedinfo in the passed in request asynchronously.
	 * 
	 * @param request
	 *            The persistAccess request wrapping the DownloadedInfo to
	 *            update
	 * @param delegate
	 *            The delegate that will receive the results
	 */
	public void UpdateDownloadedInfoAsync(
			PersistAccessRequest<DownloadedInfo> request,
			ProductStoreClientDelegate<DownloadedInfo> delegate) {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		runner.updateAsync(request, delegate);
	}

	/**
	 * 
	 * @param request
	 *            The persistAccess request wrapping the DownloadedInfo to
	 *            update
	 * @return The PersistAccessResponse of the update operation
	 * @throws ProductStoreException
	 *             if no response was returned or the operation failed
	 */
	public PersistAccessResponse<DownloadedInfo> UpdateDownloadedInfo(
			PersistAccessRequest<DownloadedInfo> request)
			throws ProductStoreException {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		// Update and delete follow the persist pattern: the DAO runs on the calling thread, then
		// the response is checked.
		return checkResponse(runner.update(request));
	}

	/**
	 * Delete the downloadedinfo in the passed in request asynchronously.
	 * 
	 * @param request
	 *            The persistAccess request wrapping the DownloadedInfo to
	 *            delete
	 * @param delegate
	 *            The delegate that will receive the results
	 */
	public void RemoveDownloadedInfoAsync(
			PersistAccessRequest<DownloadedInfo> request,
			ProductStoreClientDelegate<DownloadedInfo> delegate) {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		runner.deleteAsync(request, delegate);
	}

	/**
	 * 
	 * @param request
	 *            The persistAccess request wrapping the DownloadedInfo to
	 *            delete
	 * @return The PersistAccessResponse of the delete operation
	 * @throws ProductStoreException
	 *             if no response was returned or the operation failed
	 */
	public PersistAccessResponse<DownloadedInfo> RemoveDownloadedInfo(
			PersistAccessRequest<DownloadedInfo> request)
			throws ProductStoreException {
		ProductStoreRequestRunner runner = new ProductStoreRequestRunner(
				context);
		return checkResponse(runner.delete(request));
	}

	/**
	 * Delete the CD database
	 * 
	 * @param context
	 * @return true if the database was deleted, false otherwise
	 */
	public boolean deleteDatabase(Context context) {
		// Uses the context passed in, not the one this client was built with, and returns whatever
		// the helper reports.
		ORMSqliteHelper helper = ORMSqliteHelper
				.getORMSqliteHelperInstance(context);
		return helper.deleteDatabase();
	}
/**
 * verify that the request has a response and if so return it. If it doesn't a ProductStoreException is thrown;
 * an exception set on the response is rethrown.
 * @param response the response
 */
	private static <T extends BaseModel> PersistAccessResponse<T> checkResponse(
			PersistAccessResponse<T> response) throws ProductStoreException {
		// A null response means the runner produced none; this is reported as a generic
		// ProductStoreException.
		if (response == null) {
			throw new ProductStoreException("No response was set on delegate!!",
					ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
		}
		if (response.getException() != null) {
			// The stored exception is rethrown itself, cast to ProductStoreException, not wrapped,
			// so callers keep its original message and cause.
			throw (ProductStoreException) response.getException();
		}
		// On success the response is returned unchanged.
		return response;
	}

}

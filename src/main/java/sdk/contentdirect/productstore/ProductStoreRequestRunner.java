package sdk.contentdirect.productstore;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.db.dao.PersistAccessDownloadedInfoDao;
import sdk.contentdirect.db.message.PersistAccessRequest;
import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.productstore.delegates.ProductStoreClientDelegate;

/**
 * Bridges the client to PersistAccessDownloadedInfoDao. Synchronous methods call the DAO on the
 * calling thread; Async methods start an AsyncTask whose delegate receives the response.
 */
class ProductStoreRequestRunner {
	private final String tag = ProductStoreRequestRunner.class
			.getSimpleName();
	private Context context;
	/**
	 * Instantiate a new instance of the class
	 * 
	 * @param context the android context
	 */
	public ProductStoreRequestRunner(Context context) {
		this.context = context;
	}
	/**
	 * Create the operation to persist the specified request asynchronously
	 * 
	 * @param request The persistAccess request wrapping the downloadedInfo to persist
	 * @param delegate The delegate that will receive the results
	 */
	public final void persistAsync(PersistAccessRequest<DownloadedInfo> request
			,
			ProductStoreClientDelegate<DownloadedInfo> delegate
			) {
			CDLog.d(this.tag, "Sending DownloadedInfo persist request...");
			// this.new binds the task to this runner, so it reads this runner's context when it
			// runs. A new task is made on every call because an AsyncTask can execute only once.
			this.new PersistTask(delegate).execute(request);
	}

	/**
	 * Create the operation to persist the specified Info object
	 * 
	 * @param request The persistAccess request wrapping the downloadedInfo to persist
	 */
	public final PersistAccessResponse<DownloadedInfo> persist(PersistAccessRequest<DownloadedInfo> request) {
			CDLog.d(this.tag, "Sending DownloadedInfo persist request...");
			// A new DAO is made per call; nothing is cached between requests.
			return new PersistAccessDownloadedInfoDao(this.context)
					.persistData(request);
	}

	/**
	 * Create the operation to update the specified Info object
	 * 
	 * @param request The persistAccess request wrapping the downloadedInfo to update
	 * @param delegate The delegate that will receive the results
	 */
	public final void updateAsync(PersistAccessRequest<DownloadedInfo> request,
			ProductStoreClientDelegate<DownloadedInfo> delegate) {
			CDLog.d(this.tag, "Sending DownloadedInfo persist request...");
			this.new UpdateTask(delegate).execute(request);
	}
	/**
	 * Create the operation to update the specified downloadedInfo and return the response
	 * 
	 * @param request The persistAccess request wrapping the downloadedInfo to update
	 */
	public final PersistAccessResponse<DownloadedInfo> update(PersistAccessRequest<DownloadedInfo> request) {
			CDLog.d(this.tag, "Sending DownloadedInfo updaterequest...");
			return new PersistAccessDownloadedInfoDao(this.context)
					.updatePersistData(request);
	}
	/**
	 * Create the operation to retrieve the specified downloadedInfo asynchronously
	 * 
	 * @param request The persistAccess request with any known criteria to match information filled in
	 * @param delegate The delegate that will receive the results
	 */
	public final void retrieveAsync(PersistAccessRequest<DownloadedInfo> request,
			ProductStoreClientDelegate<DownloadedInfo> delegate) {
	    CDLog.d(this.tag, "Sending DownloadedInfo retrieve request...");
		this.new RetrieveTask(delegate).execute(request);
	}
	/**
	 * Create the operation to retrieve the specified downloadedInfo and receive the response
	 * 
	 * @param request The persistAccess request with any known criteria to match information filled in
	 */
	public final PersistAccessResponse<DownloadedInfo> retrieve(PersistAccessRequest<DownloadedInfo> request) {
			CDLog.d(this.tag, "Sending DownloadedInfo retrieve request...");
			return new PersistAccessDownloadedInfoDao(this.context)
					.retrieveDownloadedInfo(request);
	}
	/**
	 * Create the operation to delete the specified downloadedInfo asynchronously
	 * 
	 * @param request The persistAccess request wrapping the downloadedInfo to delete
	 * @param delegate The delegate that will receive the results
	 */
	public final void deleteAsync(PersistAccessRequest<DownloadedInfo> request,
			ProductStoreClientDelegate<DownloadedInfo> delegate) {
			CDLog.d(this.tag, "Sending DownloadedInfo delete request...");
			this.new DeleteTask(delegate).execute(request);
	}
	/**
	 * Create the operation to delete the specified downloadedInfo and return the response
	 * 
	 * @param request The persistAccess request wrapping the downloadedInfo to delete
	 */
	public final PersistAccessResponse<DownloadedInfo> delete(
			PersistAccessRequest<DownloadedInfo> request) {
			CDLog.d(this.tag, "Sending DownloadedInfo delete request...");
			return new PersistAccessDownloadedInfoDao(this.context)
					.deletePersistData(request);
	}

	/**
	 * The four task classes differ only in which DAO method runDao calls. owner is the enclosing
	 * runner, kept to reach its context.
	 */
	private final class PersistTask extends
			ProductStoreAsyncTask<DownloadedInfo> {
		private ProductStoreRequestRunner owner;

		public PersistTask(
				ProductStoreClientDelegate<DownloadedInfo> delegate) {
			super(delegate);
			this.owner = ProductStoreRequestRunner.this;
		}

		@Override
		public final PersistAccessResponse<DownloadedInfo> runDao(
				PersistAccessRequest<DownloadedInfo> request) {
			// Runs on the background thread. Exceptions thrown here are caught by the base task
			// and returned inside a response, not thrown.
			PersistAccessDownloadedInfoDao dao = new PersistAccessDownloadedInfoDao(
					this.owner.context);
			return dao.persistData(request);
		}
	}

	private final class UpdateTask extends
			ProductStoreAsyncTask<DownloadedInfo> {
		private ProductStoreRequestRunner owner;

		public UpdateTask(
				ProductStoreClientDelegate<DownloadedInfo> delegate) {
			super(delegate);
			this.owner = ProductStoreRequestRunner.this;
		}

		@Override
		public final PersistAccessResponse<DownloadedInfo> runDao(
				PersistAccessRequest<DownloadedInfo> request) {
			PersistAccessDownloadedInfoDao dao = new PersistAccessDownloadedInfoDao(
					this.owner.context);
			return dao.updatePersistData(request);
		}
	}

	private final class RetrieveTask extends 
			ProductStoreAsyncTask<DownloadedInfo> {
		private ProductStoreRequestRunner owner;

		public RetrieveTask(
				ProductStoreClientDelegate<DownloadedInfo> delegate) {
			super(delegate);
			this.owner = ProductStoreRequestRunner.this;
		}

		@Override
		public final PersistAccessResponse<DownloadedInfo> runDao(
				PersistAccessRequest<DownloadedInfo> request) {
			PersistAccessDownloadedInfoDao dao = new PersistAccessDownloadedInfoDao(
					this.owner.context);
			return dao.retrieveDownloadedInfo(request);
		}
	}

	private final class DeleteTask extends 
			ProductStoreAsyncTask<DownloadedInfo> {
		private ProductStoreRequestRunner owner;

		public DeleteTask(
				ProductStoreClientDelegate<DownloadedInfo> delegate) {
			super(delegate);
			this.owner = ProductStoreRequestRunner.this;
		}

		@Override
		public final PersistAccessResponse<DownloadedInfo> runDao(
				PersistAccessRequest<DownloadedInfo> request) {
			PersistAccessDownloadedInfoDao dao = new PersistAccessDownloadedInfoDao(
					this.owner.context);
			return dao.deletePersistData(request);
		}
	}

}

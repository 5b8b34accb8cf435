/*
 * Stores, reads, updates and deletes DownloadedInfo records, running each operation as an ORMLite
 * transaction on the helper's connection source. Each public method picks a branch from which
 * request fields are set, builds one of the inner Callable tasks, and runs it through
 * TransactionManager.callInTransaction. The task then does the real work through a plain
 * PersistAccessBaseDao built from the stored context. Save, update and retrieve tasks record their
 * result in the shared lastResponse field before returning it, while delete and query tasks return
 * a response of their own. Exceptions leaving a transaction are logged and turned into a fresh
 * response carrying a ProductStoreException, so callers receive an error object instead of a
 * throw.
 */
package sdk.contentdirect.db.dao;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.db.message.PersistAccessRequest;
import sdk.contentdirect.db.orm.PersistAccessBaseDao;
import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.db.ormclient.ORMSqliteHelper;
import sdk.contentdirect.productstore.ProductStoreException;
import sdk.contentdirect.webservice.models.Entitlement;

public class PersistAccessDownloadedInfoDao extends PersistAccessBaseDao<DownloadedInfo> {
	/**
	 * Kept so each task can build its own base DAO for the actual database call.
	 */
	Context context;
	/**
	 * Its connection source is the one every transaction in this class runs on.
	 */
	private ORMSqliteHelper<DownloadedInfo> dbHelper;
	private static final String logTag = PersistAccessDownloadedInfoDao.class.getSimpleName();
	public List<DownloadedInfo> apList;
	/**
	 * Written by the save, update and retrieve tasks and then returned by them, so after a call it
	 * holds that call's result until the next task overwrites it.
	 */
	PersistAccessResponse<DownloadedInfo> lastResponse = new PersistAccessResponse<DownloadedInfo>();

	/**
	 * Only one constructor argument is set per task, and call() checks id, then fieldValues, then
	 * item, falling through to an unfiltered retrieve when none is set.
	 */
	final class RetrieveDownloadedInfoTask implements Callable<PersistAccessResponse<DownloadedInfo>> {
		private Integer id;
		private Map<String, Object> fieldValues;
		private DownloadedInfo item;
		private PersistAccessDownloadedInfoDao owner = PersistAccessDownloadedInfoDao.this;

		@Override
		public final PersistAccessResponse<DownloadedInfo> call() throws Exception {
			// A plain PersistAccessBaseDao is built so the call reaches the base implementation;
			// calling this class's retrievePersistData instead would just start another task
			// inside the transaction.
			PersistAccessBaseDao<DownloadedInfo> baseAccess = new PersistAccessBaseDao<DownloadedInfo>(context);
			PersistAccessRequest<DownloadedInfo> baseRequest = new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);
			if (id != null) {
				baseRequest.id = this.id;
				PersistAccessResponse<DownloadedInfo> modelResponse = baseAccess.retrievePersistData(baseRequest);
				// The whole shared response is replaced, including any exception from the lookup.
				owner.lastResponse = modelResponse;
			} else if (fieldValues != null) {
				baseRequest.fieldValues = this.fieldValues;
				PersistAccessResponse<DownloadedInfo> modelResponse = baseAccess.retrievePersistDataWithClause(baseRequest);
				owner.lastResponse = modelResponse;
			} else if (item != null) {
				CDLog.v(logTag, "Checking if DownloadedInfo already exists for this entitlement");
				Map<String, Object> localfields = new HashMap<String, Object>();
			} else {
				// Neither id nor fields are set on this request, so the base retrieve runs with an
				// empty request.
				PersistAccessResponse<DownloadedInfo> modelResponse = baseAccess.retrievePersistData(baseRequest);
				owner.lastResponse = modelResponse;
			}

			return owner.lastResponse;
		}

		RetrieveDownloadedInfoTask() {}

		RetrieveDownloadedInfoTask(Integer id) {
			this.id = id;
		}

		RetrieveDownloadedInfoTask(DownloadedInfo item) {
			this.item = item;
		}

		RetrieveDownloadedInfoTask(Map<String, Object> fieldValues) {
			this.fieldValues = fieldValues;
		}
	}

	/**
	 * Picks insert or update from the item's dbId: null means the item has not been stored yet,
	 * anything else means an existing row.
	 */
	final class SaveDownloadedInfoTask implements Callable<PersistAccessResponse<DownloadedInfo>> {
		private DownloadedInfo item;
		private PersistAccessDownloadedInfoDao owner = PersistAccessDownloadedInfoDao.this;

		@Override
		public final PersistAccessResponse<DownloadedInfo> call() throws Exception {
			PersistAccessBaseDao<DownloadedInfo> baseAccess = new PersistAccessBaseDao<DownloadedInfo>(context);
			PersistAccessRequest<DownloadedInfo> baseRequest = new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);
			baseRequest.item = this.item;
			PersistAccessResponse<DownloadedInfo> modelResponse = null;
			// The item must be non-null here; a null one fails on this check and surfaces through
			// the caller's catch as an exception response.
			if (item.dbId != null) {
				CDLog.v(logTag, "DownloadInfo trying to update, on existing entry");
				owner.lastResponse = baseAccess.updateData(baseRequest);
				modelResponse = owner.lastResponse;
			} else {
				CDLog.v(logTag, "DownloadInfo trying to insert, a new entry");
				owner.lastResponse = baseAccess.persistData(baseRequest);
				// The passed-in item is attached to the insert result so the caller gets the same
				// object back in the response.
				owner.lastResponse.item = this.item;
				modelResponse = owner.lastResponse;
			}
			return modelResponse;
		}

		SaveDownloadedInfoTask(DownloadedInfo item) {
			this.item = item;
		}
	}

	/**
	 * Works in two modes: a partial update of given fields on the row with a given id, or a full
	 * update of a known item.
	 */
	final class UpdateDownloadedInfoTask implements Callable<PersistAccessResponse<DownloadedInfo>> {
		private DownloadedInfo item;
		private Map<String, Object> fieldValues;
		private Integer id;
		private PersistAccessDownloadedInfoDao owner;

		@Override
		public final PersistAccessResponse<DownloadedInfo> call() throws Exception {
			PersistAccessBaseDao<DownloadedInfo> baseAccess = new PersistAccessBaseDao<DownloadedInfo>(context);
			PersistAccessRequest<DownloadedInfo> baseRequest = new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);

			// A partial update needs both the map and the id; if either is missing the task falls
			// back to updating the whole item.
			if (this.fieldValues != null && this.id != null) {
				baseRequest.fieldValues = fieldValues;
				baseRequest.id = id;
				owner.lastResponse = baseAccess.updatePersistData(baseRequest);
				// The field-value constructor leaves item null, so in this path the response's
				// item ends up null.
				owner.lastResponse.item = this.item;
			} else {
				baseRequest.item = this.item;
				// Without a dbId nothing is written, and a fresh response carrying an exception
				// is returned.
				if (this.item != null && this.item.dbId != null) {
					CDLog.v(logTag, "UpdateData: DownloadedInfo trying to update, on known object possibly from DB");
					owner.lastResponse = baseAccess.updateData(baseRequest);
					owner.lastResponse.item = this.item;

					PersistAccessBaseDao<Entitlement> basetenantdao = new PersistAccessBaseDao<Entitlement>(context);
					PersistAccessRequest<Entitlement> auditChainRequest = new PersistAccessRequest<Entitlement>(Entitlement.class);
				} else {
					owner.lastResponse = new PersistAccessResponse<DownloadedInfo>();
					owner.lastResponse.setException(new ProductStoreException("DownloadedInfo has no dbId to update",
							ProductStoreException.CDProductStoreExceptionType.ProductStoreException));
				}
			}
			return owner.lastResponse;
		}

		UpdateDownloadedInfoTask(DownloadedInfo item) {
			owner = PersistAccessDownloadedInfoDao.this;
			this.item = item;
		}

		UpdateDownloadedInfoTask(Map<String, Object> fieldValues, Integer id) {
			owner = PersistAccessDownloadedInfoDao.this;
			this.fieldValues = fieldValues;
			this.id = id;
		}
	}

	/**
	 * Unlike save and update, this task returns the base delete result directly and leaves
	 * lastResponse untouched.
	 */
	final class DeleteDownloadedInfoTask implements Callable<PersistAccessResponse<DownloadedInfo>> {
		private DownloadedInfo item;
		private PersistAccessDownloadedInfoDao owner = PersistAccessDownloadedInfoDao.this;

		@Override
		public final PersistAccessResponse<DownloadedInfo> call() throws Exception {
			PersistAccessResponse<DownloadedInfo> apresponse = new PersistAccessResponse<DownloadedInfo>();
			PersistAccessBaseDao<DownloadedInfo> baseAccess = new PersistAccessBaseDao<DownloadedInfo>(context);
			PersistAccessRequest<DownloadedInfo> baseRequest = new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);
			baseRequest.item = this.item;

			apresponse = baseAccess.deletePersistData(baseRequest);
			return apresponse;
		}

		DeleteDownloadedInfoTask(DownloadedInfo item) {
			this.item = item;
		}
	}

	/**
	 * Runs a query the request builds for itself, executed through the request's own DAO rather
	 * than dbHelper. The result list goes into a response owned by the task, so lastResponse is
	 * not changed.
	 */
	final class QueryDownloadedInfoTask implements Callable<PersistAccessResponse<DownloadedInfo>> {
		private PersistAccessRequest<DownloadedInfo> request;
		private PersistAccessResponse<DownloadedInfo> response = new PersistAccessResponse<DownloadedInfo>();

		@Override
		public final PersistAccessResponse<DownloadedInfo> call() throws Exception {
			request.buildQuery();
			PreparedQuery<DownloadedInfo> preparedQuery = request.getQueryBuilder().prepare();
			// Logs the prepared SQL at debug level before it runs.
			CDLog.d(logTag, "Executing query: " + preparedQuery.getStatement());
			response.itemList = request.getDataDao().query(preparedQuery);
			return response;
		}

		QueryDownloadedInfoTask(PersistAccessRequest<DownloadedInfo> request) {
			this.request = request;
		}
	}

	/**
	 * super(context) runs first, so the inherited sqliteHelper is read only after the base
	 * constructor has run.
	 */
	public PersistAccessDownloadedInfoDao(Context context) {
		super(context);
		this.context = context;
		this.dbHelper = sqliteHelper;
	}

	/**
	 * Saves one item, or every element of a list, each element in its own transaction. With
	 * neither set, the empty response is returned.
	 */
	@Override
	public PersistAccessResponse<DownloadedInfo> persistData(PersistAccessRequest<DownloadedInfo> request) {
		PersistAccessResponse<DownloadedInfo> response = new PersistAccessResponse<DownloadedInfo>();
		try {
			if (request.item != null) {
				response = TransactionManager.callInTransaction(dbHelper.getConnectionSource(), new SaveDownloadedInfoTask(
						request.item));
			} else if (request.list != null) {
				// Each pass replaces response, so only the last element's result is returned.
				// Example: with three items where the third throws, the first two stay committed
				// and the caller gets only the exception response.
				for (DownloadedInfo item : request.list) {
					response = TransactionManager.callInTransaction(dbHelper.getConnectionSource(), new SaveDownloadedInfoTask(
							item));
				}
			}
		} catch (SQLException e) {
			CDLog.e(logTag, e);
			ProductStoreException ex = new ProductStoreException(e.getLocalizedMessage(),
					ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
			ex.originalException = e;
			response = new PersistAccessResponse<DownloadedInfo>();
			response.setException(ex);

		} catch (Exception e) {
			CDLog.e(logTag, e);
			ProductStoreException ex = new ProductStoreException(e.getLocalizedMessage(),
					ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
			ex.originalException = e;
			response = new PersistAccessResponse<DownloadedInfo>();
			response.setException(ex);
		}
		return response;
	}

	/**
	 * Checks request fields in the order id, fieldValues, item, and runs an unfiltered retrieve
	 * when none is set; each case is a single transaction.
	 */
	@Override
	public PersistAccessResponse<DownloadedInfo> retrievePersistData(PersistAccessRequest<DownloadedInfo> request) {
		PersistAccessResponse<DownloadedInfo> response = new PersistAccessResponse<DownloadedInfo>();
		try {
			if (request.id != null) {
				response = TransactionManager.callInTransaction(dbHelper.getConnectionSource(),
						new RetrieveDownloadedInfoTask(request.id));
			} else if (request.fieldValues != null) {
				response = TransactionManager.callInTransaction(dbHelper.getConnectionSource(), new RetrieveDownloadedInfoTask(
						request.fieldValues));
			} else if (request.item != null) {
				response = TransactionManager.callInTransaction(dbHelper.getConnectionSource(),
						new RetrieveDownloadedInfoTask(request.item));
			} else {
				response = TransactionManager.callInTransaction(dbHelper.getConnectionSource(),
						new RetrieveDownloadedInfoTask());
			}
		} catch (SQLException e) {
			CDLog.e(logTag, e);
			ProductStoreException ex = new ProductStoreException(e.getLocalizedMessage(),
					ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
			ex.originalException = e;
			response = new PersistAccessResponse<DownloadedInfo>();
			response.setException(ex);

		} catch (Exception e) {
			CDLog.e(logTag, e);
			ProductStoreException ex = new ProductStoreException(e.getLocalizedMessage(),
					ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
			ex.originalException = e;
			response = new PersistAccessResponse<DownloadedInfo>();
			response.setException(ex);
		}

		return response;
	}

	/**
	 * Runs the request's own prepared query in a transaction. A null request returns an empty
	 * response with no exception set.
	 */
	public PersistAccessResponse<DownloadedInfo> retrieveDownloadedInfo(PersistAccessRequest<DownloadedInfo> request) {
		PersistAccessResponse<DownloadedInfo> response = new PersistAccessResponse<DownloadedInfo>();
		if (request != null) {
			try {
				response = TransactionManager.callInTransaction(dbHelper.getConnectionSource(), new QueryDownloadedInfoTask(
						request));
			} catch (SQLException e) {
				CDLog.e(logTag, e);
				ProductStoreException ex = new ProductStoreException(e.getLocalizedMessage(),
						ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
				ex.originalException = e;
				response = new PersistAccessResponse<DownloadedInfo>();
				response.setException(ex);

			} catch (Exception e) {
				CDLog.e(logTag, e);
				ProductStoreException ex = new ProductStoreException(e.getLocalizedMessage(),
						ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
				ex.originalException = e;
				response = new PersistAccessResponse<DownloadedInfo>();
				response.setException(ex);
			}
		}
		return response;
	}

	/**
	 * Checks fieldValues with id first, then a single item, then a list; with none of these it
	 * returns the empty response.
	 */
	@Override
	public PersistAccessResponse<DownloadedInfo> updatePersistData(PersistAccessRequest<DownloadedInfo> request) {
		PersistAccessResponse<DownloadedInfo> response = new PersistAccessResponse<DownloadedInfo>();
		{
			try {
				if (request.fieldValues != null && request.id != null) {
					response = TransactionManager.callInTransaction(dbHelper.getConnectionSource(),
							new UpdateDownloadedInfoTask(request.fieldValues, request.id));
				} else if (request.item != null) {
					response = TransactionManager.callInTransaction(dbHelper.getConnectionSource(),
							new UpdateDownloadedInfoTask(request.item));
				} else if (request.list != null) {
					// Each element is updated in its own transaction, and an element without a
					// dbId yields an error response without throwing, so the loop goes on.
					// Example: with a having dbId 5 and b having none, a is updated and the caller
					// receives b's error response.
					for (DownloadedInfo item : request.list) {
						response = TransactionManager.callInTransaction(dbHelper.getConnectionSource(),
								new UpdateDownloadedInfoTask(item));
					}
				}
			} catch (SQLException e) {
				CDLog.e(logTag, e);
				ProductStoreException ex = new ProductStoreException(e.getLocalizedMessage(),
						ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
				ex.originalException = e;
				response = new PersistAccessResponse<DownloadedInfo>();
				response.setException(ex);

			} catch (Exception e) {
				CDLog.e(logTag, e);
				ProductStoreException ex = new ProductStoreException(e.getLocalizedMessage(),
						ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
				ex.originalException = e;
				response = new PersistAccessResponse<DownloadedInfo>();
				response.setException(ex);
			}
		}
		return response;
	}

	/**
	 * Deletes one item, or each element of a list in its own transaction, combining the
	 * per-element outcomes into one success flag.
	 */
	@Override
	public PersistAccessResponse<DownloadedInfo> deletePersistData(PersistAccessRequest<DownloadedInfo> request) {
		PersistAccessResponse<DownloadedInfo> response = new PersistAccessResponse<DownloadedInfo>();
		{
			try {
				if (request.item != null) {
					response = TransactionManager.callInTransaction(dbHelper.getConnectionSource(),
							new DeleteDownloadedInfoTask(request.item));
				} else if (request.list != null) {
					// Example: with three items where only the second fails, success becomes false
					// and the third element's response is returned with isSuccess set to false.
					boolean success = true;
					for (DownloadedInfo item : request.list) {
						response = TransactionManager.callInTransaction(dbHelper.getConnectionSource(),
								new DeleteDownloadedInfoTask(item));
						if (!response.isSuccess) {
							success = false;
						}
					}
					// For an empty list the loop never runs, so the fresh response is returned
					// with isSuccess set to true.
					response.isSuccess = success;
					CDLog.d(logTag, "Result of Deleting: " + request.list.size() + " items is : " + success);
				}
			} catch (SQLException e) {
				CDLog.e(logTag, e);
				ProductStoreException ex = new ProductStoreException(e.getLocalizedMessage(),
						ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
				ex.originalException = e;
				response = new PersistAccessResponse<DownloadedInfo>();
				response.setException(ex);

			} catch (Exception e) {
				CDLog.e(logTag, e);
				ProductStoreException ex = new ProductStoreException(e.getLocalizedMessage(),
						ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
				ex.originalException = e;
				response = new PersistAccessResponse<DownloadedInfo>();
				response.setException(ex);
			}
		}
		return response;
	}
}

package sdk.contentdirect.db.orm;

import android.content.Context;

import com.cd.sdk.lib.models.BaseModel;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.db.message.PersistAccessRequest;
import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

/***
 * 
 * Defined to perform SQL operations given as per the operation requested 
 * 
 * @param <T> Model type of the local DB.
 * 
 */

public class PersistAccessBaseDao<T extends BaseModel> implements PersistAccessInterface<T>
{
	/**
	 * getClass() gives the runtime subclass, so errors caught here are logged under the subclass's
	 * simple name.
	 */
	private final String className = getClass().getSimpleName();
	
	protected ORMSqliteHelper sqliteHelper;
		
	/**
	 * @param context
	 * 
	 * Creates the only instance of OrmLite Sqlite Database throughout the lifecycle of the SDK
 	 */
	public PersistAccessBaseDao(Context context)
	{
		// The helper is a process-wide singleton, so every DAO instance shares one database and
		// the same cached daos.
		sqliteHelper = ORMSqliteHelper.getORMSqliteHelperInstance(context);		
	}	

	
	/**
	 * @param request
	 * @return PersistAccessResponse
	 * 
	 * A Specific implementation of {@link #sqliteHelper getDataDao} named Dao is created depending upon the Request class name. The data to be stored is simply a List/item 
	 * and its persisted. For a single item the Response holds the result of the create call; for a list nothing is set.
	 * 
	 */
	@Override
	public PersistAccessResponse<T> persistData(PersistAccessRequest<T> request)
	{
		PersistAccessResponse<T> response = new PersistAccessResponse<T>();
		RuntimeExceptionDao<T, Integer> database = sqliteHelper.getDataDao(request.ClassName);
		// item wins over list. If both are null nothing is written and response.id stays null.
		if (request.item != null)
		{
			// OrmLite's create returns the number of rows inserted (1 on success), not the
			// generated key.
			response.id = database.create(request.item);
		}
		else if (request.list != null)
		{
			// Rows are created one by one. A RuntimeException midway leaves the earlier rows
			// stored and skips the rest.
			for (T thing : request.list)
				database.create(thing);
		}
			
		return response;
	}
	
	/**
	 * @param request
	 * @return PersistAccessResponse
	 * 
	 * A Specific implementation of {@link #sqliteHelper getDataDao} named Dao is created depending upon the Request class name. The data to be stored is simply a List/item 
	 * and its updated. The Response for the updated items is always empty.
	 * 
	 * Also see {@link #persistData(PersistAccessRequest)}
	 */
	@Override
	public PersistAccessResponse<T> updateData(PersistAccessRequest<T> request)
	{
		PersistAccessResponse<T> response = new PersistAccessResponse<T>();
		RuntimeExceptionDao<T, Integer> database = sqliteHelper.getDataDao(request.ClassName);
		// Rows are matched by the model's id field; the row count update returns is dropped.
		if (request.item != null)
			database.update(request.item);
		else if (request.list != null)
		{
			for (T thing : request.list)
				database.update(thing);
		}
		
		return response;
	}

	/**
	 * @param request
	 * @return PersistAccessResponse
	 * 
	 * A Specific implementation of {@link #sqliteHelper getDataDao} named Dao is created depending upon the Request class name. The data to be stored is simply a List/item 
	 * and its refreshed. The Response for the refreshed items is always empty.
	 * 
	 */
	public PersistAccessResponse<T> refresh(PersistAccessRequest<T> request)
	{
		PersistAccessResponse<T> response = new PersistAccessResponse<T>();
		RuntimeExceptionDao<T, Integer> database = sqliteHelper.getDataDao(request.ClassName);
		if (request.item != null)
			database.refresh(request.item);
		else if (request.list != null)
		{
			for (T thing : request.list)
				database.refresh(thing);
		}
		
		return response;
	}
		
	/**
	 * @param request
	 * @return PersistAccessResponse
	 * 
	 * A Specific implementation of {@link #sqliteHelper getDataDao} named Dao is created depending upon the Request class name. 
	 * If field values and an ID are given, those columns of the row with that ID are updated; otherwise the List/item
	 * is updated. The Response for the updated items is always empty.
	 * 
	 */	
	@Override
	public PersistAccessResponse<T> updatePersistData(PersistAccessRequest<T> request)
	{
		PersistAccessResponse<T> response = new PersistAccessResponse<T>();
		RuntimeExceptionDao<T, Integer> database = sqliteHelper.getDataDao(request.ClassName);

		// The column-wise path needs both fieldValues and id. With only one of them, it falls
		// through to the item/list update.
		if (request.fieldValues != null && request.id != null)
		{
			UpdateBuilder<T, Integer> ub = database.updateBuilder();
			
			try
			{
				Iterator<Map.Entry<String, Object>> it = request.fieldValues.entrySet().iterator();
				while (it.hasNext())
				{
					Map.Entry<String, Object> pairs = it.next();
					// Each key must be a column name OrmLite knows; each entry becomes one SET
					// assignment.
					ub.updateColumnValue(pairs.getKey(), pairs.getValue());
				}
				
				// Limits the update to the row whose dbid equals request.id. Without this, every
				// row in the table would get these values.
				ub.where().eq("dbid", request.id);
				ub.update();
			}
			catch (SQLException e)
			{
				// The error is logged and rethrown unchecked, as the dao's other updates do.
				CDLog.e(className, e);
				throw new RuntimeException(e);
			}
		}	
		else if (request.item != null)
		{
			database.update(request.item);
		}
		else if (request.list != null)
		{
			for (T thing : request.list)
			{
				database.update(thing);
			}
		}
	
		return response;
	}
	/**
	 * @param request
	 * @return PersistAccessResponse
	 * 
	 * A Specific implementation of {@link #sqliteHelper getDataDao} named Dao is created depending upon the Request class name. 
	 * If ID = null then ALL of the data is retrieved from the local DB. Else the specific item for the ID is retrieved.
	 */
	@Override
	public PersistAccessResponse<T> retrievePersistData(PersistAccessRequest<T> request)
	{
		PersistAccessResponse<T> response = new PersistAccessResponse<T>();
		RuntimeExceptionDao<T, Integer> database = sqliteHelper.getDataDao(request.ClassName);
		// A null id means the whole table. Iterating the wrapped list still needs the caller to
		// lock on it.
		if (request.id == null)
			response.itemList = Collections.synchronizedList(database.queryForAll());
		else
			response.item = database.queryForId(request.id);
		
		return response;
	}
	
	/**
	 * @param request
	 * @return PersistAccessResponse
	 * 
	 * A Specific implementation of {@link #sqliteHelper getDataDao} named Dao is created depending upon the Request class name.
	 *  Use OrmLite fieldValues to query the local DB and retrieve the list of data
	 */
	@Override
	public PersistAccessResponse<T> retrievePersistDataWithClause(PersistAccessRequest<T> request)
	{
		PersistAccessResponse<T> response = new PersistAccessResponse<T>();
		RuntimeExceptionDao<T, Integer> database = sqliteHelper.getDataDao(request.ClassName);
		// Entries are ANDed equality tests. With null fieldValues, itemList stays null rather than
		// empty.
		if (request.fieldValues != null)
			response.itemList = Collections.synchronizedList(database.queryForFieldValues(request.fieldValues));
		
		return response;
	}
	
	/**
	 * @param request
	 * @return PersistAccessResponse
	 * 
	 * A Specific implementation of {@link #sqliteHelper getDataDao} named Dao is created depending upon the Request class name.
	 *  No query is run; the returned Response is always empty.
	 */
	@Override
	public PersistAccessResponse<T> retrievePersistDataByQueryBuilder(PersistAccessRequest<T> request)
	{
		PersistAccessResponse<T> response = new PersistAccessResponse<T>();
		// Only looks up the dao (caching it for DownloadedInfo); no other request field is read.
		sqliteHelper.getDataDao(request.ClassName);

		return response;
	}
	
	/**
	 * @param request
	 * @return PersistAccessResponse
	 * 
	 * A Specific implementation of {@link #sqliteHelper getDataDao} named Dao is created depending upon the Request class name.
	 *  retrieved list of data is sorted order
	 */
	@Override
	public PersistAccessResponse<T> retrievePersistDataOrderBy(PersistAccessRequest<T> request) throws SQLException
	{
		PersistAccessResponse<T> response = new PersistAccessResponse<T>();
		RuntimeExceptionDao<T, Integer> database = sqliteHelper.getDataDao(request.ClassName);
		
		// orderBy is raw SQL and the collation binds to the last term only. "A, B" becomes "A, B
		// COLLATE NOCASE", so only B sorts case-insensitively. Unlike the other methods,
		// SQLException propagates to the caller.
		if (request.orderBy != null)
			response.itemList = database.queryBuilder().orderByRaw(request.orderBy + " COLLATE NOCASE").query();

		return response;
	}
	
	

	/**
	 * @param request
	 * @return PersistAccessResponse
	 * 
	 * A Specific implementation of {@link #sqliteHelper getDataDao} named Dao is created depending upon the Request class name.
	 *  Delete the whole bulk of data/an item in the local DB. 
	 *  
	 */
	@Override
	public PersistAccessResponse<T> deletePersistData(PersistAccessRequest<T> request)
	{
		// Starts true so clearing the whole table reports success unless it throws.
		boolean isDeleted = true;
		PersistAccessResponse<T> response = new PersistAccessResponse<T>();
		RuntimeExceptionDao<T, Integer> database = sqliteHelper.getDataDao(request.ClassName);
		
		if (request.item != null)
		{
			// A single delete succeeds only if exactly one row was removed.
			if (database.delete(request.item) != 1)
				isDeleted = false;
		}
		else if (request.list != null)
		{
			// An empty list is a failure without touching the database. Otherwise every item must
			// go: 3 items with 2 deleted gives false.
			if (request.list.isEmpty() || database.delete(request.list) != request.list.size())
				isDeleted = false;
		}
		else
		{
			try
			{
				// With neither item nor list, every row of the table is removed but the table
				// itself remains.
				sqliteHelper.cleanTable(request.ClassName);
			}
			catch (SQLException e)
			{
				isDeleted = false;
				CDLog.e(className, e);
			}
		}
		response.isSuccess = isDeleted;
		
		return response;
	}

	/**
	 * @param request
	 * @param fieldName
	 * @return ForeignCollection
	 * 
	 * A Specific implementation of {@link #sqliteHelper getDataDao} named Dao is created depending upon the Request class name. 
	 *  Returns an empty foreign collection for the given field name. 
	 * 
	 */
	public ForeignCollection<?> getForeignCollection(PersistAccessRequest<T> request, String fieldName)
	{
		// Returns a collection not yet attached to any row; nothing is read from the database.
		RuntimeExceptionDao<T, Integer> database = (RuntimeExceptionDao<T, Integer>) sqliteHelper.getDataDao(request.ClassName);
		return database.getEmptyForeignCollection(fieldName);
	}

	/**
	 * @param request
	 * @return PersistAccessResponse
	 * 
	 * A Specific implementation of {@link #sqliteHelper getDataDao} named Dao is created depending upon the Request class name.
	 *  Use OrmLite fieldValues to query the local DB; if anything matches, the first match and the whole list are returned.
	 */
	@Override
	public PersistAccessResponse<T> checkIfItemExistsWithClause(PersistAccessRequest<T> request)
	{
		PersistAccessResponse<T> response = new PersistAccessResponse<T>();		
		RuntimeExceptionDao<T, Integer> database = sqliteHelper.getDataDao(request.ClassName);
		
		if (request.fieldValues != null)
		{
			List<T> result = database.queryForFieldValues(request.fieldValues);
			// With no match, item and itemList both stay null, so a null item means no such row.
			if (result != null && !result.isEmpty())
			{
				response.item = result.get(0);
				response.itemList = result;
			}
		}
		return response;
	}
		
}

// Stand-in for sdk.contentdirect.db.message.PersistAccessRequest of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.db.message;

import com.cd.sdk.lib.models.BaseModel;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

public class PersistAccessRequest<T extends BaseModel> {
	public Class<T> ClassName;
	public T item;
	public List<T> list;
	public Map<String, Object> fieldValues;
	public Integer id;
	public String orderBy;
	protected ORMSqliteHelper<T> mSqliteHelper;
	private QueryBuilder<T, Integer> queryBuilder;

	public PersistAccessRequest(Class<T> className) {
		this.ClassName = className;
	}

	/** Subclasses add their where clauses to {@link #getQueryBuilder()}. */
	public void buildQuery() throws SQLException {
	}

	public RuntimeExceptionDao<T, Integer> getDataDao() {
		return mSqliteHelper.getDataDao(ClassName);
	}

	public QueryBuilder<T, Integer> getQueryBuilder() {
		if (queryBuilder == null)
			queryBuilder = getDataDao().queryBuilder();
		return queryBuilder;
	}
}

// Stand-in for sdk.contentdirect.db.orm.PersistAccessInterface of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.db.orm;

import com.cd.sdk.lib.models.BaseModel;

import java.sql.SQLException;

import sdk.contentdirect.db.message.PersistAccessRequest;

public interface PersistAccessInterface<T extends BaseModel> {
	PersistAccessResponse<T> persistData(PersistAccessRequest<T> request);

	PersistAccessResponse<T> updateData(PersistAccessRequest<T> request);

	PersistAccessResponse<T> updatePersistData(PersistAccessRequest<T> request);

	PersistAccessResponse<T> retrievePersistData(PersistAccessRequest<T> request);

	PersistAccessResponse<T> retrievePersistDataWithClause(PersistAccessRequest<T> request);

	PersistAccessResponse<T> retrievePersistDataByQueryBuilder(PersistAccessRequest<T> request);

	PersistAccessResponse<T> retrievePersistDataOrderBy(PersistAccessRequest<T> request) throws SQLException;

	PersistAccessResponse<T> deletePersistData(PersistAccessRequest<T> request);

	PersistAccessResponse<T> checkIfItemExistsWithClause(PersistAccessRequest<T> request);
}

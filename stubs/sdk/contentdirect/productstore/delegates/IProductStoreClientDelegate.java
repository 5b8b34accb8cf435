// Stand-in for sdk.contentdirect.productstore.delegates.IProductStoreClientDelegate of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.productstore.delegates;

import com.cd.sdk.lib.models.BaseModel;

import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.productstore.ProductStoreException;

public interface IProductStoreClientDelegate<M extends BaseModel> {
	void OnRequestCompleted(PersistAccessResponse<M> response);

	void OnRequestSuccessful(PersistAccessResponse<M> response);

	void OnRequestError(ProductStoreException exception);

	void OnCompleteInBackground(PersistAccessResponse<M> response);
}

/*
 * Routes a finished persistence response to exactly one of two overridable callbacks:
 * OnRequestError for a missing response or one carrying an exception, OnRequestSuccessful
 * otherwise. Every callback body here is empty, so a subclass supplies the behavior;
 * OnRequestCompleted never calls OnCompleteInBackground.
 */
package sdk.contentdirect.productstore.delegates;

import com.cd.sdk.lib.models.BaseModel;

import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.productstore.ProductStoreException;

public class ProductStoreClientDelegate<M extends BaseModel> implements IProductStoreClientDelegate<M>
{

    @Override
    public void OnRequestCompleted(PersistAccessResponse<M> response)
    {

        // A null response becomes a generic ProductStoreException, so callers still get the error
        // callback.
        if (response == null)
        {
            OnRequestError(new ProductStoreException("No response was set on delegate!!", ProductStoreException.CDProductStoreExceptionType.ProductStoreException));
        }
        else
        {
            if (response.getException() != null)
            {
                // The cast assumes the stored exception is a ProductStoreException; any other type
                // throws ClassCastException before a callback runs.
                OnRequestError((ProductStoreException)response.getException() );
            }
            else
            {
                OnRequestSuccessful(response);

            }
        }
    }

    @Override
    public void OnRequestSuccessful(PersistAccessResponse<M> response)
    {
    }

    @Override
    public void OnRequestError(ProductStoreException exception)
    {
    }

    @Override
    public void OnCompleteInBackground(PersistAccessResponse<M> response)
    {
    }
}

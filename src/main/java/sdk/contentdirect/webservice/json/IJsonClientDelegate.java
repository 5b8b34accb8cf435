/*
 * Callbacks for an asynchronous request: completion with the parsed response, failure with a
 * WebServiceException, and success with the response.
 */
package sdk.contentdirect.webservice.json;

import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.WebServiceException;

public interface IJsonClientDelegate<S extends WebServicesResponseBase>
{
    void OnRequestCompleted(S response);
    void OnRequestError(WebServiceException ex);
    void OnRequestSuccessful(S response);
}

package sdk.contentdirect.webservice;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.message.CoreResponseBase;
import sdk.contentdirect.webservice.message.MergedResponseBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * Puts the core part into a merged response and counts down a shared latch, so a caller waiting on
 * that latch can resume.
 */
final class CoreLatchDelegate extends JsonClientDelegate {
    
    private MergedResponseBase mergedResponse;
    private CountDownLatch latch;
    private WebServicesResponseBase baseResponse;
    
    /**
     * Constructor for merged delegate.
     *  
     * @param cdClientAsyncAsync Client that initiated this request.
     * @param context Context object that has context of this request.
     * @param mergedResponse Response that receives the core part.
     * @param latch Latch counted down when the request finishes.
     * @param baseResponse Response that receives the fault on error.
     */
    CoreLatchDelegate(CDWebServiceClient cdClientAsyncAsync, Context context, MergedResponseBase mergedResponse, CountDownLatch latch, WebServicesResponseBase baseResponse){
        // The client argument is not kept.
        super(context); 
        this.mergedResponse = mergedResponse; 
        this.latch = latch;      
        this.baseResponse = baseResponse; 
    }    

    @Override
    public final void OnRequestSuccessful(WebServicesResponseBase response) {
        // The cast requires a core response; the latch is counted down only after it succeeds.
        CoreResponseBase coreResponse = (CoreResponseBase) response;
        this.mergedResponse.coreResponse = coreResponse;
        this.latch.countDown();
    }
      
    @Override
    public final void OnRequestError(WebServiceException exception) {                
        // The fault goes on the base response, not the merged one. The latch still counts down, so
        // a waiter does not block on a failed request.
        this.baseResponse.Fault = new Fault(exception);
        this.latch.countDown();        
    }
}

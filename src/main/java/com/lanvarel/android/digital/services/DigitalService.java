/*
 * Starts the app's digital-service requests. Each public method builds a task around the caller's
 * callback and fills a parameter map. The map always carries the configured host URL under "url",
 * plus keys specific to the request. The method then starts the task with that map. The tasks read
 * the map back in doInBackground by exact key and by cast, so key spelling and boxed type here
 * must match the task side. Any exception while building or starting a task goes through
 * handleError, which reports an "error" map to the callback at once and makes the method return
 * null instead of a task.
 */
package com.lanvarel.android.digital.services;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Whiteboard;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * DigitalService: Local interface
 * 
 */
public final class DigitalService {

	/**
	 * Created eagerly when the class loads. With the private constructor this is the only
	 * instance, and it is the class's only field, so every call works from its arguments and the
	 * shared configuration alone.
	 */
	private static final DigitalService m_instance = new DigitalService(); 
	
	/**
	 * Static method to get current singleton instance of the digital service
	 * @return Singleton instance of the digital service
	 */
	public static DigitalService getInstance()
	{
		return m_instance;
	}
	
	/**
	 * Register the current device with mobile services
	 */
	public CancellableTask registerMobile(AsyncCallback cb) {
		// Returned to the caller so the request can be cancelled; it ends up null when startup
		// fails.
		CancellableTask task;
		
		// Task construction, the configuration lookup and execute all sit inside the try, so a
		// failure reading the host URL also ends in handleError rather than propagating to the
		// caller.
		try
		{			
            RegisterMobileTask t = new RegisterMobileTask(cb);
            task = t;
            
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
           
            // Hands the map to the task; the host URL was already read on the calling thread, not
            // inside the task.
            t.execute(parameters);
		}
		catch(Exception ex)
		{
			// Replaces the task assigned above with null, so callers must null-check the result;
			// by this point the callback has already received the error map.
			task = handleError(ex, cb);
		}
		
		return task;
	}
	
	public CancellableTask unregisterMobile(AsyncCallback cb) {
		CancellableTask task;
		
		try
		{
			UnregisterMobileTask t = new UnregisterMobileTask(cb);
			task = t ;
			
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
			
			t.execute(parameters);
		}
		catch(Exception ex)
		{
			task = handleError(ex, cb);
		}
		
		return task;
	}
	
	public CancellableTask searchLocker(int pageNumber, AsyncCallback cb) {
        CancellableTask task;
        
        try
        {
            SearchLockerTask t = new SearchLockerTask(cb);
            task = t;
            
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
            // Stored as a boxed Integer under a capitalised key, unlike the lower-case "url".
            parameters.put("PageNumber",pageNumber);
            
            t.execute(parameters);
        }
        catch(Exception ex)
        {
            task = handleError(ex, cb);
        }
        
        return task;
	}
	
	public CancellableTask retrieveStoreFront(AsyncCallback cb) {
        CancellableTask task;
        
        try
        {
            RetrieveStoreFrontTask t = new RetrieveStoreFrontTask(cb);
            task = t;
            
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
            
            t.execute(parameters);
        }
        catch(Exception ex)
        {
            task = handleError(ex, cb);
        }
        
        return task;
	}
	
	public CancellableTask retrieveProductContext(long productId, AsyncCallback cb) {
		CancellableTask task;
				
		try
		{
			RetrieveProductContextTask t = new RetrieveProductContextTask(cb);
			task = t;
			
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
			// productId is a long, so autoboxing stores a Long, which is what
			// RetrieveProductContextTask casts it back to; an int-typed value here would fail that
			// cast.
			parameters.put("productId",productId);
			
			t.execute(parameters);
		}
		catch(Exception ex)
		{
			task = handleError(ex, cb);
		}
		
		return task;
	}

	public CancellableTask retrieveViewContentAndMediaMetadata(int productId, int pricingPlanId, int deliveryCapability,
			Integer contentId, AsyncCallback cb) {
		CancellableTask task;
						
		try
		{
			RetrieveViewContentAndMediaMetadataTask t = new RetrieveViewContentAndMediaMetadataTask(cb);
			task = t;
						
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
			// Here productId is an int, so it is stored as an Integer, not a Long as in
			// retrieveProductContext.
			parameters.put("productId",productId);
			parameters.put("pricingPlanId",pricingPlanId);
			parameters.put("DeliveryCapability",deliveryCapability);  
			// contentId may be null; HashMap stores the null value under the key rather than
			// leaving the key out.
			parameters.put("ContentItemId", contentId);
						
			t.execute(parameters);
		}
		catch(Exception ex)
		{
			task = handleError(ex, cb);
		}
					
		return task;
	}	
	
	public CancellableTask retrievePreviewViewContent(long productId, int deliveryCapability,
			AsyncCallback cb) {
		CancellableTask task;
						
		try
		{
			RetrievePreviewViewContentTask t = new RetrievePreviewViewContentTask(cb);
			task = t;
						
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
			// long, boxed as Long to match the (Long) cast in RetrievePreviewViewContentTask.
			parameters.put("productId",productId);
			parameters.put("DeliveryCapability",deliveryCapability);  
			// Fixed value boxed as Integer; the preview task casts it back with (Integer) and
			// passes it to the proxy as the view content type.
			parameters.put("ViewContentType", 1);
						
			t.execute(parameters);
		}
		catch(Exception ex) {
			task = handleError(ex, cb);
		}
					
		return task;
	}
	
	/**
	 * Update the progress of the active content item
	 */
	public CancellableTask updateContentProgress(int productId, int pricingPlanId, 
			int progressSeconds, boolean viewingComplete, boolean streamingComplete, 
			String viewContentReference, 
			AsyncCallback cb) {
		// Delegates with a null session ID, so the "SessionId" key is left out of the request
		// entirely.
		return updateContentProgress(productId, pricingPlanId, progressSeconds, viewingComplete, streamingComplete, viewContentReference, null, cb);
	}
	
	/**
	 * Update the progress of the active content item
	 */
	public CancellableTask updateContentProgress(int productId, int pricingPlanId, 
			int progressSeconds, boolean viewingComplete, boolean streamingComplete, 
			String viewContentReference, String sessionID,
			AsyncCallback cb) {
		CancellableTask task;
		
		try
		{
			UpdateContentProgressTask t = new UpdateContentProgressTask(cb);
			task = t;
		
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
			parameters.put("productId",productId);
			parameters.put("pricingPlanId",pricingPlanId);
			parameters.put("ProgressSeconds", progressSeconds);
			parameters.put("ViewingComplete", viewingComplete);
			parameters.put("StreamingComplete", streamingComplete);
			parameters.put("ViewContentReference", viewContentReference);
			// Only a non-null session ID is added, whereas ViewContentReference above is stored
			// even when null.
			if(sessionID != null) {
				parameters.put("SessionId", sessionID);
			}
		
			t.execute(parameters);
		}
		catch(Exception ex)
		{
			task = handleError(ex, cb);
		}
		
		return task;
	}
	
	public CancellableTask digitalAddCart(int productId, int pricingPlanId, AsyncCallback cb) {
        CancellableTask task;
        
        try
        {
            DigitalAddCartTask t = new DigitalAddCartTask(cb);
            task = t;
        
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
            parameters.put("productId",productId);
            parameters.put("pricingPlanId",pricingPlanId);

            t.execute(parameters);
        }
        catch(Exception ex)
        {
            task = handleError(ex, cb);
        }
        
        return task;
	}
	
	public CancellableTask digitalCheckoutUpdate(int PaymentInstrumentId, String couponCode, AsyncCallback cb) {
		CancellableTask task;
		
		try
		{
			DigitalCheckoutUpdateTask t = new DigitalCheckoutUpdateTask(cb);
			task = t;
		
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
			parameters.put("PaymentInstrumentId",PaymentInstrumentId);
			// couponCode is stored as given, null included.
			parameters.put("couponCode",couponCode);
		
			t.execute(parameters);
		}
		catch(Exception ex)
		{
			task = handleError(ex, cb);
		}
		
		return task;
	}

	public CancellableTask digitalCheckoutSubmit(int PaymentInstrumentId, int productId, int pricingPlanId, String couponCode, AsyncCallback cb) {
		CancellableTask task;
		
		try
		{
			DigitalCheckoutSubmitTask t = new DigitalCheckoutSubmitTask(cb);
			task = t;
		
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
			parameters.put("PaymentInstrumentId",PaymentInstrumentId);
			parameters.put("productId",productId);
			parameters.put("pricingPlanId",pricingPlanId);
			parameters.put("couponCode",couponCode);

			t.execute(parameters);
		}
		catch(Exception ex)
		{
			task = handleError(ex, cb);
		}
		
		return task;
	}
	
	public CancellableTask searchByCritera(String criteria, AsyncCallback cb) {
        CancellableTask task;
        
        try
        {
            SearchProductsByCriteraTask t = new SearchProductsByCriteraTask(cb);
            task = t;
           
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
            // The criteria string travels under "SearchString"; it is not checked for null or
            // empty here.
            parameters.put("SearchString", criteria);

            t.execute(parameters);
        }
        catch(Exception ex)
        {
            task = handleError(ex, cb);
        }
        
        return task;
	}
	
    public CancellableTask searchByCategoryId(int categoryId, AsyncCallback cb) {
        CancellableTask task;
        
        try
        {
            SearchProductsByCategoryIdTask t = new SearchProductsByCategoryIdTask(cb);
            task = t;
           
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
            parameters.put("CategoryId", categoryId);

            t.execute(parameters);
        }
        catch(Exception ex)
        {
            task = handleError(ex, cb);
        }
        
        return task;
    }
    
    public CancellableTask digitalPing(AsyncCallback cb) {
    	CancellableTask task;
        
        try
        {
            DigitalPingTask t = new DigitalPingTask(cb);
            task = t;
                       
            Map<String, Object> parameters = new HashMap<String, Object>();
            // The ping carries only the host URL.
            parameters.put("url",Whiteboard.getInstance().getConfig().getHostURL());
            
            t.execute(parameters);
        }
        catch(Exception ex)
        {
            task = handleError(ex, cb);
        }
        
        return task;
    }
    
	/**
	 * Wraps the exception in an RBError under "error", the key the tasks also use for failures, so
	 * callbacks handle startup and request errors through one path. The callback runs
	 * synchronously on the caller's thread, before the public method returns. With a null callback
	 * the error is dropped, and only the null return signals it.
	 */
	private static CancellableTask handleError(Exception ex, AsyncCallback callback){
		
		RBError error = new RBError(ex);
		Map<String, Object> result = new HashMap<String, Object>();
		
		if(result != null){
			result.put("error", error);
		}
		
		//Report the error to the caller
		if(callback != null) {
			callback.onComplete(result);
		}
		
		// Null tells the caller there is no task to cancel.
		return null;
	}
	
	/**
	 * Private, so getInstance is the only way to obtain the service.
	 */
	private DigitalService() {
		
	}
	
}

package com.lanvarel.android.proxies;

import android.net.Uri;
import android.text.TextUtils;

import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Generic proxy for the base url. For api requests
 * please extend this base class. 
 */
public abstract class RBProxy {

	public static final String RESULT = "reuslt";
	
	//Key to indicate a success
	public static final String SUCCESS = "success";
	//Key to indicate a failure
	public static final String FAILURE = "failure";

	//Base url to point to
	protected String m_url;
	
	//Listener for the callbacks
	protected RBProxyListener m_listener;

    //Content type
    protected static final String CONTENT_TYPE = "application/json;charset=UTF-8"; 		   
    
	// Reqeust header fields
    protected static final String HEADER_CONTENT_TYPE       = "Content-Type";
    protected static final String HEADER_CONTENT_LENGTH     = "Content-Length";
    protected static final String HEADER_USER_AGENT         = "User-Agent"; 
    protected static final String HEADER_REFERER            = "Referer"; 
	protected static final String REFERER       			= "http://app-client.example";
 	
    protected String mUserAgent = null;
        
	/**
	 * The user agent is read once per instance and reused for every request.
	 */
	public RBProxy(){
         mUserAgent = Util.getUserAgent();
	}
	
	public RBProxy(String url){
		this();
		m_url = url;
		m_listener = null;
	}
	
	public RBProxy(String url, RBProxyListener listener){
		this(url);
		m_listener = listener;
	}
	
	
	/**
	 * POSTs params and unwraps the envelope {"d":{"success","msg","data"}}. On success, DATA_KEY
	 * is replaced by the inner "data" value, which can be any JSON type, and RAW_DATA_KEY holds
	 * the full body text. Envelope problems use error code -999. Exceptions are turned into
	 * ERROR_KEY.
	 */
	protected Map<String,Object> executeAPIRequest(String path, JSONObject params){
		
	    //For output purposes only
		Map<String,Object> result = new HashMap<String,Object>();
		
		try{
			
			//Post the request to the URL
			result = executePostRequest(path, params);
			
			//Check to see if any errors happened. if an error happened
			//then it will be represented by this key in the 'result' object
			if(!result.containsKey(ProxyConstants.ERROR_KEY)){
				
				//The processing will happen here
				String rawData = (String)result.get(ProxyConstants.DATA_KEY);
			
				// convert to JSON
				JSONObject json = new JSONObject(rawData);
			
				//Grab the root.
				json = json.getJSONObject("d");
				
				//we expect to data value to only have three keys
				//success, msg, data
				if(json.length() < 3){
					//Create an error called error and add it to the result.
					RBError error = new RBError("Invalid API response.  Returned dictionary does not contain the correct number of keys",
							-999);
					result.put(ProxyConstants.ERROR_KEY,error);
				}
				
				//we expect to data value to only have three keys
				//If it does not and there are only 2... then show an error
				else if(json.has(SUCCESS) && json.has(ProxyConstants.MSG_KEY) && !json.has(ProxyConstants.DATA_KEY)){
					//Create an error called error and add it to the result.
					RBError error = new RBError("Invalid API response.  " +
							"Returned dictionary should have three keys; success, msg, and data.",
							-999);
					result.put(ProxyConstants.ERROR_KEY,error);
				}
				//Are the APIs succesful?
				else if(!json.getBoolean(SUCCESS)){
					String msg = json.optString(ProxyConstants.MSG_KEY);
					if(TextUtils.isEmpty(msg)) msg = "RBProxy failed with out a message to why";
					RBError error = new RBError(msg, -999);
					result.put(ProxyConstants.ERROR_KEY,error);
				}
				else{
					//Now set msg, data, and raw_data
					result.put(ProxyConstants.MSG_KEY, json.optString(ProxyConstants.MSG_KEY));
					result.put(ProxyConstants.DATA_KEY, json.get(ProxyConstants.DATA_KEY));
					result.put(ProxyConstants.RAW_DATA_KEY, rawData);
				}
			}
		}
		//or barf
		catch(Exception ex){
			RBError error = new RBError(ex);
			result.put(ProxyConstants.ERROR_KEY,error);
		}
		//else should still return with an error
		return result;
	}
	
	
	/**
	 * This is the base method used to hit a real api url point. This
	 * url must be hit with an post request as the expected input to such web service
	 * calls is going to be JSON text. 
	 * @param path
	 * 			The value the specifices what api function you are calling 
	 * @param params
	 * 			The data object that will be passed to the server
	 * @return 
	 * 			The raw string that was returned from the server or
	 * 			an error defined in the map
	 */
	protected Map<String,Object> executePostRequest(String path, JSONObject params) throws Exception{

	    //For output purposes only
		Map<String,Object> result = new HashMap<String,Object>();
		int status = HttpStatus.SC_OK;
		HttpEntity entity = null;
		
		try{
	
				//Get the parsed uri out of the base url
				Uri parsed = Uri.parse(m_url);
				//Grab the current path just in case it is set to something else
				String currentPath = parsed.getPath();
				//Get a builder
				Uri.Builder builder = Uri.parse(m_url).buildUpon();
				//add current path + passed in path
				builder.path(TextUtils.isEmpty(currentPath) ? path : currentPath + "/" + path);
	        
	        //create the url for the api call
	        String url = builder.build().toString();
	        
	        //Create the post request
	        HttpPost httppost = new HttpPost(url);
	
	        //Add the headers:
	        httppost.setHeader(HEADER_USER_AGENT,mUserAgent);
	        httppost.setHeader(HEADER_CONTENT_TYPE,CONTENT_TYPE);
	        httppost.setHeader(HEADER_REFERER, REFERER);
	        
	        //Create the data object
	        if (params != null) {
	        	String obj = params.toString();
	        	RBLogger.d(this, obj);
	        	StringEntity postData = new StringEntity( obj, HTTP.UTF_8);
	        	httppost.setEntity(postData);
	        }

	        RBLogger.d(this, "BEGIN proxy request: " + url);
	        
	        //Go out to the nets and get data
	        HttpResponse response = HttpHelper.execute(httppost);

	        RBLogger.d(this, "END proxy request: " + url);
	        
	        //Check the status of the response:
	        status = response.getStatusLine().getStatusCode();
	        entity = response.getEntity();
	        // check if application is off line.
        	if(statusCodeIsMovedOrTemporarilyDisconnected(status)){
        		Header[] headers = response.getAllHeaders();
        		for(int x =0; x < headers.length; x++){
        			Header header = headers[x];
        			RBLogger.d(this, "Header name: " + header.getName() + " value: " + header.getValue());
        		}

        		RBLogger.d(this, response.getStatusLine().getReasonPhrase());
        		RBError error = new RBError("API is offline: " + status + " url: " + url, status);
        		error.setApplicationOffline(true);
        		result.put(ProxyConstants.ERROR_KEY, error);
    		}
	      //if we dont get a good response bomb out
	        else if (status != HttpStatus.SC_OK) {
	            // Exceptions from the request or body read are not caught in this method. They
	            // propagate to the caller after the finally block runs.
	            RBError error = new RBError(
	            		"RBProxy failed with status code: " + status + " url: " + url, status);
	            result.put(ProxyConstants.ERROR_KEY, error);
	        //got a good response
	        } else {
	        	//Pull the entity
	            entity = response.getEntity();
	            //If it didnt work, bomb out
	            if (entity == null){
		            RBError error = new RBError("RBProxy failed to get http entity", -999);
		            result.put(ProxyConstants.ERROR_KEY,error);
	            }
	            //else, pull the data as a string
	            else{
	            	String data = EntityUtils.toString(entity);
	            	RBLogger.d(this, "Proxy data: " + data);
	            	result.put(ProxyConstants.DATA_KEY,data);
	            }
	        }
    	}
		finally{
			if (entity != null){
				try {entity.consumeContent();} catch (Exception e) {RBLogger.e(this, e.getMessage());}
			}
		}
		return result;
	}
	
	
	/**
	 * GET variant of the envelope handling in executeAPIRequest. It sends no Referer and also
	 * treats 503 as offline. Only a thrown exception sets SUCCESS false in the values map.
	 */
	protected Map<String,Object> executeGetRequest(String url){
	
		Map<String,Object> result = new HashMap<String,Object>();
		Map<String,Object> cacheableResult = new HashMap<String,Object>();
		result.put(ProxyConstants.VALUES_KEY, cacheableResult);
		HttpGet req = new HttpGet(url);
		req.setHeader(HEADER_USER_AGENT,mUserAgent);
		HttpEntity entity = null;
		try{
			// do request and get response
			HttpResponse response = HttpHelper.execute(req);
			int status = response.getStatusLine().getStatusCode();
			entity = response.getEntity();

			//check if application is off line.
			if(statusCodeIsMovedOrTemporarilyDisconnected(status)){
				Header[] headers = response.getAllHeaders();
				for(int x =0; x < headers.length; x++){
					Header header = headers[x];
					RBLogger.d(this, "Header name: " + header.getName() + " value: " + header.getValue());
				}
				RBLogger.d(this, response.getStatusLine().getReasonPhrase());
				RBError error = new RBError("API is offline: " + status + " url: " + req.getURI(), status);
				error.setApplicationOffline(true);
				result.put(ProxyConstants.ERROR_KEY, error);
			}
			else if(statusCodeIsServiceUnavailable(status)){
				Header[] headers = response.getAllHeaders();
				for(int x =0; x < headers.length; x++){
					Header header = headers[x];
					RBLogger.d(this, "Header name: " + header.getName() + " value: " + header.getValue());
				}
				RBLogger.d(this, response.getStatusLine().getReasonPhrase());
				RBError error = new RBError("API service is unavailable: " + status + " url: " + req.getURI(), status);
				error.setApplicationOffline(true);
				result.put(ProxyConstants.ERROR_KEY, error);
			}
			//if we dont get a good response bomb out
			else if (status != HttpStatus.SC_OK) {
				RBError error = new RBError(
						"RBProxy failed with status code: " + status + " url: " + req.getURI(), status);
				result.put(ProxyConstants.ERROR_KEY, error);
				// If any request does not return a 200 it should return right away.
				return result;
			}
			//got a good response
			else {
				//Pull the entity
				entity = response.getEntity();
				//If it didnt work, bomb out
				if (entity == null){
					RBError error = new RBError("RBProxy failed to get http entity", -999);
					result.put(ProxyConstants.ERROR_KEY,error);
					return result;
				}
				//else, pull the data as a string
				else{
					String data = EntityUtils.toString(entity);
					result.put(ProxyConstants.DATA_KEY,data);
					// If any request has an error it should return right away.
					if(result.containsKey(ProxyConstants.ERROR_KEY)){
						return result;
					}
					// The processing will happen here
					String rawData = (String)result.get(ProxyConstants.DATA_KEY);

					// convert to JSON
					JSONObject json = new JSONObject(rawData);

					// Grab the root.
					json = json.getJSONObject("d");

					//we expect to data value to only have three keys
					//success, msg, data
					if(json.length() < 3){
						//Create an error called error and add it to the result.
						RBError error = new RBError("Invalid API response.  Returned dictionary does not contain the correct number of keys",
								-999);
						result.put(ProxyConstants.ERROR_KEY,error);
						return result;
					}

					//we expect to data value to only have three keys
					//If it does not and there are only 2... then show an error
					else if(json.has(SUCCESS) && json.has(ProxyConstants.MSG_KEY) && !json.has(ProxyConstants.DATA_KEY)){
						//Create an error called error and add it to the result.
						RBError error = new RBError("Invalid API response.  " +
								"Returned dictionary should have three keys; success, msg, and data.",
								-999);
						result.put(ProxyConstants.ERROR_KEY,error);
						return result;
					}
					//Are the APIs succesful?
					else if(!json.getBoolean(SUCCESS)){
						String msg = json.optString(ProxyConstants.MSG_KEY);
						if(TextUtils.isEmpty(msg)) msg = "RBProxy failed with out a message to why";
						RBError error = new RBError(msg, -999);
						result.put(ProxyConstants.ERROR_KEY,error);
					}
					else{
						//Now set msg, data, and raw_data
						result.put(ProxyConstants.MSG_KEY, json.optString(ProxyConstants.MSG_KEY));
						result.put(ProxyConstants.DATA_KEY, json.get(ProxyConstants.DATA_KEY));
						result.put(ProxyConstants.RAW_DATA_KEY, rawData);

					}
				}
			}
		}
		catch(Exception ex)	{
			// always get a status even if unsuccessful
			result.put(ProxyConstants.ERROR_KEY,new RBError(ex));
			// RBProxy.SUCCESS is the same string as ProxyConstants.SUCCESS_KEY, so readers using
			// either key see this flag.
			cacheableResult.put(RBProxy.SUCCESS, false);
		}
		finally{
			if(entity != null) {
				try {
					entity.consumeContent();
				} catch (Exception e) {
					RBLogger.e(this, e.getMessage());
				}
			}
		}
		return result;
	}
 
	
	/**
	 * Only 301, 302 and 307 count. 303 and 308 fall through to the generic non-200 failure.
	 */
	protected boolean statusCodeIsMovedOrTemporarilyDisconnected(int status) {
		return (status == HttpStatus.SC_MOVED_PERMANENTLY || status == HttpStatus.SC_MOVED_TEMPORARILY || status == HttpStatus.SC_TEMPORARY_REDIRECT);
	}


	protected boolean statusCodeIsServiceUnavailable(int status) {
		return (status == HttpStatus.SC_SERVICE_UNAVAILABLE);
	}
}

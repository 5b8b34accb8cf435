/*
 * Fetches the product catalog and the product collections over HTTP GET, relative to the base URL
 * held by the RBProxy parent. Each fetch returns an outer map whose VALUES_KEY entry is a second
 * map holding success, message and data. Errors go in the outer map as an RBError. The catalog
 * fetch can send a conditional request from a stored ETag and Last-Modified pair, and it returns
 * the validators from the response so the caller can send them next time. Both fetches release the
 * response entity in their finally block.
 */
package com.lanvarel.android.proxies;

import android.net.Uri;

import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handler for fetching products from the API.  This returns the
 * raw bytes for Products.
 */
public class ProductsProxy extends RBProxy{
	
	/**
	 * Both paths replace whatever path the base URL had, keeping its scheme and host.
	 */
	private static final String PRODUCTS_URL = "api/product/catalog/v3";
	private static final String PRODUCT_COLLECTIONS_URL = "api/product/productcollections";
	
	private static final String HEADER_CACHE_CONTROL="Cache-Control";
	/**
	 * Sent only with the validators, so that any cache between client and server checks with the
	 * server instead of answering with a stale copy.
	 */
	private static final String CACHE_CONTROL="max-age=0";
    
	private static final String HEADER_LAST_MODIFIED="Last-Modified";
	private static final String HEADER_IF_MODIFIED_SINCE="If-Modified-Since";
	
	private static final String HEADER_ETAG="ETag";
	private static final String HEADER_IF_NONE_MATCH="If-None-Match";
    
	public static String getProductsUrl(String baseUrl)
    {
		Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        builder.path(PRODUCTS_URL);
        return builder.build().toString();
    }
    
	public static String getProductCollectionsUrl(String baseUrl)
    {
		Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        builder.path(PRODUCT_COLLECTIONS_URL);
        return builder.build().toString();
    }    
    
    public ProductsProxy(String url, RBProxyListener listener) {
    	super(url, listener);
    }
    
    public ProductsProxy(String url) {
    	super(url);
    }
    
    /**
     * Both arguments come from an earlier successful call's MODIFICATION_HASH_KEY and
     * LAST_MODIFIED_KEY values; pass null for either to force a full download.
     */
    public Map<String,Object> getProducts(String ifModifiedSince, String ifNoneMatch)
    {
	
		Map<String,Object> result = new HashMap<String,Object>();
		Map<String,Object> cacheableResult = new HashMap<String,Object>();
		HttpEntity entity = null;
		
		try{
			
			// we always return values map, even if unsuccessful
			result.put(ProxyConstants.VALUES_KEY, cacheableResult);
		
			// get appropriate URL
			String url = getProductsUrl(m_url);
			RBLogger.d(this, url);
			HttpGet httpget = new HttpGet(url);
						
			// setup header
			SortedMap<String,String> headers = new TreeMap<String,String>(); 
			// The TreeMap mirrors every header sent, sorted by name, and is returned under
			// "headers" together with the response validators.
			httpget.setHeader(HEADER_USER_AGENT, mUserAgent); headers.put(HEADER_USER_AGENT, mUserAgent);
			// Validators are sent only as a pair; if either is null the request is a plain
			// unconditional GET.
			if((ifModifiedSince != null) && (ifNoneMatch != null)){
				httpget.setHeader(HEADER_IF_MODIFIED_SINCE,ifModifiedSince);headers.put(HEADER_IF_MODIFIED_SINCE, ifModifiedSince);
				httpget.setHeader(HEADER_IF_NONE_MATCH,ifNoneMatch);			headers.put(HEADER_IF_NONE_MATCH, ifNoneMatch);
				httpget.setHeader(HEADER_CACHE_CONTROL,CACHE_CONTROL);		headers.put(HEADER_CACHE_CONTROL, CACHE_CONTROL);
			}			
			
			// do request and get response
			HttpResponse response = HttpHelper.execute(httpget);
			int status = response.getStatusLine().getStatusCode();
			entity = response.getEntity();
			Header headerETag = response.getLastHeader(HEADER_ETAG);
			Header headerLastModified = response.getLastHeader(HEADER_LAST_MODIFIED);
			// An absent response header is stored as an empty string, so the headers map holds no
			// nulls.
			headers.put("headerETag", (headerETag == null) ? "" : headerETag.getValue());
			headers.put("headerLastModified", (headerLastModified == null) ? "" : headerLastModified.getValue());
			result.put("headers", headers);

			// check for success
			if(status == HttpStatus.SC_NOT_MODIFIED){
				// A 304 means the caller's cached copy is still current, so no data is stored and
				// CACHE_MISS_KEY is false.
				cacheableResult.put(ProxyConstants.ProductsProxy.CACHE_MISS_KEY, false);
				cacheableResult.put(ProxyConstants.MSG_KEY, null);
				cacheableResult.put(ProxyConstants.SUCCESS_KEY, true);
				result.put(ProxyConstants.ERROR_KEY, null);
				return result;
			}
			else if((status == HttpStatus.SC_MOVED_PERMANENTLY) || (status == HttpStatus.SC_MOVED_TEMPORARILY) || (status == HttpStatus.SC_TEMPORARY_REDIRECT)){
				// Redirect codes are read as the service being offline; the values map gets no
				// SUCCESS_KEY on this path.
				RBError error = new RBError("API is offline: " + status + " url: " + url, status);
				error.setApplicationOffline(true);
				result.put(ProxyConstants.ERROR_KEY, error);
				return result;
			}
			else if (status != HttpStatus.SC_OK) {
				RBError error = new RBError("Products request failed", status);
				result.put(ProxyConstants.ERROR_KEY, error);
				cacheableResult.put(ProxyConstants.SUCCESS_KEY, false);
				return result;
			}
			
			// setup result from get
			entity = response.getEntity();
			// Only a 200 reaches here, so the whole body is returned as raw bytes and marked as a
			// cache miss.
			cacheableResult.put(ProxyConstants.ProductsProxy.CACHE_MISS_KEY, true);
			cacheableResult.put(ProxyConstants.DATA_KEY, EntityUtils.toByteArray(entity));
			cacheableResult.put(ProxyConstants.SUCCESS_KEY, true);
			cacheableResult.put(ProxyConstants.MSG_KEY, null);
			
			// Validators are stored only when both came back, matching the pair rule used when
			// sending them.
			if((headerETag != null) && (headerLastModified != null)){
				cacheableResult.put(ProxyConstants.ProductsProxy.MODIFICATION_HASH_KEY, headerETag.getValue());
				cacheableResult.put(ProxyConstants.ProductsProxy.LAST_MODIFIED_KEY, headerLastModified.getValue());
			}			
		}
		catch(Exception ex){
			
			// always get a status even if unsuccessful
			result.put(ProxyConstants.ERROR_KEY,new RBError(ex));
			// Any thrown exception, including a network failure, becomes the error, and success is
			// set to false.
			cacheableResult.put(ProxyConstants.SUCCESS_KEY, false); 
			
		}
		finally{
			// Releasing the entity lets the connection be reused. The entity is set as soon as the
			// response arrives, so the early returns release it too.
			if (entity != null){
				try {entity.consumeContent();} catch (Exception e) {RBLogger.e(this, e.getMessage());}
			}
		}
		
		return result;
    }
    
    /**
     * Always sends an unconditional request and returns, as bytes, the "data" array found under
     * the response's "d" object.
     */
    public Map<String,Object> getProductCollections()
    {
	
		Map<String,Object> result = new HashMap<String,Object>();
		Map<String,Object> cacheableResult = new HashMap<String,Object>();
		HttpEntity entity = null;
		
		try{
			
			// we always return values map, even if unsuccessful
			result.put(ProxyConstants.VALUES_KEY, cacheableResult);
		
			// get appropriate URL
			String url = getProductCollectionsUrl(m_url);
			RBLogger.d(this, url);
			HttpGet httpget = new HttpGet(url);
						
			// setup header
			httpget.setHeader(HEADER_USER_AGENT, mUserAgent);
			
			// do request and get response
			HttpResponse response = HttpHelper.execute(httpget);
			int status = response.getStatusLine().getStatusCode();
			entity = response.getEntity();

			// check for success
			if (status == HttpStatus.SC_OK) {
			
				entity = response.getEntity();
				// getJSONObject and getJSONArray throw when "d" or "data" is missing, so a reply
				// without them ends in the catch block with the exception as the error.
				JSONObject apiResult = new JSONObject(EntityUtils.toString(entity));
				
				if (apiResult != null) {
					apiResult = apiResult.getJSONObject("d");
					if (apiResult != null) {
						JSONArray outData = apiResult.getJSONArray("data");
						if (outData != null) {
				            // The array is serialized again with the platform default charset, so
				            // callers get only the collections and not the envelope around them.
				            cacheableResult.put(ProxyConstants.DATA_KEY, outData.toString().getBytes());
							cacheableResult.put(ProxyConstants.SUCCESS_KEY, true);
							cacheableResult.put(ProxyConstants.MSG_KEY, null);
						}
					} 
				} 
			}
			
			// An unset SUCCESS_KEY means no data was stored; for example a 404 leaves it unset, so
			// the result gets an error carrying status 404 and success false.
			if (cacheableResult.get(ProxyConstants.SUCCESS_KEY) == null) {
				RBError error = new RBError("Product collections request "
						+ ((status == HttpStatus.SC_OK)?"request":"response") + " failed", status);
				result.put(ProxyConstants.ERROR_KEY, error);

				cacheableResult.put(ProxyConstants.SUCCESS_KEY, false);
			}
		}
		catch(Exception ex)	{
			// always get a status even if unsuccessful
			result.put(ProxyConstants.ERROR_KEY,new RBError(ex));
			cacheableResult.put(ProxyConstants.SUCCESS_KEY, false); 			
		}
		finally{
			if (entity != null){
				try {entity.consumeContent();} catch (Exception e) {RBLogger.e(this, e.getMessage());}
			}
		}
		
		return result;
    }
}

/*
 * Sends GET requests to a metadata host derived from the request's services domain, with CD-*
 * headers. Responses are kept in an in-memory cache keyed by the full request URL. It overrides
 * JsonClient's steps: getServiceUrl builds the URL, getHeaders builds the HttpGet and a header
 * text for logging, getContent only logs because a GET has no body, and execute sends the request.
 * useCache and refreshCachedResponse just return the request's own flags.
 */
package sdk.contentdirect.webservice.json;

import android.content.Context;

import cd.sdk.interfaces.ICache;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.MemoryCache;

public class MetadataClient<R extends WebServicesRequestBase, S extends WebServicesResponseBase> extends JsonClient
{
	/**
	 * Created lazily by getCache and held per client instance, so entries are found only through
	 * this same instance.
	 */
	protected ICache mRequestCache = null;
	
	public MetadataClient(WebServicesRequestBase request, Context context) {
		super(request, context);
	}

	@Override
	public String getServiceUrl(WebServicesRequestBase request)
	{
    	// Derive the metadata host from the services domain
    	String MEDIA_SERVICES_DOMAIN = "https://metadata." + request.ServicesDomain.replace("https://services.", "").replace("https://services2.", "");
    	
    	String serviceUrl = request.GetRequestUrl();
    	if(!serviceUrl.endsWith("/"))
    		serviceUrl += '/';
    
		return MEDIA_SERVICES_DOMAIN + "/" + serviceUrl;
	}
	
	@Override
	protected void getHeaders(String serviceUrl, WebServicesRequestBase request)
	{
		// mHttpGet has to be built here, because getContent logs its URI and execute sends it.
		mHttpGet = new HttpGet(serviceUrl);
		mHttpGet.setHeader("CD-SystemId", request.SystemId);
		mHttpGet.setHeader("CD-DistributionChannel", request.DistributionChannel);
		mHttpGet.setHeader("CD-DeviceType", request.DeviceType);
		mHttpGet.setHeader("CD-Language", request.Language);
		
		// The header is sent only when SubscriberId is set, but the logged header text below
		// always includes it, showing null when it is absent.
		if(request.SubscriberId != null)
			mHttpGet.setHeader("CD-SubscriberId", request.SubscriberId.toString());
		
		mHttpGet.setHeader("Content-type", "application/json");
		
		mHeaderString += "\nCD-SystemId : " + request.SystemId;
		mHeaderString += "\nCD-DistributionChannel : " + request.DistributionChannel;
		mHeaderString += "\nCD-DeviceType : " + request.DeviceType;
		mHeaderString += "\nCD-Language : " + request.Language;
		mHeaderString += "\nCD-SubscriberId : " + request.SubscriberId;
		mHeaderString += "\nContent-type : application/json";
	}
	
	@Override
	protected void getContent(WebServicesRequestBase request) throws UnsupportedEncodingException
	{
		String logMessage  = "Sending Metadata request to " + mHttpGet.getURI().toString() + " : " + "\n" + mHeaderString;
		CDLog.d(LOG_TAG, logMessage);
	}
	
	@Override
	protected HttpResponse execute() throws ClientProtocolException, IOException
	{
		return getNewHttpClient().execute(mHttpGet);
	}
	
	@Override
	public S getCachedResponse(WebServicesRequestBase request)
	{
		String key = getCachingKey(request);
		
		S responseObject = (S)getCache().getObject(key, null);
		return responseObject;
	}
	
	private ICache getCache()
	{
		if(mRequestCache == null)
			mRequestCache =  new MemoryCache();

		return mRequestCache;
	}

	@Override
	protected boolean useCache(WebServicesRequestBase request)
	{
		return request.cacheResponse;
	}

	@Override
	public String getCachingKey(WebServicesRequestBase request)
	{
		 // Since the key is the full URL, two requests with the same domain and request URL share
		 // one cache entry.
		 return getServiceUrl(request);
	}
	
	@Override
	public void storeResponse(WebServicesRequestBase request, Object response)
	{
		getCache().storeObject(getCachingKey(request), response);
	}
	
	@Override
	public boolean refreshCachedResponse(WebServicesRequestBase request)
	{
		return request.refreshCachedResponse;
	}
}

/*
 * Fetches JSON with an HTTP GET from a URL taken as it is from the request's RequestName, with no
 * body and no CD- headers. JsonClient drives it: getHeaders creates mHttpGet, getContent only
 * logs, and execute sends it through the shared HttpClient; the caching hooks report no cache, so
 * every call goes to the network.
 */
package sdk.contentdirect.webservice.json;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;

public class JsonFileClient <R extends WebServicesRequestBase,S extends WebServicesResponseBase> extends JsonClient
{
    public JsonFileClient(WebServicesRequestBase request, Context context)
    {
        super(request, context);
    }

    @Override
    public String getServiceUrl(WebServicesRequestBase request)
    {
        // RequestName must be a full URL here; no domain or path is added.
        return request.RequestName;
    }

    @Override
    protected void getHeaders(String url, WebServicesRequestBase request) {
        mHttpGet = new HttpGet(url);

        mHttpGet.setHeader("Content-type","application/json");
        mHeaderString += "\nContent-type" + " : " + "application/json";
    }

    @Override
    protected void getContent(WebServicesRequestBase request)
            throws UnsupportedEncodingException{

        // Reads mHttpGet, so getHeaders must have run first; nothing is attached to the request
        // because this GET carries no body.
        String message = "Sending Metadata request to " + mHttpGet.getURI().toString() + " : \n" + mHeaderString;

        CDLog.d(LOG_TAG, message);
    }

    @Override
    protected HttpResponse execute() throws ClientProtocolException, IOException {
        HttpResponse httpResponse = getNewHttpClient().execute(mHttpGet);
        return httpResponse;
    }

    @Override
    public S getCachedResponse(WebServicesRequestBase request)
    {
        return null;
    }

    @Override
    protected boolean useCache(WebServicesRequestBase request)
    {
        return false;
    }

    @Override
    public String getCachingKey(WebServicesRequestBase request)  {

        return null;
    }

    @Override
    public void storeResponse(WebServicesRequestBase request, Object object) {}

    @Override
    public boolean refreshCachedResponse(WebServicesRequestBase request) {
        return false;
    }


}

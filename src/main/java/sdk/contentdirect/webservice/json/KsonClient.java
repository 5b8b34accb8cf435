/*
 * Posts the request as JSON to the versioned subscriber JSON service under the request's services
 * domain, sending only a Content-type header. JsonClient calls getServiceUrl, getHeaders,
 * getContent and execute in that order, with mHttpPost shared by the last three; the caching hooks
 * report no cache.
 */
package sdk.contentdirect.webservice.json;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;

public class KsonClient<R extends WebServicesRequestBase,S extends WebServicesResponseBase> extends JsonClient {

    public KsonClient(WebServicesRequestBase _request, Context _context){
        super(_request, _context);
    }

    @Override
    public String getServiceUrl(WebServicesRequestBase request) {

        String url = "https://services." + request.ServicesDomain.replace("https://services.", "");
        url += JsonClient.SERVICE_ENDPOINT;
        url += "/" + request.RequestName;

        return url;
    }

    @Override
    protected void getHeaders(String url, WebServicesRequestBase request) {

        mHttpPost = new HttpPost(url);
        mHttpPost.setHeader("Content-type","application/json");
    }

    @Override
    protected void getContent(WebServicesRequestBase request)
            throws UnsupportedEncodingException{


        String queryString = mParser.toJSONRequest(request);
        // No charset is passed, so the body is encoded with StringEntity's default charset rather
        // than the UTF-8 that CoreClient uses; the log below omits headers because mHeaderString
        // is not filled here.
        StringEntity entity = new StringEntity(queryString);
        entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

        mHttpPost.setEntity(entity);
        String bodySent = "Sending request to " + mHttpPost.getURI().toString() + ": \n " + queryString;

        CDLog.d(LOG_TAG, bodySent);
    }

    @Override
    protected HttpResponse execute() throws ClientProtocolException, IOException {
        HttpResponse httpResponse = getNewHttpClient().execute(mHttpPost);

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
    public String getCachingKey(WebServicesRequestBase request) {

        return null;
    }

    @Override
    public void storeResponse(WebServicesRequestBase request, Object object) {}

    @Override
    public boolean refreshCachedResponse(WebServicesRequestBase request) {
        return false;
    }
}

/*
 * Sends a request as a JSON POST to a Subscriber endpoint under the request's services domain,
 * with session, device and subscriber data carried in CD- headers. JsonClient.executeRequest
 * drives it: getServiceUrl builds the URL, getHeaders creates mHttpPost and its headers,
 * getContent attaches the JSON body and logs it, and execute posts it through the shared
 * HttpClient. The caching hooks all report no cache, so every call goes to the network.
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

public class CoreClient<R extends WebServicesRequestBase, S extends WebServicesResponseBase> extends JsonClient
{
    public CoreClient(WebServicesRequestBase request, Context _context)
    {
        super(request, _context);
    }

    @Override
    public String getServiceUrl(WebServicesRequestBase request) {
        String url = request.ServicesDomain;

        if (request.ServicesDomain.toLowerCase().startsWith("https")) {
        } else {
            url = "https://services." + request.ServicesDomain;
        }

        // The separator is added only when missing, so a domain that already ends in a slash never
        // gets a double one.
        if (url.endsWith("/")) {
        } else {
            url += "/";
        }

        url += "Subscriber/" + request.RequestName;

        return url;
    }

    @Override
    protected void getHeaders(String url, WebServicesRequestBase request) {

        // Replaces any earlier post on this instance, so getContent and execute, which both read
        // mHttpPost, must run after this.
        mHttpPost = new HttpPost(url);

        mHttpPost.setHeader("CD-SystemId",
                request.SystemId);
        mHttpPost.setHeader("CD-DistributionChannel",
                request.DistributionChannel);
        mHttpPost.setHeader("CD-DeviceType",
                request.DeviceType);
        mHttpPost.setHeader("CD-Language", request.Language);
        mHttpPost.setHeader("CD-SubscriberExternalReference",
                request.SubscriberExternalReference);
        mHttpPost.setHeader("CD-SubscriberExternalReferenceType",
                request.SubscriberExternalReferenceType);
        mHttpPost.setHeader("CD-SessionId",
                request.SessionId);

        // CD-SubscriberId is the only header guarded against null; the headers above are set with
        // whatever values the request holds.
        if (request.SubscriberId != null) {
            mHttpPost.setHeader("CD-SubscriberId",
                    request.SubscriberId.toString());
        }
        mHttpPost.setHeader("Content-type", "application/json");

        // Builds the header text that getContent logs; the two external-reference headers are sent
        // but not added here.
        mHeaderString += "\n" + "CD-SystemId" + " : " + request.SystemId;
        mHeaderString += "\n" + "CD-DistributionChannel" + " : " + request.DistributionChannel;
        mHeaderString += "\n" + "CD-DeviceType" + " : " + request.DeviceType;
        mHeaderString += "\n" + "CD-Language" + " : " + request.Language;
        // The session id is a credential, so only its presence is logged
        mHeaderString += "\n" + "CD-SessionId" + " : " + (request.SessionId == null ? null : "****");
        mHeaderString += "\n" + "CD-SubscriberId" + " : " + request.SubscriberId;
        mHeaderString += "\nContent-type" + " : " + "application/json";
    }

    @Override
    protected void getContent(WebServicesRequestBase request)
            throws UnsupportedEncodingException{


        // The body is the request serialized by mParser and encoded as UTF-8 JSON.
        String queryString = mParser.toJSONRequest(request);
        StringEntity entity = new StringEntity(queryString, HTTP.UTF_8);
        entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

        mHttpPost.setEntity(entity);

        // URL, header text and body go out in one debug message.
        String message = "Sending request to "
                + mHttpPost.getURI().toString() +
                ":"
                + mHeaderString + "\n"
                + queryString;

        CDLog.d(LOG_TAG, message);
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
        // Returning false makes executeRequest skip the cache lookup and never call storeResponse,
        // so the other caching hooks here are not reached from it.
        return false;
    }

    @Override
    public String getCachingKey(WebServicesRequestBase request) {

        return null;
    }

    @Override
    public void storeResponse(WebServicesRequestBase request, Object response) {}

    @Override
    public boolean refreshCachedResponse(WebServicesRequestBase request) {
        return false;
    }
}

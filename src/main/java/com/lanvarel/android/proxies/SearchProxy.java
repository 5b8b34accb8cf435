package com.lanvarel.android.proxies;

import android.net.Uri;

import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Whiteboard;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The title search of the older version: a GET of the search service with the query, whose
 * body (success, message, errorCode, data) SearchGetTask reads. The result map holds the raw
 * body under "data", or an RBError under "error".
 */
public class SearchProxy extends RBProxy {

    private static final String SEARCH_PATH = "api/search";
    private static final String SEARCH_PARAMETER_QUERY = "q";

    /** A null url searches the host of the server configuration. */
    public SearchProxy(String url) {
        super(url != null ? url : Whiteboard.getInstance().getConfig().getHostURL());
    }

    public Map<String, Object> getSearch(String query) {
        Map<String, Object> result = new HashMap<String, Object>();
        String url = Uri.parse(m_url).buildUpon().path(SEARCH_PATH)
                .appendQueryParameter(SEARCH_PARAMETER_QUERY, query).build().toString();
        HttpGet get = new HttpGet(url);
        get.setHeader(HEADER_USER_AGENT, mUserAgent);
        try {
            HttpResponse response = HttpHelper.execute(get);
            int status = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            if (status != HttpStatus.SC_OK || entity == null) {
                result.put(ProxyConstants.ERROR_KEY, new RBError("Search failed with status code: " + status, status));
                if (entity != null) {
                    entity.consumeContent();
                }
            } else {
                result.put(ProxyConstants.DATA_KEY, EntityUtils.toString(entity));
            }
        } catch (Exception e) {
            result.put(ProxyConstants.ERROR_KEY, new RBError(e));
        }
        return result;
    }
}

/*
 * Fetches catalog metadata by filling URL masks with the metadata host and values from the
 * Whiteboard singleton's Config, then running a GET. The host is read once in the constructor and
 * stored as m_url. The other Config values are read again on every call, so later changes to them
 * apply to later requests. The overridden executeGetRequest returns a map holding either an
 * "error" RBError, or "success" true, "msg" null and "data" holding the parsed JSONObject.
 */
package com.lanvarel.android.proxies;

import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Config;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class CsgProxy extends RBProxy {

	private static final String MEDIA_METADATA_MASK = "http://%s/Media/SystemId/%s/Language/en-US/DeviceType/%d/DistributionChannel/%s/Id/%d";
	private static final String PRODUCT_CONTEXT_METADATA_MASK = "http://%s/Product/SystemId/%s/Language/en-US/DeviceType/%d/DistributionChannel/%s/Id/%d";
	private static final String GET_CATEGORIES_METADATA_MASK = "http://%s/Categories/SystemId/%s";
	private static final String STORFRONT_METADATA_MASK= "http://%s/StorefrontPage/SystemId/%s/Language/en-US/DeviceType/%d/DistributionChannel/%s/Id/%d";

	public CsgProxy() {
		// The Config is taken from Whiteboard at construction, so it must be loaded before a
		// CsgProxy is created.
		super(Whiteboard.getInstance().getConfig().getMetadataHostUrl());
	}

	public Map<String, Object> retrieveMetaDataProductContext(long productFamilyId) {
		Config config = Whiteboard.getInstance().getConfig();
		String url = String.format(PRODUCT_CONTEXT_METADATA_MASK, m_url, config.getSystemId(),
				config.getDeviceTypeCode(), config.getDistributionChannel(), productFamilyId);
		return executeGetRequest(url);
	}
	
	public Map<String, Object> retrieveMediaMetaData(Integer mediaId) {
		Config config = Whiteboard.getInstance().getConfig();
		String url = String.format(MEDIA_METADATA_MASK, m_url, config.getSystemId(),
				config.getDeviceTypeCode(), config.getDistributionChannel(), mediaId);
		return executeGetRequest(url);
	}
	
	public Map<String, Object> retrieveStoreFrontMetaData() {
		Config config = Whiteboard.getInstance().getConfig();
		String url = String.format(STORFRONT_METADATA_MASK, m_url, config.getSystemId(), 
				config.getDeviceTypeCode(), config.getDistributionChannel(), config.getAndroidStoreFrontPageId());
		return executeGetRequest(url);		
	}

	public Map<String, Object> retrieveStoreFrontGenreMetaData() {
		Config config = Whiteboard.getInstance().getConfig();
		String url = String.format(STORFRONT_METADATA_MASK, m_url, config.getSystemId(), 
				config.getDeviceTypeCode(), config.getDistributionChannel(), config.getAndroidStoreFrontGenrePageId());
		return executeGetRequest(url);
	}
	
	public Map<String, Object> getCategorieseMetaData() {
		Config config = Whiteboard.getInstance().getConfig();
		String url = String.format(GET_CATEGORIES_METADATA_MASK, m_url, config.getSystemId());
		return executeGetRequest(url);
	}
	
	@Override
	protected Map<String, Object> executeGetRequest(String urlStr) {

		Map<String, Object> values = new HashMap<String, Object>();
		Map<String, Object> jValues = new HashMap<String, Object>();
		// The nested "values" map is touched again only in the catch block, where it gets
		// "success" false; on every other path it stays empty.
		values.put("values", jValues);

		HttpGet get = new HttpGet(urlStr);
		// mUserAgent comes from the base class and is set on every metadata request.
		get.setHeader("User-Agent", mUserAgent);
		HttpEntity entity = null;
		try {
			HttpResponse response = HttpHelper.execute(get);

			int statusCode = response.getStatusLine().getStatusCode();
			entity = response.getEntity();
			// Redirect-style and service-unavailable statuses log every header and the reason
			// phrase, then return an error flagged as application offline; any other non-200
			// status returns a plain error without that flag.
			if (statusCodeIsMovedOrTemporarilyDisconnected(statusCode)) {
				for (Header header : response.getAllHeaders()) {
					RBLogger.d(this, "Header name: " + header.getName() + " value: " + header.getValue());
				}
				RBLogger.d(this, response.getStatusLine().getReasonPhrase());
				RBError error = new RBError("API is offline: " + statusCode + " url: " + get.getURI(), statusCode);
				error.setApplicationOffline(true);
				values.put("error", error);
				return values;
			} else if (statusCodeIsServiceUnavailable(statusCode)) {
				for (Header header : response.getAllHeaders()) {
					RBLogger.d(this, "Header name: " + header.getName() + " value: " + header.getValue());
				}
				RBLogger.d(this, response.getStatusLine().getReasonPhrase());
				RBError error = new RBError("API service is unavailable: " + statusCode + " url: " + get.getURI(),
						statusCode);
				error.setApplicationOffline(true);
				values.put("error", error);
				return values;
			} else if (statusCode != HttpStatus.SC_OK) {
				RBError error = new RBError("RBProxy failed with status code: " + statusCode + " url: " + get.getURI(),
						statusCode);
				values.put("error", error);
				return values;
			}
			entity = response.getEntity();
			// A 200 response with no body yields an error with code -999.
			if (entity == null) {
				RBError error = new RBError("RBProxy failed to get http entity", -999);
				values.put("error", error);
				return values;
			}
			String m = EntityUtils.toString(entity);
			// The raw body is stored under "data" first; if it is not a JSON object, the
			// JSONException lands in the catch block, and the raw string stays under "data" beside
			// "error".
			values.put("data", m);
			if (values.containsKey("error")) {
				return values;
			}

			JSONObject responseObj = new JSONObject(m);
			values.put("success", true);
			values.put("msg", null);
			// On success "data" is overwritten with the parsed object.
			values.put("data", responseObj);
		} catch (Exception e) {
			RBError error = new RBError(e);
			values.put("error", error);
			jValues.put("success", false);
		} finally {
			// The entity is consumed on every path, including the early returns, so the HttpClient
			// connection is released; a failure there is only logged.
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (Exception e) {
					RBLogger.e(this, e.getMessage());
				}
			}
		}
		return values;
	}
}

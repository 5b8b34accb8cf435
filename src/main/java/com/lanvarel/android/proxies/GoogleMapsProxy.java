/*
 * Geocodes a free-text address with Google's geocoding JSON service. The address is URL-encoded
 * into the mask, a GET runs through HttpHelper, and the "status" field is matched against
 * GoogleGeocodingStatus. The result map gets "locationFound", plus latitude and longitude of the
 * first result when found, or an "error" RBError. The mask is also handed to the base class as its
 * url, with a null listener.
 */
package com.lanvarel.android.proxies;

import android.net.Uri;

import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleMapsProxy extends RBProxy {

	private static final String GOOGLE_MAPS_URL = "https://maps.google.com/maps/api/geocode/json?address=%s&sensor=true&region=us";

	public GoogleMapsProxy() {
		super(GOOGLE_MAPS_URL, null);
	}

	public Map<String, Object> geocode(String address) {
		Map<String, Object> returnVal = new HashMap<String, Object>();
		HttpEntity entity = null;
		try {
			// Uri.encode escapes spaces and commas, so "1 Main St, Springfield" becomes
			// "1%20Main%20St%2C%20Springfield" before filling %s.
			String encodedAddress = Uri.encode(address);
			String url = String.format(GOOGLE_MAPS_URL, encodedAddress);
			HttpGet get = new HttpGet(url);
			HttpResponse response = HttpHelper.execute(get);
			int statusCode = response.getStatusLine().getStatusCode();
			entity = response.getEntity();
			if (statusCode != HttpStatus.SC_OK) {
				RBError error = new RBError("Google map request failed with status code: " + statusCode, statusCode);
				returnVal.put("error", error);
				return returnVal;
			}
			entity = response.getEntity();
			String jsonString = EntityUtils.toString(entity);
			JSONObject jsonObject = new JSONObject(jsonString);
			String status = jsonObject.getString("status");
			// valueOf throws for any status not named in the enum, and that exception ends in the
			// catch block; OVER_QUERY_LIMIT, REQUEST_DENIED and INVALID_REQUEST reach the default
			// branch with code -999.
			GoogleGeocodingStatus googleGeocodingStatus = GoogleGeocodingStatus.valueOf(status);
			switch (googleGeocodingStatus) {
			case OK:
				JSONArray results = jsonObject.getJSONArray("results");
				// Only the first result is used; lat and lng are stored as the objects org.json
				// parsed, not converted.
				JSONObject addressResult = results.getJSONObject(0);
				JSONObject geometry = addressResult.getJSONObject("geometry");
				JSONObject location = geometry.getJSONObject("location");
				returnVal.put("locationFound", true);
				returnVal.put("latitude", location.get("lat"));
				returnVal.put("longitude", location.get("lng"));
				break;
			case ZERO_RESULTS:
				returnVal.put("locationFound", false);
				break;
			default:
				RBError error = new RBError("Geocoding failed with status: " + status, -999);
				returnVal.put("error", error);
				break;
			}
		} catch (Exception e) {
			RBError error = new RBError(e);
			returnVal.put("error", error);
		} finally {
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (Exception e) {
					RBLogger.e(this, e.getMessage());
				}
			}
		}
		return returnVal;
	}

	/**
	 * Constant names must match the service's status strings exactly, because geocode looks them
	 * up with valueOf.
	 */
	public static enum GoogleGeocodingStatus {
		OK, ZERO_RESULTS, OVER_QUERY_LIMIT, REQUEST_DENIED, INVALID_REQUEST
	}
}

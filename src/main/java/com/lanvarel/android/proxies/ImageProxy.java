package com.lanvarel.android.proxies;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * Image Proxy class.
 */
public class ImageProxy extends RBProxy {

	/**
	 * Creates a new Image Proxy instance.
	 * 
	 * @param imageUrl The URI to download the image from.
	 * @param listener
	 */
	public ImageProxy(String imageUrl, RBProxyListener listener) {
		super(imageUrl, listener);
	}
	
	/**
	 * Downloads an image and returns it wrapped in a map along with any error.
	 * 
	 * @return a Map containing keys for the image in Bitmap format and error information.
	 */
	public Map<String, Object> downloadImage() {
		// Every return path carries "values", so it goes in first. On success "error" is null and
		// "values" holds "success", "msg" and the Bitmap under "data". On failure "error" holds an
		// RBError and "success" is false.
		Map<String, Object> result = new HashMap<String, Object>();
		Map<String, Object> values = new HashMap<String, Object>();
		result.put("values",values);
		HttpEntity entity = null;
		try {
			HttpGet get = new HttpGet(m_url);
			get.setHeader("User-Agent",Util.getUserAgent());
			HttpResponse response = HttpHelper.execute(get);
			
			int responseCode = response.getStatusLine().getStatusCode();
			entity = response.getEntity();
			// Only exactly 200 counts as success; any other code, including other 2xx codes, fails
			// without reading the body.
			if (responseCode != HttpStatus.SC_OK) {
				RBError result_error = new RBError("Failed to download image",-999);
				result.put("error",result_error);
				values.put("success",false);
				return result;
			}
			
			entity = response.getEntity();
			byte[] content = EntityUtils.toByteArray(entity);
			// decodeByteArray returns null when the bytes are not a decodable image, even though
			// the request itself succeeded.
			Bitmap bitmap = BitmapFactory.decodeByteArray(content, 0, content.length);
			if (bitmap != null) {
				values.put("msg",null);
				values.put("success",true);
				values.put("data",bitmap);
				result.put("error",null);
				return result;
			}
			else {
				RBError result_error = new RBError("Failed to create image from data",-999);
				result.put("error",result_error);
				values.put("success",false);
				return result;
			}
		} 
		catch (Exception e) {
			RBError result_error = new RBError(e);
			result.put("error",result_error);
			values.put("success",false);
			return result;
		}
		finally {
			// This runs on every path once the entity is obtained, so the content is released
			// after decode failures and exceptions too.
			if (entity != null) {
				try {
					entity.consumeContent();
				}
				catch (Exception e) {
					RBLogger.e(this, e.getMessage());
				}
			}
		}
	}
}

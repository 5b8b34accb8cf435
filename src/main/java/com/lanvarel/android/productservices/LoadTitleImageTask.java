/*
 * Loads an image for the "url" parameter on a background thread, preferring a cached file and
 * otherwise downloading it through ImageProxy. A cached file that decodes is returned at once. A
 * download is compressed to JPEG into a new cache entry before it is returned. The result map
 * carries either "image" or "error", and is null if the task was cancelled during the download.
 */
package com.lanvarel.android.productservices;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.data.CacheEntry;
import com.lanvarel.android.data.CacheService;
import com.lanvarel.android.proxies.ImageProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class LoadTitleImageTask extends BaseAsyncTask {

	public LoadTitleImageTask(AsyncCallback callback) {
		super(callback);
	}

	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		// Only the first parameter map is read, and it must hold the "url" string.
		Map<String, Object> parameters = params[0];
		Map<String, Object> taskResult = new HashMap<String, Object>();
		try {
			String url = (String) parameters.get("url");
			String cacheKey = CacheEntry.createCacheKey(url);
			CacheEntry entry = CacheService.getInstance().getEntry(cacheKey);
			if (entry != null) {
				// Try to create the image
				Bitmap image = BitmapFactory.decodeFile(entry.getPath());
				// If the cached file fails to decode, control falls through to a fresh download.
				if (image != null) {
					taskResult.put("image", image);
					return taskResult;
				}
			}
			
			ImageProxy proxy = new ImageProxy(url, null);
			Map<String, Object> proxyResult = proxy.downloadImage();
			// Cancellation is checked only after the download returns, and it yields a null result
			// rather than an empty map.
			if (this.isCancelled()) {
				taskResult = null;
			} else {
				RBError error = (RBError)proxyResult.get("error");
				if (error != null) {
					taskResult.put("error", error);
				} else {
					//Create image from downloaded data
					Map<String, Object> values = (Map<String, Object>)proxyResult.get("values");
					Bitmap image = (Bitmap)values.get("data");
					if (image == null) {
						RBError failure = new RBError("Failed to create image from downloaded data", 100);
						taskResult.put("error", failure);
					} else {
						//Cache image
						CacheEntry newEntry = new CacheEntry();
						newEntry.setCacheKey(cacheKey);
						newEntry.setType("image");
						// A failure to write or register the cache file is only logged; the
						// downloaded image is still returned.
						try {
							FileOutputStream out = new FileOutputStream(newEntry.getPath());
							try {
								image.compress(Bitmap.CompressFormat.JPEG, 100, out);
							} finally {
								// Closing in finally releases the file handle even if compress
								// throws.
								out.close();
							}
							CacheService.getInstance().addEntry(newEntry);
						} catch (Exception e) {
							RBLogger.d(this, "Failed to create image cache entry", e);
						}
						taskResult.put("image", image);
					}
				}
			}
		} catch (Exception e) {
			// Any other exception, such as a missing "values" map or a failed cast, becomes an
			// "error" entry.
			RBError failure = new RBError(e);
			taskResult.put("error", failure);
		}
		
		return taskResult;
	}
}

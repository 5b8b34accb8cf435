/*
 * Runs the cache-then-download work off the main thread. It reads "url" and "usecache" from the
 * first parameter map and tries a cached file first. Otherwise it downloads through ImageProxy,
 * writes the bitmap as a JPEG cache file and registers the entry. It returns a map with "image" or
 * "error", or null when cancelled.
 */
package com.lanvarel.android.imageservices;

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

public class LoadImageTask extends BaseAsyncTask {
	public LoadImageTask(AsyncCallback callback) {
		super(callback);
	}
	
	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		Map<String, Object> resultsMap=null;
		
		// Cancellation is checked here, after the download and after the file write, and each
		// check yields null.
		if (isCancelled()) {
			resultsMap=null;
		} else {
			Map<String, Object> taskParams=params[0];
			resultsMap=new HashMap<String, Object>();
			
			String url=(String)taskParams.get("url");
			Boolean usecache=null;
			
			// A missing flag means caching is on.
			if (!taskParams.containsKey("usecache"))
				usecache=true;
			else
				usecache=(Boolean)taskParams.get("usecache");
			
			String cacheKey=null;
			
			if (usecache) {
				cacheKey=CacheEntry.createCacheKey(url);
				
				CacheEntry entry=CacheService.getInstance().getEntry(cacheKey);
				
				// A cached file that fails to decode falls through to a fresh download.
				if (entry!=null) {
                    Bitmap image=BitmapFactory.decodeFile(entry.getPath());
                    
                    if (image!=null) {
                		resultsMap.put("image", image);
                		
                		return resultsMap;
                    }
				}
			}
			
			ImageProxy imageProxy=new ImageProxy(url, null);
			Map<String, Object> imageResultMap=imageProxy.downloadImage();

			if (isCancelled()) {
				resultsMap=null;
			} else {
				// The proxy reports failure under "error"; on success the bitmap sits under
				// "values" then "data".
				RBError error=(RBError)imageResultMap.get("error");
				
				if (error!=null) {
					resultsMap.put("error", error);
				} else {
					Map<String, Object> resultsValuesMap=(Map<String, Object>)imageResultMap.get("values");
					Bitmap image=(Bitmap)resultsValuesMap.get("data");
					
					if (image==null) { 
						error=new RBError("Failed to create image from downloaded data", 100);
						resultsMap.put("error", error);
					} else {
						if (usecache) {
							CacheEntry entry=new CacheEntry();
							
							entry.setCacheKey(cacheKey);
							entry.setType("image");
							
							try {
								// The path is read only after the key and type are set.
								FileOutputStream out=new FileOutputStream(entry.getPath());
								
								try {
									// Full-quality JPEG; the stream is closed in finally even if
									// compress throws.
									image.compress(Bitmap.CompressFormat.JPEG, 100, out);
								} finally {
									out.close();
								}
								
								if (isCancelled())
									return null;
								
								// The entry is registered only after the file is fully written and
								// the task is still live.
								CacheService.getInstance().addEntry(entry);
							} catch (Exception e) {
								// Cache failures are only logged; the downloaded image is still
								// returned.
								RBLogger.d(this, "Failed to create image cache entry", e);									
							}
						}
						
						resultsMap.put("image", image);
					}
				}	
			}
		}
			
		return resultsMap;
	}
}

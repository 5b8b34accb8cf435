/*
 * Fetches a bitmap for a URL, either by decoding a cached file or by starting a LoadImageTask that
 * downloads it. Results always arrive through the callback as a map holding "image" or "error". On
 * a cache hit, decoding is posted to a Handler and null is returned, so the caller gets no task to
 * cancel. If a cached file will not decode, its entry is removed and a download task is started
 * instead.
 */
package com.lanvarel.android.imageservices;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.data.CacheEntry;
import com.lanvarel.android.data.CacheService;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * This service is used to get the images from the web via http or from cache.
 */
public class ImageService {
	/**
	 * Created eagerly; the private constructor makes getInstance the only way to reach it.
	 */
	private final static ImageService m_instance = new ImageService();
	
	public static ImageService getInstance() {
		return m_instance;
	}
	
	private ImageService() {
	}
		
	/**
	 * Returns the started LoadImageTask on download paths, and null on a cache hit or after an
	 * exception.
	 */
	public CancellableTask getImage(final String url, final boolean usecache, final AsyncCallback callback) {
		try {
			if (usecache) {
				final String cacheKey=CacheEntry.createCacheKey(url);
                final CacheEntry entry=CacheService.getInstance().getEntry(cacheKey);
                
                if (entry!=null) {
                	// The Handler binds to the calling thread's Looper, so the decode runs later
                	// on that thread; without a Looper the constructor throws and the catch below
                	// reports an error.
                	Handler handler = new Handler();
                    handler.post(new Runnable() {
                        public void run() { 
                            Bitmap image=BitmapFactory.decodeFile(entry.getPath());
                            
                            if (image!=null) {
                            	Map<String, Object> resultsMap=new HashMap<String, Object>();            		
                				resultsMap.put("image", image);
                				
                				callback.onComplete(resultsMap);
                            } else {
                            	// Removing the unreadable entry makes the task's own cache lookup
                            	// miss, so it downloads and re-caches the image.
                            	CacheService.getInstance().removeEntry(cacheKey);
                            	
                            	Map<String, Object> params=new HashMap<String, Object>();
                            	params.put("url", url);
                            	params.put("usecache", usecache);
                            	
                            	LoadImageTask loadImageTask=new LoadImageTask(callback);
                            	
                            	loadImageTask.execute(params);
                            }
                        }
                    });
				} else {
					Map<String, Object> params=new HashMap<String, Object>();
					params.put("url", url);
					params.put("usecache", usecache);
					
					LoadImageTask loadImageTask=new LoadImageTask(callback);
					
					loadImageTask.execute(params);
					
					return loadImageTask;
				}
			} else {
				Map<String, Object> params=new HashMap<String, Object>();
				params.put("url", url);
				params.put("usecache", usecache);
				
				LoadImageTask loadImageTask=new LoadImageTask(callback);
				
				loadImageTask.execute(params);
				
				return loadImageTask;
			}
		} catch (Exception e) {
			// Exceptions are turned into an "error" result and delivered synchronously through the
			// same callback.
			RBError error=new RBError(e);
			Map<String, Object> resultsMap=new HashMap<String, Object>();            		
			resultsMap.put("error", error);

			callback.onComplete(resultsMap);
		}
		catch (OutOfMemoryError oome) {
			// Out-of-memory is only logged; the callback is not called and null is returned.
			RBLogger.d(this, "----> Out of Memory Error occured.");
		}
		
		return null;
	}
}

package com.lanvarel.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvarel.android.RedboxApplication;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.SDK11;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.RejectedExecutionException;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;
import uk.co.senab.bitmapcache.CacheableImageView;

/**
 * ImageView that can set its image from a url
 */
public class NetworkedCacheableImageView extends CacheableImageView {
	
    private final BitmapLruCache mCache;
    private OnImageLoadCompleteListener mOnImageLoadCompleteListener;
    private ImageUrlAsyncTask mCurrentTask;
    private String mUrl;

    public NetworkedCacheableImageView(Context context) {
        super(context);
        // Get the cache
        mCache = RedboxApplication.get().getBitmapCache();
        
    }

    public NetworkedCacheableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Get the cache
        mCache = RedboxApplication.get().getBitmapCache();
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Loads image from the cache if it exists or download from the provided
     * url. 
     * @param url of image to load
     * @param listener for new image load complete
     * @return true if the image was found in the memory cache
     */
    public boolean loadImage(String url, OnImageLoadCompleteListener listener) {
    	// The listener and url are replaced on every call, even when the image comes from memory.
    	mOnImageLoadCompleteListener = listener;
        mUrl = url;
        boolean response = true;
        
        // Cancel any running task
        if (mCurrentTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so an older url's result cannot
            // replace this one. Cancelling a finished task has no effect.
            mCurrentTask.cancel(true);
        }

        // Check to see if we have the image in memory
        BitmapDrawable wrapper = mCache.getFromMemoryCache(url);
        if (wrapper != null) {
            // Return the wrapper if it is non-null
            if (mOnImageLoadCompleteListener != null) {
              // With a listener, a memory hit is only passed to the listener, which must set the
              // image itself.
              mOnImageLoadCompleteListener.onLoadComplete(this, wrapper.getBitmap());
            } else {
                setImageDrawable(wrapper);
            }
        } else {
            // Otherwise we need to create a task to load it
            setImageDrawable(null);

            // Null options mean the cache decodes with default settings.
            BitmapFactory.Options options = null;
            // The task captures the listener now, so a later loadImage call does not redirect this
            // task's result.
            mCurrentTask = new ImageUrlAsyncTask(this, mCache, options, mOnImageLoadCompleteListener);
            try {
            	// Now execute the task
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// API 11 and later go through SDK11.executeOnThreadPool, and older versions
					// use plain execute.
					SDK11.executeOnThreadPool(mCurrentTask, url);
				} else {
					mCurrentTask.execute(url);
				}
            } catch (RejectedExecutionException e) { // ignore
            }
            // This also returns false when the executor rejected the task; the image then stays
            // cleared and no listener is called.
            response = false;
        }
        return response;
    }

    /**
     * This listener gets called whenever a new image loads
     * 
     */
    public static interface OnImageLoadCompleteListener {
    	/** 
    	 * @param iv that is loading the image
    	 * @param image the bitmap of the new image
    	 */
        public void onLoadComplete(ImageView iv, Bitmap image);
        
    }


    /**
     * Static with a weak reference, so a pending download does not keep the view alive.
     */
    private static class ImageUrlAsyncTask extends AsyncTask<String, Void, CacheableBitmapDrawable> {
        private final WeakReference<ImageView> mImageViewRef;
        private final BitmapLruCache mCache;
        private final BitmapFactory.Options mDecodeOpts;
        private final OnImageLoadCompleteListener mOnImageLoadCompleteListener;

        ImageUrlAsyncTask(ImageView imageView, BitmapLruCache cache, BitmapFactory.Options decodeOpts, OnImageLoadCompleteListener listener) {
            mCache = cache;
            mImageViewRef = new WeakReference<ImageView>(imageView);
            mDecodeOpts = decodeOpts;
            mOnImageLoadCompleteListener = listener;
        }

        @Override
        protected CacheableBitmapDrawable doInBackground(String... params) {
            try {
                // Return early if the ImageView has disappeared.
                if (mImageViewRef.get() == null) {
                    return null;
                }
                final String url = params[0];

                // Now we're not on the main thread we can check all caches
                CacheableBitmapDrawable result = mCache.get(url, mDecodeOpts);

                if (result == null) {
                	String type = "ImageUrlAsyncTask: ";
                
                    RBLogger.d(this, type + "Downloading: " + url);
                    // The bitmap isn't cached so download from the web
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // The stream is handed to the cache, which decodes it and stores the result
                    // under the url.
                    InputStream is = new BufferedInputStream(conn.getInputStream());

                    // Add to cache
                    result = mCache.put(url, is, mDecodeOpts);
                } else {
                	String type = "ImageUrlAsyncTask: ";
                	
                	RBLogger.d(this, type +" Got from Cache: " + url);
                }
                
                // Null is returned on IOException, so callers treat null as a failed load.
                return result;
            } catch (IOException e) {
                RBLogger.e(this, "ImageUrlAsyncTask: " + e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(CacheableBitmapDrawable result) {
            ImageView iv = mImageViewRef.get();

            if (iv != null) {
            	//listener may be null
				if (mOnImageLoadCompleteListener != null && result != null) {
                    mOnImageLoadCompleteListener.onLoadComplete(iv, result.getBitmap());
                } else {
                    iv.setImageDrawable(result);
                }
            }
            
            super.onPostExecute(result);
        }

    }
}

/*
 * Downloads one image off the main thread and shows it in an ImageView or below a TextView's text.
 * Each constructor records its target views and installs an HTTP response cache, so connections
 * opened with caching enabled can reuse earlier downloads. doInBackground fetches and decodes the
 * first URL, logs failures through ExceptionProcessor and returns null on failure. onPostExecute
 * wraps a non-null bitmap in a drawable, applies it to the image view if one exists and otherwise
 * to the text view. It then hides the progress view whether or not the load succeeded.
 */
package com.jalbelor.footmarkssdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * @exclude
 */
class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    private final Context mContext;
    @Nullable
    private final ImageView mImageView;
    @Nullable
    private final View mProgressView;
    @Nullable
    private final TextView mTextView;

    /**
     * 64 * 1024 * 1024 = 67,108,864 bytes, the size cap passed to HttpResponseCache.install.
     */
    private static final long MAX_CACHE_SIZE = 64 * 1024 * 1024;

    public void installCache() {
        // Probe the internal cache dir with a temp file; fall back to the external cache dir if that fails
        File httpCacheDir = mContext.getCacheDir();
        // Creating and deleting a temp file checks that the internal cache directory is usable.
        // Any failure, including a null directory, switches to the external cache directory, and
        // if that is null no cache is installed.
        try {
            File.createTempFile("test", "cache", httpCacheDir).delete();
        } catch (Exception e) {
           if (httpCacheDir != null) {
               ExceptionProcessor.getInstance().processExeption(e, "Error creating test cache file in %s", httpCacheDir.toString());
           } else {
               ExceptionProcessor.getInstance().processExeption(e, "Error getting cache file dir");
           }
           httpCacheDir = mContext.getExternalCacheDir();
            if (httpCacheDir == null) {
                return;
            }
        }
        try {
            // An install failure is only logged, and downloads still run without a cache.
            HttpResponseCache.install(httpCacheDir, MAX_CACHE_SIZE);
        } catch (Exception e) {
            ExceptionProcessor.getInstance().processExeption(e,"Error creating httpCacheDir %s", httpCacheDir.toString());
        }
    }

    /**
     * There is no progress or text view here, so the bitmap goes only to imageView.
     */
    public DownloadImageTask(Context context, ImageView imageView) {
        mContext = context;
        mImageView = imageView;
        mProgressView = null;
        mTextView = null;
        installCache();
    }

    /**
     * indicatorView is hidden in onPostExecute once loading ends.
     */
    public DownloadImageTask(Context context, ImageView imageView, View indicatorView) {
        mContext = context;
        mImageView = imageView;
        mProgressView = indicatorView;
        mTextView = null;
        installCache();
    }

    /**
     * The bitmap is drawn below the text as the bottom compound drawable.
     */
    public DownloadImageTask(Context context, TextView textView) {
        mContext = context;
        mImageView = null;
        mProgressView = null;
        mTextView = textView;
        installCache();
    }

    @Override
    @Nullable
    protected Bitmap doInBackground(String... urls) {

        // Only the first URL is used, and any further arguments are ignored.
        String urlDisplay = urls[0];
        Bitmap mIcon11 = null;
        // A null URL skips the download, so onPostExecute only hides the progress view.
        if (urlDisplay == null) {
            return null;
        }
        URL url;
        try {
            url = new URL(urlDisplay);
        } catch (MalformedURLException e) {
            ExceptionProcessor.getInstance().processExeption(e, "Error creating image URL %s", urlDisplay);
            return null;
        }

        Log.i("ImageLoad", "Loading Url " + url.toString());

        InputStream in = null;

        // Protocols containing "https" take the HttpsURLConnection branch and all others the plain
        // branch. Both branches run the same connect, decode and close steps.
        if (url.getProtocol().contains("https")) {
            try {
                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                conn.setDoInput(true);
                // With caching on, the response cache installed by the constructor can serve
                // repeat requests for the same URL.
                conn.setUseCaches(true);
                conn.connect();
                in = conn.getInputStream();
                // BitmapFactory.decodeStream returns null for data it cannot decode, so the result
                // can be null with no exception logged.
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (NullPointerException e) {
                ExceptionProcessor.getInstance().processExeption(e, "Error loading image from secure url %s", urlDisplay);
            } catch (IOException e) {
                ExceptionProcessor.getInstance().processExeption(e, "Exception loading image from secure url %s", urlDisplay);
            } finally {
                // Closing in finally releases the stream after both success and failure, and a
                // close error is logged rather than thrown.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        ExceptionProcessor.getInstance().processExeption(e, "Exception closing the stream, used to laod url %s", urlDisplay);
                    }
                }
            }
        } else {
            try {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.setUseCaches(true);
                conn.connect();
                in = conn.getInputStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (NullPointerException e) {
                ExceptionProcessor.getInstance().processExeption(e, "Error loading image from url %s", urlDisplay);
            } catch (IOException e) {
                ExceptionProcessor.getInstance().processExeption(e, "Error loading image from url %s", urlDisplay);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        ExceptionProcessor.getInstance().processExeption(e, "Exception closing the stream, used to laod url %s", urlDisplay);
                    }
                }
            }
        }
        return mIcon11;
    }

    @Override
    protected void onPostExecute(@Nullable Bitmap result) {
        Log.i("ImageLoad", "Result is " + result);
        // A null result leaves both target views unchanged.
        if (result != null) {
            BitmapDrawable d = new BitmapDrawable(mContext.getResources(), result);
            // The ImageView takes precedence, and the TextView is used only when no image view was
            // given.
            if (mImageView != null) {
                Log.i("ImageLoad", "Set drawable to ImageView");
                mImageView.setImageDrawable(d);
                mImageView.invalidate();
            } else if (mTextView != null) {
                mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, d);  // left, top, right, bottom
            }
        }
        // This runs whatever the result, so the indicator is hidden after both successful and
        // failed loads.
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }
}

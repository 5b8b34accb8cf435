/* Stand-in for Android-BitmapCache (uk.co.senab.bitmapcache, not served): only the members the
 * older version calls. A memory cache of decoded bitmaps in front of a folder of the fetched
 * image bytes, one file a URL. */
package uk.co.senab.bitmapcache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLruCache {

    public enum RecyclePolicy { DISABLED, PRE_HONEYCOMB_ONLY, ALWAYS }

    private final Resources mResources;
    private final LruCache<String, CacheableBitmapDrawable> mMemory;
    private final File mDiskLocation;

    private BitmapLruCache(Builder builder) {
        mResources = builder.mContext.getResources();
        mMemory = builder.mMemoryEnabled ? new LruCache<String, CacheableBitmapDrawable>(builder.mMemoryMaxSize) {
            @Override
            protected int sizeOf(String key, CacheableBitmapDrawable value) {
                return value.getBitmap().getByteCount();
            }
        } : null;
        mDiskLocation = builder.mDiskEnabled ? builder.mDiskLocation : null;
        if (mDiskLocation != null) {
            mDiskLocation.mkdirs();
        }
    }

    public CacheableBitmapDrawable getFromMemoryCache(String url) {
        return mMemory == null ? null : mMemory.get(url);
    }

    /** From memory, else from the disk folder (then kept in memory); null when neither has it. */
    public CacheableBitmapDrawable get(String url, BitmapFactory.Options decodeOpts) {
        CacheableBitmapDrawable result = getFromMemoryCache(url);
        if (result == null && mDiskLocation != null) {
            File file = fileFor(url);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), decodeOpts);
                if (bitmap != null) {
                    result = keep(url, bitmap);
                }
            }
        }
        return result;
    }

    /** Decodes the stream, keeps its bytes on disk and the bitmap in memory; null if it is no image. */
    public CacheableBitmapDrawable put(String url, InputStream inputStream, BitmapFactory.Options decodeOpts) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            byte[] data = bytes.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOpts);
            if (bitmap == null) {
                return null;
            }
            if (mDiskLocation != null) {
                try (FileOutputStream out = new FileOutputStream(fileFor(url))) {
                    out.write(data);
                }
            }
            return keep(url, bitmap);
        } catch (IOException e) {
            return null;
        }
    }

    public void trimMemory() {
        if (mMemory != null) {
            mMemory.evictAll();
        }
    }

    private CacheableBitmapDrawable keep(String url, Bitmap bitmap) {
        CacheableBitmapDrawable drawable = new CacheableBitmapDrawable(url, mResources, bitmap);
        if (mMemory != null) {
            mMemory.put(url, drawable);
        }
        return drawable;
    }

    private File fileFor(String url) {
        return new File(mDiskLocation, Integer.toHexString(url.hashCode()));
    }

    public static class Builder {
        private final Context mContext;
        private boolean mMemoryEnabled = true;
        private boolean mDiskEnabled;
        private int mMemoryMaxSize = 3 * 1024 * 1024;
        private long mDiskMaxSize;
        private File mDiskLocation;
        private RecyclePolicy mRecyclePolicy = RecyclePolicy.PRE_HONEYCOMB_ONLY;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMemoryCacheEnabled(boolean enabled) { mMemoryEnabled = enabled; return this; }
        public Builder setDiskCacheEnabled(boolean enabled) { mDiskEnabled = enabled; return this; }
        public Builder setMemoryCacheMaxSizeUsingHeapSize() { mMemoryMaxSize = (int) (Runtime.getRuntime().maxMemory() / 8); return this; }
        /**
         * Stored but never read in this stub, so files in the disk folder are never trimmed; the
         * library caps its disk cache at this many bytes.
         */
        public Builder setDiskCacheMaxSize(long maxSize) { mDiskMaxSize = maxSize; return this; }
        public Builder setDiskCacheLocation(File location) { mDiskLocation = location; return this; }
        /**
         * Stored but never read in this stub, so no bitmap is ever recycled; the library uses this
         * policy to decide when bitmaps leaving its cache get recycled.
         */
        public Builder setRecyclePolicy(RecyclePolicy policy) { mRecyclePolicy = policy; return this; }

        public BitmapLruCache build() {
            if (mDiskLocation == null) {
                mDiskEnabled = false;
            }
            return new BitmapLruCache(this);
        }
    }
}

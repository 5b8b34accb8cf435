package com.lanvarel.android.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the older version keeps its cached images: the app's external cache folder when there
 * is one, else its internal cache folder.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static File getCacheDirectory(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null || !(cacheDir.exists() || cacheDir.mkdirs())) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }
}

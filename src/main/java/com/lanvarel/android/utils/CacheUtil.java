/*
 * Reads cached title and product-collection data back from files managed by CacheService. Each
 * file is keyed by the URL its dataset is fetched from. The keys come from the configured host URL
 * through ProductsProxy and CacheEntry.createCacheKey, so they change when the host changes.
 * getCachedTitles prefers the in-memory titles on the Whiteboard and falls back to the file.
 * getCachedProductCollections needs titles to build collections, so titles are loaded first.
 */
package com.lanvarel.android.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lanvarel.android.RedboxApplication;
import com.lanvarel.android.data.CacheEntry;
import com.lanvarel.android.data.CacheService;
import com.lanvarel.android.model.ProductCollections;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.proxies.ProductsProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CacheUtil
{
    public static String createTitlesCacheKey()
    {
        Whiteboard wb = Whiteboard.getInstance();
        String url = ProductsProxy.getProductsUrl(wb.getConfig().getHostURL());
        return CacheEntry.createCacheKey(url);
    }

    public static String createProductCollectionsCacheKey()
    {
        Whiteboard wb = Whiteboard.getInstance();
        String url = ProductsProxy.getProductCollectionsUrl(wb.getConfig().getHostURL());
        return CacheEntry.createCacheKey(url);
    }

    public static Titles getCachedTitles()
    {
        Whiteboard wb = Whiteboard.getInstance();
        Titles titles = wb.getAllTitles();
        // An empty title set counts as missing; a Whiteboard holding 0 titles still triggers the
        // file read.
        if (titles == null || titles.size() <= 0)
        {
            String cacheKey = CacheUtil.createTitlesCacheKey();
            CacheEntry entry = CacheService.getInstance().getEntry(cacheKey);
            // With no cache entry the method returns an empty Titles, while a parse failure below
            // returns null. Callers can tell "nothing cached" from "cache unreadable" this way.
            titles = new Titles();
            if (entry != null)
            {
                try
                {
                    // Jackson parses straight from the cache File, with no intermediate string.
                    titles = RedboxApplication.mapper.readValue(entry.getCacheFile(), new TypeReference<Titles>(){});
                }
                catch (Exception ex)
                {
                    RBLogger.e("redbox", "Failed to parse cached titles JSON. Will request new.", ex);
                    titles = null;
                }
            }
        }

        return titles;
    }

    public static ProductCollections getCachedProductCollections(Titles titles)
    {
        ProductCollections collections = null;
        String cacheKey = CacheUtil.createProductCollectionsCacheKey();
        CacheEntry entry = CacheService.getInstance().getEntry(cacheKey);
        if (entry != null)
        {
            try
            {
                String json = readFile(entry.getCacheFile());
                // Collections are built against the titles passed in, so they can refer to titles
                // the caller has already loaded.
                collections = ProductCollections.createFromJSONString(json, titles);
            }
            catch (Exception ex)
            {
                // A failed read or parse leaves collections null, the same result as a cache miss.
                RBLogger.e("redbox", "Failed to parse cached product collections JSON. Will request new.", ex);
            }
        }

        return collections;
    }

    private static String readFile(File file) throws IOException
    {
        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();
        try
        {
            reader = new BufferedReader(new FileReader(file));
            // Reads in 1024-character chunks and appends only charsRead characters. A final
            // partial chunk therefore adds no leftover characters from the previous read.
            char[] buffer = new char[1024];
            int charsRead;
            while ((charsRead = reader.read(buffer)) != -1) {
                result.append(buffer, 0, charsRead);
            }
        }
        finally
        {
            // reader stays null if opening the file threw, so close is only called on a reader
            // that was opened.
            if(reader != null)
            {
                reader.close();
            }
        }

        return result.toString();
    }
}

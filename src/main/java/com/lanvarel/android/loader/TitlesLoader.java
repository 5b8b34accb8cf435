package com.lanvarel.android.loader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lanvarel.android.RedboxApplication;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.data.CacheEntry;
import com.lanvarel.android.data.CacheService;
import com.lanvarel.android.loader.base.BaseAsyncTaskLoader;
import com.lanvarel.android.model.ProductCollections;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.proxies.ProductsProxy;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.CacheUtil;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.SharedPreferencesManager;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The result map holds "titles" and "productCollections", or only "error" when any step fails.
 */
public class TitlesLoader extends BaseAsyncTaskLoader<Map<String, Object>> {

    public TitlesLoader(Context context) {
        super(context, "IA_CACHE_UPDATE_COMPLETE");
    }

    /** Performs an asynchronous load
     *
     * @return the titles and product collections, or an error
     */
    @Override
    public Map<String, Object> loadInBackground() {

        // local variables to store intermediate results
        Map<String, Object> resultsMap = new HashMap<String, Object>();
        Titles titles = null;
        ProductCollections productCollections = null;

        // Without a connected network this returns an error at once, even when cached titles
        // exist.
        ConnectivityManager connectivityManager = (ConnectivityManager) ApplicationContext.getAndroidApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            try {
                // attempt to load from API as well as existing cache
                Map<String, Object> productsResultMap;
                Map<String, Object> values;

                String hostUrl = Whiteboard.getInstance().getConfig().getHostURL();

                ProductsProxy productProxy = new ProductsProxy(hostUrl);
                CacheService cacheService = CacheService.getInstance();

                String productsCacheKey = CacheUtil.createTitlesCacheKey();
                String productCollectionsCacheKey = CacheUtil.createProductCollectionsCacheKey();

                String lastModified = null;
                String modificationHash = null;

                // determine whether we should update the cache based on its age or the presence of cached objects
                Long cacheUpdateFrequency = 3600000L;		//Amount of time to wait in between cache updates - 1 hour

                // A refresh happens when the last full update is over an hour old, or when either
                // key is flagged for update.
                boolean updateCache = cacheService.isCacheStale("lastCacheUpdate", cacheUpdateFrequency) ||
                        cacheService.isCacheUpdateRequired(productsCacheKey) ||
                        cacheService.isCacheUpdateRequired(productCollectionsCacheKey);

                // determine whether we should update the cache based on its modification
                CacheEntry productsCacheEntry = cacheService.getEntry(productsCacheKey);
                CacheEntry productCollectionsCacheEntry = cacheService.getEntry(productCollectionsCacheKey);

                // Only the titles entry supplies lastModified and modificationHash; the
                // collections entry's values are never sent.
                if (productsCacheEntry != null){
                    lastModified = productsCacheEntry.getLastModified();
                    modificationHash = productsCacheEntry.getModificationHash();
                }

                // set up arguments for request
                if (this.isUpdateableCacheEntry(productsCacheEntry) || this.isUpdateableCacheEntry(productCollectionsCacheEntry)) {
                    updateCache = true;
                    lastModified = null;
                    modificationHash = null;
                }

                if (updateCache) {
                    productsResultMap = productProxy.getProducts(lastModified, modificationHash);
                    RBError error = (RBError) productsResultMap.get("error");

                    if (error != null) {
                        error = new RBError("Failed to load titles.", 100);
                        resultsMap.put("error", error);
                        return resultsMap;
                    }

                    values = (Map<String, Object>) productsResultMap.get("values");
                    // A "cachemiss" value of true means new titles data came back and must be
                    // parsed; false keeps the cached titles.
                    boolean updateExistingCache = (Boolean) values.get("cachemiss");

                    // the cached entries take only the modification values returned by the server
                    lastModified = null;
                    modificationHash = null;

                    if (values != null) {
                        if (values.get("lastmodified") != null)
                            lastModified = (String) values.get("lastmodified");

                        if (values.get("modificationhash") != null)
                            modificationHash = (String) values.get("modificationhash");
                    }

                    // Both cache entries written in this pass share one timestamp.
                    Date updateTime = Calendar.getInstance().getTime();

                    // process titles if necessary
                    if (updateExistingCache) {
                        try {
                            byte[] jsonData = (byte[]) values.get("data");
                            RBLogger.i(this, "TITLES DATA = " + new String(jsonData));

                            titles = RedboxApplication.mapper.readValue(jsonData, new TypeReference<Titles>() {});

                            // Null or empty titles are not cached, so the existing titles entry is
                            // kept.
                            if ((titles != null) && (titles.isEmpty() == false))
                                TitlesLoader.addToCache(cacheService, productsCacheKey, "titles", updateTime, lastModified, modificationHash, jsonData);

                        } catch (Exception e) {
                            RBLogger.e("redbox", "Unable to update cache. An error occurred while parsing the jsonData.", e);
                            error = new RBError("Unable to update cache. An error occurred while parsing the jsonData.", 100);
                            resultsMap.put("error", error);
                            return resultsMap;
                        }
                    } else {
                        // only update the modification date on the existing cache entry
                        productsCacheEntry.setLastUpdated(new Date());
                        cacheService.addEntry(productsCacheEntry);
                        titles = CacheUtil.getCachedTitles();
                    }

                    // Collections are fetched on every refresh. They are built against the titles
                    // resolved above, so titles must be settled first.
                    productsResultMap = productProxy.getProductCollections();
                    error = (RBError) productsResultMap.get("error");

                    if (error != null) {
                        error = new RBError("Failed to load product collections.", 100);
                        resultsMap.put("error", error);
                        return resultsMap;
                    }

                    values = (Map<String, Object>) productsResultMap.get("values");

                    byte[] productCollectionsJsonData = (byte[]) values.get("data");
                    String productCollectionString = new String(productCollectionsJsonData);
                    RBLogger.i(this, "PRODUCT COLLECTIONS DATA = " + productCollectionString);
                    productCollections = ProductCollections.createFromJSONString(productCollectionString, titles);

                    if ((productCollections != null) && (productCollections.isEmpty() == false))
                        TitlesLoader.addToCache(cacheService, productCollectionsCacheKey, "productCollections", updateTime, lastModified, modificationHash, productCollectionsJsonData);

                    // "lastCacheUpdate" is stamped only after both fetches succeed, and it is the
                    // key checked by isCacheStale above.
                    SharedPreferencesManager.putLong("lastCacheUpdate", Calendar.getInstance().getTimeInMillis());
                } else {
                    // With no refresh needed, collections are linked to the cached titles.
                    titles = CacheUtil.getCachedTitles();
                    productCollections = CacheUtil.getCachedProductCollections(titles);
                }

            } catch (Exception e) {
                // Any other exception yields only an error, with no titles or collections in the
                // map.
                RBError error = new RBError(e);
                resultsMap.put("error", error);
                return resultsMap;
            }
        } else {
            RBError error = new RBError("No internet connection", 100);
            resultsMap.put("error", error);
            return resultsMap;
        }

        resultsMap.put("titles", titles);
        resultsMap.put("productCollections", productCollections);

        return resultsMap;
    }

    /** Determines whether a given cache entry needs to be updated. This happens if the cache entry is missing or
     * does not have any data with which to contribute to a local cache.
     *
     * @param cacheEntry a cache entry
     * @return true if the cache entry does not contain enough usable data, false otherwise
     */
    private static boolean isUpdateableCacheEntry(CacheEntry cacheEntry) {
        boolean update = false;

        // An empty cache file counts the same as no file at all.
        if ((cacheEntry == null) || (cacheEntry.getCacheFile() == null) || (cacheEntry.getCacheFile().length() == 0)) {
            update = true;
        }

        return update;
    }

    /** A simple convenience method for adding to the cache.
     * @param cacheService the cache service
     * @param cacheKey key pointing to the cache location
     * @param type cache data type belonging to the item
     */
    private static void addToCache(CacheService cacheService, String cacheKey, String type, Date lastUpdate, String lastModified, String modificationHash, byte[] data) {
        // remove all entries of the matching type so the data is replaced
        cacheService.removeEntries(type);

        CacheEntry entry = new CacheEntry();
        entry.setCacheKey(cacheKey);
        entry.setLastUpdated(lastUpdate);
        entry.setLastModified(lastModified);
        entry.setModificationHash(modificationHash);
        entry.setType(type);
        // The raw JSON bytes are stored rather than the parsed objects.
        entry.setData(data);

        cacheService.addEntry(entry);
    }

}

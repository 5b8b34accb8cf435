package com.lanvarel.android.data;

import android.os.Looper;

import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.SharedPreferencesManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.IOUtils;

/**
 * CacheService manages local cache entries in the DB.
 *
 * getInstance() is the access point for this object.
 *
 */
public class CacheService {

    /** Singleton Instance of the service **/
    private static CacheService m_instance = new CacheService();

    /**
     * Get access to an instance of this object.
     * @return - the instance...singleton remember.
     */
    public static CacheService getInstance(){
        return m_instance;
    }

    /**
     * Retrieve a list of all cached entries currently in the DB.
     * @return - a list of all the cache entries
     */
    public synchronized List<CacheEntry> getAll(){

        List<CacheEntry> ret;

        try{

            ret = CacheEntry.getAll();
            if(ret != null){
                return ret;
            }

        }
        catch(Exception ex){
            RBLogger.e(this, "An exception occurred while retrieving all the cache entries", ex);
        }
        // Reached when the query returns null or throws, so callers always get a non-null list,
        // empty on failure.
        ret = new ArrayList<CacheEntry>();
        return ret;
    }

    /**
     * Retrieve an individual cache entry with a given key
     * @param key - the key to retrieve an entry for.
     * @return - the cache entry with the given key
     */
    public synchronized CacheEntry getEntry(String key){
        // Runs inside the same monitor when called from addEntry; Java locks are reentrant, so the
        // nested synchronized call does not block.
        return CacheEntry.getCacheEntry(key);
    }

    /**
     * Add a new entry to the database.
     * @param entry - the entry to add.
     */
    public synchronized void addEntry(CacheEntry entry){

        try{
            // Upsert keyed on the cache key: an existing row is updated, otherwise a new one is
            // created. Failures are only logged, so callers cannot tell whether the write
            // happened.
            CacheEntry savedEntry = getEntry(entry.getCacheKey());
            if(savedEntry != null){
                entry.update();
            }
            else{
                entry.create();
            }
        }
        catch(Exception e){
            RBLogger.e(this, "Failed to add Cache Entry", e);
        }
    }

    /**
     * Remove all the entries in a certain group.
     *
     * @param type - the group to remove.
     */
    public synchronized void removeEntries(String type){
        try{
            CacheEntry.removeEntries(type);
        }
        catch(Exception ex){
            RBLogger.e(this, "Failed to remove Cache Entries of type: " + type, ex);
        }
    }

    /**
     * Remove a cache record with a given key.
     * @param cacheKey - the key of the entry to remove.
     */
    public synchronized void removeEntry(String cacheKey){
        try{
            CacheEntry entry = CacheEntry.getCacheEntry(cacheKey);
            entry.delete();
        }
        catch(Exception ex){
            RBLogger.e(this, "Failed to remove Cache Entry with key: " + cacheKey, ex);
        }
    }

    /**
     * Clear the cache entry if necessary.
     *
     * @param cacheKey - the key of the cache entry
     * @param cachePrefKey - the stored key of the last time the entry was pulled.
     * @param cacheDuration - the length of time before this cache entry should be stale.
     * @throws Exception - if this is called on the UI thread.
     */
    public synchronized void clearCacheIfNecessary(String cacheKey, String cachePrefKey, long cacheDuration) throws Exception{

        // Compares the main looper's thread with the current one; on the UI thread this throws
        // before any preference or asset read.
        if(Looper.getMainLooper().getThread() == Thread.currentThread()){
            throw new Exception("This must be called on a background thread.");
        }

        // Short-circuits: when the entry is already stale, isCacheUpdateRequired is not called, so
        // the stored update_version is not refreshed on that call.
        if(isCacheStale(cachePrefKey, cacheDuration) ||
                isCacheUpdateRequired(cacheKey)){
            // getInstance() is this same object, so the reentrant lock is already held.
            CacheService.getInstance().removeEntry(cacheKey);
        }
    }

    /**
     * Determine if the cache is stale.
     *
     * @param cachePrefKey - the key of the cache time preference.
     * @param cacheDuration - the frequency of the cache.
     * @return true if stale, false otherwise.
     * @throws Exception - if this is called on the UI thread.
     */
    public synchronized boolean isCacheStale(String cachePrefKey, long cacheDuration) throws Exception{

        if(Looper.getMainLooper().getThread() == Thread.currentThread()){
            throw new Exception("This must be called on a background thread.");
        }

        //Setup Calendar
        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();
        // -1 is the default for a key that was never written, and it counts as stale.
        long lastCacheUpdate = SharedPreferencesManager.getLong(cachePrefKey, -1L);

        // Example: last update at 1000 ms with a 500 ms duration is stale only once now exceeds
        // 1500; at exactly 1500 it is still fresh.
        return ((lastCacheUpdate == -1L) || (now > lastCacheUpdate + cacheDuration));
    }

    /**
     * Determines if an update of an entry is required.
     * @param cacheKey - the key of the cache entry.
     * @return true if required, false otherwise.
     * @throws Exception - if this is called on the UI thread.
     */
    public synchronized boolean isCacheUpdateRequired(String cacheKey) throws Exception{

        if(Looper.getMainLooper().getThread() == Thread.currentThread()){
            throw new Exception("This must be called on a background thread.");
        }

        // Stays 0 when the asset cannot be opened or read. The stored default is also 0, so that
        // case never reports an update.
        Integer updateVersion = 0;
        InputStream inStream = null;
        String key = "update_version";
        try{
            inStream = ApplicationContext.getAndroidApplicationContext().getResources().getAssets().open("redbox.properties");
            Properties redboxProperties = new Properties();
            redboxProperties.load(inStream);
            String val = (String)redboxProperties.get(key);
            updateVersion = Integer.valueOf(val);
        }
        catch(IOException ioe){
            // don't worry about it
        }
        finally{
            // closeQuietly accepts a null stream, which is what is left when open() threw.
            IOUtils.closeQuietly(inStream);
        }

        String prefKey = key + "_" + cacheKey;
        int curUpdateVersion = SharedPreferencesManager.getInteger(prefKey, SharedPreferencesManager.getInteger(key, 0));
        // The new version is stored before the comparison, so a bump reports true only once per cache key.
        // Example: stored 3 and asset 4 gives true and stores 4; the next call compares 4 < 4 and
        // gives false.
        SharedPreferencesManager.putInteger(prefKey, updateVersion);

        boolean update = curUpdateVersion < updateVersion;

        if(update){
            CacheService.getInstance().removeEntry(cacheKey);
        }

        return update;
    }
}

/*
 * Gives settings classes typed load, save and remove helpers over the single SettingsHelper
 * preferences store, placing every key in one of two namespaces. Shared keys carry only the
 * sharedKey prefix, so every instance with the same shared key sees them. Unique keys also carry
 * the per-instance uniqueKey suffix. Callers pass short key names and the compose methods build
 * the full key, so changing either prefix after construction redirects all later reads and writes.
 */
package sdk.contentdirect.common;

import android.content.Context;

import java.util.List;

public class AbstractSettings {

    protected Context   mContext;
    /**
     * Default namespace; setSharedKey replaces it with an underscore-prefixed form, so "abc"
     * yields "_abc" and an empty or null key yields "".
     */
    private String      sharedKey = "genericSettings";
    private String      uniqueKey = "";

    protected AbstractSettings(Context context, String key){
        mContext = context;
        setUniqueKey(key);
    }

    protected SettingsHelper getSettingsHelper() { return SettingsHelper.getInstance(mContext); }

    public void setUniqueKey(String key) {
        // A non-empty key gains a leading underscore, so "user1" later produces
        // "genericSettings_user1/volume"; null or empty makes unique keys identical to shared
        // ones.
        uniqueKey = key != null && !key.isEmpty() ? "_"+key : "";
    }
    public void setSharedKey(String key) {
        sharedKey = key != null && !key.isEmpty() ? "_"+key : "";
    }

    protected String loadSharedString(String key, String defaultValue) { return getSettingsHelper().loadString(composeSharedKey(key), defaultValue); }
    protected String loadUniqueString(String key, String defaultValue) { return getSettingsHelper().loadString(composeUniqueKey(key), defaultValue); }

    protected Integer loadUniqueInteger(String key, Integer defaultValue) { return getSettingsHelper().loadInteger(composeUniqueKey(key), defaultValue); }
    protected Integer loadSharedInteger(String key, Integer defaultValue) { return getSettingsHelper().loadInteger(composeSharedKey(key), defaultValue); }

    protected List<Integer> loadUniqueIntegerList(String key) {
       return getSettingsHelper().loadIntegerList(composeUniqueKey(key));
    }
    protected List<Integer> loadSharedIntegerList(String key) { return getSettingsHelper().loadIntegerList(composeSharedKey(key)); }

    /**
     * Returns the first element of the stored list, or the default when nothing is stored, because
     * an absent list loads as empty.
     */
    protected Integer loadUniqueIntegerFromList(String key, Integer defaultValue){
        List<Integer> temp = loadUniqueIntegerList(key);
        return !temp.isEmpty() ? temp.get(0) : defaultValue;
    }
    protected Integer loadSharedIntegerFromList(String key, Integer defaultValue) {
        List<Integer> temp = loadSharedIntegerList(key);
        return !temp.isEmpty() ? temp.get(0) : defaultValue;
    }

    protected void removeUnique(String key) { getSettingsHelper().remove(composeUniqueKey(key)); }

    protected void saveUnique(String key, String value) { getSettingsHelper().save(composeUniqueKey(key), value); }
    protected void saveUnique(String key, Integer value) { getSettingsHelper().save(composeUniqueKey(key), value); }
    protected void saveShared(String key, Integer value) { getSettingsHelper().save(composeSharedKey(key),value); }
    protected void saveUnique(String key, List<Integer> values) { getSettingsHelper().save(composeUniqueKey(key), values); }
    protected void saveShared(String key, List<Integer> values) { getSettingsHelper().save(composeSharedKey(key),values); }
    protected void savedShared(String key, String value) { getSettingsHelper().save(composeSharedKey(key), value); }

    protected String composeSharedKey(String key) { return sharedKey + "/" + key; }
    /**
     * Example: sharedKey "genericSettings", uniqueKey "_user1" and key "volume" give
     * "genericSettings_user1/volume", while composeSharedKey gives "genericSettings/volume".
     */
    protected String composeUniqueKey(String key) { return sharedKey + uniqueKey + "/" + key; }
}

/*
 * Wraps one private SharedPreferences file named CDApplication_APP_CACHE behind a process-wide
 * singleton with typed load and save methods. Every write is committed synchronously before the
 * method returns. Integer lists are stored as a bracketed, comma-separated string that
 * loadIntegerList parses back.
 */
package sdk.contentdirect.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class is the path to the appCache
 *
 */
public class SettingsHelper {

    protected final static String SHARED_PREF_APP_CACHE = "CDApplication" + "_APP_CACHE";

    /**
     * Created by the first getInstance call; the preferences file opened then serves every later
     * caller.
     */
    private static SettingsHelper           instance = null;
    protected SharedPreferences             mPreferences;

    /**
     * returns the appCache
     *
     * @param mContext context if needed
     * @return the shared SettingsHelper instance
     */
    public static SettingsHelper getInstance(Context mContext) {
        if (instance == null) { instance = new SettingsHelper(mContext); }
        return instance;
    }

    /**
     * Constructor
     *
     * @param mContext Context if needed
     */
    private SettingsHelper(Context mContext) {
        mPreferences = mContext.getSharedPreferences(SHARED_PREF_APP_CACHE, Context.MODE_PRIVATE);
    }

    public String loadString(String key, String defaultValue){
        return mPreferences.getString(key, defaultValue);
    }

    public Integer loadInteger(String key, Integer defaultValue) { return mPreferences.getInt(key, defaultValue); }

    public List<Integer> loadIntegerList(String key){
        // An absent key yields "[]", which parses to an empty list because the single empty piece
        // left after splitting is skipped.
        String listString = mPreferences.getString(key, "[]");
        List<Integer>retList = new ArrayList<>();
        if(listString != null) {
            // Brackets are removed and the text is split on commas with optional spaces, so "[3,
            // 5,7]" gives [3, 5, 7]; a non-numeric piece throws NumberFormatException.
            String[] intListAsStrings = listString.replace("[", "").replace("]", "").split("\\s*,\\s*");
            for (String intListAsString : Arrays.asList(intListAsStrings)) {
                if(intListAsString != null && !intListAsString.isEmpty())
                    retList.add(Integer.parseInt(intListAsString));
            }
        }
        return retList;
    }

    public Boolean loadBoolean(String key) {
        // Returns null when the key was never stored, so callers can tell unset apart from false.
        if(mPreferences.contains(key))
            return mPreferences.getBoolean(key, false);
        else
            return null;
    }

    public void remove(String key){
        mPreferences.edit().remove(key).commit();
    }

    public void save(String key, String value){ mPreferences.edit().putString(key, value).commit(); }

    public void save(String key, Integer value){ mPreferences.edit().putInt(key, value).commit(); }

    public void save(String key, List<Integer> values){
        SharedPreferences.Editor edit = mPreferences.edit();
        String listAsString = "";
        for(Integer val : values){
            if(!listAsString.equals("")) listAsString += ",";
            listAsString += val;
        }
        // Elements are joined with commas and wrapped in brackets, so [3, 5] becomes "[3,5]" and
        // an empty list becomes "[]", the form loadIntegerList reads.
        listAsString = "["+listAsString+"]";
        edit.putString(key, listAsString).commit();
    }

    public void save(String key, Boolean value) { mPreferences.edit().putBoolean(key, value).commit(); }

    /**
     * Same effect as remove.
     */
    public void delete(String key){
        mPreferences.edit().remove(key).commit();
    }
}

package com.lanvarel.android.data;

import com.lanvarel.android.utils.RBLogger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This is a way to manage general preferences.
 *
 */
public class Preferences{

    /**
     * Stateless eager singleton; all storage goes through Preference rows.
     */
    private static Preferences m_instance = new Preferences();

    /** Runs preference writes one at a time, in the order they were requested. */
    private static final ExecutorService s_addExecutor = Executors.newSingleThreadExecutor();

    public static Preferences getInstance(){
        return m_instance;
    }

    /** Keys of possible preferences to store **/
    public static class Keys{
        /**
         * These strings are stored in the name column, so renaming one leaves previously saved
         * values under the old key.
         */
        public static final String SELECTED_STORE = "selectedStore";
        public static final String FAVORITE_STORES = "favoriteStores";
        public static final String REWARDS_MEMBER = "rewards_member";
        public static final String REWARDS_MEMBER_PREV = "rewards_member_prev";
        public static final String REWARDS_MEMBER_ACTIVE = "rewards_member_active";
        public static final String REWARDS_MEMBER_ACTIVE_PREV = "rewards_member_active_prev";
        public static final String REWARDS = "rewards";
    }

    private Preferences(){

    }

    /**
     * Retrieve a value from a preference that's been stored.
     * @param key - the key of the store preference we're looking for.
     * @return the value of the stored value.
     */
    public String getPreference(String key){

        Preference pref = Preference.getPreference(key);
        // Null both when no row exists and when the lookup failed.
        return (pref != null) ? pref.getValue() : null;
    }

    /**
     * Retrieve a list of stored preferences based on their key values.
     * @param values - the map of KV pairs we're looking to find preferences for.
     * @return - a list of stored values that match the search values.
     */
    public List<Preference> getPreferencesFromMap(Map<String, Object> values){
        return Preference.getPreferencesFromMap(values);
    }

    /**
     * Retrieve a list of all stored preferences.
     * @return - a list of all the stored preferences.
     */
    public List<Preference> getAllPreferences(){
        return Preference.getAll();
    }

    /**
     * Remove a preference with a given identifier.
     * @param identifier - the key of the preference to remove.
     */
    public void removePreference(final String identifier){

        // Runs on the writes' worker and returns at once, so a read right after this call may
        // still see the row. Removals and additions run in call order.
        Thread delThread = new Thread(new Runnable(){

            @Override
            public void run(){
                try{

                    Preference preference = Preference.getPreference(identifier);
                    if(preference != null){
                        preference.delete();
                    }
                }
                catch(Exception ex){
                    // Here "this" is the anonymous Runnable, not Preferences.
                    RBLogger.e(this, "Failed to delete preference: " + identifier, ex);
                }
            }
        });
        s_addExecutor.execute(delThread);
    }

    /**
     * Store a new preference value.
     * @param identifier - the key of the preference
     * @param value - the value of the preference to store.
     */
    public void addPreference(final String identifier, final String value){

        // Asynchronous like removal, and on the same single worker in call order, so the lookup
        // and the write of one call are not interleaved with another's.
        Thread addThread = new Thread(new Runnable(){

            @Override
            public void run(){
                try{

                    Preference preference = Preference.getPreference(identifier);

                    if(preference == null){
                        preference = new Preference();
                        preference.setName(identifier);
                        preference.setValue(value);
                        preference.create();
                    }
                    else{
                        preference.setValue(value);
                        preference.update();
                    }
                }
                catch(Exception ex){
                    RBLogger.e(this, "Failed to add preference: " + identifier, ex);
                }
            }
        });
        s_addExecutor.execute(addThread);
    }
}

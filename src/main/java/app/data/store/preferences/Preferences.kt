package app.data.store.preferences

import android.content.SharedPreferences
import com.google.gson.Gson
import com.lanvarel.android.model.store.Store

/** Values kept in the app's preferences as JSON, read back on each call. */
class Preferences {

    /** The kiosk the user selected, with the inventory it was selected with. */
    class StorePreference(private val preferences: SharedPreferences, private val key: String) {

        fun exists(): Boolean = preferences.contains(key)

        fun get(): Store? = preferences.getString(key, null)?.let { Gson().fromJson(it, Store::class.java) }

        fun hasStoreId(id: Int): Boolean = get()?.id == id
    }
}

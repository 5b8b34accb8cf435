/*
 * Keeps pending Action updates in a private SharedPreferences file as a string set of their Gson
 * JSON. saveUpdates serialises the actions and merges them into the stored set. takePendingUpdates
 * parses everything stored and then removes the key, so a later take returns only updates saved
 * after that point.
 */
package app.updates

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvarel.android.sdk.networking.model.Action

class UpdatesStore(context: Context) {
    private val preferences = context.getSharedPreferences("download_updates", Context.MODE_PRIVATE)

    private fun mergeUpdateKeys(entitlements: Set<String>) {
        // Copy the stored set, the instance returned by SharedPreferences must not be modified
        val merged = preferences.getStringSet(TABLE_KEY, mutableSetOf())?.toMutableSet()
        // Duplicates collapse, so an Action whose JSON equals a string already stored is kept only
        // once.
        merged?.addAll(entitlements)
        editor.putStringSet(TABLE_KEY, merged).apply()
    }

    fun takePendingUpdates(): Set<Action> {
        val updatesList = mutableSetOf<Action>()
        val gson = Gson()
        val updateKeys = updateKeys
        val type = object : TypeToken<Action>() {}.type
        for (key in updateKeys) {
            val action: Action = gson.fromJson(key, type)
            updatesList.add(action)
        }
        // The key is cleared with an asynchronous apply only after every entry has parsed, so a
        // parse failure throws before removal and leaves the stored updates in place.
        editor.remove(TABLE_KEY).apply()
        return updatesList
    }

    /**
     * Each access creates a new Editor, so every write goes through its own edit and apply.
     */
    private val editor: SharedPreferences.Editor
        get() = preferences.edit()

    private val updateKeys: Set<String>
        get() = preferences.getStringSet(TABLE_KEY, setOf()) as Set<String>

    fun saveUpdates(updatesSet: Set<Action>) {
        val updateList = mutableSetOf<String>()
        val gson = Gson()

        for (updateTitle in updatesSet)
            updateList.add(gson.toJson(updateTitle))

        mergeUpdateKeys(updateList)
    }

    companion object {
        private const val TABLE_KEY = "KEY"
    }
}

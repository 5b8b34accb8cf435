package app.data.store.preferences

import android.content.Context
import androidx.preference.PreferenceManager
import org.koin.java.KoinJavaComponent

/** The store selection kept in the app's default preferences. */
object StorePreferences {

    fun getSelectedStore(): Preferences.StorePreference = Preferences.StorePreference(
        PreferenceManager.getDefaultSharedPreferences(KoinJavaComponent.get<Context>(Context::class.java)), "selectedStore"
    )
}

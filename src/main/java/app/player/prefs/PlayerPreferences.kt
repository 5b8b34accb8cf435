/*
 * Keeps the player's chosen audio and subtitle languages as strings in the private
 * "player_preference" shared preferences, one key each. Each getter returns null until its setter
 * has run.
 */
package app.player.prefs

import android.content.Context

object PlayerPreferences {

    private const val audioLanguagePreferenceKey = "audio_language"

    private const val subtitleLanguagePreferenceKey = "subtitle_language"

    fun getAudioLanguage(context: Context): String? =
        context.getSharedPreferences("player_preference", Context.MODE_PRIVATE)
            .getString(audioLanguagePreferenceKey, null)

    fun getSubtitleLanguage(context: Context): String? =
        context.getSharedPreferences("player_preference", Context.MODE_PRIVATE)
            .getString(subtitleLanguagePreferenceKey, null)


    /**
     * apply() updates memory at once and writes to disk in the background, so a following get
     * already sees the new value.
     */
    fun setAudioLanguage(context: Context, language: String) {
        context.getSharedPreferences("player_preference", Context.MODE_PRIVATE)
            .edit()
            .putString(audioLanguagePreferenceKey, language)
            .apply()
    }

    fun setSubtitleLanguage(context: Context, language: String) {
        context.getSharedPreferences("player_preference", Context.MODE_PRIVATE)
            .edit()
            .putString(subtitleLanguagePreferenceKey, language)
            .apply()
    }

}

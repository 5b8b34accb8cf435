/*
 * Holds Android string resource ids as plain Int values, each copied from the R.string entry of
 * the same name, so callers must resolve them with a Context to get text. The fields are set once,
 * when the object is first used.
 */
package app.di2

import com.lanvarel.android.activity.R

/**
 * The string resources of the player, the download notifications and the live TV channels.
 */
object PlayerStrings {
    val downloadChannelName: Int = R.string.download_channel_name
    val error_drm_unknown: Int = R.string.error_drm_unknown
    val error_drm_unsupported_scheme: Int = R.string.error_drm_unsupported_scheme
    val error_generic: Int = R.string.error_generic
    val error_instantiating_decoder: Int = R.string.error_instantiating_decoder
    val error_no_decoder: Int = R.string.error_no_decoder
    val error_no_secure_decoder: Int = R.string.error_no_secure_decoder
    val error_querying_decoders: Int = R.string.error_querying_decoders
    val preview_title: Int = R.string.preview_title
    val channel_image_alt_text: Int = R.string.channel_image_alt_text
}

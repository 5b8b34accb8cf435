/*
 * An exception whose message is rebuilt on every read from the player error type, the title id,
 * optional details and the fault's cause message.
 */
package com.lanvarel.android.sdk.player

import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.player.PlayerController.PlayerErrorType

class PlayerException(
    private val errorType: PlayerErrorType,
    private val details: String?,
    private val titleId: Int?,
    private val fault: Fault?
) : Exception() {

    private fun buildMessage(): String {
        return buildString {
            append("Error code: ")

            // Error types not listed here, such as INITIALIZATION_ERROR or DRM_EXPIRED, are
            // reported as PLAYER_GENERAL. For example, IO_NO_NETWORK with titleId 42 and details
            // "timeout" gives "Error code: NO_NETWORK on playback of titleID: 42, timeout".
            when (errorType) {
                PlayerErrorType.IO_NO_NETWORK -> {
                    append("NO_NETWORK")
                }
                PlayerErrorType.CANNOT_OPEN_CONTENT_ERROR -> {
                    append("CANNOT_OPEN_CONTENT")
                }
                PlayerErrorType.DRM_GENERAL -> {
                    append("DRM")
                }
                PlayerErrorType.DRM_NOT_SUPPORTED -> {
                    append("DRM_NOT_SUPPORTED")
                }
                PlayerErrorType.LICENSE_EXPIRED -> {
                    append("LICENSE_EXPIRED")
                }
                PlayerErrorType.LICENSE_UNAVAILABLE -> {
                    append("LICENSE_UNAVAILABLE")
                }
                else -> {
                    append("PLAYER_GENERAL")
                }
            }
            append(" on playback of titleID: ").append(titleId)
            if (!details.isNullOrEmpty()) {
                append(", ").append(details)
            }
            // The cause text is appended only when the fault, its cause and that cause's message
            // are all present and non-empty.
            if (!fault?.cause?.message.isNullOrEmpty()) {
                append(", ").append(fault?.cause?.message)
            }
        }
    }

    /**
     * The localized and plain messages are always identical, and neither is ever null.
     */
    override fun getLocalizedMessage(): String = buildMessage()

    override val message: String get() = buildMessage()

}

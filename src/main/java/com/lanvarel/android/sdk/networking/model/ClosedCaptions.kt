/*
 * Wraps a nullable list of caption settings, so callers must handle null.
 */
package com.lanvarel.android.sdk.networking.model

data class ClosedCaptions(val ClosedCaptionSettings: List<ClosedCaptionSetting>?)

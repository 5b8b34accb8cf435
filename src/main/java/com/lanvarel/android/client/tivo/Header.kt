/*
 * Header holding an event type and a source that defaults to "android".
 */
package com.lanvarel.android.client.tivo

data class Header(
        val type: String,
        val source: String = "android"
)

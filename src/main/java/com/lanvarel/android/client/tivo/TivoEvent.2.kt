package com.lanvarel.android.client.tivo

/**
 * An event pairs a Header describing its type with its Data.
 */
data class TivoEvent(
        val header: Header,
        val data: Data
)

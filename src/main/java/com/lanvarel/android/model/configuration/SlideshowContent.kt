/*
 * Wraps a list of slideshow items; the list itself may be null.
 */
package com.lanvarel.android.model.configuration

data class SlideshowContent(
        val Items: List<SlideshowItem>?
)

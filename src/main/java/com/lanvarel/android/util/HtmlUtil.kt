/*
 * Turns an HTML string into styled text with legacy parsing, giving an empty Spanned for null
 * input.
 */
package com.lanvarel.android.util

import android.text.Html
import android.text.Spanned
import android.text.SpannedString

object HtmlUtil {

    fun toSpanned(html: String?): Spanned {
        return html?.let {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } ?: kotlin.run {
            SpannedString("")
        }
    }
}

/*
 * Two header styles: a string title, or a logo with no title.
 */
package com.lanvarel.android.model

enum class HeaderType {
    STRING,
    LOGO
}

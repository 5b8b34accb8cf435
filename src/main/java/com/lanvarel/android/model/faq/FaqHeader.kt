/*
 * An FAQ section: a heading and its list of question items.
 */
package com.lanvarel.android.model.faq

data class FaqHeader(
    val heading: String,
    val items: List<FaqItem>
)

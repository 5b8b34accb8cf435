/*
 * A single FAQ entry holding description, question and answer text.
 */
package com.lanvarel.android.model.faq

data class FaqItem(
    val description: String,
    val question: String,
    val answer: String,
)

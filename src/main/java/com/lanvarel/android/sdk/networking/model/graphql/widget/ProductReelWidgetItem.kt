/*
 * Pairs an optional ProductReel with its focus metadata; both default to null and are written by
 * the generated Parcelable code.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcelable

import com.lanvarel.android.sdk.networking.model.graphql.reel.ProductReel

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductReelWidgetItem(
    val reel: ProductReel? = null,
    val focusMetadata: WidgetItemFocusMetadata? = null
) : Parcelable

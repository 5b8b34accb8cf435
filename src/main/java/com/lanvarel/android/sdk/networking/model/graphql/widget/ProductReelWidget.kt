/*
 * Wraps one optional ProductReel as a Parcelable widget model; the reel defaults to null.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcelable

import com.lanvarel.android.sdk.networking.model.graphql.reel.ProductReel

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductReelWidget(
    val reel: ProductReel? = null
) : Parcelable

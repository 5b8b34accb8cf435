/*
 * Parcelable holder of one nullable Collection, which has no default and must be passed.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductReelsCollectionWidgetItem(
    val collection: Collection?
) : Parcelable

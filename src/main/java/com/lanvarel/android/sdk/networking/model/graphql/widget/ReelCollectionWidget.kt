/*
 * Parcelable holder of one nullable Collection, with no default value.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ReelCollectionWidget(
    val collection: Collection?
) : Parcelable

/*
 * Parcelable holder of one nullable Product, which has no default value and must be given.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcelable

import com.lanvarel.android.sdk.networking.model.graphql.Product

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductWidgetItem(
    val product: Product?
) : Parcelable

/*
 * Serializable sort choices for product lists: newest, trending or upcoming first.
 */
package com.lanvarel.android.model.product

import java.io.Serializable

enum class SortOrder : Serializable {
    NEWEST, TRENDING, UPCOMING
}

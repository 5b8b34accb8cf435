package com.lanvarel.android.model.product

import com.google.common.collect.ImmutableList

/**
 * Implementations return Guava's ImmutableList, so callers cannot change the result.
 */
interface SearchTitles {
    /**
     * Looks up the titles for the given format-specific ids.
     */
    fun byAvailableFormatSpecificIds(productsIds: List<Int>): ImmutableList<Title>
}

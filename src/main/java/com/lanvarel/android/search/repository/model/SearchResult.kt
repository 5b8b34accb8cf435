/*
 * Mutable search-result record whose four nullable fields all default to null.
 */
package com.lanvarel.android.search.repository.model

data class SearchResult(
    var id: String? = null,
    var image: String? = null,
    var name: String? = null,
    var queryId: String? = null
)

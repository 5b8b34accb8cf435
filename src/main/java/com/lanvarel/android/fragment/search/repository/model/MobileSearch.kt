/*
 * A search result as a tree: a search tied to a query id holds reels, and each reel holds its
 * items.
 */
package com.lanvarel.android.fragment.search.repository.model

data class MobileSearch(
    val id: String,
    val queryId: String,
    val name: String?,
    val reels: List<Reel>
) {
    data class Reel(
        val id: String,
        val name: String?,
        val description: String?,
        val browsePath: String?,
        val items: List<Item>
    ) {
        /**
         * The rel field holds a numeric relevance value, and tags is typed Any, so its shape is
         * not fixed here.
         */
        data class Item(
            val id: String,
            val name: String?,
            val image: String?,
            val productPagePath: String?,
            val genres: List<String>,
            val rel: Double,
            val mediaFormats: List<String>,
            val tags: Any,
            val transactionTypes: List<String>
        )
    }
}

/*
 * One search hit whose fields are all nullable and default to null.
 */
package com.lanvarel.android.fragment.search.repository.model

import com.google.gson.annotations.SerializedName

data class SearchResult(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("name")
    var name: String? = null
)

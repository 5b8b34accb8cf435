/*
 * Gson maps a search reply onto this model: a query id and its results.
 */
package com.lanvarel.android.fragment.search.repository.model

import com.google.gson.annotations.SerializedName
import com.lanvarel.android.model.BaseModel

class SearchResponse : BaseModel() {

    @SerializedName("queryId")
    var queryID: String? = null
        /**
         * The setters are private, so callers can only read these fields.
         */
        private set
    @SerializedName("results")
    var results: List<SearchResult>? = null
        private set
}

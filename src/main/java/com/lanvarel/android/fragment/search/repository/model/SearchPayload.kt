/*
 * The request body for a search, which Gson writes using the SerializedName keys.
 */
package com.lanvarel.android.fragment.search.repository.model

import com.google.gson.annotations.SerializedName
import com.lanvarel.android.fragment.product.watch.b.Utils
import a.f.a.b.Constants

data class SearchPayload(
        @SerializedName("query")
        val query: String?,
        @SerializedName("userId")
        val userId: String?,
        @SerializedName("platform")
        private val platform: String = Constants.getPlatform(),
        @SerializedName("utcOffset")
        private val utcOffset: String = Utils.getUTCOffset()
)

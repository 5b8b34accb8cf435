/*
 * Holds the optional, event-specific attributes of an analytics event and renders them as JSON.
 * Each attribute defaults to null, so a caller sets only the fields its event needs, using named
 * arguments. toString serializes the whole object with a shared Gson that the companion's
 * initializer builds once. That Gson keeps nulls, so the output lists every attribute, and unset
 * ones appear as null.
 */
package com.lanvarel.android.sdk.analytics.trackers.ondemandtracking.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Default Gson naming writes property names unchanged as JSON keys, so the mixed snake_case and
 * camelCase spellings are part of the output; renaming a property changes its key.
 */
class JsonBlob(
        val search_term: String? = null,
        val number_of_results: Int? = null,
        val promo_code: String? = null,
        val availableTVOD: Boolean? = null,
        val streamType: String? = null,
        val launch_type: String? = null,
        val end_type: String? = null,
        val adInjection: String? = null,
        val entitlement: String? = null,
        val playbackState: String? = null,
        val progressSeconds: Int? = null,
        val viewContentReference: String? = null,
        val service: String? = null,
        val page: String? = null,
        val login_status: String? = null,
        val error_msg: String? = null,
        val purchase_status: String? = null,
        val purchase_event_type: String? = null,
        val product_type: String? = null,
        val promotion_status: String? = null,
        val status: String? = null,
        val type: String? = null,
        val ad_status: String? = null,
        val ad_id: String? = null,
        val activity_type: String? = null,
        val stream_quality: String? = null,
        val target: String? = null,
        val subtarget: String? = null,
        val failure_reason: String? = null,
        val reel: String? = null,
        val collection_id: String? = null,
        val reel_position: Int? = null,
        val tile_position: Int? = null,
        val genre: String? = null,
        val filter: String? = null,
        val rollupId: Int? = null,
        val videoCodec: String? = null,
        val audioCodec: String? = null,
        val bandwidth: Int? = null,
        val streamBandwidth: Int? = null,
        val manifestUrl: String? = null,
        val drmScheme: String? = null,
        val series_id: Int? = null,
        val method: String? = null,
        val pageNumber: Int? = null,
        val query_id: String? = null,
        val device_id: String? = null,
        val fromVoice: Boolean? = null,
        val channel_title: String? = null,
        val widget_id: String? = null,
        val widget_type: String? = null,
        val widget_item_id: String? = null,
        val widget_item_type: String? = null,
        val cms_page_id: String? = null,
        val availability: List<String>? = null,
        val referer: String? = null,
        val points: String? = null,
        val value: Double? = null,
        val points_status: String? = null,
        val widget_position: Int? = null,
        val widget_item_position: Int? = null,
        val pip_status: String? = null

) {
    // Returns an empty string only if gson has been set to null after the companion initializer
    // assigned it.
    override fun toString(): String {
        return gson?.toJson(this) ?: ""
    }

    companion object {
        /**
         * Public and mutable, so any code can replace the shared serializer, and every JsonBlob
         * uses whichever one is set when toString runs.
         */
        var gson: Gson? = null

        init {
            val builder = GsonBuilder()
            // Without this, Gson drops null properties, so a blob with only search_term set would
            // produce a single key instead of every key with the rest as null.
            builder.serializeNulls()
            gson = builder.create()
        }
    }
}

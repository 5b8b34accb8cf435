package analytics3

import com.google.common.base.CaseFormat
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum

object EventParamMapper {

    /** The one shared mapper, for callers that write `EventParamMapper.eventParamMapper`. */
    val eventParamMapper: EventParamMapper get() = this
    /**
     * Turns a display name into an "rbox."-prefixed lowerCamel key. Spaces become underscores,
     * each word is lowercased and later words are capitalised, so "Search Term" becomes
     * "rbox.searchTerm" and "From voice" becomes "rbox.fromVoice".
     */
    private fun toRboxKey(rawName: String): String {
        val snake = rawName.replace(" ", "_")
        return "rbox." + CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, snake)
    }

    /**
     * Build the params for a given event.
     * Returns null for events that carry no params.
     */
    fun paramsFor(event: AnalyticsEventsEnum): Map<String, Any?>? {
        // Only the events below carry params; every other subtype maps to null.
        return when (event) {
            is AnalyticsEventsEnum.OpenScreenEvent,
            is AnalyticsEventsEnum.CategoryEvent -> null

            is AnalyticsEventsEnum.SearchEvent -> hashMapOf<String, Any?>().apply {
                put(toRboxKey("Search Term"), event.searchTerm)
                put(toRboxKey("Internal Search"), "1")
                // The null-search flag is added only when resultsCount is 0. Otherwise the key is
                // absent, not "0".
                if (event.resultsCount == 0) put(toRboxKey("Null Search"), "1")
                put(toRboxKey("From voice"), event.fromVoice)
            }

            is AnalyticsEventsEnum.BadgeEvent -> hashMapOf<String, Any?>().apply {
                // Badge events use the bare keys "Badge", "Collection" and "Location", without the
                // rbox. prefix.
                put("Badge", event.badge)
                // Collection and Location are left out when null rather than stored as null
                // values.
                event.collection?.let { put("Collection", it) }
                event.location?.let { put("Location", it) }
            }

            is AnalyticsEventsEnum.BadgeOnlyEvent -> hashMapOf<String, Any?>().apply {
                put("Badge", event.badge)
            }

            is AnalyticsEventsEnum.CollectionLocationEvent -> hashMapOf<String, Any?>().apply {
                put("Collection", event.collection)
                put("Location", event.location)
            }

            is AnalyticsEventsEnum.ReelClickEvent,
            is AnalyticsEventsEnum.ReelViewEvent,
            is AnalyticsEventsEnum.ProgramEvent,
            is AnalyticsEventsEnum.StreamLoadEvent,
            is AnalyticsEventsEnum.ScreenEvent,
            is AnalyticsEventsEnum.CollectionEvent,
            is AnalyticsEventsEnum.ClickEvent -> null

            else -> null
        }
    }
}

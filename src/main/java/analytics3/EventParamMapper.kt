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
        // This when is an expression with no else branch, so it must cover every subtype. A new
        // AnalyticsEventsEnum subtype will not compile until it is listed here.
        return when (event) {
            is AnalyticsEventsEnum.OpenScreenEvent,
            is AnalyticsEventsEnum.EventD0,
            is AnalyticsEventsEnum.EventY0,
            is AnalyticsEventsEnum.EventW0,
            is AnalyticsEventsEnum.EventV0 -> null

            is AnalyticsEventsEnum.SearchEvent -> hashMapOf<String, Any?>().apply {
                put(toRboxKey("Search Term"), event.d())
                put(toRboxKey("Internal Search"), "1")
                // The null-search flag is added only when c() is 0. Otherwise the key is absent,
                // not "0".
                if (event.c() == 0) put(toRboxKey("Null Search"), "1")
                put(toRboxKey("From voice"), event.b())
            }

            is AnalyticsEventsEnum.EventE,
            is AnalyticsEventsEnum.EventH,
            is AnalyticsEventsEnum.EventJ1,
            is AnalyticsEventsEnum.EventA1,
            is AnalyticsEventsEnum.EventL,
            is AnalyticsEventsEnum.EventD,
            is AnalyticsEventsEnum.EventK0,
            is AnalyticsEventsEnum.EventL0,
            is AnalyticsEventsEnum.EventR,
            is AnalyticsEventsEnum.EventK1,
            is AnalyticsEventsEnum.EventM,
            is AnalyticsEventsEnum.EventC,
            is AnalyticsEventsEnum.EventC0,
            is AnalyticsEventsEnum.CategoryEvent,
            is AnalyticsEventsEnum.EventO0,
            is AnalyticsEventsEnum.EventT0,
            is AnalyticsEventsEnum.EventS0,
            is AnalyticsEventsEnum.EventR0,
            is AnalyticsEventsEnum.EventL1,
            is AnalyticsEventsEnum.EventP0 -> null

            is AnalyticsEventsEnum.BadgeEvent -> hashMapOf<String, Any?>().apply {
                // Badge events use the bare keys "Badge", "Collection" and "Location", without the
                // rbox. prefix.
                put("Badge", event.b())
                // Collection and Location are left out when null rather than stored as null
                // values.
                event.c()?.let { put("Collection", it) }
                event.d()?.let { put("Location", it) }
            }

            is AnalyticsEventsEnum.BadgeOnlyEvent -> hashMapOf<String, Any?>().apply {
                put("Badge", event.b())
            }

            is AnalyticsEventsEnum.CollectionLocationEvent -> hashMapOf<String, Any?>().apply {
                put("Collection", event.b())
                put("Location", event.c())
            }

            is AnalyticsEventsEnum.EventE1,
            is AnalyticsEventsEnum.EventH1,
            is AnalyticsEventsEnum.EventN,
            is AnalyticsEventsEnum.EventO,
            is AnalyticsEventsEnum.EventZ0,
            is AnalyticsEventsEnum.ReelClickEvent,
            is AnalyticsEventsEnum.ReelViewEvent,
            is AnalyticsEventsEnum.EventF1,
            is AnalyticsEventsEnum.EventG1,
            is AnalyticsEventsEnum.EventB1,
            is AnalyticsEventsEnum.EventD1,
            is AnalyticsEventsEnum.EventX0,
            is AnalyticsEventsEnum.EventF0,
            is AnalyticsEventsEnum.ProgramEvent,
            is AnalyticsEventsEnum.EventE0,
            is AnalyticsEventsEnum.EventG0,
            is AnalyticsEventsEnum.EventM1,
            is AnalyticsEventsEnum.StreamLoadEvent,
            is AnalyticsEventsEnum.EventW,
            is AnalyticsEventsEnum.EventS,
            is AnalyticsEventsEnum.EventV,
            is AnalyticsEventsEnum.EventI,
            is AnalyticsEventsEnum.EventJ0,
            is AnalyticsEventsEnum.ScreenEvent,
            is AnalyticsEventsEnum.EventY,
            is AnalyticsEventsEnum.EventC1,
            is AnalyticsEventsEnum.EventF,
            is AnalyticsEventsEnum.EventA,
            is AnalyticsEventsEnum.EventB,
            is AnalyticsEventsEnum.EventP,
            is AnalyticsEventsEnum.EventQ,
            is AnalyticsEventsEnum.EventT,
            is AnalyticsEventsEnum.CollectionEvent,
            is AnalyticsEventsEnum.ClickEvent -> null

            is AnalyticsEventsEnum.EventX,
            is AnalyticsEventsEnum.EventG,
            is AnalyticsEventsEnum.EventQ0 -> null
        }
    }
}

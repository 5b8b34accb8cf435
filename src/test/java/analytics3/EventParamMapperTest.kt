/*
 * Checks the params EventParamMapper builds for three kinds of event. Searches get rbox.-prefixed
 * keys, with a null-search flag only when there are no results. Badges get bare keys, and a null
 * value leaves its key out. Any other event gets null instead of a map.
 */
package analytics3

import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** The Adobe params of an event: rbox. keys for searches, bare keys for badges, none for the rest. */
class EventParamMapperTest {
    @Test
    fun searchWithoutResultsIsFlaggedAsNullSearch() {
        // Zero results with the voice flag set: the flags are the string "1", while fromVoice
        // stays a Boolean.
        val params = EventParamMapper.paramsFor(AnalyticsEventsEnum.SearchEvent("dune", 0, true))!!
        assertEquals("dune", params["rbox.searchTerm"])
        assertEquals("1", params["rbox.internalSearch"])
        assertEquals("1", params["rbox.nullSearch"])
        assertEquals(true, params["rbox.fromVoice"])

        val found = EventParamMapper.paramsFor(AnalyticsEventsEnum.SearchEvent("dune", 3, false))!!
        // With 3 results, the nullSearch key is absent altogether rather than set to "0".
        assertFalse(found.containsKey("rbox.nullSearch"))
    }

    @Test
    fun badgeLeavesOutMissingCollectionAndOtherEventsCarryNoParams() {
        // The null collection adds no key, so the map has exactly these two entries.
        assertEquals(mapOf("Badge" to "gold", "Location" to "home"),
            EventParamMapper.paramsFor(AnalyticsEventsEnum.BadgeEvent("gold", null, "home")))
        assertNull(EventParamMapper.paramsFor(AnalyticsEventsEnum.Labeled("Add Card")))
    }
}

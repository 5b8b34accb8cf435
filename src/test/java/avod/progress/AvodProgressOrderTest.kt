/*
 * Checks that AvodProgressStore orders its resume list by last save and ignores tiny positions.
 * Each test builds the store from the application context.
 */
package avod.progress

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resume list of ad-supported titles: the most recently watched title comes first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AvodProgressOrderTest {

    private val store = AvodProgressStore(ApplicationProvider.getApplicationContext())

    @Test
    fun lastWatchedTitleComesFirst() {
        store.saveProgress("11", 120)
        // The sleeps give each save a distinct time, so the order is decided.
        Thread.sleep(5)
        store.saveProgress("22", 300)
        Thread.sleep(5)
        store.saveProgress("33", 45)
        Thread.sleep(5)
        // Saving 11 again moves it from last to first and replaces 120 with 180.
        store.saveProgress("11", 180)

        assertEquals(listOf(11, 33, 22), store.getAllProgress().map { it.titleId })
        assertEquals(180, store.getProgressSeconds("11"))
    }

    @Test
    fun positionOfOneOrLessKeepsTheEarlierProgress() {
        store.saveProgress("7", 600)
        // A position of 1 is ignored, leaving 600.
        store.saveProgress("7", 1)

        assertEquals(600, store.getProgressSeconds("7"))
        // A title that was never saved reads -1.
        assertEquals(-1, store.getProgressSeconds("8"))
    }
}

/*
 * Checks AvodProgressStore per title. Saved seconds read back, an unknown or removed title reads
 * -1, and the list comes most recently saved first.
 */
package avod.progress

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Progress of free (AVOD) titles watched while signed out is kept on the device, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvodPlaybackProgressTest {

    @Test
    fun keepsProgressPerTitleNewestFirstAndIgnoresTheVeryStart() {
        val store = AvodProgressStore(ApplicationProvider.getApplicationContext())
        store.saveProgress("11", 300)
        // The pause gives title 22 a later save time than 11, so 22 must lead the list.
        Thread.sleep(5)
        store.saveProgress("22", 45)
        // A position of 1 leaves the earlier 45 seconds in place.
        store.saveProgress("22", 1)

        assertEquals(300, store.getProgressSeconds("11"))
        assertEquals(45, store.getProgressSeconds("22"))
        assertEquals(-1, store.getProgressSeconds("33"))
        // titleId is compared as numbers, though the ids were saved as strings.
        assertEquals(listOf(22, 11), store.getAllProgress().map { it.titleId })

        store.removeProgress("11")
        assertEquals(-1, store.getProgressSeconds("11"))
    }
}

/*
 * Checks that UpdatesStore keeps unsent actions across separate instances on one context. Repeated
 * saves merge without duplicates, and the first take empties the store.
 */
package app.updates

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lanvarel.android.sdk.networking.model.Action
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Download updates that could not be sent are kept until they are taken for resending, once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdatesStoreTest {

    @Test
    fun keepsFailedUpdatesAcrossSavesAndHandsThemOutOnce() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val complete = Action(1, null, "ref-1", 11, null)
        val remove = Action(2, 3, "ref-2", 12, "delete-token")
        UpdatesStore(context).saveUpdates(setOf(complete))
        // complete is saved a second time here, yet the expected set holds it once.
        UpdatesStore(context).saveUpdates(setOf(remove, complete))

        assertEquals(setOf(complete, remove), UpdatesStore(context).takePendingUpdates())
        // The second take is empty, because taking removes what it returns.
        assertTrue(UpdatesStore(context).takePendingUpdates().isEmpty())
    }
}

package com.jalbelor.footmarkssdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The beacon SDK's debug check that its work runs on the SDK thread, called from other threads; and
 * the SDK's beacon tags.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainThreadAssertionTest {

    @Test
    fun aWorkerThreadWithoutALooperIsReportedNotCrashed() {
        JalbelorBase.setApplicationContext(ApplicationProvider.getApplicationContext())
        FMSdkPrefs.getInstance().setIsDebug(true)
        var thrown: Throwable? = null
        val worker = Thread { try { Utils.assertMainThread() } catch (t: Throwable) { thrown = t } }
        worker.start()
        worker.join()
        assertNull(thrown)
        assertEquals(listOf("Assertion FAILED: Code is not running on UI thread"), ShadowLog.getLogsForTag("Utils").map { it.msg })
    }

    @Test
    fun aPlainTextTagWithSpacesAndPunctuationIsKeptAsText() {
        val beacon = FMBeacon()
        beacon.setTags(arrayOf("Aisle 3, front door"))
        assertEquals(listOf("Aisle 3, front door"), beacon.getTags().toList())
    }
}

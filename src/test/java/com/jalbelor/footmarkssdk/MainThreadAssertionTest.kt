/*
 * Three separate checks of the beacon SDK. The first calls Utils.assertMainThread from a plain
 * worker thread with debug on, and expects one logged message rather than a throw. The second sets
 * a tag with a comma and spaces and reads it back unchanged. The third runs two battery-level
 * reads, each answered by a broadcast, and expects only the second read's value to reach the
 * callback.
 */
package com.jalbelor.footmarkssdk

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The beacon SDK's debug check that its work runs on the SDK thread, called from other threads; and
 * the SDK's beacon tags and characteristic reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainThreadAssertionTest {

    @Test
    fun aWorkerThreadWithoutALooperIsReportedNotCrashed() {
        JalbelorBase.setApplicationContext(ApplicationProvider.getApplicationContext())
        FMSdkPrefs.getInstance().setIsDebug(true)
        // A throw on the worker is caught there and kept, because an exception on another thread
        // would not fail the test by itself.
        var thrown: Throwable? = null
        val worker = Thread { try { Utils.assertMainThread() } catch (t: Throwable) { thrown = t } }
        worker.start()
        // join makes the worker finish before thrown and the log are read.
        worker.join()
        assertNull(thrown)
        // Exactly one message under the tag "Utils" is expected, so a repeated log line fails the
        // test too.
        assertEquals(listOf("Assertion FAILED: Code is not running on UI thread"), ShadowLog.getLogsForTag("Utils").map { it.msg })
    }

    @Test
    fun aPlainTextTagWithSpacesAndPunctuationIsKeptAsText() {
        val beacon = FMBeacon()
        // The comma and spaces must come back inside one element, not split into several.
        beacon.setTags(arrayOf("Aisle 3, front door"))
        assertEquals(listOf("Aisle 3, front door"), beacon.getTags().toList())
    }

    @Test
    fun aFinishedReadNoLongerReportsValueChanges() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        JalbelorBase.setApplicationContext(app)
        val changes = mutableListOf<Int>()
        val callback = object : Callbacks.BeaconAttributesCallback {
            override fun onSuccess(attributeName: String?) {}
            // Only value changes are recorded; value!! throws inside the callback if a null value
            // arrives.
            override fun onValueChanged(value: Int?) { changes.add(value!!) }
            override fun onFailure(attributeName: String?) {}
        }
        val connector = BeaconConnector(FMBeacon())
        // doInBackground runs here on the test thread, so the read is under way before its
        // broadcast is sent.
        connector.ReadCharacteristicTask(FMCharacteristics.FMBatteryLevel, callback).doInBackground()
        // The first read is answered with a read-success broadcast carrying 80; idling the main
        // looper delivers it before the second read starts.
        app.sendBroadcast(Intent(BeaconConnector.ACTION_GATT_CHAR_READ_SUCCESS).putExtra(BeaconConnector.EXTRA_BATTERY_PERCENT, 80))
        shadowOf(Looper.getMainLooper()).idle()
        connector.ReadCharacteristicTask(FMCharacteristics.FMBatteryLevel, callback).doInBackground()
        // The second read is answered with a data-available broadcast for the battery
        // characteristic holding the single byte 75.
        app.sendBroadcast(Intent(BeaconConnector.ACTION_DATA_AVAILABLE)
            .putExtra("charac", JalbelorGattAttributes.BATTERY_CHAR_UUID).putExtra("value", byteArrayOf(75)))
        shadowOf(Looper.getMainLooper()).idle()
        // Only 75 may appear: the 80 sent for the first read must not come through as a value
        // change, and no value may be reported twice.
        assertEquals(listOf(75), changes)
    }
}

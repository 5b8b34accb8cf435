/*
 * Builds the full-screen live TV activity from an intent that carries a chosen channel, the
 * channel list and an orientation lock, then presses back. Through the Robolectric shadow it
 * checks that the activity finishes with RESULT_OK and a result intent that hands back the same
 * channel, flagged as closed by the user. The extras go in under literal keys, so these must match
 * the keys the activity reads.
 */
package com.lanvarel.android.livetv.player

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.lanvarel.android.livetv.adapter.LiveTvAdapterItem
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Full-screen live TV: opened from the live TV tab with the channel and the channel list, it hands
 * the channel back when the user leaves it, so the tab keeps showing that channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveTvFullScreenActivityTest {

    /**
     * Builds a LiveTvItem from an id and a name, passing null for each of its other nine
     * arguments.
     */
    private fun channel(id: Int, name: String) =
        LiveTvItem(id, null, name, null, null, null, null, null, null, null, null)

    @Test
    fun fullScreenLiveTvHandsBackItsChannelWhenTheUserLeaves() {
        val news = channel(101, "Harbor News")
        // The list holds two adapter items, both built with the same first argument 2, wrapping
        // the chosen channel and a second one.
        val intent = Intent(ApplicationProvider.getApplicationContext(), LiveTvFullScreenActivity::class.java)
            .putExtra("extra_live_tv_item_param", news)
            .putExtra("extra_live_tv_list_items", arrayListOf(LiveTvAdapterItem(2, null, news), LiveTvAdapterItem(2, null, channel(102, "Classic Cinema"))))
            .putExtra("extra_lock_orientation", true)
        // setup() takes the activity through create, start and resume, so the back press below
        // reaches a fully started activity.
        val activity = Robolectric.buildActivity(LiveTvFullScreenActivity::class.java, intent).setup().get()

        // Back goes through the dispatcher, so the callbacks registered there, or the default
        // handling, decide the result.
        activity.onBackPressedDispatcher.onBackPressed()

        // The shadow exposes the result code and intent given to setResult, which the plain
        // Activity API does not return.
        val shadow = shadowOf(activity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals(news, shadow.resultIntent.getParcelableExtra<LiveTvItem>("extra_live_tv_item_param"))
        // The default false makes this fail when the extra is absent, as well as when it is false.
        assertTrue(shadow.resultIntent.getBooleanExtra("extra_closed_by_user", false))
    }
}

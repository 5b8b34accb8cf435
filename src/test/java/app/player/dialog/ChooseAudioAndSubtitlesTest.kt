/*
 * Opens AudioSubtitleDialogFragment in a bare themed activity with two audio rows and three
 * subtitle rows, then drives it through its ViewPager2 pages. The first test taps one row on each
 * page and confirms, checking that the listener gets the tapped positions. The second recreates
 * the activity and checks that the restored dialog still lists all three subtitle rows. Each step
 * that posts work is followed by idling the main looper, and tapRow lays out the nested lists by
 * hand so their row holders exist.
 */
package app.player.dialog

import android.app.Application
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.player.track.PlaybackContentInfo
import com.lanvarel.android.sdk.player.track.TrackInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** The audio and subtitle dialog hands the rows the user picked to its listener on confirm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseAudioAndSubtitlesTest {

    /**
     * Subtitle row 0 is None, so that list has three rows against two audio rows; both start
     * selected at index 0.
     */
    private val content = PlaybackContentInfo(
        audioTracks = listOf(TrackInfo("English", 1, 0, 0), TrackInfo("Spanish", 1, 1, 0)),
        subtitleTracks = listOf(TrackInfo("None", 2, -1, -1), TrackInfo("English", 2, 0, 0), TrackInfo("French", 2, 0, 1)),
        selectedAudioIndex = 0,
        selectedSubtitleIndex = 0
    )

    @Test
    fun confirmSendsTheTappedAudioAndSubtitleRows() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() so that onCreate, and everything the dialog inflates,
        // run under AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        var chosen: Pair<Int?, Int?>? = null
        val dialog = AudioSubtitleDialogFragment.newInstance(content)
        dialog.setDialogActionListener(object : DialogActionListener {
            override fun onDialogDestroyed() = Unit
            override fun onConfirm(audioLanguage: Int?, subtitle: Int?) {
                chosen = audioLanguage to subtitle
            }
            override fun onQualitySelected(selectedPosition: Int?) = Unit
        })
        dialog.show(activity.supportFragmentManager, AudioSubtitleDialogFragment.getTag())
        // show() commits its transaction asynchronously; idling the looper lets the dialog create
        // its view before requireView is called.
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        val pager = root.findViewById<ViewPager2>(R.id.viewpager)
        // Page 0 lists the subtitles, page 1 the audio tracks.
        tapRow(pager, 0, 2)
        // With no smooth scroll, page 1 becomes current at once, and the idle lets it bind.
        pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        tapRow(pager, 1, 1)

        root.findViewById<android.view.View>(R.id.button_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Audio row 1 and subtitle row 2 were tapped, and the pair is audio first: 1 to 2.
        assertEquals(1 to 2, chosen)
    }

    /** The screen made anew (the phone turned, another language) lists the subtitle rows again. */
    @Test
    fun theSubtitleRowsAreListedAgainWhenTheScreenIsMadeAnew() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        AudioSubtitleDialogFragment.newInstance(content).show(activity.supportFragmentManager, AudioSubtitleDialogFragment.getTag())
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() destroys the activity and builds a new one. The dialog is then looked up
        // again by its tag on the new controller.get().
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = controller.get().supportFragmentManager.findFragmentByTag(AudioSubtitleDialogFragment.getTag()) as AudioSubtitleDialogFragment
        val pages = dialog.requireView().findViewById<ViewPager2>(R.id.viewpager).getChildAt(0) as RecyclerView
        pages.measure(0, 0)
        pages.layout(0, 0, 1000, 1000)
        shadowOf(Looper.getMainLooper()).idle()
        val list = pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.player_dialog_recycler_view)
        // Three matches the subtitle track count in content.
        assertEquals(3, list.adapter?.itemCount)
    }

    /**
     * measure(0, 0) passes an unspecified spec. Laying out at 1000 by 1000 gives each RecyclerView
     * room to bind the wanted position, since findViewHolderForAdapterPosition returns null for
     * rows that are not laid out.
     */
    private fun tapRow(pager: ViewPager2, page: Int, row: Int) {
        val pages = pager.getChildAt(0) as RecyclerView
        pages.measure(0, 0)
        pages.layout(0, 0, 1000, 1000)
        val pageView = pages.findViewHolderForAdapterPosition(page)!!.itemView
        val list = pageView.findViewById<RecyclerView>(R.id.player_dialog_recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RadioButton>(R.id.player_dialog_item).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

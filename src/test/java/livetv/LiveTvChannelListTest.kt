package livetv

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.livetv.LiveTvReelsFetcher
import app.livetv.adapter.LiveTvAdapter
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.R
import livetv.repository.LiveTvRepository
import livetv.repository.LiveTvRepositoryImpl
import livetv.viewmodel.LiveTvViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppBackend
import server.awaitMain

/** The live TV guide job: the channel list loads from the backend as the live TV tab shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveTvChannelListTest {
    private val backend = AppBackend(module {
        single { LiveTvReelsFetcher() }
        single<LiveTvRepository> { LiveTvRepositoryImpl() }
    })

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun liveTvChannelListLoadsFromTheBackend() {
        val viewModel = LiveTvViewModel()
        viewModel.loadLiveTvReels()
        val rows = awaitMain { viewModel.getItems().value }

        // The on-now header row, the reel's title row, then a row per channel.
        assertEquals(listOf(0, 1, 2, 2), rows.map { it.itemType })
        assertEquals("Free Live TV", rows[1].title)
        assertEquals(listOf("Harbor News", "Classic Cinema"), rows.drop(2).map { it.liveTvItem?.name })
        assertEquals(101, rows[2].liveTvItem?.id)
        // What plays now: the programme running at this hour, with its end in epoch seconds.
        val endTime = rows[2].liveTvItem?.onNow?.endTime ?: 0L
        assertTrue(endTime > System.currentTimeMillis() / 1000)
    }

    /** The header shows the times of what plays now again once a channel with nothing on now was picked before. */
    @Test
    fun theHeaderShowsWhatPlaysNowAfterAChannelWithNothingOnNow() {
        val viewModel = LiveTvViewModel()
        viewModel.loadLiveTvReels()
        val rows = awaitMain { viewModel.getItems().value }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val adapter = LiveTvAdapter(Glide.with(activity), null)
        adapter.setItems(rows)
        val header = adapter.createViewHolder(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }, 0)

        adapter.setSelectedItem(rows[2].copy(liveTvItem = rows[2].liveTvItem?.copy(onNow = null)))
        adapter.bindViewHolder(header, 0)
        adapter.setSelectedItem(rows[3])
        adapter.bindViewHolder(header, 0)

        assertEquals(View.VISIBLE, header.itemView.findViewById<View>(R.id.on_now_channel_content_period).visibility)
    }
}

/*
 * For each of three offer statuses, binds one row holder first to a link-only offer and then to a
 * named offer, and checks which of the second offer's text views are visible. Binding the same
 * holder twice does what RecyclerView does when it reuses a row. Text or a link left over from the
 * first bind would therefore show up in the visible list.
 */
package offer.adapter

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Offer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welsabex.viewmodel.PerksViewModel

/** The offers list's rows: a row that the list reuses for another offer shows that offer's fields and no link of the one before. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OffersAdapterTest {

    @Test
    fun aReusedRowShowsTheNextOffersFieldsAndNotThePreviousOnesLink() {
        // The RecyclerView only serves as the parent for inflation; the themed context lets the
        // row layout resolve the app theme's attributes.
        val parent = RecyclerView(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))
            .apply { layoutManager = LinearLayoutManager(context) }
        for (status in listOf("Available", "Accepted", "Completed")) {
            // A new adapter and view model for each status keep one pass from affecting the next.
            val adapter = OffersAdapter(PerksViewModel())
            adapter.updateOffers(listOf(
                Offer(code = "LINK", status = status, url = "https://example.com/offer"),
                Offer(code = "RENT3", name = "Rent three, get 300 points", status = status,
                    description = "Rent three titles this month.", expirationText = "Ends Dec 31"),
            ))
            // The holder is made with the first offer's view type, and the second offer is bound
            // into that same holder.
            val row = adapter.createViewHolder(parent, adapter.getItemViewType(0))
            adapter.bindViewHolder(row, 0)
            adapter.bindViewHolder(row, 1)

            // mapNotNull drops ids that this row's layout lacks; only visible views count, in the
            // order of the id list.
            val shown = listOf(R.id.offer_name, R.id.offer_info, R.id.points_scored, R.id.offer_exp_date, R.id.offer_url)
                .mapNotNull { row.itemView.findViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }
            // For Completed the expected list is the name then the description; for Available and
            // Accepted it ends with "Ends Dec 31". The URL and points views must not be visible in
            // any pass, and the status passed as the message names the failing pass.
            val expected = if (status == "Completed") listOf("Rent three, get 300 points", "Rent three titles this month.")
                else listOf("Rent three, get 300 points", "Rent three titles this month.", "Ends Dec 31")
            assertEquals(status, expected, shown.map { it.text.toString() })
        }
    }
}

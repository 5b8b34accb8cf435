package com.lanvarel.android.fragment.transaction

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.subscription.history.PhysicalTransactionsFragment
import com.google.android.material.tabs.TabLayout
import com.lanvarel.android.activity.R
import com.lanvarel.android.myredbox.view.MyRedboxMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * Transaction history as the app opens it: the signed-in account opens the my-redbox menu (the
 * profile icon's action) and taps "Transaction history" there; the screen lists the account's
 * kiosk transactions from the backend stand-in on 127.0.0.1, keeps the tab chosen, and tapping a
 * transaction opens its details.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.fragment.transaction"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class TransactionHistoryScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun transactionHistoryListsTheServersOrdersAndOpensOne() {
        screens.startApp()
        screens.signIn()
        val main = screens.startFromLauncher()

        // The profile icon of the my-redbox tab's pages (BasePageFragment) opens the menu with this action.
        screens.nav(main).navigate(R.id.action_global_navigate_to_my_redbox_menu)
        val menu = screens.await { screens.fragments(main).lastOrNull() as? MyRedboxMenuFragment }
        menu.requireView().findViewById<View>(R.id.menu_item_transaction_history).performClick()
        val history = screens.await { screens.fragments(main).lastOrNull() as? TransactionHistoryFragment }

        // The tab chosen (On Demand) stays chosen over a pause and resume with no state saved, as
        // when a system dialog covers the screen a moment; then back to the kiosk tab.
        val tabs = screens.await { history.view?.findViewById<TabLayout>(R.id.transaction_tab_layout)?.takeIf { it.tabCount > 1 } }
        val pager = history.requireView().findViewById<ViewPager2>(R.id.transaction_view_pager)
        tabs.getTabAt(1)!!.select()
        screens.idle(500)
        history.parentFragmentManager.beginTransaction().setMaxLifecycle(history, Lifecycle.State.STARTED).commitNow()
        history.parentFragmentManager.beginTransaction().setMaxLifecycle(history, Lifecycle.State.RESUMED).commitNow()
        screens.idle(500)
        assertEquals(1, pager.currentItem)
        tabs.getTabAt(0)!!.select()
        screens.idle(500)

        val kiosk = screens.await { history.childFragmentManager.fragments.filterIsInstance<PhysicalTransactionsFragment>().firstOrNull() }
        val list = screens.await { kiosk.view?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount > 0 } }
        val row = list.getChildAt(0)
        assertEquals("Night Shift Detective", row.findViewById<TextView>(R.id.transaction_title).text.toString())
        // The returned rental says so, with its date.
        assertEquals("RENTAL  •  Returned Dec 05, 2026", row.findViewById<TextView>(R.id.transaction_type).text.toString())

        row.findViewById<View>(R.id.transaction_item_layout).performClick()
        val details = screens.await { screens.fragments(main).lastOrNull() as? TransactionAtTheBoxDetailFragment }
        // The invoice shows once the transaction has come (the layout shows its labels until then).
        val invoice = screens.await { details.view?.findViewById<View>(R.id.invoice_detail_rl)?.takeIf { it.visibility == View.VISIBLE && details.view?.findViewById<View>(R.id.progress_bar)?.visibility == View.GONE } }
        assertEquals("$4.32", invoice.rootView.findViewById<TextView>(R.id.invoice_total_paid).text.toString())
        assertTrue(details.requireView().findViewById<RecyclerView>(R.id.invoice_item_rv).adapter!!.itemCount > 0)
    }
}

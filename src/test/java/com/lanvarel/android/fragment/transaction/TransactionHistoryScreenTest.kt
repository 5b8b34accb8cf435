package com.lanvarel.android.fragment.transaction

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.subscription.history.PhysicalTransactionsFragment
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
 * kiosk transactions from the backend stand-in on 127.0.0.1, and tapping one opens its details.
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

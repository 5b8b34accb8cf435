package com.lanvarel.android.fragment.transaction

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.subscription.history.DigitalTransactionsFragment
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
 * Transaction history of an account with no on-demand orders (the seed's second account), opened
 * from the my-redbox menu: its On Demand tab says that there are none yet, from the empty list
 * of orders that the backend stand-in answers, where the user sees it.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.fragment.transaction.none"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class NoOrdersScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun theOnDemandTabOfAnAccountWithNoOrdersSaysThereAreNone() {
        screens.startApp()
        screens.signIn("ben@example.com", "Popcorn42")
        val main = screens.startFromLauncher()
        screens.nav(main).navigate(R.id.action_global_navigate_to_my_redbox_menu)
        val menu = screens.await { screens.fragments(main).lastOrNull() as? MyRedboxMenuFragment }
        menu.requireView().findViewById<View>(R.id.menu_item_transaction_history).performClick()
        val history = screens.await { screens.fragments(main).lastOrNull() as? TransactionHistoryFragment }
        val tabs = screens.await { history.view?.findViewById<TabLayout>(R.id.transaction_tab_layout)?.takeIf { it.tabCount > 1 } }
        val onDemand = (0 until tabs.tabCount).single { tabs.getTabAt(it)!!.text.toString().equals(main.getString(R.string.on_demand), true) }
        history.requireView().findViewById<ViewPager2>(R.id.transaction_view_pager).currentItem = onDemand

        val orders = screens.await { history.childFragmentManager.fragments.filterIsInstance<DigitalTransactionsFragment>().firstOrNull()?.view }
        screens.await { orders.findViewById<View>(R.id.no_transaction_container).takeIf { it.visibility == View.VISIBLE } }
        val message = orders.findViewById<TextView>(R.id.text_no_transaction_detail)
        assertEquals(main.getString(R.string.no_transactions_digital), message.text.toString())
        assertTrue("the message is shown to the user", message.isShown)
        assertEquals(View.GONE, orders.findViewById<View>(R.id.error_layout).visibility)
    }
}

/*
 * One test opens the account tab's signed-out screen and its sign-in dialog, then the search tab,
 * then, after signing in, the account menu and the transaction history. On each it checks that no
 * shown text equals an entry of resourceNames and that views shown only on a condition start GONE.
 * The sign-in dialog is read through its own window and dismissed before the tab changes.
 */
package app.texts

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.signin.SignInDialogFragment
import com.lanvarel.android.fragment.transaction.TransactionHistoryFragment
import com.lanvarel.android.myredbox.view.MyRedboxMenuFragment
import com.lanvarel.android.myredbox.view.MyRedboxSignInSignUp
import com.lanvarel.android.search.view.SearchFragment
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
 * The screens a new user opens from the launcher show words, not the names of their resources,
 * and what the code shows only on a condition (spoilers, errors, the signed-out menu's sign-in
 * text) starts hidden.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.texts.words"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScreenWordsTest {

    @get:Rule
    val screens = AppScreens()

    /**
     * Each entry is compared with whole shown texts, so a longer text that only contains one of
     * them still passes.
     */
    private val resourceNames = listOf(
        "Sign in something awesome title", "Bullet1", "Bullet item1", "Layout email spoiler", "Search error",
        "Menu item gift cards", "Menu sign in sign up", "No transaction detail", "Error",
    )

    private fun assertWords(view: View) {
        val shown = screens.texts(view)
        assertTrue(shown.toString(), shown.none { it in resourceNames })
    }

    /**
     * The view with that id must be GONE; INVISIBLE fails.
     */
    private fun gone(view: View, id: Int) = assertEquals(View.GONE, view.findViewById<View>(id).visibility)

    @Test
    fun accountSignInSearchMenuAndTransactionHistoryShowWords() {
        val main = screens.startFromLauncher()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)

        tabs.selectedItemId = R.id.navigation_myredbox
        val account = screens.await { (screens.shown(main) as? MyRedboxSignInSignUp)?.view }
        assertWords(account)
        account.findViewById<View>(R.id.button_sign_in).performClick()
        val signIn = screens.await { (screens.fragments(main).lastOrNull() as? SignInDialogFragment)?.takeIf { it.view != null } }
        // The dialog draws in its own window, so its texts are read from that window's decor view
        // and not from the activity's.
        assertWords((signIn as DialogFragment).dialog!!.window!!.decorView)
        gone(signIn.requireView(), R.id.layout_email_spoiler)
        gone(signIn.requireView(), R.id.layout_password_spoiler)
        signIn.dismiss()

        tabs.selectedItemId = R.id.navigation_search
        val search = screens.await { (screens.shown(main) as? SearchFragment)?.view }
        assertWords(search)
        gone(search, R.id.searchErrorTextView)

        // Signing in before opening the menu gives the signed-in menu, where the sign-in text must
        // be hidden.
        screens.signIn()
        // The menu is reached through a global navigation action, not a tab.
        screens.nav(main).navigate(R.id.action_global_navigate_to_my_redbox_menu)
        val menu = screens.await { (screens.fragments(main).lastOrNull() as? MyRedboxMenuFragment)?.view }
        assertWords(menu)
        assertTrue("Gift cards" in screens.texts(menu))
        gone(menu, R.id.menu_sign_in_sign_up_text_view)
        menu.findViewById<View>(R.id.menu_item_transaction_history).performClick()
        val history = screens.await { (screens.fragments(main).lastOrNull() as? TransactionHistoryFragment)?.view }
        assertWords(history)
        // Besides showing no resource names, the history screen must show its title words.
        assertTrue("Transaction history" in screens.texts(history))
    }
}

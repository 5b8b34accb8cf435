package termsandpolicies

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.general.WebViewFragment
import com.lanvarel.android.fragment.termsandpolicies.TermsAndPoliciesFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppScreens

/**
 * The terms and policies page as the account menu opens it in MainActivity (App's Koin, the nav
 * graph): choosing the terms of use opens them in the web view, at the address the remote config
 * names (the backend stand-in on 127.0.0.1).
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["termsandpolicies"])
class TermsAndPoliciesTest {

    @get:Rule
    val screens = AppScreens { mapOf("use_terms_url" to "$it/web/use-terms") }

    @Test
    fun theTermsPageOpensTheTermsOfUse() {
        val main = screens.startMain()
        screens.nav(main).navigate(R.id.action_global_navigate_to_terms_and_policies)
        screens.idle(500)

        val terms = screens.shown(main) as TermsAndPoliciesFragment
        val list = terms.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.title).text.toString() == "Terms of Use" }
        row.performClick()
        screens.idle(500)

        val page = screens.shown(main) as WebViewFragment
        val webView = page.requireView().findViewById<WebView>(R.id.moreFragmentWebViewWebView)
        assertEquals("${screens.backendUrl}/web/use-terms", shadowOf(webView).lastLoadedUrl)
    }
}

package faq

import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.alert.TypefaceColorSpan
import com.lanvarel.android.activity.R
import com.lanvarel.android.faq.FaqDialogFragment
import com.lanvarel.android.faq.FaqItemFragment
import com.lanvarel.android.faq.FaqLoader
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppScreens

/**
 * The FAQ screen as the Plus benefits page opens it in MainActivity (App's Koin, the nav graph):
 * it lists the sections of the FAQ list the backend stand-in on 127.0.0.1 serves.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["faq"])
class FaqListTest {

    @get:Rule
    val screens = AppScreens { mapOf("redbox_plus_faq" to "$it/web/redbox-plus-faq",
        // a served FAQ whose section holds two questions
        "redbox_mobilepass_faq" to "$it/web/perks-faq") }

    @Test
    fun theFaqScreenListsTheServersSections() {
        val main = screens.startMain()
        screens.nav(main).navigate(R.id.action_global_navigate_to_faq_dialog_fragment,
            FaqDialogFragment.createArguments(faqType = FaqLoader.FaqType.REDBOX_PLUS_FAQ, title = "Plus FAQ"))
        screens.idle(500)

        val faq = screens.fragments(main).last() as FaqDialogFragment
        val section = screens.await { faq.childFragmentManager.findFragmentByTag("Plus") as? FaqItemFragment }
        val texts = section.requireView().findViewById<RecyclerView>(R.id.recycler_view_for_text)
        assertEquals(1, texts.adapter!!.itemCount)
        assertEquals("Plus FAQ", faq.requireView().findViewById<TextView>(R.id.title_faq).text.toString())
    }

    @Test
    fun theMobilePassFaqShowsEveryQuestionInBold() {
        val main = screens.startMain()
        screens.nav(main).navigate(R.id.action_global_navigate_to_faq_dialog_fragment,
            FaqDialogFragment.createArguments(faqType = FaqLoader.FaqType.REDBOX_MOBILEPASS_FAQ))
        screens.idle(500)

        val faq = screens.fragments(main).last() as FaqDialogFragment
        val content = faq.requireView().findViewById<TextView>(R.id.faq_static_content)
        val text = screens.await { (content.text as? Spanned)?.takeIf { content.visibility == View.VISIBLE } }
        val bold = text.getSpans(0, text.length, TypefaceColorSpan::class.java).sortedBy { text.getSpanStart(it) }
            .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
        assertEquals(listOf("How do I earn points?", "How do I use points?"), bold)
    }
}

/*
 * Shows the user's perks tier inside a collapsible section: a header button, a progress bar with a
 * counter, a tip line, an info line and two bullet tables. When the view is created, the fragment
 * reads perksInfo once from the injected PerksInfoManager. bindHeader then fills the header
 * button, and bindTierProgress fills everything else. The binding exists only between onCreateView
 * and onDestroyView, so every view access goes through binding?. Tier choices compare the tier's
 * displayName string against the EPerksTier display names.
 */
package perks.level

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.MyLevelPerksBinding
import app.ui.alert.TypefaceColorSpan
import app.ui.extensions.appendWithSpan
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.Enums.EPerksTier
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksInfo
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.MontserratTypefaces
import com.lanvarel.android.util.TypefaceCache
import net.cachapa.expandablelayout.ExpandableLayout
import org.koin.android.ext.android.inject
import perks3.ExpandableSectionFragment
import perks3.PerksInfoManager
import java.util.Calendar

class MyLevelFragment : ExpandableSectionFragment() {

    companion object {
        private val CLASS_NAME: String = MyLevelFragment::class.java.simpleName

        fun getClassName(): String = CLASS_NAME
    }

    /**
     * Koin injects this lazily, so it is resolved on first use, which is the getPerksViewModel
     * call in onViewCreated.
     */
    private val perksInfoManager: PerksInfoManager by inject()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the null-safe view updates do nothing
     * outside that window.
     */
    private var binding: MyLevelPerksBinding? = null

    override val buttonTextRes: Int get() = R.string.perks_my_level_empty

    override val expandableLayout: ExpandableLayout? get() = binding?.myLevelExpandLayout

    override val headerView: View? get() = binding?.myLevelTopLayout?.root

    override fun onExpansionFinished() {
        // No-op
    }

    /**
     * Ignores statesArray and always reports the section as collapsed, which matches the collapsed
     * content description set in bindHeader.
     */
    override fun isExpandedState(statesArray: SparseArray<Boolean>): Boolean = false

    /**
     * Appends one bullet row per string to earnMoreTable without removing rows already there, and
     * adds nothing for a null list.
     */
    private fun addLeftBullets(earnMore: List<String>?) {
        earnMore?.forEach {
            binding?.earnMoreTable?.addView(createBulletRow(it))
        }
    }

    private fun addRightBullets(yourPerks: List<String>?) {
        yourPerks?.forEach {
            binding?.yourPerksTable?.addView(createBulletRow(it))
        }
    }

    /**
     * The bold span runs from label.length to the end, so it covers the separating space and the
     * name; for label "ab" and name "Star" the text is "ab Star" and span 2..7 covers " Star".
     */
    private fun boldLabel(label: String, name: String): SpannableString {
        val text = "$label $name"
        val spannable = SpannableString(text)
        spannable.setSpan(StyleSpan(Typeface.BOLD), label.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Chooses the progress bar padding from the counter: 50 or more gives 6dp right padding,
     * exactly 0 gives 6dp left padding, and anything else clears padding; a negative counter falls
     * in the last case.
     */
    private fun applyPadding(counter: Int) {
        val context = context ?: return

        val perksLevelProgress = binding?.perksLevelProgress

        when {
            counter >= 50 -> perksLevelProgress?.setPadding(0, 0, DisplayUtils.dpToPx(context, 6), 0)

            counter == 0 -> perksLevelProgress?.setPadding(DisplayUtils.dpToPx(context, 6), 0, 0, 0)

            else -> perksLevelProgress?.setPadding(0, 0, 0, 0)

        }
    }

    /**
     * Returns null when the fragment has no context; otherwise the row holds the orange bullet
     * first and the text column second.
     */
    private fun createBulletRow(text: String): View? {
        val context = context ?: return null
        val row = TableRow(context)
        row.layoutParams = TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )

        val textColWrapper = TextView(context)
        val bulletWrapper = TextView(context)

        // The montserrat_regular font assigned a few lines below replaces this typeface, so that
        // font is the one shown.
        textColWrapper.typeface = TypefaceCache.getTypeface(context, 1)
        textColWrapper.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
        textColWrapper.alpha = 0.75f
        textColWrapper.typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular)

        bulletWrapper.setTextColor(ContextCompat.getColor(context, R.color.color_fdba4d))

        val textColParams = TableRow.LayoutParams(
            TableRow.LayoutParams.WRAP_CONTENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )
        val padding = DisplayUtils.dpToPx(context, 3)
        textColParams.setMargins(0, padding, DisplayUtils.dpToPx(context, 5), padding)
        textColWrapper.layoutParams = textColParams
        // Both views share one LayoutParams instance, so each gets 3dp top and bottom margins and
        // 5dp on the right.
        bulletWrapper.layoutParams = textColParams
        bulletWrapper.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        bulletWrapper.text = getString(R.string.perks_bullet_point)
        textColWrapper.text = text
        row.addView(bulletWrapper)
        row.addView(textColWrapper)

        return row
    }

    /**
     * Falls back to the tier name "Member" when perksInfo or its tier is null, and combines the
     * label with the tier name under a semibold, orange TypefaceColorSpan.
     */
    private fun bindHeader(perksInfo: PerksInfo?) {
        val label = getText(R.string.perks_my_level)
        val tierName = perksInfo?.perksTier?.displayName ?: "Member"
        val semiBoldTypeface = MontserratTypefaces.getSemiBoldTypeface(context)
        val semiBoldSpan = TypefaceColorSpan(
            semiBoldTypeface,
            ContextCompat.getColor(requireContext(), R.color.color_fdba4d)
        )
        val spanned: CharSequence = appendWithSpan(
            semiBoldSpan,
            label,
            tierName
        )

        val topLayout = binding?.myLevelTopLayout
        topLayout?.button?.run {
            text = spanned
            // The accessibility text is the styled header followed by the collapsed string,
            // consistent with isExpandedState returning false.
            contentDescription = "$spanned ${getString(R.string.cd_collapsed)}"
        }
    }

    /**
     * The remaining count is threshold minus counter; for the STAR tier with counter 7, the bar
     * shows 7 of 20 and the tip receives 13. A missing tier becomes "", which hits the else
     * branches with threshold 50.
     */
    private fun bindTierProgress(perksInfo: PerksInfo?) {
        val currentTierText = perksInfo?.perksTier?.displayName ?: ""
        val perksCurrentValue = perksInfo?.currentTierCounter ?: 0
        val tierMax = getTierThreshold(currentTierText)
        val perksTierValue = tierMax - perksCurrentValue

        applyPadding(perksCurrentValue)

        binding?.userPerksLevel?.text = currentTierText

        binding?.perksLevelProgress?.run {
            max = tierMax
            progress = perksCurrentValue
            isEnabled = false
        }

        binding?.perksLevelPoints?.text = buildCounterText(perksCurrentValue, tierMax)

        // MEMBER, STAR and SUPERSTAR share the same tip and earn-more format and differ only in
        // the bullet arrays. LEGEND uses a message without a count and fills only the right table.
        // Any other tier text sets only the tip, pointing at LEGEND.
        when (currentTierText) {
            EPerksTier.PERKS_MEMBER.displayName -> {
                binding?.perksLevelTip?.text =
                    boldLabel(getString(R.string.perks_progress_msg, perksTierValue.toString()), nextTierName(currentTierText))
                // The year comes from the device's current calendar at bind time.
                binding?.earnMoreInfo?.text = getString(
                    R.string.earn_more_txt,
                    nextTierName(currentTierText),
                    Calendar.getInstance().get(Calendar.YEAR).toString()
                )
                addRightBullets(activity?.resources?.getStringArray(R.array.your_perks_member)?.toList())
                addLeftBullets(activity?.resources?.getStringArray(R.array.earn_more_member)?.toList())
            }

            EPerksTier.STAR.displayName -> {
                binding?.perksLevelTip?.text =
                    boldLabel(getString(R.string.perks_progress_msg, perksTierValue.toString()), nextTierName(currentTierText))

                binding?.earnMoreInfo?.text = getString(
                    R.string.earn_more_txt,
                    nextTierName(currentTierText),
                    Calendar.getInstance().get(Calendar.YEAR).toString()
                )
                addRightBullets(activity?.resources?.getStringArray(R.array.your_perks_star)?.toList())
                addLeftBullets(activity?.resources?.getStringArray(R.array.earn_more_star)?.toList())
            }

            EPerksTier.SUPERSTAR.displayName -> {
                binding?.perksLevelTip?.text =
                    boldLabel(getString(R.string.perks_progress_msg, perksTierValue.toString()), nextTierName(currentTierText))

                binding?.earnMoreInfo?.text = getString(
                    R.string.earn_more_txt,
                    nextTierName(currentTierText),
                    Calendar.getInstance().get(Calendar.YEAR).toString()
                )
                addRightBullets(activity?.resources?.getStringArray(R.array.your_perks_superstar)?.toList())
                addLeftBullets(activity?.resources?.getStringArray(R.array.earn_more_superstar)?.toList())
            }

            EPerksTier.LEGEND.displayName -> {
                binding?.perksLevelTip?.text =
                    boldLabel(getString(R.string.perks_progress_msg_legend), nextTierName(currentTierText))
                binding?.earnMoreInfo?.text =
                    getString(R.string.earn_more_txt_two, Calendar.getInstance().get(Calendar.YEAR).toString())
                addRightBullets(activity?.resources?.getStringArray(R.array.your_perks_legend)?.toList())
            }

            else -> {
                binding?.perksLevelTip?.text =
                    boldLabel(getString(R.string.perks_progress_msg, perksTierValue.toString()), nextTierName(currentTierText))
            }
        }
    }

    /**
     * Colors the first counter.toString().length characters, so for counter 12 the span covers
     * 0..2. This highlights the counter only when the perks_counter format starts with it.
     */
    private fun buildCounterText(counter: Int, max: Int): SpannableString {
        val text = getString(R.string.perks_counter, counter, max)
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#f7941d")),
            0,
            counter.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private fun getPerksViewModel(): PerksInfoManager = perksInfoManager

    /**
     * Thresholds are 10 for MEMBER, 20 for STAR and 50 for SUPERSTAR; LEGEND and unknown text also
     * get 50.
     */
    private fun getTierThreshold(currentTierText: String): Int = when {
        currentTierText == EPerksTier.PERKS_MEMBER.displayName -> 10

        currentTierText == EPerksTier.STAR.displayName -> 20

        currentTierText == EPerksTier.SUPERSTAR.displayName -> 50

        else -> 50
    }

    /**
     * Each tier maps to the one above it; LEGEND and unrecognised text both map to LEGEND.
     */
    private fun nextTierName(currentTierText: String): String = when (currentTierText) {
        EPerksTier.PERKS_MEMBER.displayName -> EPerksTier.STAR.displayName

        EPerksTier.STAR.displayName -> EPerksTier.SUPERSTAR.displayName

        EPerksTier.SUPERSTAR.displayName -> EPerksTier.LEGEND.displayName

        else -> EPerksTier.LEGEND.displayName

    } ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        binding = MyLevelPerksBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed stops the fragment from holding the old
        // view tree.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // perksInfo is read once and not observed, so later changes appear only when the view is
        // created again.
        val perksInfo = getPerksViewModel().perksInfo

        bindHeader(perksInfo)
        bindTierProgress(perksInfo)
    }

}

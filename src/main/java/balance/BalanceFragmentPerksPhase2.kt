/*
 * Shows the user's perks point balance, tier badge and the rewards that balance unlocks. The view
 * binding is created in onCreateView and cleared in onDestroyView, and every later access goes
 * through it null-safely. onViewCreated starts a coroutine tied to the view lifecycle that reads
 * the injected PerksInfoManager's perksInfo. When that is present, it fills the balance and then
 * calls updateTierBadge and updatePointsMessage. updatePointsMessage chooses a kiosk message and a
 * dollars-off message from point ranges, then rearranges constraints and visibility so the "or"
 * divider appears only between two offers.
 */
package balance

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.PerksBalanceBinding2
import app.remoteconfig.RemoteConfig
import app.ui.alert.TypefaceColorSpan
import app.ui.extensions.appendWithSpan
import app.ui.extensions.getPerksTierDrawable
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksInfo
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.MontserratTypefaces
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import perks3.PerksInfoManager

class BalanceFragmentPerksPhase2 : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; nulling it in onDestroyView keeps the
     * fragment from holding destroyed views.
     */
    private var binding: PerksBalanceBinding2? = null

    // view models
    @OptIn(KoinInternalApi::class)
    private val viewModel: PerksInfoManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = PerksBalanceBinding2.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {

            // perksInfo is read once when the coroutine starts, so later changes to it are not
            // reflected until the view is created again.
            val info = viewModel.perksInfo
            if (null != info) {

                binding?.perksBalance?.visibility = View.VISIBLE
                binding?.perksBalanceTitle?.visibility = View.VISIBLE

                // When pointBalance is null, the balance view stays visible with whatever text the
                // layout gives it.
                info.pointBalance?.let { points ->
                    binding?.perksBalance?.text = DisplayUtils.formatNumber(points)
                }

                updateTierBadge(info)

                updatePointsMessage(info)

            } else {

                binding?.perksBalance?.visibility = View.GONE
                binding?.perksBalanceTitle?.visibility = View.GONE
            }
        }
    }

    private fun updatePointsMessage(info: PerksInfo?) {
        info ?: return

        val kioskAwardText: CharSequence?
        var tvodAwardText: String? = null
        // A missing balance counts as 0 points, which leads to the keep-renting message.
        val points = info.pointBalance ?: 0

        if (points == 0) {
            kioskAwardText = getString(R.string.tvod_perks_keep_renting)
        } else if (points in 1..999) {
            // The argument is the distance to 1000 points, so 250 points formats the string with
            // 750.
            kioskAwardText = getString(R.string.you_are_x_points_away, 1000 - points)
        } else if (points in 1000..RemoteConfig.getInstance().perks.freeNightThreshold || points < RemoteConfig.getInstance().perks.freeNightThreshold) {

            kioskAwardText = null
        } else {

            val typeface = MontserratTypefaces.getRegularTypeface(context)
            kioskAwardText = buildPointsText(
                TypefaceColorSpan(typeface, ContextCompat.getColor(requireContext(), R.color.textColorPrimary)),
                R.string.free_1_night_rental,
                R.string.at_the_kiosk,
                isReverseOrder = true
            )
        }

        // Below 1000 points the available-reward view is hidden, and kioskReward is centred
        // vertically on box_down by tying both its top and bottom to it.
        if (points < 1000) {
            binding?.availableReward?.visibility = View.GONE
            binding?.kioskReward?.apply {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToTop = R.id.box_down
                    bottomToBottom = R.id.box_down
                }
            }
        } else {
            binding?.availableReward?.visibility = View.VISIBLE
            binding?.kioskReward?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // -1 is ConstraintLayout's UNSET value, which removes the top and bottom ties
                // added in the branch above.
                topToTop = -1
                bottomToBottom = -1
            }
        }

        if (kioskAwardText != null) {
            binding?.kioskReward?.visibility = View.VISIBLE
            binding?.kioskReward?.text = kioskAwardText
            binding?.tvodRewardLine1?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = -1
            }
            binding?.tvodRewardLine1?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding?.tvodRewardLine2?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = -1
            }

        } else {
            binding?.kioskReward?.visibility = View.GONE
            binding?.or?.visibility = View.GONE

            binding?.tvodRewardLine1?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = R.id.box_down
            }

            binding?.tvodRewardLine1?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star, 0, 0, 0)
            binding?.tvodRewardLine2?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = R.id.box_down
            }
        }

        // Tiers are 1000–2499 for 1, 2500–3999 for 2 and 4000 or more for 3. For example, 2600
        // points gives dollars_off with 2f. A negative balance matches no branch and leaves the
        // text null.
        if (points in 0..999) {
            tvodAwardText = null
        } else if (points in 1000..2499) {
            tvodAwardText = getString(R.string.dollars_off, 1f)
        } else if (points in 2500..3999) {
            tvodAwardText = getString(R.string.dollars_off, 2f)
        } else if (points >= 4000) {
            tvodAwardText = getString(R.string.dollars_off, 3f)
        }

        if (tvodAwardText != null) {
            binding?.tvodRewardGroup?.visibility = View.VISIBLE
            // The kiosk text colour depends on whether a dollars-off offer is shown beside it.
            context?.let {
                binding?.kioskReward?.setTextColor(ContextCompat.getColor(it, R.color.color_fdba4d))
            }
            binding?.tvodRewardLine1?.text = tvodAwardText

        } else {
            context?.let {
                binding?.kioskReward?.setTextColor(ContextCompat.getColor(it, R.color.white))
            }

            binding?.tvodRewardGroup?.visibility = View.GONE
            binding?.or?.visibility = View.GONE
        }

        // The divider was hidden above whenever either offer was missing, and it is shown only
        // here, when both texts exist.
        if (kioskAwardText != null && tvodAwardText != null) {
            binding?.or?.visibility = View.VISIBLE
        }
    }

    private fun updateTierBadge(info: PerksInfo?) {
        if (info == null) {
            return
        }
        binding?.myLevel?.text = info.perksTier.displayName
        // The tier drawable is rasterised to a fixed 64×64 bitmap so the badge icon has the same
        // size whatever the source drawable's bounds. When no drawable is found, null clears the
        // left compound drawable.
        val bitmap =
            info.getPerksTierDrawable(context)?.toBitmap(64, 64)
        val drawable = bitmap?.let { BitmapDrawable(resources, it) }
        binding?.myLevel?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
    /**
     * Both parts are loaded with getText, so any styling in the string resources is kept.
     * Combining them, together with the span and ordering flag, is left to appendWithSpan.
     */
    private fun buildPointsText(
        typefaceSpan: TypefaceColorSpan,
        @StringRes existingText: Int,
        @StringRes additionalText: Int,
        isReverseOrder: Boolean
    ): CharSequence {

        val part1 = getText(existingText)
        val part2 = getText(additionalText)

        return appendWithSpan(typefaceSpan, part1, part2, isReverseOrder)
    }

    companion object {

        private val TAG = BalanceFragmentPerksPhase2::class.java.simpleName
    }
}

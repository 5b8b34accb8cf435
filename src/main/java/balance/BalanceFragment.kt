/*
 * Shows the user's perks point balance with a message about rewards or expiring points. When the
 * view is created, a coroutine tied to the view lifecycle fetches perks info from WelsaBexManager.
 * On success it shows the balance views, passes the data to PerksInfoManager, and fills in the
 * formatted balance and the HTML message from buildPointsMessage. On error it hides those views.
 * In both cases it then wires the help link, which navigates to one of two destinations.
 */
package balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.PerksBalanceBinding
import app.remoteconfig.RemoteConfig
import app.ui.extensions.setThrottledClickListener
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksInfo
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.HtmlUtil
import kotlinx.coroutines.launch
import perks2.WelsaBexManager
import org.koin.android.ext.android.inject
import perks3.PerksInfoManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class BalanceFragment : Fragment() {

    companion object {
        val TAG: String = BalanceFragment::class.java.simpleName
    }

    /**
     * Set only between onCreateView and onDestroyView, so every later access uses safe calls and
     * skips updates once the view is gone.
     */
    private var binding: PerksBalanceBinding? = null

    private val perksInfoManager: PerksInfoManager by inject()
    private val perksRepository: WelsaBexManager by inject()

    /**
     * Returns null only for null input. An upcoming expiration takes priority over the balance
     * tiers. The let below always runs in that branch, because isExpiringSoon is false for a null
     * date.
     */
    private fun buildPointsMessage(perksInfo: PerksInfo?): String? {
        if (perksInfo == null) {
            return null
        }

        var msg: String? = null

        if (isExpiringSoon(perksInfo.pointsExpirationDate)) {
            perksInfo.pointsExpirationDate?.let {
                val expirationDateStr = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(it)
                msg = getString(R.string.your_points_expire, perksInfo.pointsExpiring.toString(), expirationDateStr)
            }
        } else {
            // Picks a tier by balance. For example, 1200 gives "300" plus the points-until text,
            // 3200 gives "2" and 8000 gives "5+". A null balance matches no range, is treated as
            // 0, and gets the keep-racking message, as does anything below 1000.
            msg = when (perksInfo.pointBalance) {
                in 1000..1499 -> "${1500 - (perksInfo.pointBalance ?: 0)} ${getString(R.string.points_until_free_dvd_rentals)}"
                in 1500..2999 -> getString(R.string.you_have_earned_a_free_night_dvd_rental)
                in 3000..4499 -> getString(R.string.you_have_earned_multiple_free_dvd_rentals, "2")
                in 4500..5999 -> getString(R.string.you_have_earned_multiple_free_dvd_rentals, "3")
                in 6000..7499 -> getString(R.string.you_have_earned_multiple_free_dvd_rentals, "4")
                else -> if ((perksInfo.pointBalance ?: 0) > 7499) {
                    getString(R.string.you_have_earned_multiple_free_dvd_rentals, "5+")
                } else {
                    getString(R.string.keep_racking_up_the_points)
                }
            }
        }

        return msg
    }

    // True when the expiration date lies 1 to 30 days after today
    private fun isExpiringSoon(expirationDate: Date?): Boolean {
        if (expirationDate == null) {
            return false
        }
        val EXPIRING_SOON_DAY: Long = 30
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)

        // Formatting and reparsing today's date drops the time of day, so the gap is counted from
        // local midnight. An expiration ten days ahead at midnight gives 10. Today gives 0 and
        // past dates go negative, and both return false. toDays truncates partial days.
        val difference = TimeUnit.MILLISECONDS.toDays(
            expirationDate.time
                    - (sdf.parse(sdf.format(Calendar.getInstance().time))?.time ?: 0L)
        )
        return difference in 1..EXPIRING_SOON_DAY
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PerksBalanceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The launched work is cancelled when the view is destroyed, so the fetch never outlives
        // its views.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = perksRepository.getPerksInfo()
            if (result is Result.Success) {
                binding?.perksBalance?.visibility = View.VISIBLE
                binding?.perksPointsTextView?.visibility = View.VISIBLE
                binding?.pointsTextView?.visibility = View.VISIBLE
                val perksInfo = result.data
                perksInfoManager.updatePerksInfo(perksInfo)

                perksInfo?.pointBalance?.let { pointsBalance ->
                    binding?.perksPointsTextView?.text = DisplayUtils.formatNumber(pointsBalance)
                }

                binding?.howToUsePerksPoints?.text = HtmlUtil.toSpanned(buildPointsMessage(perksInfo))

            } else if (result is Result.Error) {
                binding?.perksBalance?.visibility = View.GONE
                binding?.perksPointsTextView?.visibility = View.GONE
                binding?.pointsTextView?.visibility = View.GONE
            }

            // The listener is attached only after the fetch finishes, whatever its outcome, so
            // taps before then do nothing.
            binding?.howPointsWork?.let {
                it.setThrottledClickListener {

                    // The remote flag is read on each click, not when the listener is set up.
                    val targetId = if (RemoteConfig.getConfigValues().isHowPerksPointsWorkEnabled()) {
                        R.id.action_global_navigate_to_how_perks_points_work
                    } else {
                        R.id.action_global_navigate_to_how_points_works_dialog
                    }

                    findNavController().navigate(targetId)
                }
            }
        }
    }
}

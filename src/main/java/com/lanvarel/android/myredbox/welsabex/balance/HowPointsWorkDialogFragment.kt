/*
 * Shows how points are earned and redeemed, filling each text from the perks section of
 * RemoteConfig through formatted string resources. The binding is created in onViewCreated and
 * cleared in onDestroyView, so it is only valid while the view exists.
 */
package com.lanvarel.android.myredbox.welsabex.balance

import android.os.Bundle
import android.view.View
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import app.binding.HowPointsWorkBinding
import app.remoteconfig.RemoteConfig

class HowPointsWorkDialogFragment : BaseDialogFragment() {

    private var binding: HowPointsWorkBinding? = null

    override fun getTitle() = "HowPointsWorkDialogFragment"

    override fun getLayoutResId(): Int = R.layout.dialog_fragment_how_points_work

    override fun getMessageResId(): Int = R.string.perks_header_how_points_work

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = HowPointsWorkBinding.bind(getContentView()!!).apply {
            // Values are read once when the view is created, so a config change shows the next
            // time the view is built. Each disc type uses the same earn and redeem templates with
            // its own number.
            val perks = RemoteConfig.configValues.perks
            dvdEarnText.text =
                getString(R.string.earn_points_night, perks.dvdPerksEarn)
            blurayEarnText.text =
                getString(R.string.earn_points_night, perks.blurayPerksEarn)
            uhdEarnText.text =
                getString(R.string.earn_points_night, perks.uhdPerksEarn)
            onDemandEarnText.text = getString(
                R.string.earn_points_transaction, perks.onDemandPerksEarn
            )
            dvdRedeemText.text = getString(R.string.redeeming_points, perks.dvdRedeem)
            blurayRedeemText.text =
                getString(R.string.redeeming_points, perks.blurayRedeem)
            uhdRedeemText.text =
                getString(R.string.redeeming_points, perks.uhdRedeem)
            // The used disks title and description are only ever made visible here; when the flag
            // is off they keep the visibility set in the layout.
            if (perks.isUsedDisksPerksEarnEnabled) {
                usedDisksTitle.visibility = View.VISIBLE
                usedDisksDescription.visibility = View.VISIBLE
            }
        }
    }

}

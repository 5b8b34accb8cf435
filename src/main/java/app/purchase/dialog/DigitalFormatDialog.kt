/*
 * Asks the user to choose between the HD and SD pricing plans of one title. Plans are looked up in
 * pricingPlans by Rent or Buy, taken from isRental, and by quality. When exactly one of the two
 * plans exists, onCreate hands it to callback and dismisses without asking. Otherwise it shows the
 * rows, preselects HD when available, and lets the check listeners dim the unchecked row's texts
 * to 0.85 alpha. Continue repeats the lookup for the checked quality and passes the result,
 * possibly null, to callback after dismissing.
 */
package app.purchase.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import app.binding.VideoQualityBinding
import app.di2.PurchaseType
import app.ui.dialog.BaseDialog
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.Enums.ElneLorFormat
import com.lanvarel.android.sdk.networking.model.graphql.PricingPlan
import com.lanvarel.android.sdk.networking.model.graphql.getOrderablePricingPlanByTypeAndVideoQuality
import java.text.NumberFormat
import java.util.Locale

class DigitalFormatDialog(
    dialogContext: Context,
    private val pricingPlans: List<PricingPlan>,
    private val isRental: Boolean,
    private val callback: (pricingPlan: PricingPlan?) -> Unit
) : BaseDialog(dialogContext) {

    override fun getLayoutResource(): Int {
        return R.layout.dialog_digital_titles
    }

    override fun getTitleResource(): Int? {
        return R.string.what_format
    }

    private lateinit var binding: VideoQualityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindListeners runs before the radio buttons are checked below, so their check-change
        // listeners already update the alphas when HD or SD is preselected.
        binding = VideoQualityBinding.bind(dialogView!!)

        bindListeners()

        // For price which comes in from graphql call
        val videoQualityRent =
            pricingPlans.getOrderablePricingPlanByTypeAndVideoQuality(
                if (isRental) PurchaseType.Rent.name else PurchaseType.Buy.name,
                ElneLorFormat.HD.name
            )
        val videoQualityBuy =
            pricingPlans.getOrderablePricingPlanByTypeAndVideoQuality(
                if (isRental) PurchaseType.Rent.name else PurchaseType.Buy.name,
                ElneLorFormat.SD.name
            )

        // With only one quality available there is nothing to choose, so that plan is returned at
        // once and the rest of onCreate is skipped. When both are null, neither branch returns.
        // Both rows and the divider are then hidden, no button is checked, and Continue later
        // looks up SD and passes null.
        if (videoQualityRent != null && videoQualityBuy == null) {
            // return hd plan
            callback(videoQualityRent)
            dismiss()
            return
        } else if (videoQualityRent == null && videoQualityBuy != null) {
            callback(videoQualityBuy)
            dismiss()
            return
        }

        // Hd case
        if (videoQualityRent != null) {
            // A null price leaves the layout's own text. Otherwise the price is shown as US
            // currency, for example 3.99 becomes $3.99.
            videoQualityRent.price?.let { price ->
                binding.hdPriceText.text =
                    NumberFormat.getCurrencyInstance(Locale.US).format(price)
            }
            binding.hdRadioButton.isChecked = true
            // Checking HD fires only the HD listener. The SD button is not touched, so its texts
            // are dimmed here by hand.
            binding.sdTitleText.alpha = 0.85f
            binding.sdPriceText.alpha = 0.85f
        } else {
            binding.hdContainer.isVisible = false
            binding.titlesDivider.isVisible = false
        }

        // Sd case
        if (videoQualityBuy != null) {
            videoQualityBuy.price?.let { price ->
                binding.sdPriceText.text =
                    NumberFormat.getCurrencyInstance(Locale.US).format(price)
            }
            // SD is preselected only when no HD plan exists; otherwise HD stays the default.
            if (videoQualityRent == null)
                binding.sdRadioButton.isChecked = true
        } else {
            binding.sdContainer.isVisible = false
            binding.titlesDivider.isVisible = false
        }

        if (isRental) {
            binding.rentingInfoText.isVisible = true
        }
        binding.continueButton.setOnClickListener(::onConfirmClick)
    }

    private fun bindListeners() {
        binding.sdContainer.setOnClickListener(::onSdRowClick)
        binding.sdRadioButton.setOnClickListener(::onSdCheckClick)
        binding.hdContainer.setOnClickListener(::onHdRowClick)
        binding.hdRadioButton.setOnClickListener(::onHdCheckClick)

        binding.hdRadioButton.setOnCheckedChangeListener { checkBox, checked ->
            updateHdAlpha(binding, checkBox, checked)
        }
        binding.sdRadioButton.setOnCheckedChangeListener { checkBox, checked ->
            updateSdAlpha(binding, checkBox, checked)
        }
    }

    private fun onSdRowClick(view: View) {
        selectFormat(select1080 = false)
    }

    private fun onSdCheckClick(view: View) {
        selectFormat(select1080 = false)
    }

    private fun onHdRowClick(view: View) {
        selectFormat(select1080 = true)
    }

    private fun onHdCheckClick(view: View) {
        selectFormat(select1080 = true)
    }

    /**
     * Full opacity marks the checked HD row and 0.85 the unchecked one. updateSdAlpha does the
     * same for SD.
     */
    private fun updateHdAlpha(binding: VideoQualityBinding, hdCheckBox: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            binding.hdTitleText.alpha = 1.0f
            binding.hdPriceText.alpha = 1.0f
        } else {
            binding.hdTitleText.alpha = 0.85f
            binding.hdPriceText.alpha = 0.85f
        }
    }

    private fun updateSdAlpha(binding: VideoQualityBinding, sdCheckBox: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            binding.sdTitleText.alpha = 1.0f
            binding.sdPriceText.alpha = 1.0f
        } else {
            binding.sdTitleText.alpha = 0.85f
            binding.sdPriceText.alpha = 0.85f
        }
    }

    /**
     * The plan is looked up again rather than reusing the ones from onCreate. SD is used whenever
     * the HD button is unchecked.
     */
    private fun onConfirmClick(view: View) {
        val pricingPlan =
            pricingPlans.getOrderablePricingPlanByTypeAndVideoQuality(
                if (isRental) PurchaseType.Rent.name else PurchaseType.Buy.name,
                if (binding.hdRadioButton.isChecked) ElneLorFormat.HD.name else ElneLorFormat.SD.name
            )
        dismiss()
        callback(
            pricingPlan
        )
    }

    /**
     * Keeps the two buttons mutually exclusive by hand. A switch happens only when the other
     * button is checked, so selecting the format that is already chosen changes nothing. Each
     * switch fires the check listeners, which reset the alphas.
     */
    private fun selectFormat(select1080: Boolean) {
        if (select1080) {
            if (binding.sdRadioButton.isChecked) {
                binding.hdRadioButton.isChecked = true
                binding.sdRadioButton.isChecked = false
            }
        } else {
            if (binding.hdRadioButton.isChecked) {
                binding.hdRadioButton.isChecked = false
                binding.sdRadioButton.isChecked = true
            }
        }
    }
}

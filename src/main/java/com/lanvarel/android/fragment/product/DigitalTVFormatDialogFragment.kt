/*
 * Lets the user choose SD or HD for a digital title and sends the choice back as a fragment
 * result. On view creation it reads the product and optional episode from arguments and turns
 * their orderable pricing plans into a TvFormat. If that format yields a single option, the dialog
 * returns it at once. Otherwise it shows the price rows and radio buttons, and the continue button
 * sends the checked format. The result bundle echoes the product and episode so the receiver can
 * act on them.
 */
package com.lanvarel.android.fragment.product

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.binding.VideoQualityBinding
import app.di2.VideoQuality
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import com.lanvarel.android.sdk.Enums.ElneLorFormat
import com.lanvarel.android.sdk.networking.model.graphql.PricingPlan
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.purchase.TvFormat
import java.text.NumberFormat
import java.util.Locale

class DigitalTVFormatDialogFragment : BaseDialogFragment() {

    private var product: Product? = null
    private var episode: Product? = null

    private var binding: VideoQualityBinding? = null

    private var tvFormat = TvFormat()

    /**
     * Plans whose quality matches neither SD nor HD, ignoring case, are skipped. A null or empty
     * list leaves the previous TvFormat untouched.
     */
    private fun buildTvFormat(options: List<PricingPlan>?) {
        if (options.isNullOrEmpty()) return
        val tvFormatBuilder: TvFormat.Builder = TvFormat.Builder()
        options.forEach { pricingPlan: PricingPlan ->
            if (pricingPlan.quality.equals(VideoQuality.SD.name, ignoreCase = true)) {
                tvFormatBuilder
                    .setSdAvailable(true)
                    .setSdPricingPlanId(pricingPlan.id?.toInt() ?: 0)
                    .setSdPrice(pricingPlan.price)
            }
            if (pricingPlan.quality.equals(VideoQuality.HD.name, ignoreCase = true)) {
                tvFormatBuilder
                    .setHdAvailable(true)
                    .setHdPricingPlanId(pricingPlan.id?.toInt() ?: 0)
                    .setHdPrice(pricingPlan.price)
            }
        }
        tvFormat = tvFormatBuilder.build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = VideoQualityBinding.bind(contentView!!)

        arguments?.let {
            product = it.getParcelable("product")
            episode = it.getParcelable("episode")
        }

        // The episode's plans win when an episode was passed. The product's plans are used only
        // when the episode is null.
        episode?.let {
            buildTvFormat(it.orderablePricingPlan)
        } ?: product?.let {
            buildTvFormat(it.orderablePricingPlan)
        }

        // Hide the renting info box
        binding?.rentingInfoText?.visibility = View.GONE

        // When one format is the only one available, the dialog closes right away with it and none
        // of the selection UI below is wired.
        val tvFormatOnly: ElneLorFormat? = tvFormat.getOnlyFormatAvailable()
        if (tvFormatOnly != null) {
            returnFormatResult(tvFormatOnly)
        } else {
            if (tvFormat.sdAvailable) {
                if (tvFormat.sdPrice != null) {
                    // Prices are shown as US currency whatever the device locale, so 3.99 displays
                    // as "$3.99".
                    val currencyFormat: NumberFormat =
                        NumberFormat.getCurrencyInstance(Locale.US)
                    binding?.sdPriceText?.text = currencyFormat.format(tvFormat.sdPrice!!)
                }
                // This listener, on the HD row, calls selectSd, which checks the HD radio button
                // and unchecks SD.
                binding?.hdContainer?.setOnClickListener { selectSd(it) }
            } else {
                binding?.sdContainer?.visibility = View.GONE
            }
            if (tvFormat.hdAvailable) {
                if (tvFormat.hdPrice != null) {
                    val currencyFormat: NumberFormat =
                        NumberFormat.getCurrencyInstance(Locale.US)
                    binding?.hdPriceText?.text = currencyFormat.format(tvFormat.hdPrice!!)
                }
                binding?.sdContainer?.setOnClickListener { selectHd(it) }
                // HD starts checked whenever it is available, so pressing continue without tapping
                // a row returns HD.
                binding?.hdRadioButton?.isChecked = true
                binding?.sdRadioButton?.isChecked = false
            } else {
                binding?.hdContainer?.visibility = View.GONE
            }
            binding?.continueButton?.setOnClickListener { confirmSelection(it) }
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_digital_titles
    override fun getTitle(): String = "DigitalTVFormatDialogFragment"
    override fun getMessageResId(): Int? = R.string.what_format

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared here because the dialog can outlive its view; later binding calls
        // then become no-ops instead of touching detached views.
        binding = null
    }

    private fun selectSd(view: View) {
        binding?.hdRadioButton?.isChecked = true
        binding?.sdRadioButton?.isChecked = false
    }

    private fun selectHd(view: View) {
        binding?.sdRadioButton?.isChecked = true
        binding?.hdRadioButton?.isChecked = false
    }

    private fun confirmSelection(view: View) {
        // If neither radio button is checked, nothing is returned and the dialog stays open.
        if (binding?.sdRadioButton?.isChecked == true) {
            returnFormatResult(ElneLorFormat.SD)
        } else if (binding?.hdRadioButton?.isChecked == true) {
            returnFormatResult(ElneLorFormat.HD)
        }
    }

    private fun returnFormatResult(format: ElneLorFormat) {
        // The dialog is popped before the result is posted. The result goes to the activity's
        // fragment manager, so a listener must be registered there under "tvFormatKey" to receive
        // it.
        findNavController().navigateUp()
        activity?.supportFragmentManager?.setFragmentResult(
            "tvFormatKey",
            bundleOf(
                "elneLorFormat" to format,
                "product" to product,
                "episode" to episode
            )
        )
    }

    companion object {
        /**
         * The episode defaults to null, which makes onViewCreated fall back to the product's
         * pricing plans.
         */
        fun createArgs(product: Product, episode: Product? = null): Bundle {
            return bundleOf(
                "product" to product,
                "episode" to episode
            )
        }
    }
}

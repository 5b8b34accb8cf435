/*
 * Shows a rental-length choice dialog with three options: one night at nightPrice, multi-night
 * from the first pricing entry, and own-it, which is shown and wired only when ownItPrice is
 * given. Each option's click handler updates the radio buttons and records the choice in
 * selectedPricing and ownItSelected. The continue button passes those two values to the listener
 * and dismisses the dialog. onCreate ends by clicking the one-night option, so a default choice is
 * recorded before any user input.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.MultiNightChoiceBinding
import app.ui.dialog.BaseDialog
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.store.InventoryRentalPricing

class MnpChoiceDialog(
    context: Context,
    private val nightPrice: Float,
    private val pricingOptions: List<InventoryRentalPricing>?,
    private val ownItPrice: Float?,
    private val mnpChoiceListener: MnpChoiceListener,
) : BaseDialog(context) {

    private lateinit var binding: MultiNightChoiceBinding

    /**
     * Only the first entry of pricingOptions is used; a null or empty list gives null here, so the
     * multi-night button gets no nights or price, and clicking it records null, the same result as
     * one night.
     */
    private val multiNightPricing: InventoryRentalPricing? = pricingOptions?.firstOrNull()

    /**
     * Null means one night, or own-it when ownItSelected is true; a non-null value is the chosen
     * multi-night pricing.
     */
    private var selectedPricing: InventoryRentalPricing? = null
    private var ownItSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MultiNightChoiceBinding.bind(dialogView!!)

        binding.oneNightButton.setNightsAndPrice(context.getString(R.string._1_night), nightPrice)

        // Fills the multi-night button from this entry's rentDurationDays and price; for example,
        // a 3-day entry shows the num_nights string for 3 next to its price.
        multiNightPricing?.run {
            binding.multiNightButton.setNightsAndPrice(context.getString(R.string.num_nights, rentDurationDays), price)
        }
        binding.oneNightButton.show()

        val text = String.format(context.getString(R.string.mnp_choices_desc), multiNightPricing?.extraNightPrice)

        binding.multiNightDescription.text = text
        binding.oneNightButton.setOnClickListener(::onOneNightClicked)
        binding.multiNightButton.setOnClickListener(::onMultiNightClicked)

        // The own button is made visible and given a click handler only here, so with a null
        // ownItPrice the own-it choice cannot be selected.
        ownItPrice?.let {
            binding.ownButton.visibility = View.VISIBLE
            binding.ownButton.setNightsAndPrice(context.getString(R.string.own_it), ownItPrice)
            binding.multiNightButton.show()
            binding.ownButton.setOnClickListener(::onOwnItClicked)
        }
        binding.continueButton.setOnClickListener(::onConfirmClicked)
        //always select the first option by default
        binding.oneNightButton.performClick()
    }

    private fun onOneNightClicked(view: View) {
        selectRadioButton("one")
        selectedPricing = null
        ownItSelected = false
    }

    private fun onMultiNightClicked(view: View) {
        selectRadioButton("multi")
        selectedPricing = multiNightPricing
        ownItSelected = false
    }

    private fun onOwnItClicked(view: View) {
        selectRadioButton("ownIt")
        selectedPricing = null
        ownItSelected = true
    }

    /**
     * Reports whatever the last click stored; because onCreate clicks one night by default, an
     * untouched dialog reports (null, false).
     */
    private fun onConfirmClicked(view: View) {
        mnpChoiceListener.onChoiceSelected(selectedPricing, ownItSelected)
        dismiss()
    }

    /**
     * Each known key leaves exactly one button checked; an unknown key matches no branch and
     * changes nothing.
     */
    private fun selectRadioButton(radioButton: String) {
        when (radioButton) {
            "one" -> {
                binding.oneNightButton.setRadioButtonChecked(true)
                binding.multiNightButton.setRadioButtonChecked(false)
                binding.ownButton.setRadioButtonChecked(false)
            }
            "multi" -> {
                binding.oneNightButton.setRadioButtonChecked(false)
                binding.multiNightButton.setRadioButtonChecked(true)
                binding.ownButton.setRadioButtonChecked(false)
            }
            "ownIt" -> {
                binding.oneNightButton.setRadioButtonChecked(false)
                binding.multiNightButton.setRadioButtonChecked(false)
                binding.ownButton.setRadioButtonChecked(true)
            }
        }
    }

    override fun getTitleResource(): Int? {
        return R.string.mnp_title
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_mnp_choice
    }

    interface MnpChoiceListener {
        fun onChoiceSelected(selectedRentalOption: InventoryRentalPricing?, shouldOwnIt: Boolean)
    }

    companion object

}

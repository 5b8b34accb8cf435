/*
 * Lets the user pick a physical disc format (DVD, Blu-ray or UHD) from the given titles, each on
 * its own radio-style button priced from the selected store. onCreate walks the titles, reveals
 * and binds one button per recognised format, and clicks the first one it binds so that a default
 * is set. Each click stores the title and whether it counts as a purchase. The continue button
 * installs a dismiss listener and then dismisses, so the callback runs after the dialog closes and
 * only if a title was selected.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.binding.BuyAtBoxDialogBinding
import app.product.buttons.AboutFourKDialog
import app.ui.dialog.BaseDialog
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.buttonpanel.physical.PhysicalTitleButton
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.sdk.networking.model.graphql.TitleDetail
import org.koin.core.component.inject
import ui.extensions.showIfResumed

class PhysicalTitlesDialog(private val dialogContext: Context,
                           private val titles: List<TitleDetail>,
                           private val purchaseMode: Boolean,
                           private val callback: (TitleDetail, Boolean) -> Unit)
    : BaseDialog(dialogContext) {

    private var selectedTitle: TitleDetail? = null
    private var isPurchaseSelected = false
    /**
     * Set by the first title that matches a format, so only that button gets the automatic click;
     * later formats are bound but not selected.
     */
    private var defaultSelected = false

    private lateinit var binding : BuyAtBoxDialogBinding
    private val storeRepository: StoreRepository by inject()


    override fun getTitleResource(): Int? {
        return R.string.what_format
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_physical_titles
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BuyAtBoxDialogBinding.bind(dialogView!!)

        // Read once and passed into every button bind; when a store is already chosen, the
        // description text is hidden.
        val storeSelected = storeRepository.hasSelectedStore()

        if(storeSelected){
            binding.dialogDescription.visibility = View.GONE
        }

        binding.continueButton.setOnClickListener(::onCloseClicked)
        // A title that matches none of the three checks is ignored. A second title of the same
        // format rebinds the same button, so its click listener replaces the first one.
        titles.forEach {
            when {
                it.isDVD() -> {
                    binding.buyDvdButton.visibility = View.VISIBLE
                    setupFormatButton(it, binding.buyDvdButton, storeSelected, FORMAT_DVD)
                    if (!defaultSelected){
                        defaultSelected = true
                        binding.buyDvdButton.performClick()
                    }
                }
                it.isBluRay() -> {
                    binding.buyBlurayButton.visibility = View.VISIBLE
                    setupFormatButton(it, binding.buyBlurayButton, storeSelected, FORMAT_BLUE_RAY)
                    binding.buyDvdButton.show()

                    if (!defaultSelected){
                        defaultSelected = true
                        binding.buyBlurayButton.performClick()
                    }
                }
                it.isUHD() -> {
                    binding.uhdContainer.visibility = View.VISIBLE
                    binding.descriptionContainer.visibility = View.VISIBLE
                    setupFormatButton(it, binding.buyUhdButton, storeSelected, FORMAT_UHD)
                    binding.descriptionContainer.setOnClickListener(::onUhdInfoClicked)
                    binding.buyBlurayButton.show()
                    if (!defaultSelected){
                        defaultSelected = true
                        binding.buyUhdButton.performClick()
                    }
                }
            }
        }
    }

    private fun onCloseClicked(view : View) {
        // The dismiss listener is installed only here, so within this class only the continue path
        // leads to notifyResult.
        setOnDismissListener(this::notifyResult)
        dismiss()
    }

    private fun notifyResult(dialogInterface: DialogInterface) {
        // Reports nothing when no button was ever clicked, for example when no title matched a
        // known format.
        selectedTitle?.run { callback(this, isPurchaseSelected) }
    }

    private fun onUhdInfoClicked(view: View) {
        AboutFourKDialog(dialogContext).showIfResumed()
    }


    private fun selectFormat(format: String) {
        when (format) {
            FORMAT_UHD -> {
                binding.buyDvdButton.setRadioButtonChecked(false)
                binding.buyBlurayButton.setRadioButtonChecked(false)
                binding.buyUhdButton.setRadioButtonChecked(true)
            }
            FORMAT_DVD -> {
                binding.buyDvdButton.setRadioButtonChecked(true)
                binding.buyBlurayButton.setRadioButtonChecked(false)
                binding.buyUhdButton.setRadioButtonChecked(false)
            }
            FORMAT_BLUE_RAY -> {
                binding.buyDvdButton.setRadioButtonChecked(false)
                binding.buyBlurayButton.setRadioButtonChecked(true)
                binding.buyUhdButton.setRadioButtonChecked(false)
            }
        }
    }

    private fun bindButtonClick(radioButton: PhysicalTitleButton?, titleDetail: TitleDetail, isPurchase: Boolean, format: String) {
        radioButton?.setOnClickListener {
            onFormatButtonClicked(format, titleDetail, isPurchase, it)
        }
    }

    private fun onFormatButtonClicked(format: String, titleDetail: TitleDetail, isPurchase: Boolean, view: View) {
        selectFormat(format)
        selectedTitle = titleDetail
        isPurchaseSelected = isPurchase
    }

    /**
     * Looks up the price in the selected store: the purchase price in purchase mode, otherwise the
     * price field of the rental pricing. With no selected store the result is null.
     */
    private fun setupFormatButton(titleDetail: TitleDetail, radioButton : PhysicalTitleButton?, storeSelected : Boolean, format : String) {
        val selectedStore = storeRepository.getSelectedStore()
        val price = when (purchaseMode) {
                true -> selectedStore?.getPurchasePriceForRedboxTitleId(titleDetail.redboxTitleId?.toInt())
                false -> selectedStore?.getRentalPriceForRedboxTitleId(titleDetail.redboxTitleId?.toInt())?.price
        }

        when {
            // When the store has a price, the button is bound with false as the second argument,
            // and its clicks store isPurchase = false.
            price != null -> {
                radioButton?.bindTitle(titleDetail, false, storeSelected, purchaseMode, selectedStore)
                bindButtonClick(radioButton, titleDetail, isPurchase = false, format = format)
            }

            else -> {
                // Without a price, the second bindTitle argument is true only when no store is
                // selected and purchaseMode is off. For example, rental mode with no store passes
                // true, while rental mode with a store passes false.
                when {
                    storeSelected -> {
                        radioButton?.bindTitle(titleDetail, false, storeSelected, purchaseMode, selectedStore)
                    }
                    purchaseMode -> {
                        radioButton?.bindTitle(titleDetail, false, storeSelected, purchaseMode, selectedStore)
                    }
                    else -> {
                        radioButton?.bindTitle(titleDetail, true, storeSelected, purchaseMode, selectedStore)
                    }
                }

                // In every no-price case, clicks record the title as a purchase.
                bindButtonClick(radioButton, titleDetail, isPurchase = true, format = format)
            }
        }
    }


    companion object {
        /**
         * These keys travel through setupFormatButton to the click handler, and selectFormat
         * matches them to choose which single button is checked.
         */
        const val FORMAT_UHD = "uhd"
        const val FORMAT_DVD = "dvd"
        const val FORMAT_BLUE_RAY = "blu_ray"

    }
}

package com.lanvarel.android.fragment.product

import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.ViewIds
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.sdk.Enums.ElneLorFormat
import com.lanvarel.android.sdk.Enums.ElneLorType
import com.lanvarel.android.sdk.SdkRoot
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.PriceFormatter
import com.lanvarel.android.view.CustomTypefaceSpan
import org.koin.android.ext.android.inject

class ElneLorFormatFragment : Fragment() {

    /**
     * Helper class to provide price, points and original (on-sale) price as a single object
     */
    class DigitalPrices(val points: Int, val price: Float, val originalPrice: Float?) : Parcelable {

        /**
         * Helper function to parcel this object
         * @param dest Parcel to write this object to
         * @param flags Flags to be written
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Write order is points, price, a presence flag, then originalPrice only when the flag
            // is 1; createFromParcel must read in exactly this order.
            dest.writeInt(points)
            dest.writeFloat(price)
            if (originalPrice != null) {
                dest.writeInt(1)
                dest.writeFloat(originalPrice)
            } else {
                // With no originalPrice the parcel holds just int, float, 0, so the reader must
                // not read a fourth value.
                dest.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * Helper method to create DigitalPrices from a parcelable
             */
            @JvmField
            val CREATOR: Parcelable.Creator<DigitalPrices?> = object : Parcelable.Creator<DigitalPrices?> {
                override fun createFromParcel(`in`: Parcel): DigitalPrices {
                    // Arguments are evaluated left to right, so the reads match the write order:
                    // points, price, flag, then the optional float.
                    return DigitalPrices(`in`.readInt(), `in`.readFloat(), if (`in`.readInt() != 0) `in`.readFloat() else null)
                }

                override fun newArray(size: Int): Array<DigitalPrices?> {
                    return arrayOfNulls<DigitalPrices>(size)
                }
            }
        }
    }

    /**
     * Create the click listener used with our buttons
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        // Assuming our parent has implemented the PurchaseListener, use it as a callback
        val callback: PurchaseListener? = getParentFragment() as? PurchaseListener
        if (callback != null) {
            val listener: PurchaseListener.Callback? = callback.getCallback()
            if (listener != null) {
                // Note: Wire this in for the rent and buy buttons
                if (v.getId() == R.id.rentButton) {
                    val prices = rentPrices
                    if (prices != null) {
                        listener.onPurchaseOptionSelected(ElneLorType.Rent, format, prices.price, prices.points)
                    }
                } else {
                    val prices = buyPrices
                    if (prices != null) {
                        listener.onPurchaseOptionSelected(ElneLorType.Buy, format, prices.price, prices.points)
                    }
                }
            }
        }
    }

    /**
     * The label shows the configured digital points value, not DigitalPrices.points; guests and
     * unenrolled accounts leave it untouched.
     */
    private fun updatePerksPoints(pointsLabel: TextView?) {
        // Points are only shown to a signed-in account enrolled in Redbox Perks
        val sprefs: SharedPreferencesManager by inject()
        if (!sprefs.isGuest()) {
            val acount: Account? = sprefs.account
            // A non-guest is expected to have an account here; a null account throws.
            if (!acount!!.isNotEnrolledInRedboxPerks()) {
                // Set our pointsLabel text to say "[points] Redbox Perks points"
                pointsLabel?.setText(
                    String.format(
                        getString(R.string.earn_d_perks_points),
                        SdkRoot.Companion.getInstance().getConfiguration().getDigitalPerksPoints()
                    )
                )

                pointsLabel?.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Appends to the button's current text, so the format mask must already be set; calling it
     * twice would duplicate the price.
     */
    private fun setPriceText(button: Button?, price: Float?, originalPrice: Float?) {
        if (price != null) {
            // Create a builder that will construct the button's label
            val builder = SpannableStringBuilder()
            // Append the "Watch/Buy [format]" button segment
            builder.append(button?.getText()).append(" ")
            // Append the "[$X.XX]" button segment
            builder.append(PriceFormatter.formatPrice(price))
            // Check for a difference greater than one penny between the sale price and the original price (uses 1 cent to avoid rounding errors)
            if (originalPrice != null && originalPrice - price > 0.01) {
                // Append the "[$X.XX" button segment
                builder.append(" ")
                // Both spans cover only the original price, from start to the end of the builder.
                val start: Int = builder.length
                builder.append(PriceFormatter.formatPrice(originalPrice))
                // Mark the original price as a strike through
                builder.setSpan(StrikethroughSpan(), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val montserratRegular: Typeface = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular), Typeface.NORMAL)
                builder.setSpan(CustomTypefaceSpan(montserratRegular), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Set the button's text to our compiled label
            button?.setText(builder)
        } else {
            // Price details were not provided. Disable the option.
            button?.setEnabled(false)
        }
    }

    // Current format of the media this fragment will represent
    private lateinit var format: ElneLorFormat

    // Optional rent price, point rewards and original price
    private var rentPrices: DigitalPrices? = null

    // Optional buy price, point rewards and original price
    private var buyPrices: DigitalPrices? = null

    private fun readArguments() {
        // Extract data from bundle
        this.arguments?.let {
            // Format is required: it is read back as a String and must be a ElneLorFormat
            // constant name, or valueOf throws.
            val format = this.arguments?.getString("format")!!
            this.format = ElneLorFormat.valueOf(format)
            this.rentPrices = this.arguments?.getParcelable("rent_prices")
            this.buyPrices = this.arguments?.getParcelable("buy_prices")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_purchase_digital_format, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the masks below use the lateinit format; with no arguments format stays
        // unset and that access throws.
        readArguments()

        // Update "Watch/Buy [Format]" button masks
        var button: Button? = requireView()?.findViewById(ViewIds.rentButton)
        button?.let {
            it.setText(String.format(getString(R.string.dialogPurchaseDigitalFormatRentMask), format))
        }
        button = requireView()?.findViewById(ViewIds.buyButton)
        button?.let {
            it.setText(String.format(getString(R.string.dialogPurchaseDigitalFormatBuyMask), format))
        }

        // If a rental option was specified, we should wire it up and show
        if (rentPrices != null) {
            // Masks are set first because setPriceText builds on the button's existing text.
            requireView()?.findViewById<Button>(ViewIds.rentButton)?.let {
                it.setOnClickListener(clickListener)
            }
            setPriceText(requireView().findViewById(ViewIds.rentButton), rentPrices?.price, rentPrices?.originalPrice)
            updatePerksPoints(requireView().findViewById(ViewIds.rent_perks_points))
        } else {
            // No data for this button was entered, so it does not make sense to show it
            requireView()?.findViewById<Button>(ViewIds.rentButton)?.let {
                it.visibility = View.GONE
            }
        }

        // If a buy option was specified, we should wire it up and show
        if (buyPrices != null) {
            requireView()?.findViewById<Button>(ViewIds.buyButton)?.let {
                it.setOnClickListener(clickListener)
            }
            setPriceText(requireView().findViewById(ViewIds.buyButton), buyPrices?.price, buyPrices?.originalPrice)
            updatePerksPoints(requireView().findViewById(ViewIds.buy_perks_points))
        } else {
            // No data for this button was entered, so it does not make sense to show it
            requireView()?.findViewById<Button>(ViewIds.buyButton)?.let {
                it.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(format: ElneLorFormat, rentPrices: DigitalPrices?, buyPrices: DigitalPrices?): ElneLorFormatFragment {
            // Generate bundle to be used in constructing our fragment
            val bundle: Bundle = Bundle()
            // readArguments reads "format" back with getString, so the value stored here has to be
            // the enum's name.
            e.g.a.f.a.c(bundle, "format", format)
            bundle.putParcelable("rent_prices", rentPrices)
            bundle.putParcelable("buy_prices", buyPrices)
            // Construct the fragment that will represent this purchase option
            val fragment: ElneLorFormatFragment = ElneLorFormatFragment()

            fragment.arguments = bundle

            return fragment
        }
    }
}

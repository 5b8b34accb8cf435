/*
 * Turns a list of cart items into rows of a checkout list and fills each row with the item's
 * poster, prices, price-type labels and a dimmed look for items that can't be checked out.
 * replaceItems swaps out the whole backing list and tells the list to redraw. getView reuses a
 * recycled row by reading the Holder stored in its tag, so each row's views are looked up only
 * once. A tap on remove passes the item's productRef to the listener, and the adapter does not
 * remove the item itself. The rows change only when replaceItems is called again.
 */
package app.cart

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.cart.CartItem
import com.lanvarel.android.util.DisplayUtils
import app.remoteconfig.RemoteConfig

internal class CheckoutItemAdapter(
    private val glide: RequestManager,
    private val activity: Activity,
    private val cartItemChangeListener: ItemRemovalListener
) : BaseAdapter() {
    private val cartItems = ArrayList<CartItem>()
    override fun getCount(): Int = cartItems.size

    /**
     * The id is just the position, so an id can point to a different item after replaceItems.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItem(position: Int): CartItem = cartItems[position]

    /**
     * The list is cleared before the new items are added, so the rows show exactly what is in
     * source.
     */
    fun replaceItems(source: Collection<CartItem>) {
        cartItems.clear()
        cartItems.addAll(source)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val v: View
        val holder = if (convertView == null) {
            v = activity.getLayoutInflater().inflate(R.layout.view_holder_checkout_item, null)
            Holder(glide, v).also { v.tag = it }
        } else {
            // A recycled view is expected to come from this adapter and carry a Holder in its tag,
            // or the cast fails.
            v = convertView
            v.tag as Holder
        }
        holder.bind(activity, getItem(position), cartItemChangeListener)
        return v
    }

    private class Holder(
        private val glide: RequestManager,
        view: View
    ) {
        private val titleView: TextView = view.findViewById(R.id.checkout_item_title)
        private val posterView: ImageView = view.findViewById(R.id.checkout_item_poster)
        private val originalPriceView: TextView =
            view.findViewById(R.id.checkout_item_original_price)
        private val priceView: TextView = view.findViewById(R.id.checkout_item_price)
        private val removeButton: Button = view.findViewById(R.id.checkout_item_remove)
        private val priceEngine1View: TextView =
            view.findViewById(R.id.checkout_item_price_engine1)
        private val priceEngine2View: TextView =
            view.findViewById(R.id.checkout_item_price_engine2)
        private val priceEngine3View: TextView =
            view.findViewById(R.id.checkout_item_price_engine3)
        /**
         * Rows are recycled, so every view is set on each branch, or a previous item's state would
         * show.
         */
        fun bind(context: Context, cartItem: CartItem, listener: ItemRemovalListener) {
            // If img is null or empty, the default drawable is shown instead of a load.
            if (cartItem.img?.isEmpty() == false) {
                DisplayUtils.loadImage(
                    glide,
                    RemoteConfig.configValues.getImageBaseUrl() + cartItem.img,
                    posterView
                )
            } else {
                posterView.setImageResource(R.drawable.bg_product_default)
            }
            // The struck-through original price is shown only for rentals that have a rental price
            // override.
            if (!cartItem.isBuy) {
                if (cartItem.hasARentalPriceOverride()) {
                    originalPriceView.visibility = View.VISIBLE
                    originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                    originalPriceView.text =
                        DisplayUtils.formatPrice(cartItem.defaultInitialNightPrice)
                } else {
                    originalPriceView.visibility = View.GONE
                }
            } else {
                originalPriceView.visibility = View.GONE
            }
            priceView.text = cartItem.price()
            removeButton.visibility = View.VISIBLE
            removeButton.setOnClickListener { onRemoveClicked(listener, cartItem, it) }
            val priceType = StringBuilder()
            // For example, a rental with both mnpId and mnpPricing set and initialDays 3 shows
            // "3-night Rental". A rental with only one of the two set shows "Rent".
            if (cartItem.isBuy) {
                priceType.append(context.getString(R.string.purchase))
            } else if (cartItem.mnpId == null && cartItem.mnpPricing == null) {
                priceType.append("1-night rental")
            } else if (cartItem.mnpId != null && cartItem.mnpPricing != null) {
                priceType.append("${cartItem.mnpPricing!!.initialDays}-night")
                priceType.append(" Rental")
            } else {
                priceType.append("Rent")
            }
            priceEngine1View.text = priceType
            priceEngine2View.text = cartItem.productFormatDisplayName()
            // The extra-night line is shown only for rentals with a non-null extraPrice.
            if (cartItem.isBuy || cartItem.extraPrice == null) {
                priceEngine3View.visibility = View.GONE
            } else {
                priceEngine3View.text = context.getString(
                    R.string.keep_it_extra_night,
                    cartItem.extraPrice
                )
                priceEngine3View.visibility = View.VISIBLE
            }
            // Items that can't be checked out are shown dimmed
            val alpha = if (cartItem.canCheckout) 255 else 130
            // An image alpha of 130 out of 255 is about half, which matches the title's 0.5.
            val titleAlpha = if (cartItem.canCheckout) 1.0f else 0.5f

            posterView.setImageAlpha(alpha)
            titleView.setAlpha(titleAlpha)
            titleView.text = cartItem.name
        }

        /**
         * Only productRef goes to the listener, and the clicked view is not used.
         */
        private fun onRemoveClicked(listener: ItemRemovalListener, cartItem: CartItem, view: View) {
            listener.removeItem(cartItem.productRef)
        }
    }
}

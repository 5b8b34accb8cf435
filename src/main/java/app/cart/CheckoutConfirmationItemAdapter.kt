/*
 * Adapts a list of cart items into rows for a list-style view on the checkout confirmation screen.
 * setItems replaces the whole list and asks the view to redraw, and getView then builds or reuses
 * one row per position. A new row gets a private holder stored in its tag, and the holder's bind
 * fills the poster, title, price, rental label, format and optional extra-night line from the
 * CartItem. Items that cannot be checked out are drawn faded.
 */
package app.cart

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.remoteconfig.RemoteConfig
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.cart.CartItem
import com.lanvarel.android.util.DisplayUtils
import org.koin.core.component.KoinComponent

class CheckoutConfirmationItemAdapter(
    private val glide: RequestManager,
    private val activity: Activity
) : BaseAdapter(), KoinComponent
{
    // Filled only by setItems, which copies the source's elements, so later changes to the
    // caller's collection are not seen until setItems runs again.
    private val cartItems = ArrayList<CartItem>()

    override fun getItem(position: Int): CartItem {
        return cartItems[position]
    }

    override fun getCount(): Int {
        return cartItems.size
    }

    // Ids are just positions, so they do not stay with an item when setItems changes the order.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // A row is inflated only when the view has no recycled row to offer. Its holder goes into
        // the tag, so findViewById runs once per row view rather than on every bind.
        val itemView = when (convertView)
        {
            null -> {
                val result = activity.layoutInflater.inflate(
                    R.layout.view_holder_checkout_confirmation_item,
                    null
                )
                result.tag = CheckoutItemHolder(glide, result)
                result
            }
            else -> {
                convertView
            }
        }

        // This cast relies on every row handed back having come from the null branch above, where
        // the tag is set.
        val holder = itemView.tag as CheckoutItemHolder
        holder.bind(activity, cartItems[position])

        return itemView
    }

    fun setItems(source: Collection<CartItem>) {
        this@CheckoutConfirmationItemAdapter.cartItems.clear()
        this@CheckoutConfirmationItemAdapter.cartItems.addAll(source)
        // Without this call the view keeps its old count and rows until something else makes it
        // redraw.
        notifyDataSetChanged()
    }

    // Looks up the row's child views once and rewrites all of them on each bind, so nothing from a
    // recycled row's earlier item is left showing.
    private class CheckoutItemHolder(private val glide: RequestManager, view: View) {

        private val titleView: TextView = view.findViewById(R.id.checkout_item_title)
        private val posterView: ImageView = view.findViewById(R.id.checkout_item_poster)
        private val priceView: TextView = view.findViewById(R.id.checkout_item_price)
        private val engine1PriceView: TextView = view.findViewById(R.id.checkout_item_price_engine1)
        private val engine2PriceView: TextView = view.findViewById(R.id.checkout_item_price_engine2)
        private val engine3PriceView: TextView = view.findViewById(R.id.checkout_item_price_engine3)

        fun bind(context: Context, cartItem: CartItem) {

            if (!cartItem.img.isNullOrEmpty())
            {
                // The remote config base and the relative image path are joined directly, with no
                // separator added between them.
                val url = "${RemoteConfig.getConfigValues().getImageBaseUrl()}${cartItem.img}"
                DisplayUtils.loadImage(
                    glide,
                    url,
                    posterView
                )
            }
            else
            {
                posterView.setImageResource(R.drawable.bg_product_default)
            }

            // Builds the rental label. A purchase uses the purchase string. A rental with no mnpId
            // and no mnpPricing reads "1-night rental". A rental with both set and initialDays of
            // 3 reads "3-night Rental". A rental with only one of the two set reads "Rent".
            val rentBuilder = StringBuilder()
            if (cartItem.isBuy)
            {
                rentBuilder.append(context.getString(R.string.purchase))
            }
            else
            {
                if (cartItem.mnpId == null && cartItem.mnpPricing == null)
                {
                    rentBuilder.append("1-night rental")
                }
                else if (cartItem.mnpId != null && cartItem.mnpPricing != null)
                {
                    rentBuilder.append(cartItem.mnpPricing.initialDays)
                    rentBuilder.append("-night Rental")
                }
                else
                {
                    rentBuilder.append("Rent")
                }
            }

            // The extra-night line appears only for rentals that have an extraPrice. GONE also
            // removes its space, and the else branch hides it again on recycled rows.
            if (!cartItem.isBuy && (cartItem.extraPrice != null))
            {
                engine3PriceView.text =
                    context.getString(R.string.keep_it_extra_night, cartItem.extraPrice)
                engine3PriceView.visibility = View.VISIBLE
            }
            else
            {
                engine3PriceView.visibility = View.GONE
            }

            priceView.text = cartItem.price()
            engine1PriceView.text = rentBuilder
            engine2PriceView.text = cartItem.productFormatDisplayName()

            // ImageView.imageAlpha uses a 0 to 255 scale while View.alpha uses 0 to 1. So 130 is
            // about 0.51, close to the 0.5 used for the title, and only the poster and title are
            // faded.
            val imageAlpha = when (cartItem.canCheckout)
            {
                true -> {
                    255
                }
                false -> {
                    130
                }
            }
            val contentAlpha = when (cartItem.canCheckout)
            {
                true -> {
                    1.0f
                }
                false -> {
                    0.5f
                }
            }

            posterView.imageAlpha = imageAlpha
            titleView.alpha = contentAlpha

            titleView.text = cartItem.name
        }
    }
}

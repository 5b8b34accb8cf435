/*
 * Renders exactly one checkout item as a list row and forwards remove taps to an optional
 * listener. getView inflates the row layout on first use, stores a Holder in the view's tag, and
 * reuses that Holder when the view is recycled. The Holder looks up its child views once, and bind
 * fills them from the item on every call. Prices are formatted through DisplayUtils, and a missing
 * listener hides the remove button.
 */
package cart.digitalcheckout

import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ui.extensions.superscriptTrademarkSymbols
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.util.DisplayUtils

class DigitalCheckoutOneItemAdapter
/**
 * Constructor that takes a single item, renders it visually and forwards click events to a specified callback
 *
 * @param glide            a [RequestManager]
 * @param activity         an [Activity] for inflating layouts
 * @param digitalCheckoutItem the item to display
 * @param listener         a [OnClickListener] to which click events will be forwarded
 */
(private val glide: RequestManager, private val activity: Activity,
 digitalCheckoutItem: DigitalCheckoutItem,
 private val listener: OnClickListener?) : BaseAdapter() {

    // Single-element array, so getCount is always 1 and position 0 is the only valid index.
    private val items = arrayOf(digitalCheckoutItem)

    override fun getItem(position: Int): DigitalCheckoutItem {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    // The position doubles as the item id; with one item it is always 0.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        var holder: Holder? = null
        // A null convertView means there is no row to recycle, so one is inflated and a new Holder
        // is attached through the tag, letting later calls skip the view lookups.
        if (convertView == null) {
            convertView = activity.layoutInflater.inflate(R.layout.view_holder_checkout_item, null)
            holder = Holder(glide, convertView!!)
            convertView.tag = holder
        } else {
            holder = convertView.tag as Holder
        }

        // Binding runs on both fresh and recycled rows, so the row's contents come from the
        // current item.
        holder!!.bind(activity, items[position], listener)

        return convertView
    }

    private class Holder(private val glide: RequestManager, view: View) {
        private val titleView: TextView
        private val posterView: ImageView
        private val originalPriceView: TextView
        private val priceView: TextView
        private val removeButton: Button
        private val engine1PriceView: TextView
        private val engine2PriceView: TextView


        init {

            titleView = view.findViewById(R.id.checkout_item_title)
            posterView = view.findViewById(R.id.checkout_item_poster)
            originalPriceView = view.findViewById(R.id.checkout_item_original_price)
            priceView = view.findViewById(R.id.checkout_item_price)
            removeButton = view.findViewById(R.id.checkout_item_remove)
            engine1PriceView = view.findViewById(R.id.checkout_item_price_engine1)
            engine2PriceView = view.findViewById(R.id.checkout_item_price_engine2)
        }

        fun bind(context: Activity, cartItem: DigitalCheckoutItem, listener: OnClickListener?) {

            // poster
            DisplayUtils.loadImageUrl(glide, cartItem.imageUrl, posterView, cartItem.title)

            // Original Price
            if (cartItem.originalSubtotal != null) {
                originalPriceView.visibility = View.VISIBLE
                // OR-ing keeps the existing paint flags and adds a strikethrough to mark the
                // pre-discount price.
                originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                originalPriceView.text = DisplayUtils.formatCurrency(cartItem.originalSubtotal)
            }

            // price
            priceView.text = DisplayUtils.formatCurrency(cartItem.subtotal ?: 0.0)

            // remove item
            if (listener != null) {
                // The listener receives removeButton itself as the clicked view.
                removeButton.setOnClickListener { v -> listener.onClick(removeButton) }
            } else {
                removeButton.visibility = View.GONE
            }

            // The subtitle fills the first price slot and is blank when null, while the second
            // slot stays hidden.
            engine1PriceView.text = cartItem.subtitle ?: ""
            engine2PriceView.visibility = View.GONE


            titleView.text = cartItem.title ?: ""
            titleView.superscriptTrademarkSymbols()
        }
    }
}

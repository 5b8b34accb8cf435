/*
 * Shows a fixed list of cart items as RecyclerView rows from which the user picks items to pay for
 * with loyalty points. selectedItems starts with the items already flagged with
 * loyaltyRedemptApplied. Each row click toggles that item's membership and reports the change to
 * UsePointsListener with the item's productRef and row position. setItemSelected lets the caller
 * change membership directly.
 */
package app.cart

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import analytics2.AnalyticsTracker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.remoteconfig.RemoteConfig
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.cart.CartItem
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.util.DisplayUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PointsRedeemAdapter(
    private val glide: RequestManager, private val context: Context?,
    private val cartItems: List<CartItem>,
    private val usePointsListener: UsePointsListener,
) :
    RecyclerView.Adapter<PointsRedeemAdapter.PointsRedeemHolder>(),
    KoinComponent {
    
    /**
     * Resolved lazily through Koin on first use, which happens only when a row has no image.
     */
    private val analytics by inject<AnalyticsTracker>()
    /**
     * Decides whether a click applies or removes points. Lookups go through CartItem's equals, and
     * setItemSelected(true) adds without checking membership, so one item can be held twice and
     * one remove drops only one copy.
     */
    private val selectedItems = ArrayList<CartItem>()

    init {
        // Track items that already have points redemption applied
        cartItems.forEach {
            if (it.loyaltyRedemptApplied) selectedItems.add(it)
        }
    }
    
    /**
     * Each view is nullable and every use goes through a safe call, so a layout without one of
     * these ids just skips that part.
     */
    inner class PointsRedeemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val poster: ImageView? = itemView.findViewById(R.id.title_poster)
        val name: TextView? = itemView.findViewById(R.id.title_name)
        val description: TextView? =
            itemView.findViewById(R.id.title_description)
        val container: ConstraintLayout? = itemView.findViewById(R.id.redeem_points_rv_main)
        
    }
    
    override fun onBindViewHolder(holder: PointsRedeemHolder, position: Int) {
        // An out-of-range position returns early and leaves the row showing whatever it was last
        // bound to.
        val item = cartItems.getOrNull(position) ?: return
        if (!item.img.isNullOrEmpty()) {
            val url = "${RemoteConfig.getConfigValues().getImageBaseUrl()}${item.img}"
            DisplayUtils.loadImage(
                glide,
                url,
                holder.poster
            )
        } else {
            holder.poster?.setImageResource(R.drawable.bg_product_default)
            // The missing-image event is sent on every bind of such a row, so scrolling back to it
            // sends it again.
            analytics.track(AnalyticsEventsEnum.MissingImage("Catalog"), AnalyticsTracker.FIREBASE)
        }
        // Raises the poster above its siblings in the parent's drawing order.
        holder.poster?.bringToFront()
        
        // The style follows the item's loyaltyRedemptApplied flag, not selectedItems, so a click
        // changes it only once the row is rebound with updated data.
        if (item.loyaltyRedemptApplied) {
            holder.applyUnselectedStyle()
        } else {
            holder.applySelectedStyle()
        }
        
        holder.name?.text = item.name
        // With a null context the description is left unchanged.
        holder.description?.text = context?.getString(
            R.string.points_redeem_title_info,
            item.productFormatDisplayName(),
            DisplayUtils.formatNumber(item.loyaltyRedemptionPoints())
        )
        // The position is captured at bind time, and that value is what the listener receives.
        holder.container?.setOnClickListener { onRedeemClick(this, item, position, it) }
        
    }
    
    override fun getItemCount(): Int {
        return cartItems.size
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointsRedeemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_points_redeem_rv, parent, false)
        return PointsRedeemHolder(view)
    }
    
    /**
     * The position must be non-null and in range, because a null value makes the !! throw
     * NullPointerException.
     */
    fun setItemSelected(position: Int?, selected: Boolean) {
        if (selected) {
            selectedItems.add(cartItems[position!!])
        } else {
            selectedItems.remove(cartItems[position!!])
        }
    }
    
    private fun PointsRedeemHolder.applySelectedStyle() {
        container?.setBackgroundResource(R.drawable.points_redeem_rv_bg)
        name?.setTextColor(Color.WHITE)
        description?.setTextColor(Color.WHITE)
    }
    
    private fun PointsRedeemHolder.applyUnselectedStyle() {
        container?.setBackgroundResource(R.drawable.points_redeem_rv_white_bg)
        name?.setTextColor(Color.BLACK)
        description?.setTextColor(Color.BLACK)
    }
    
    /**
     * Called only from the click listener with this adapter as pointsRedeemAdapter. Membership
     * flips first and then the matching callback fires, and row styling is not touched here.
     */
    private fun onRedeemClick(
        pointsRedeemAdapter: PointsRedeemAdapter,
        item: CartItem,
        position: Int,
        view: View
    ) {
        if (pointsRedeemAdapter.selectedItems.contains(item)) {
            pointsRedeemAdapter.selectedItems.remove(item)
            usePointsListener.onPointsRemoved(item.productRef, position)
        } else {
            pointsRedeemAdapter.selectedItems.add(item)
            usePointsListener.onPointsApplied(item.productRef, position)
        }
    }
}

/*
 * Shows a list of nearby stores in a RecyclerView and sends row interactions to a host through
 * StoreActionListener. setStores copies the entries into the adapter's own list and rebinds
 * everything, and onBindViewHolder passes each entry to StoreViewHolder.bind. That method wires
 * the click and focus handlers, picks one of three visual styles, and, when purchaseFlag is set,
 * writes a rent or purchase price onto the select button. The clicked flag and the clickedStoreIds
 * map are shared by all rows: they block further selections and keep a row's progress spinner
 * across rebinds until resetSelection clears them.
 */
package com.lanvarel.android.fragment.store

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import app.binding.LocationItemBinding
import location.LocationManager2
import app.remoteconfig.RemoteConfig
import app.storemap.DirectionsClickListener
import app.storemap.isSelected
import app.storemap.storeDistance
import app.storemap.storeFavoriteMapIcon
import app.storemap.storeIndoorOrOutdoor
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.store.FavoriteNearByStore
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.HtmlUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NearbyStoreAdapter(
    val context: Context,
    val titleContext: LocationManager2?,
    val purchaseFlag: Boolean? = null,
    val redboxTitleId: Int? = null
) :
    RecyclerView.Adapter<NearbyStoreAdapter.StoreViewHolder>(), KoinComponent {
    /**
     * After one selection tap sets this to true, every later selection tap on any row is ignored
     * until resetSelection runs.
     */
    private var clicked = false

    private val stores = ArrayList<FavoriteNearByStore>()
    /**
     * Keyed by store id, which may be null. A true value makes bind show that row's progress
     * spinner whenever the row is rebound.
     */
    private val clickedStoreIds = HashMap<String?, Boolean>()
    /**
     * When false, bind hides both the distance text and its divider.
     */
    var showExtras: Boolean = true

    /**
     * Resolved lazily from Koin on first use.
     */
    private val analytics: AnalyticsTracker by inject()

    /**
     * With a null listener, taps still update the local selection state and analytics, but nothing
     * reaches the host.
     */
    interface StoreActionListener {
        fun onStoreSelected(store: Store)
        fun onActionEnabled(store: FavoriteNearByStore?, enabled: Boolean?)
        fun onStoreInfoRequested(store: Store?)
        fun onStoreFocused(store: FavoriteNearByStore?)
    }

    var listener: StoreActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val binding = LocationItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return StoreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val store = stores[position]
        holder.bind(store)
    }

    override fun getItemCount(): Int = stores.size

    /**
     * addAll copies the elements into the adapter's own list, so later changes to the caller's
     * list are not shown until setStores is called again.
     */
    fun setStores(stores: List<FavoriteNearByStore>) {
        this.stores.clear()
        this.stores.addAll(stores)
        notifyDataSetChanged()
    }

    /**
     * Matches by equals and returns -1 when the store is not in the list.
     */
    fun indexOfStore(store: FavoriteNearByStore): Int {
        return stores.indexOf(store)
    }

    /**
     * Releases the one-shot selection lock; the rebind then hides every spinner, because
     * clickedStoreIds is now empty.
     */
    fun resetSelection() {
        clicked = false
        clickedStoreIds.clear()
        notifyDataSetChanged()
    }

    inner class StoreViewHolder(
        private val binding: LocationItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Colours are resolved once per holder and reused on every bind.
         */
        private val colorDefault = ContextCompat.getColor(context, R.color.bg_dark_mode)
        private val colorWhite = ContextCompat.getColor(context, R.color.white)
        private val colorTransparent = ContextCompat.getColor(context, R.color.color_60_transparent_white)

        /**
         * Read only once, when the holder is created, so a config change reaches only holders
         * created after it.
         */
        private val featureEnabled = RemoteConfig.configValues.features.isEnabled

        fun bind(favoriteNearBy: FavoriteNearByStore?) {
            val store: Store? = favoriteNearBy?.store

            // When enabled, the row gets a directions button. Otherwise the button is hidden and a
            // tap on the row tells the host whether the action is available.
            if (featureEnabled) {
                binding.directionsButton.setOnClickListener(
                    DirectionsClickListener(context, store)
                )
            } else {
                binding.directionsButton.visibility = View.GONE

                binding.root.setOnClickListener {
                    // without a purchase/rent mode the action is always enabled
                    val hasPrice = purchaseFlag?.let { isPurchase ->
                        if (isPurchase) {
                            // purchase mode: check purchasePrice
                            store?.getPurchasePriceForRedboxTitleId(redboxTitleId) != null
                        } else {
                            // rental mode: check rentalPrice
                            store?.getRentalPriceForRedboxTitleId(redboxTitleId)?.price != null
                        }
                    } ?: true

                    // For example, with purchaseFlag false and a rental price object whose price
                    // is null, hasPrice is false.
                    listener?.onActionEnabled(favoriteNearBy, hasPrice)
                }
            }

            binding.buttonSelection.setOnClickListener {
                // The adapter-wide one-shot lock. A second tap while a selection is pending does
                // nothing.
                if (clicked) return@setOnClickListener

                // The lock is set and the id recorded before the online check, so a tap on an
                // offline store also uses up the lock.
                clickedStoreIds[store?.id] = true
                clicked = true

                if (store?.online == true) {
                    binding.selectButtonProgress.visibility = View.VISIBLE
                    listener?.onStoreSelected(store)
                    // A null store id is sent as 0. The select event and the click event use
                    // different send constants.
                    analytics.track(
                        AnalyticsEventsEnum.StoreSelectEvent(
                        store.getCity(),
                        store.getState(),
                        store.id?.toInt() ?: 0
                    ),
                        AnalyticsTracker.ON_DEMAND
                    )
                    analytics.track(
                        AnalyticsEventsEnum.ClickEvent(
                        "browse_store_location",
                         "select_store"),
                        AnalyticsTracker.SEND_ON_DEMAND
                    )
                }
            }

            // Only gaining focus is reported; losing focus is ignored.
            itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    listener?.onStoreFocused(favoriteNearBy)
                }
            }

            when {
                // Selected takes priority over online. A store that is neither selected nor online
                // gets the greyed, not-available style.
                store?.isSelected() == true -> applyDefaultStyle()
                store?.online == true -> applyRentStyle()
                else -> applyPurchaseStyle()
            }

            // The price is shown only in purchase or rent mode, and only for online stores that
            // are not selected; bindPriceText may switch the row back to the not-available style.
            purchaseFlag?.let {
                if (store?.online == true && store.isSelected() != true) {
                    bindPriceText(store, redboxTitleId)
                }
            }

            // A null store, or a null icon, falls back to the outline heart.
            binding.favoriteButton.setImageResource(
                store?.storeFavoriteMapIcon(isDarkTheme = true) ?: R.drawable.ic_heart_outline_location
            )

            binding.favoriteButton.setOnClickListener {
                listener?.onStoreInfoRequested(store)
            }

            binding.storeName.text = store?.getDisplayName()
            binding.selectedKioskAddress.text = store?.getDisplayAddress()
            binding.selectedKioskCityStateZip.text = store?.getCityStateZip()
            binding.locationText.text = store?.storeIndoorOrOutdoor(context)

            if (showExtras) {
                binding.distanceDivider.visibility = View.VISIBLE
                binding.distanceText.visibility = View.VISIBLE
                binding.distanceText.text = store?.storeDistance(titleContext)
            } else {
                binding.distanceDivider.visibility = View.GONE
                binding.distanceText.visibility = View.GONE
            }

            // A null store or profile counts as having no keypad.
            val hasKeypad = store?.profile?.hasKeypad ?: false
            binding.keypadDivider.visibility = if (hasKeypad) View.VISIBLE else View.GONE
            binding.keypad.visibility = if (hasKeypad) View.VISIBLE else View.GONE

            // Both branches are needed because holders are recycled; a spinner left visible from
            // another store must be hidden explicitly.
            if (clickedStoreIds[store?.id] == true) {
                binding.selectButtonProgress.visibility = View.VISIBLE
            } else {
                binding.selectButtonProgress.visibility = View.GONE
            }
        }

        /**
         * Builds an HTML string of the mode label, a line break and the formatted price. If there
         * is no price for redboxTitleId, the row gets the not-available style.
         */
        private fun bindPriceText(store: Store?, redboxTitleId: Int?) {
            val builder = StringBuilder()
            builder.append(context.getString(
                if (purchaseFlag == true) R.string.findNearbyLocationViewHolderPurchase
                else R.string.findNearbyLocationViewHolderRent
            ))

            // Purchase mode uses purchasePrice, rental mode uses rentalPrice
            val price = purchaseFlag?.let { isPurchase ->
                if (isPurchase) {
                    // Purchase mode: use purchasePrice
                    store?.getPurchasePriceForRedboxTitleId(redboxTitleId?.let { i -> i })
                } else {
                    // Rental mode: use rentalPrice
                    store?.getRentalPriceForRedboxTitleId(redboxTitleId?.let { i -> i })?.price
                }
            }

            if (price != null) {
                builder.append("<br>")
                builder.append(DisplayUtils.formatPrice(price))

                binding.buttonSelection.text = HtmlUtil.toSpanned(builder.toString())
                // The same builder is extended, so the content description reads as the label, the
                // price, the conjunction string and the store name.
                val accessibilityLabel = builder.append(context.getString(R.string.cd_conjunction_for_price_and_store)).append(store?.getDisplayName()).toString()
                binding.buttonSelection.contentDescription = HtmlUtil.toSpanned(accessibilityLabel)

                binding.buttonSelection.visibility = View.VISIBLE
                binding.notAvailableText.visibility = View.GONE
                binding.nowBrowsingText.visibility = View.GONE
            } else {
                applyPurchaseStyle()
            }
        }

        /**
         * Dims the text and keypad icon with the translucent white, shows the not-available text
         * and hides the select button.
         */
        private fun applyPurchaseStyle() {
            applyTextColor(colorTransparent)
            binding.root.setBackgroundResource(R.color.bg_dark_mode)
            binding.keypad.setImageResource(R.drawable.ic_headphones_white_icon)
            binding.keypad.setColorFilter(PorterDuffColorFilter(colorTransparent, PorterDuff.Mode.MULTIPLY))
            binding.notAvailableText.visibility = View.VISIBLE
            binding.buttonSelection.visibility = View.GONE
            binding.nowBrowsingText.visibility = View.GONE
        }

        /**
         * Sets no background of its own, so the row keeps the dark background that applyTextColor
         * sets.
         */
        private fun applyRentStyle() {
            applyTextColor(colorWhite)
            binding.keypad.setImageResource(R.drawable.ic_headphones_white_icon)
            binding.keypad.clearColorFilter()
            binding.notAvailableText.visibility = View.GONE
            binding.buttonSelection.visibility = View.VISIBLE
            binding.nowBrowsingText.visibility = View.GONE
        }

        private fun applyDefaultStyle() {
            applyTextColor(colorDefault)
            // This must come after applyTextColor, which resets the root (itemView) to the dark
            // background; in the other order the selected row would lose its white background.
            binding.root.setBackgroundResource(R.color.white)
            binding.keypad.setImageResource(R.drawable.ic_headphones_icon)
            binding.keypad.clearColorFilter()
            binding.notAvailableText.visibility = View.GONE
            binding.buttonSelection.visibility = View.GONE
            binding.nowBrowsingText.visibility = View.VISIBLE
        }

        /**
         * Besides the text colours, it also resets the row background to dark, and the style
         * methods depend on that.
         */
        private fun applyTextColor(color: Int) {
            binding.storeName.setTextColor(color)
            itemView.setBackgroundResource(R.color.bg_dark_mode)
            binding.selectedKioskAddress.setTextColor(color)
            binding.selectedKioskCityStateZip.setTextColor(color)
            binding.buttonSelection.setTextColor(color)
            binding.locationText.setTextColor(color)
            binding.distanceDivider.setTextColor(color)
            binding.distanceText.setTextColor(color)
            binding.keypadDivider.setTextColor(color)
            binding.directionsButton.setTextColor(color)
        }
    }
}

/*
 * Lists promos in a RecyclerView and tracks which promo code the user has picked. Two strings
 * drive the state: selectedCode is the code already applied and is set only through
 * setSelectedCode, while filterText is the current pick, changed by setFilterText or by tapping a
 * row. Every change of filterText rebinds all rows and tells the listener whether the pick now
 * differs from selectedCode. A row shows the checked icon when its promo matches filterText, and
 * tapping an unchecked row sets filterText to that promo's first code id.
 */
package com.lanvarel.android.fragment.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Promo
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.HtmlUtil

class PromoAdapter : RecyclerView.Adapter<PromoAdapter.PromoViewHolder>() {

    /**
     * The applied code; hasSelectedPromo matches against it, and shouldNotifyChange compares
     * filterText with it.
     */
    private var selectedCode: String? = null

    /**
     * Stored trimmed; callers must change it through setFilterText so that rows and the listener
     * are refreshed.
     */
    var filterText: String? = null
        private set

    var promos: List<Promo?>? = null
    private var _listener: SelectionListener? = null

    // An empty selected code counts as changed only once a filter is entered
    private fun shouldNotifyChange(): Boolean =
        when {
            selectedCode?.isEmpty() == true -> filterText?.isNotEmpty() == true
            // Any other difference counts as a change, including null against a code; for example,
            // selected "A" with filter "B" gives true, while "A" with "A", or null with null,
            // gives false.
            !selectedCode.equals(filterText) -> true
            else -> false
        }

    private fun notifyListener(animate: Boolean) {
        _listener?.onSelectionChanged(shouldNotifyChange(), animate)
    }

    fun getSelectedPromo(): Promo? {
        // itemCount is zero whenever promos is null, so the non-null assertion below only runs on
        // a real list.
        return if (itemCount <= 0) {
            null
        } else {
            promos!!.stream().filter { promo: Promo? ->
                promo != null && promo.isPromoCodeSelected(filterText)
            }.findFirst().orElse(null)
        }
    }

    /**
     * Unlike getSelectedPromo, this matches against the applied selectedCode, not the current
     * filterText.
     */
    val hasSelectedPromo: Boolean
        get() {
            return if (promos == null) {
                false
            } else {
                promos!!.stream().filter { promo: Promo? ->
                    promo != null && promo.isPromoCodeSelected(selectedCode)
                }.findFirst().orElse(null) != null
            }
        }

    override fun getItemCount() = promos?.size ?: 0

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_promo_auto_store_checkout,
            parent,
            false
        )
        return PromoViewHolder(view)
    }

    fun setSelectedCode(newSelectedCode: String?) {
        selectedCode = newSelectedCode
        // Resets the pick to the applied code, so the listener normally gets changed = false; a
        // code with surrounding spaces is trimmed only in filterText, so it then reports a change.
        setFilterText(newSelectedCode, false)
    }

    fun setFilterText(newFilterText: String?, animate: Boolean) {
        filterText = newFilterText?.trim()
        // Every row is rebound because the checked row can move to a different position.
        notifyDataSetChanged()
        notifyListener(animate)
    }

    fun setSelectionListener(listener: SelectionListener?) {
        _listener = listener
    }

    interface SelectionListener {
        /**
         * changed comes from shouldNotifyChange; animate is passed through from setFilterText, and
         * row taps always pass false.
         */
        fun onSelectionChanged(changed: Boolean, animate: Boolean)
    }

    inner class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descriptionView: TextView? = itemView.findViewById<TextView>(R.id.promo_desc_text_view)
        private val countView: TextView? = itemView.findViewById<TextView>(R.id.promo_number_of_available)
        private val expireLabel: TextView? = itemView.findViewById<TextView>(R.id.promo_expire_text_view)
        private val expireDateView: TextView? = itemView.findViewById<TextView>(R.id.promo_expire_date_text_view)
        private val selectButton: ImageView? = itemView.findViewById<ImageView>(R.id.promoItemSelectBtn)
        private val itemLayout: RelativeLayout? = itemView.findViewById<RelativeLayout>(R.id.itemPromosLayout)

        fun bind(position: Int) {
            promos?.let { promos ->
                val promo = promos[position]
                promo?.let {
                    descriptionView?.text = it.name
                    // The count line appears only for two or more codes; a null code list counts
                    // as zero.
                    if ((it.promoCodes?.size ?: 0) < 2) {
                        countView?.visibility = View.GONE
                    } else {
                        countView?.visibility = View.VISIBLE
                        val numOfCodes = it.promoCodes?.size
                        countView?.text = HtmlUtil.toSpanned(
                            itemView.context.getString(
                                R.string.promo_count_string,
                                "<b>$numOfCodes</b>"
                            )
                        )
                    }
                    // Holders are reused, so this reset stops a row without a date from showing
                    // the previous row's date.
                    expireDateView?.visibility = View.GONE
                    it.expirationDate?.let {
                        expireDateView?.visibility = View.VISIBLE
                        expireLabel?.visibility = View.GONE
                        expireDateView?.text = itemView.context.getString(
                            R.string.promo_expires_text,
                            DateFormatter.formatDate(
                                it,
                                "MM/dd/yy"
                            )
                        )
                    }

                    // Picks the promo's first code id; a promo with no codes sets filterText to
                    // null.
                    val listener = View.OnClickListener { _ ->
                        setFilterText(it.promoCodes?.firstOrNull()?.id, false)
                    }

                    if (it.isPromoCodeSelected(filterText)) {
                        selectButton?.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_promo_checkout_selected
                            )
                        )
                        // A checked row ignores taps; the listeners are replaced rather than left
                        // as they were, so a reused holder drops the click handler from its
                        // earlier binding.
                        selectButton?.setOnClickListener {
                            // do nothing
                        }
                        itemLayout?.setOnClickListener { }
                    } else {
                        selectButton?.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_promo_checkout_unselected
                            )
                        )
                        selectButton?.setOnClickListener(listener)
                        itemLayout?.setOnClickListener(listener)
                    }
                }
            }
        }
    }
}

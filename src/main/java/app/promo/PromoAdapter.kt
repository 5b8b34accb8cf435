/*
 * Lists promo campaigns in a RecyclerView and lets the user apply or remove a campaign's code on
 * the cart through GlobalCartService. Each row compares its campaign with
 * GlobalCartService.promoCode to choose between a remove action and an apply action. Applying
 * while another code is already in the cart first goes through ChangePromoCodeDialog. All rows
 * share one progress dialog field and one confirm dialog field. Every cart callback closes those
 * dialogs and calls notifyDataSetChanged, so all rows rebind against the updated promoCode.
 */
package app.promo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.account.RemovePromoDialog
import app.ui.dialog.ProgressDialog
import cart.GlobalCartService
import account.service.CartManager
import analytics2.AnalyticsTracker
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.cart.CartErrorsContainer
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Promo
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.HtmlUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.extensions.showIfResumed

/**
 * parentView is the anchor for the error snackbars shown when a cart call fails.
 */
class PromoAdapter(val parentView: View) : RecyclerView.Adapter<PromoAdapter.PromoViewHolder>(), KoinComponent {

    private val analytics: AnalyticsTracker by inject()

    /**
     * Entries may be null; bind shows a null entry with an empty description, no count and no
     * date.
     */
    private val promos: ArrayList<Promo?> = ArrayList()
    private var progressDialog: ProgressDialog? = null
    /**
     * Kept so a second confirm dialog is not opened while one is showing, and so cart callbacks
     * can close it.
     */
    private var promoDialog: ChangePromoCodeDialog? = null

    override fun getItemCount(): Int = promos.size

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * The second parameter is the view type, not a position; every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PromoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_promo_auto_store_perks, parent, false)
        return PromoViewHolder(view)
    }

    /**
     * addAll copies the references into the adapter's own list, so later changes to the caller's
     * list are not seen until setPromos is called again.
     */
    fun setPromos(data: List<Promo?>){
        this.promos.clear()
        this.promos.addAll(data)
        notifyDataSetChanged()
    }

    inner class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val descriptionText = itemView.findViewById<TextView>(R.id.promo_desc_text_view)
        private val numberOfAvailable = itemView.findViewById<TextView>(R.id.promo_number_of_available)
        private val expireText = itemView.findViewById<TextView>(R.id.promo_expire_text_view)
        private val expireDate = itemView.findViewById<TextView>(R.id.promo_expire_date_text_view)
        private val promoCodeImageView = itemView.findViewById<ImageButton>(R.id.promo_code_image_view)
        private val perkItemLayout = itemView.findViewById<CardView>(R.id.perksPromoItemLayout)

        /**
         * A recycled holder is rebound here, so both branches below reassign the click listeners
         * and icon that the previous campaign left behind.
         */
        fun bind(position: Int) {
            val promo = promos[position]
            descriptionText?.text = promo?.name ?: ""

            promo?.let { promo ->
                promo.promoCodes?.let{
                    promoCodes ->
                    if(promoCodes.size < 2) {
                        numberOfAvailable?.visibility = View.GONE
                    } else {
                        numberOfAvailable?.visibility = View.VISIBLE
                        numberOfAvailable?.text = HtmlUtil.toSpanned(
                            itemView.context.getString(R.string.promo_count_string, "" + promo.promoCodes?.size + "")
                        )
                    }
                }
            }

            // Hidden first so a recycled row does not keep another campaign's date; it reappears
            // only when this campaign has an expiration date.
            expireDate?.visibility = View.GONE
            if (promo?.expirationDate != null) {
                expireDate?.visibility = View.VISIBLE
                expireText?.visibility = View.GONE
                expireDate?.text = itemView.context.getString(
                    R.string.promo_expires_text, DateFormatter.formatDate(promo.expirationDate, "MM/dd/yy")
                )
            }

            // When this campaign matches the cart's current code, a tap removes it; otherwise a
            // tap applies the campaign's first code.
            if(promo?.isPromoCodeSelected(GlobalCartService.promoCode) == true) {
                promoCodeImageView?.setImageDrawable(ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_promo_code_checkmark
                ))

                // The progress dialog stays up until one of the remove callbacks dismisses it.
                val promoRemove = View.OnClickListener {
                    createProgressDialog(itemView.context)
                    showRemoveDialog(itemView)

                }
                perkItemLayout?.setOnClickListener(promoRemove)
                promoCodeImageView?.setOnClickListener(promoRemove)
            }else {
                promoCodeImageView?.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_add_promo
                    )
                )

                val promoListener = View.OnClickListener{
                    createProgressDialog(itemView.context)
                    // A code already in the cart sends the user to the confirm dialog, which
                    // applies the new code with showDialog set to true; with no code in the cart
                    // the new one is applied at once.
                    val removePromo = GlobalCartService.promoCode
                    val promoCodeId = promo?.promoCodes?.firstOrNull()?.id
                    val name = promo?.name

                    // A campaign whose codes are all given out has none to apply.
                    if (promoCodeId == null) {
                        dismissProgressDialog()
                    } else if (removePromo != null) {
                        dismissProgressDialog()
                        showConfirmDialog(itemView, promoCodeId, name)
                    } else {
                        applyPromo(itemView, promoCodeId, name, false)
                    }
                }
                perkItemLayout?.setOnClickListener(promoListener)
                promoCodeImageView?.setOnClickListener(promoListener)
            }
        }
    }

    /**
     * Adds the code to the cart and, on success, stores it as GlobalCartService.promoCode so the
     * rebind shows this campaign as selected. With showDialog true, as from the confirm dialog,
     * the RemovePromoDialog notice is not shown.
     */
    private fun applyPromo(view: View, promoCodeId: String?, promoTitle: String?, showDialog: Boolean) {
        GlobalCartService.addPromoCode(promoCodeId, object : CartManager.CartListener {
            override fun onSuccess() {
                analytics.track(AnalyticsEventsEnum.PromoCodeApplied(promoTitle, false), AnalyticsTracker.FIREBASE)
                promoDialog?.dismiss()
                dismissProgressDialog()
                // Set only after the cart call succeeds, before notifyDataSetChanged, so bind
                // reads the new value.
                GlobalCartService.promoCode = promoCodeId
                if (!showDialog)
                    RemovePromoDialog(view.context, false).showIfResumed()
                notifyDataSetChanged()
            }

            override fun onError(type: CartErrorsContainer.CartError.ErrorType?, message: CharSequence) {
                // On failure a promo code removal is requested with every result ignored, and the
                // error message is shown in a snackbar on parentView.
                GlobalCartService.removePromoCodeWithListener(object : CartManager.CartListener {
                    override fun onSuccess() { }
                    override fun onError(type: CartErrorsContainer.CartError.ErrorType?, message: CharSequence) { }
                    override fun onAuthRequired() { }
                })

                promoDialog?.dismiss()

                dismissProgressDialog()
                DisplayUtils.showErrorSnackbar(view.context, parentView, message)
                notifyDataSetChanged()
            }

            // No message is shown here; the dialogs close and the rows rebind.
            override fun onAuthRequired() {
                promoDialog?.dismiss()
                dismissProgressDialog()
                notifyDataSetChanged()
            }
        })
    }

    private fun showConfirmDialog(view: View, promoCodeId: String?, promoTitle: String?) {
        // Stops taps on several rows from stacking confirm dialogs.
        if (promoDialog?.isShowing == true) { return }
        promoDialog = ChangePromoCodeDialog(view.context)
        promoDialog?.listener = object : ChangePromoCodeDialog.ConfirmListener {

            override fun onConfirm() {
                applyPromo(view, promoCodeId, promoTitle, true)
            }
        }

        promoDialog?.showIfResumed()
    }

    /**
     * Does nothing when no progress dialog was created or it is no longer showing.
     */
    private fun dismissProgressDialog() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }


    /**
     * Method to remove previously applied promotional code from the cart and clear cached values
     * for the promotional code, etc.
     */
    private fun showRemoveDialog(view: View) {
        // On success promoCode is cleared so every row shows the add icon after rebinding;
        // RemovePromoDialog gets true here, where applyPromo passes false.
        GlobalCartService.removePromoCodeWithListener(object : CartManager.CartListener {
            override fun onSuccess() {
                dismissProgressDialog()
                GlobalCartService.promoCode = null
                RemovePromoDialog(view.context, true).showIfResumed()
                notifyDataSetChanged()
            }

            override fun onError(type: CartErrorsContainer.CartError.ErrorType?, message: CharSequence) {
                dismissProgressDialog()
                DisplayUtils.showErrorSnackbar(view.context, parentView, message)
                notifyDataSetChanged()
            }

            override fun onAuthRequired() {
                dismissProgressDialog();
                notifyDataSetChanged();
            }
        })
    }

    /**
     * The dialog is shown with a transparent window background and the dialog_progress layout, and
     * an outside tap does not close it.
     */
    private fun createProgressDialog(context: Context) {
        progressDialog = ProgressDialog.show(context, null, null)
        progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog?.setContentView(R.layout.dialog_progress)
        progressDialog?.setCanceledOnTouchOutside(false)
    }
}

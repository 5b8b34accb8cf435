/*
 * Drives an expandable promo codes section by observing the view model's perks. With no campaigns
 * it hides the section; otherwise it sorts them by expiration date, fills PromoAdapter and puts
 * the total code count in the header title. Every visibility change is reported through callback.
 * onCreate requests promo codes only on a fresh start. onViewCreated creates the adapter and
 * starts observing, and LiveData then delivers the latest perks to the new observer.
 */
package app.promo

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PerksPromoCodesBinding
import app.di2.OfferType
import app.remoteconfig.RemoteConfig
import app.ui.alert.TypefaceColorSpan
import app.ui.extensions.appendWithSpan
import account.service.GeocoderDefaults
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Perks
import com.lanvarel.android.util.MontserratTypefaces
import net.cachapa.expandablelayout.ExpandableLayout
import perks3.ExpandableSectionFragment

class PromoCodesFragment : ExpandableSectionFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; uses go through ?. so work after the
     * view is destroyed does nothing.
     */
    private var binding: PerksPromoCodesBinding? = null

    private var promoAdapter: PromoAdapter? = null

    /**
     * Callback for current visible state of this section.
     */
    interface PromoCountListener {
        /**
         * isVisible receives View.VISIBLE or View.GONE.
         */
        fun onPromoCountChanged(isVisible: Int)
    }
    
    private val perksObserver = Observer<Perks?> {
        // Updates this section whenever the view model's perks change.
        updatePromoCodes(it)
    }

    // Shows or hides the section and fills the list with the promo campaigns sorted by expiration date.
    private fun updatePromoCodes(perks: Perks?) {
        // A null perks or campaign list hides the section and also clears the cart manager's promo
        // code; an empty list hides it but leaves the code alone.
        val promoCodeCampaigns = perks?.promoCodeCampaigns
        if (promoCodeCampaigns != null) {
            if (promoCodeCampaigns.isEmpty()) {
                headerView?.visibility = View.GONE
                binding?.promoAutoStoreLayout?.visibility = View.GONE
                callback?.onPromoCountChanged(View.GONE)
                return
            }

            // compareValues puts null first, so campaigns without an expiration date lead; e.g.
            // dates B, null, A with A before B sort as null, A, B.
            val sortedPromoList = promoCodeCampaigns.sortedWith(Comparator { o1, o2 ->
                compareValues(o1?.expirationDate, o2?.expirationDate)
            })

            headerView?.visibility = View.VISIBLE
            binding?.promoAutoStoreLayout?.visibility = View.VISIBLE
            updateTitle(perks)

            promoAdapter?.setPromos(sortedPromoList)
            callback?.onPromoCountChanged(View.VISIBLE)
        } else {

            headerView?.visibility = View.GONE
            binding?.promoAutoStoreLayout?.visibility = View.GONE

            GeocoderDefaults.cartManager.promoCode = null

            callback?.onPromoCountChanged(View.GONE)
        }
    }

    // Sets the section title, appending the total number of promo codes when there are any.
    private fun updateTitle(perks: Perks?) {
        var promoTitle: CharSequence = this.getText(R.string.my_promos)
        val countSpan = TypefaceColorSpan(MontserratTypefaces.getSemiBoldTypeface(context),
                ContextCompat.getColor(requireContext(), R.color.color_fdba4d))
        var promoCount: Int
        val promoCodeCampaigns = perks?.promoCodeCampaigns

        if (promoCodeCampaigns != null && promoCodeCampaigns.isNotEmpty()) {
            promoCount = 0

            // The count totals codes, not campaigns: campaigns with 1 and 3 codes give 4, and a
            // null code list adds nothing.
            for (promo in promoCodeCampaigns) {
                promo?.promoCodes?.size?.let { promoCount += it }
            }

            // Only the appended number carries countSpan's semibold typeface and color.
            promoTitle = appendWithSpan(countSpan, promoTitle, promoCount.toString())
        }

        binding?.promosTopLayout?.button?.text = promoTitle

        // The accessibility text adds the collapsed wording to the same title, count included.
        binding?.promosTopLayout?.button?.contentDescription = "$promoTitle ${this.getString(R.string.cd_collapsed)}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fragment restored from saved state does not request the promo codes again.
        if (savedInstanceState == null) {
            viewModel.getPromoCodes()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PerksPromoCodesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe changes in promocodes:
        viewModel.perks.observe(viewLifecycleOwner, perksObserver)

        // The root view is the snackbar anchor for the adapter's error messages.
        promoAdapter = PromoAdapter(view)

        // Initialize recycler view for Auto Store Promoions:
        binding?.promoAutoStoreRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.promoAutoStoreRecyclerView?.adapter = promoAdapter

        // Shows the plain title until perks arrive, since null skips the count.
        updateTitle(null)
    }

    override fun onExpansionFinished() {
        // Nothing to do here.
    }

    // Whether this section counts as expanded: promo state set and the remote config flag off.
    override fun isExpandedState(expandedState: SparseArray<Boolean>): Boolean {
        // A missing PROMO entry makes get return null, which counts as not expanded.
        return !RemoteConfig.getConfigValues().flags.isEnabled() && (expandedState?.let { expandedState.get(OfferType.PROMO.value) } == true)
    }

    // Helper to get the text for the title region
    override val buttonTextRes: Int
        get() = R.string.my_promos

    override val expandableLayout: ExpandableLayout?
        get() = binding?.promosExpandLayout

    override val headerView: View?
        get() = binding?.promosTopLayout?.root

    companion object {
        /**
         * The class's simple name, usable as a fragment tag.
         */
        val tag: String = PromoCodesFragment::class.java.simpleName
    }

    /**
     * While null, visibility changes are not reported to anyone.
     */
    var callback : PromoCountListener? = null
}

/*
 * Shows a collapsible "my offers" section whose list, spinner, header and title follow LiveData on
 * the inherited viewModel. onViewCreated subscribes to the loading, empty and activating streams,
 * requests a fetch, and then builds the list, which subscribes to the offers stream. Each non-null
 * offers update refills the adapter, reveals the header and puts the count in the title. When the
 * arguments carry a query map with an "offercode" entry, that offer is activated through
 * PerksInfoManager in a main-thread coroutine that is cancelled with the view. isExpandedState
 * decides whether the section starts open.
 */
package offers

import analytics2.AnalyticsTracker
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OffersFragmentBinding
import app.di2.OfferType
import app.remoteconfig.RemoteConfig
import app.ui.alert.TypefaceColorSpan
import app.ui.extensions.appendWithSpan
import com.google.android.material.snackbar.Snackbar
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Offer
import com.lanvarel.android.util.MontserratTypefaces
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.cachapa.expandablelayout.ExpandableLayout
import org.koin.android.ext.android.inject
import offer.adapter.OffersAdapter
import perks3.ExpandableSectionFragment
import perks3.PerksInfoManager

class OffersFragment : ExpandableSectionFragment(), CoroutineScope {

    companion object {
        val TAG: String = OffersFragment::class.java.simpleName

        /**
         * The bundle becomes the fragment arguments, which are later read for the "myOffers" flag
         * and the "queryParameterMap" entry.
         */
        fun newInstance(bundle: Bundle?): OffersFragment {
            val fragment = OffersFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override val buttonTextRes = R.string.my_offers
    override val expandableLayout get() = binding?.expandLayout
    override val headerView get() = binding?.topLayout?.root

    private val perksInfoManager by inject<PerksInfoManager>()

    private var binding: OffersFragmentBinding? = null
    /**
     * The observers are kept as fields so the same instances can be passed to removeObserver in
     * onDestroy.
     */
    private val errorObserver = Observer<Boolean> { onErrorChanged(it) }
    private val offersObserver = Observer<List<Offer>?> { onOffersChanged(it) }
    private val loadingObserver = Observer<Boolean> { onLoadingChanged(it) }
    private val emptyObserver = Observer<Boolean> { onEmptyChanged(it) }

    private lateinit var offersRecyclerAdapter: OffersAdapter

    override fun onExpansionFinished() {

    }

    /**
     * Runs on the main dispatcher through this fragment's scope, and an empty code returns before
     * any request. A response with no errors and non-null data is tracked as "Activated Offer".
     * Errors or null data show the sorry toast, and a thrown exception shows a toast that joins
     * the network error value with the exception message. Each inner launch starts a child
     * coroutine that inherits the main context.
     */
    private fun activateOffer(offerCode: String) {
        launch {
            if (offerCode.isEmpty()) return@launch

            try {
                val response =
                    perksInfoManager.activateOffer(offerCode)
                val errors = response.errors
                if (errors.isNullOrEmpty()) {
                    if (response.data != null) {
                        tracker.track(AnalyticsEventsEnum.OpenScreenEvent("Activated Offer"), AnalyticsTracker.ALL)
                    } else {
                        launch {
                            Toast.makeText(context, R.string.sorry_cant_activate_perk_offer, Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    launch {
                        Toast.makeText(context, R.string.sorry_cant_activate_perk_offer, Toast.LENGTH_LONG).show()
                    }
                }
            } catch (exception: Exception) {
                launch {
                    val message =
                        "${Fault.ErrorType.NetworkError.value}: ${exception.message}"
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * A null list is ignored. Any non-null list, even an empty one, shows the header, and an empty
     * list gives a title with no count.
     */
    private fun onOffersChanged(it: List<Offer>?) {
        it?.let {
            offersRecyclerAdapter.updateOffers(it)
            headerView?.visibility = View.VISIBLE
            updateTitle(it)
        }
    }

    /**
     * Only true hides the header. False leaves it as it is, and only a later non-null offers
     * update shows it again.
     */
    private fun onEmptyChanged(it: Boolean?) {
        if (it == true) {
            headerView?.visibility = View.GONE
        }
    }

    /**
     * Switches between the list and the spinner, and a null value changes neither.
     */
    private fun onLoadingChanged(it: Boolean?) {
        if (it == true) {
            binding?.offersList?.visibility = View.GONE
            binding?.progressBar?.visibility = View.VISIBLE
        } else if (it == false) {
            binding?.offersList?.visibility = View.VISIBLE
            binding?.progressBar?.visibility = View.GONE
        }
    }

    private fun onErrorChanged(it: Boolean?) {
        if (it == true) {
            binding?.let {
                Snackbar.make(it.container, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * For three offers the button reads the my_offers text followed by "3" styled with the
     * semibold span. For none it reads just the plain text. The content description always adds
     * the collapsed wording.
     */
    private fun updateTitle(offers: List<Offer>) {
        var title: CharSequence = getString(R.string.my_offers)

        val semiBold = MontserratTypefaces.getSemiBoldTypeface(context)
        val semiBoldSpan =
            TypefaceColorSpan(semiBold, ContextCompat.getColor(requireContext(), R.color.color_fdba4d))

        if (offers.isNotEmpty()) {
            title = appendWithSpan(semiBoldSpan, title, "${offers.size}")
        }

        binding?.topLayout?.button?.text = title
        binding?.topLayout?.button?.contentDescription = "$title ${getString(R.string.cd_collapsed)}"
    }

    /**
     * Checks run in order. The "myOffers" argument wins, then a remote collapse setting forces
     * false. Otherwise the section is open only when the PROMO entry is false and the OFFER entry
     * is true, so {PROMO=false, OFFER=true} gives true. A missing PROMO entry reads as null rather
     * than false, so it gives false.
     */
    override fun isExpandedState(sparseBooleanArray: SparseArray<Boolean>): Boolean {

        // Always expand when the myOffers argument is set
        if (arguments?.getBoolean("myOffers") == true) {
            return true
        }

        return when {
            RemoteConfig.configValues.offersConfig().isCollapsed() -> false
            sparseBooleanArray?.get(OfferType.PROMO.value) == false -> {
                sparseBooleanArray.get(OfferType.OFFER.value) == true
            }
            else -> false
        }

    }

    /**
     * The offers observation starts only after the lateinit adapter is assigned, so
     * onOffersChanged always has an adapter to update.
     */
    private fun setupRecyclerView() {
        binding?.offersList?.layoutManager = LinearLayoutManager(context)

        offersRecyclerAdapter = OffersAdapter(viewModel)
        binding?.offersList?.adapter = offersRecyclerAdapter

        viewModel.offers.observe(viewLifecycleOwner, offersObserver)
    }

    /**
     * Work is tied to job, and job is cancelled in onDestroyView, so activation coroutines stop
     * when the view goes away.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var job: CompletableJob = Job()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OffersFragmentBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.activating.removeObserver(errorObserver)
        viewModel.offers.removeObserver(offersObserver)
    }

    override fun onDestroyView() {
        // The job is cancelled before binding is cleared, so no pending coroutine touches the view
        // once it has gone.
        job.cancel()
        // Every later binding access is null-safe, so callbacks that arrive after this point do
        // nothing to the views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.activating.observe(viewLifecycleOwner, errorObserver)
        viewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        viewModel.noOffers.observe(viewLifecycleOwner, emptyObserver)

        // The fetch is requested before the list observes offers. The header stays hidden until a
        // non-null offers update arrives.
        viewModel.fetchOffers()
        setupRecyclerView()
        headerView?.visibility = View.GONE

        // If an offer code is passed in the query parameters then activate the offer
        val queryParameterMap =
            arguments?.getSerializable("queryParameterMap") as? HashMap<*, *>
        // Only a String value under the lowercase "offercode" key triggers activation, and any
        // other value type is ignored.
        val offerCode = queryParameterMap?.get("offercode") as? String
        offerCode?.let {
            activateOffer(it)
        }
    }

}

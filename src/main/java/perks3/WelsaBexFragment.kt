/*
 * Builds the perks screen. Once its view exists, it asks WelsaBexManager for perks info and stores
 * the result in PerksInfoManager. Depending on that result, it fills a set of placeholder
 * containers with child fragments, shows a sign-up fragment, or puts a PerksFragment into
 * fragment_container. Each child is added only if no fragment with its tag already exists, so
 * restored children are not added twice. RemoteConfig flags decide which sections appear, and a
 * main-thread handler runs the delayed scroll and button reveal until onDestroyView cancels them.
 */
package perks3

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.WelsaBexBinding
import app.di2.OfferType
import app.promo.PromoCodesFragment
import app.remoteconfig.RemoteConfig
import app.ui.mobilepass.MobilePassFragment
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.faq.FaqDialogFragment
import com.lanvarel.android.faq.FaqLoader
import com.lanvarel.android.fragment.general.WebViewDialogFragment
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.AccountListener
import com.lanvarel.android.util.DisplayUtils
import account.service.GeocoderDefaults
import balance.BalanceFragment
import balance.BalanceFragmentPerksPhase2
import kotlinx.coroutines.launch
import welsabex.viewmodel.PerksViewModel
import offers.OffersFragment
import org.koin.android.ext.android.inject
import perks.HowPointsWorkFragment
import perks.history.PerksHistoryFragment
import perks.level.MyLevelFragment
import perks2.WelsaBexManager
import referral.ReferFriendFragment
import ui.adbanner.AdBannerFragment
import app.ui.extensions.setThrottledClickListener
import java.util.HashMap

/**
 * Implements PromoCountListener so that PromoCodesFragment, which addPromoFragment wires up as its
 * callback, can report its count back to this fragment.
 */
class WelsaBexFragment :
    Fragment(),
    PromoCodesFragment.PromoCountListener {
    companion object {
        /**
         * The bundle is kept as is. Later code reads "expandPerksFAQHeader", "myOffers" and
         * "queryParameterMap" from it, and the same bundle is handed to
         * OffersFragment.newInstance.
         */
        fun newInstance(arguments: Bundle?): WelsaBexFragment =
            WelsaBexFragment().apply {
                this.arguments = arguments
            }
    }

    /**
     * Holds a value only between onCreateView and onDestroyView. Every use goes through ?., so
     * coroutine, handler and commit callbacks that run after the view is gone change nothing.
     */
    private var binding: WelsaBexBinding? = null

    /**
     * Scoped to the activity, so cleared data and expanded-section states are shared with other
     * fragments of that activity and outlive this fragment's view.
     */
    private val viewModel: PerksViewModel by activityViewModels()

    /**
     * getPerksInfo is called on every view creation. It returns a Result whose Success, Error and
     * other cases choose which content is shown.
     */
    private val perksRepository: WelsaBexManager by inject()
    private val perksInfoManager: PerksInfoManager by inject()
    private val preferences: SharedPreferencesManager by inject()

    /**
     * Bound to the main looper because its posted runnables touch views. onDestroyView removes all
     * pending callbacks.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Read once when the fragment is constructed and kept for its lifetime. Only
     * addBalanceFragment uses this field.
     */
    private val useNewLayout = RemoteConfig.getInstance().isNewLayoutEnabled

    /**
     * Called by PromoCodesFragment, and directly with 0 when the promo fragment already exists. It
     * changes the disclaimer only when the new layout flag is off at call time.
     */
    override fun onPromoCountChanged(count: Int) {
        if (!RemoteConfig.getInstance().isNewLayoutEnabled) {
            binding?.perksPromoDisclaimerTv?.visibility = count
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        WelsaBexBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels the pending scroll and reveal runnables before the binding is released, so they
        // cannot fire against a destroyed view.
        handler.removeCallbacksAndMessages(null)
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Registered under this class as the key, which is the same key onStop uses to remove it.
        // onAccountChanged does nothing; only a cleared account wipes the view model and the
        // cached perks info.
        GeocoderDefaults.instance.addAccountListener(WelsaBexFragment::class.java, object : AccountListener {
            override fun onAccountChanged(account: Account) {
            }

            override fun onAccountCleared() {
                viewModel.clearData()
                perksInfoManager.clearPerksInfo()
            }
        })
    }

    override fun onStop() {
        super.onStop()
        GeocoderDefaults.instance.removeAccountListener(WelsaBexFragment::class.java)
        // Expanded sections are reset every time the fragment stops, not only when it is
        // destroyed.
        viewModel.clearExpandedStates()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner is forced visible only on first creation. Every completed branch of
        // loadPerksInfo hides it again.
        if (savedInstanceState == null) {
            binding?.progressBar?.visibility = View.VISIBLE
        }

        // Runs again after recreation. The isFragmentAbsent guards keep children restored by the
        // child fragment manager from being added a second time.
        loadPerksInfo()

        binding?.welsaBexFaqButton?.setThrottledClickListener {
            findNavController().navigate(
                R.id.action_global_navigate_to_faq_dialog_fragment,
                FaqDialogFragment.createArguments(
                    faqType = FaqLoader.FaqType.PERKS_FAQ,
                    title = context?.resources?.getString(R.string.perks_faqs),
                ),
            )
        }
        binding?.welsaBexTermsConditionButton?.setThrottledClickListener {
            findNavController().navigate(
                R.id.action_global_navigate_to_web_view_dialog,
                WebViewDialogFragment.createArguments(
                    RemoteConfig.getInstance().perksConfig.title,
                    RemoteConfig.getInstance().perksConfig.url,
                ),
            )
        }

        // Passes the current and previous scroll positions to MainActivity. If the host is another
        // activity, the safe cast yields null.
        binding?.scrollView?.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            DisplayUtils.updateMainActivityFlag(activity as? MainActivity, scrollY, oldScrollY)
        }

        // The arguments bundle persists across view recreation, which is why a handled deep-link
        // key is removed afterwards.
        arguments?.let { args ->
            args.getString("expandPerksFAQHeader")?.let { expandedHeaderText ->
                if (preferences.hasAccount()) {
                    // Opens the FAQ dialog with the given header expanded, but only for a
                    // signed-in account. Without an account the key stays in place and is checked
                    // again on the next view creation.
                    findNavController().navigate(
                        R.id.action_global_navigate_to_faq_dialog_fragment,
                        FaqDialogFragment.createArguments(
                            expandedHeaderText,
                            FaqLoader.FaqType.PERKS_FAQ,
                            context?.resources?.getString(R.string.perks_faqs),
                        ),
                    )
                    args.remove("expandPerksFAQHeader")
                }
            }

            if (args.getBoolean("myOffers")) {
                if (preferences.hasAccount()) {
                    // Waits 1000 ms before reading the offers placeholder's y position, so the
                    // value comes from the layout at that moment. For example, y = 1240.6 scrolls
                    // to 1240; if the placeholder is missing, it scrolls to 0.
                    handler.postDelayed({
                        binding?.scrollView?.smoothScrollTo(
                            0,
                            binding?.offersPlaceholder?.y?.toInt() ?: 0,
                        )
                    }, 1000)
                }
            }
        }
    }

    private fun addHowPointsFragment() {
        if (isFragmentAbsent(HowPointsWorkFragment.getTag())) {
            // runOnCommit shows the points disclaimer only after the replace has actually been
            // executed.
            childFragmentManager.beginTransaction()
                .runOnCommit {
                    binding?.perksPointsPromoDisclaimer?.visibility = View.VISIBLE
                }
                .replace(
                    R.id.how_points_work,
                    HowPointsWorkFragment(),
                    HowPointsWorkFragment.getTag(),
                )
                .commitAllowingStateLoss()
        }
    }

    private fun addBalanceFragment() {
        // Both branches register under BalanceFragment.TAG, so whichever balance class is added
        // first stays in place while it exists.
        if (useNewLayout) {
            if (isFragmentAbsent(BalanceFragment.TAG)) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.balance_placeholder, BalanceFragmentPerksPhase2(), BalanceFragment.TAG)
                    .commitAllowingStateLoss()
            }
        } else {
            if (isFragmentAbsent(BalanceFragment.TAG)) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.balance_placeholder, BalanceFragment(), BalanceFragment.TAG)
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun addPointsHistoryFragment() {
        if (isFragmentAbsent(PerksHistoryFragment.getTag())) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.points_history_placeholder,
                    PerksHistoryFragment(),
                    PerksHistoryFragment.getTag(),
                )
                .commitAllowingStateLoss()
        }
    }

    private fun addPromoFragment() {
        // When promos are enabled, the fragment gets this class as its callback before it is
        // committed, so count reports reach onPromoCountChanged.
        if (RemoteConfig.getInstance().perksFeatureConfig.isPromoEnabled) {
            if (isFragmentAbsent(PromoCodesFragment.tag)) {
                PromoCodesFragment()
                    .apply { callback = this@WelsaBexFragment }
                    .let { promoCodesFragment ->
                        childFragmentManager.beginTransaction()
                            .replace(R.id.my_promo_placeholder, promoCodesFragment, PromoCodesFragment.tag)
                            .commitAllowingStateLoss()
                    }
            } else {
                // An existing promo fragment is left alone, and the disclaimer is reset through
                // onPromoCountChanged with a count of 0.
                onPromoCountChanged(0)
            }
        } else {
            // With promos disabled, the promo section is marked collapsed in the shared view model
            // instead of being added.
            viewModel.setExpandedState(OfferType.PROMO.value, false)
        }
    }

    private fun addAdBanner() {
        if (RemoteConfig.getInstance().perksConfig.isAdBannerEnabled) {
            if (isFragmentAbsent(AdBannerFragment.TAG)) {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.ad_banner_placeholder,
                        AdBannerFragment(),
                        AdBannerFragment.TAG,
                    )
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun addOffersFragment() {
        if (RemoteConfig.getInstance().perksFeatureConfig.offersEnabled) {
            if (isFragmentAbsent(OffersFragment.TAG)) {
                // Forwards this fragment's own arguments, so the offers section sees the same
                // deep-link keys.
                OffersFragment.newInstance(arguments).let { offersFragment ->
                    childFragmentManager.beginTransaction()
                        .replace(R.id.offers_placeholder, offersFragment, OffersFragment.TAG)
                        .commitAllowingStateLoss()
                }
            }
        } else {
            // With offers disabled, the offer section's expanded state is set to false.
            viewModel.setExpandedState(OfferType.OFFER.value, false)
        }
    }

    private fun addMyLevelFragment() {
        // The class name is used as the tag, both for this check and for the replace call.
        if (isFragmentAbsent(MyLevelFragment.getClassName())) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.my_level_placeholder,
                    MyLevelFragment(),
                    MyLevelFragment.getClassName(),
                )
                .commitAllowingStateLoss()
        }
    }

    private fun addReferFriendFragment() {
        if (RemoteConfig.getInstance().perksFeatureConfig.isReferFriendEnabled) {
            if (isFragmentAbsent(ReferFriendFragment.TAG)) {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.refer_a_friend_placeholder,
                        ReferFriendFragment(),
                        ReferFriendFragment.TAG,
                    )
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun addMobilePassFragment() {
        if (RemoteConfig.getInstance().mobilePassConfig.isEnabled) {
            if (isFragmentAbsent(MobilePassFragment.tag)) {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.mobile_pass_placeholder,
                        MobilePassFragment(),
                        MobilePassFragment.tag,
                    )
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Returns true when the child fragment manager holds no fragment under this tag. Every add
     * method uses it to avoid duplicates.
     */
    private fun isFragmentAbsent(tag: String): Boolean =
        childFragmentManager.findFragmentByTag(tag) == null

    // This method loads all the perks information from the backend
    private fun loadPerksInfo() {
        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and no branch can run afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = perksRepository.getPerksInfo()) {
                is Result.Success -> {
                    val perksInfo = result.data
                    // The result is cached before any branch runs, including a null result.
                    perksInfoManager.updatePerksInfo(perksInfo)
                    // Only a non-null info with loyaltyOffline false enters here. A null info, or
                    // loyaltyOffline true, falls to the else branch and shows PerksFragment.
                    if (perksInfo?.loyaltyOffline == false) {
                        if (perksInfo.hasLoyaltyTier()) {
                            addAllSections()
                        } else {
                            // Perks are online but there is no loyalty tier yet, so the sign-up
                            // fragment is shown in place of the sections.
                            showSetupFragment()
                        }
                    } else {
                        replaceFragment(PerksFragment())
                        // Shows the toast only when the arguments carry a serialized HashMap whose
                        // keys include "offercode". A missing or non-map value skips it.
                        if (arguments
                                ?.getSerializable("queryParameterMap")
                                ?.let { it as? HashMap<*, *> }
                                ?.containsKey("offercode") == true
                        ) {
                            Toast.makeText(
                                context,
                                R.string.sorry_cant_activate_perk_offer,
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                    }
                    binding?.progressBar?.visibility = View.GONE
                }
                is Result.Error -> {
                    // Only an error whose message equals NO_PERKS_INFO leads to the sign-up flow.
                    // Any other error just hides the spinner.
                    if (result.errorOrNull?.message == Fault.FaultErrorMessage.NO_PERKS_INFO.name) {
                        showSetupFragment()
                    }
                    binding?.progressBar?.visibility = View.GONE
                }
                else -> {
                    // Any Result that is neither Success nor Error shows PerksFragment.
                    replaceFragment(PerksFragment())
                    binding?.progressBar?.visibility = View.GONE
                }
            }
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        // Skips the whole swap when the fragment is not attached, because childFragmentManager is
        // then unusable.
        if (isAdded) {
            // The current occupant of fragment_container is removed synchronously with commitNow,
            // so the add below never stacks a second fragment in the container.
            childFragmentManager.findFragmentById(R.id.fragment_container)?.let {
                childFragmentManager.beginTransaction()
                    .remove(it)
                    .commitNowAllowingStateLoss()
            }

            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commitAllowingStateLoss()
        }
    }

    private fun scheduleReveal() {
        // Shows the FAQ and terms buttons 100 ms after the sections are queued.
        handler.postDelayed({
            binding?.welsaBexFaqButton?.visibility = View.VISIBLE
            binding?.welsaBexTermsConditionButton?.visibility = View.VISIBLE
        }, 100)
    }

    private fun addAllSections() {
        // Hides fragment_container first, which holds the sign-up or PerksFragment. This matters
        // when a successful sign-up calls this method.
        binding?.fragmentContainer?.visibility = View.GONE

        // Each add method commits its own transaction, so the order of these calls is the order of
        // the commits.
        addBalanceFragment()

        addAdBanner()

        addMyLevelFragment()

        // The current RemoteConfig value is read here rather than the useNewLayout field captured
        // at construction.
        if (RemoteConfig.getInstance().isNewLayoutEnabled) {
            addHowPointsFragment()
        }

        addMobilePassFragment()

        addOffersFragment()

        addPromoFragment()

        addReferFriendFragment()

        addPointsHistoryFragment()

        scheduleReveal()
    }

    private fun showSetupFragment() {
        val perksSignUpFragment = PerksSignUpFragment()
        // A successful sign-up builds all sections. onFailure is empty, so after a failure the
        // sign-up fragment stays on screen.
        perksSignUpFragment.setListener(object : PerksSignUpFragment.PerksSignUpListener {
            override fun onSuccess() {
                addAllSections()
            }

            override fun onFailure(t: Throwable) { }
        })
        replaceFragment(perksSignUpFragment)
    }
}

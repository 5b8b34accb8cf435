/*
 * Shows a subscription offer screen with a horizontal reel of eligible titles, two enroll buttons,
 * FAQ and close buttons, and a disclaimer that has two bold, clickable link ranges. onCreateView
 * inflates the binding, and onViewCreated wires the buttons and calls setRedboxPlusReel, which
 * loads the reel in a coroutine, builds the spans, hooks the enroll buttons to LiveData observers
 * and starts the plan-details request. When hasPlansLiveData emits for an attached observer, the
 * matching stored callback builds a SubscriptionItem and passes it to selectOffer. selectOffer
 * pops this screen and routes to sign-in, an already-subscribed dialog or the cancellation policy
 * dialog. The binding exists only between onCreateView and onDestroyView, so every view access
 * goes through safe calls.
 */
package com.lanvarel.android.subscriptions.redboxplus.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.NavigationTab
import app.base.ReelTitleAdapter
import app.binding.RedboxPlusOffersBinding
import app.reel.ReelManager
import app.remoteconfig.RemoteConfig
import app.signin.LoginOrigin
import app.subscriptions.RbPlusSubscriptions
import app.ui.alert.TypefaceColorSpan
import app.ui.extensions.reelToTitleItems
import app.ui.extensions.setHeadingAccessibility
import app.ui.extensions.setThrottledClickListener
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.faq.FaqDialogFragment
import com.lanvarel.android.faq.FaqLoader
import com.lanvarel.android.fragment.general.WebViewDialogFragment
import com.lanvarel.android.fragment.signin.SignInDialogFragment
import com.lanvarel.android.fragment.subscription.SubscriptionCheckoutFragment
import com.lanvarel.android.model.Reel
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.subscriptions.dialogs.CancellationPolicyDialogFragment
import com.lanvarel.android.subscriptions.dialogs.SubscriptionOneButtonDialog
import com.lanvarel.android.util.AnalyticsTracker
import com.lanvarel.android.util.MontserratTypefaces
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class RedboxPlusOfferFragment : Fragment() {

    /**
     * Koin resolves these lazily on first access, so nothing is looked up until a method actually
     * uses them.
     */
    private val viewModel: RbPlusSubscriptions by inject()
    private val repository: ReelManager by inject()
    private val preferences: SharedPreferencesManager by inject()
    /**
     * Non-null only while the view exists, so any binding?. call made after onDestroyView silently
     * does nothing.
     */
    private var binding: RedboxPlusOffersBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RedboxPlusOffersBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be collected while the fragment instance
        // stays alive on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after inflation because it writes to views reached through the binding.
        setRedboxPlusReel()

        binding?.faqButton?.setOnClickListener {
            findNavController().navigate(
                R.id.action_global_navigate_to_faq_dialog_fragment,
                FaqDialogFragment.createArguments(
                    faqType = FaqLoader.FaqType.REDBOX_PLUS_FAQ,
                    title = context?.resources?.getString(R.string.redbox_plus_faq)
                )
            )
        }

        binding?.closeButton?.setOnClickListener { findNavController().navigateUp() }

        (activity as? MainActivity)?.apply {
            // The safe cast means none of these chrome changes happen if the host is not
            // MainActivity.
            setBottomNavHidden(false)
            setHomeBannerVisible(false)
            onLocationExpandedChanged(false)
        }

        // Track only when the screen is first created, not when it is restored
        if (savedInstanceState == null) {
            AnalyticsTracker.track("RedboxPlusOffer", false)
        }
    }

    private fun setRedboxPlusReel() {
        // The layout manager is set now, and the adapter is attached only later, if the reel
        // loads.
        binding?.offersRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // This scope belongs to the view lifecycle, so the load is cancelled when the view is
        // destroyed and never writes into a dead binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {

            val rbPlusReelResponse = try {
                // A thrown fetch ends the coroutine quietly, which leaves the reel empty and the
                // see-more texts without click listeners.
                repository.getReelById("RedboxPlusEligible", true)
            } catch (t: Exception) {
                return@launch
            }

            try {
                // Non-Success results change nothing, and any exception while building the reel is
                // swallowed by the surrounding catch.
                when (rbPlusReelResponse) {
                    is Result.Success -> {
                        // The adapter is set only when items exist, but the see-more listeners
                        // below are attached on every Success, even an empty one.
                        if (rbPlusReelResponse.data?.productList?.items != null) {
                            val reel = Reel(
                                reelName = rbPlusReelResponse.data?.name ?: "",
                                prototypeClickEvent = AnalyticsEventsEnum.ClickEvent("RedboxPlusOffers", "title_tile", position = 0),
                                queryId = rbPlusReelResponse.data?.productList?.queryId,
                                titleItems = rbPlusReelResponse.data?.reelToTitleItems(),
                                showSeeMore = false
                            )
                            // The Glide request manager is tied to this fragment, so image loads
                            // follow its lifecycle.
                            binding?.offersRecyclerView?.adapter = ReelTitleAdapter(Glide.with(this@RedboxPlusOfferFragment), reel)
                            binding?.label?.setHeadingAccessibility()
                        }
                        binding?.seeMoreText?.setOnClickListener {
                            navigateToBrowse()
                        }
                        binding?.seeMoreMoviesText?.setOnClickListener {
                            navigateToBrowse()
                        }
                        binding?.seeMoreMoviesText2?.setOnClickListener {
                            navigateToBrowse()
                        }
                    }
                    else -> {}
                }
            } catch (t: Exception) {
            }
        }

        // Disclaimer text with two bold, clickable links
        val textDisclaimer = resources.getString(R.string.redbox_plus_offers_cancel_anytime)

        val spannable = SpannableStringBuilder(textDisclaimer)
        val typefaceBold = MontserratTypefaces.getBoldTypeface(context, Typeface.BOLD)

        // Offsets 18 to 36 are character positions in the string resource, so the linked words
        // must sit there and the text must be at least 129 characters long, or setSpan throws.
        spannable.setSpan(
            TypefaceColorSpan(
                typefaceBold,
                ContextCompat.getColor(requireContext(), R.color.white)
            ),
            18,
            36,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // This covers the same range as the bold span, so the styled words are also the tap
        // target. Both arguments come from getOffersLinkUrl.
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    findNavController().navigate(
                        R.id.action_global_navigate_to_web_view_dialog,
                        WebViewDialogFragment.createArguments(
                            RemoteConfig.getConfigValues().getOffersLinkUrl(),
                            RemoteConfig.getConfigValues().getOffersLinkUrl()
                        )
                    )
                }

                // Replaces the default link colour and underline so the link keeps the white, bold
                // look set by the span above.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.WHITE
                    ds.isUnderlineText = false
                }
            },
            18,
            36,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // The second link covers the four characters at offsets 125 to 129.
        spannable.setSpan(
            TypefaceColorSpan(
                typefaceBold,
                ContextCompat.getColor(requireContext(), R.color.white)
            ),
            125,
            129,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        spannable.setSpan(
            object : ClickableSpan() {
                // The terms title and URL are read from remote config at tap time, not when the
                // span is built.
                override fun onClick(widget: View) {
                    findNavController().navigate(
                        R.id.action_global_navigate_to_web_view_dialog,
                        WebViewDialogFragment.createArguments(
                            RemoteConfig.getConfigValues().getTermsLink().getTitle(),
                            RemoteConfig.getConfigValues().getTermsLink().getUrl()
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.WHITE
                    ds.isUnderlineText = false
                }
            },
            125,
            129,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Both disclaimer views share one spannable. ClickableSpan only receives taps when
        // LinkMovementMethod is set on the view.
        binding?.apply {
            disclaimerText.text = spannable
            disclaimerText.movementMethod = LinkMovementMethod.getInstance()
            disclaimerText2.text = spannable
            disclaimerText2.movementMethod = LinkMovementMethod.getInstance()
            // The throttled listener limits repeated taps. The actual work happens when the
            // LiveData delivers a value to the observer.
            enrollButton1.setThrottledClickListener {
                // Removing first keeps one registration of this callback. It only works because
                // the observer is a stored property: a new wrapper on each tap could never be
                // removed.
                viewModel.hasPlansLiveData.removeObserver(planOneObserver)
                viewModel.hasPlansLiveData.observe(viewLifecycleOwner, planOneObserver)
            }
            enrollButton2.setThrottledClickListener {
                // Same pattern as enroll button one, using the second stored observer so it can be
                // found and removed.
                viewModel.hasPlansLiveData.removeObserver(planTwoObserver)
                viewModel.hasPlansLiveData.observe(viewLifecycleOwner, planTwoObserver)
            }
        }

        // This uses the fragment's scope rather than the view's. Because LiveData delivers its
        // current value when observe is called with an active owner, a tap after this request has
        // posted a value acts at once.
        lifecycleScope.launchWhenCreated {
            viewModel.getMySubscriptionPlansDetailedWithAdditionalOfferInfo()
        }
    }

    /**
     * The tab stack is reset first, so Browse opens at its root instead of a deeper page.
     */
    private fun navigateToBrowse() {
        (activity as? MainActivity)?.run {
            mainViewModel.resetToFirstTab()
            navigateToPage(NavigationTab.BROWSE)
        }
    }

    /**
     * This is wrapped once in a stored Observer so that removeObserver and observe receive the same instance.
     */
    private val planOneCallback: (Boolean) -> Unit = { hasSubscription ->
        selectOffer(
            SubscriptionCheckoutFragment.SubscriptionItem(
                resources.getString(R.string.redbox_plus),
                resources.getString(R.string.redbox_plus_offers_9_99_plan),
                "RBPLUS_OFFER_1",
                viewModel.getAdditionalOfferInfoMap()?.get("RBPLUS_OFFER_1")?.imageUrl,
                VendorsEnum.REDBOX
            ),
            hasSubscription
        )
    }

    /**
     * Same as the plan-one callback but with the second plan's label and the RBPLUS_OFFER_2 key.
     * The image URL is null if the offer map is null or lacks that key.
     */
    private val planTwoCallback: (Boolean) -> Unit = { hasSubscription ->
        selectOffer(
            SubscriptionCheckoutFragment.SubscriptionItem(
                resources.getString(R.string.redbox_plus),
                resources.getString(R.string.redbox_plus_offers_19_99_plan),
                "RBPLUS_OFFER_2",
                viewModel.getAdditionalOfferInfoMap()?.get("RBPLUS_OFFER_2")?.imageUrl,
                VendorsEnum.REDBOX
            ),
            hasSubscription
        )
    }

    /**
     * Declared after both callbacks because property initializers run in declaration order, and
     * moving these above them would wrap a callback that is not yet set.
     */
    private val planOneObserver = Observer<Boolean>(planOneCallback)

    private val planTwoObserver = Observer<Boolean>(planTwoCallback)

    /**
     * isSubscriptionActive is the value the LiveData delivered. Every branch first navigates up,
     * so this offer screen is removed before the next destination opens.
     */
    private fun selectOffer(item: SubscriptionCheckoutFragment.SubscriptionItem, isSubscriptionActive: Boolean) {
        if (preferences.hasAccount2()) {
            // Deferred until the view lifecycle is at least CREATED, so the navigation is not
            // issued while the view is below that state.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                findNavController().navigateUp()
                // For example, a user with an account who taps enroll while already subscribed
                // gets the one-button dialog linking to benefits, not checkout.
                if (isSubscriptionActive) {
                    findNavController().navigate(
                        R.id.action_global_navigate_to_subscription_one_button_dialog,
                        SubscriptionOneButtonDialog.createArgs(
                            R.string.redbox_plus_offers_you_already_have_a_plan,
                            getString(R.string.redbox_plus_offers_keep_track),
                            R.string.redbox_plus_offers_view_benefits,
                            "rbapp://rb/redbox-plus/offers/RBPLUS_BENEFITS",
                            showCloseButton = true
                        )
                    )
                } else {
                    // The chosen item is passed along so the policy dialog can continue to
                    // checkout for that plan.
                    findNavController().navigate(
                        R.id.action_global_navigate_to_cancellation_policy_dialog_fragment,
                        CancellationPolicyDialogFragment.createArguments(false, item)
                    )
                }
            }
        } else {
            // With no account, the item is handed to sign-in together with the origin tag, so the
            // purchase flow can resume after login.
            findNavController().apply {
                navigateUp()
                navigate(
                    R.id.action_global_navigate_to_sign_in,
                    SignInDialogFragment.createArguments(
                        "RedboxPlusSubscription",
                        item,
                        LoginOrigin.REDBOX_PLUS.toString()
                    )
                )
            }
        }
    }
}

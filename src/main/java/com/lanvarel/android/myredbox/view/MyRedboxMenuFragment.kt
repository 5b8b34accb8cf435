/*
 * Shows an account and settings menu as a full-screen dialog that slides in on resume and slides
 * out before it is dismissed. onCreateView inflates the binding and records page analytics.
 * onViewCreated wires every row through setupClickListeners, hides the account rows and shows
 * styled sign-in text when there is no account, fills in the app version and raises loading on the
 * shared LoadingViewModel, which dismissMenu lowers again. Remote config decides which
 * subscription, contact and help rows appear, and the subscription rows follow LiveData from the
 * two subscription services. The binding is null outside the view's lifetime, so every view access
 * goes through binding?.
 */
package com.lanvarel.android.myredbox.view

import account.service.GeocoderDefaults
import analytics.adobe.AdobeAnalyticsManager
import analytics2.AnalyticsTracker
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.TitleProvider
import app.binding.AccountMenuBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.client.account.LogoutResponse
import com.lanvarel.android.fragment.RedirectToWebDialogFragment
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.ApplicationRepository
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.subscriptions.fragments.SubscriptionMaintenanceFragment
import com.lanvarel.android.util.MontserratTypefaces
import com.lanvarel.android.util.AnalyticsTracker.track as trackUserAction
import app.remoteconfig.RemoteConfig
import app.ui.extensions.openNotificationSettings
import app.ui.extensions.setThrottledClickListener
import analytics.LocalyticsAnalytics
import ui.extensions.navigateToProgressDialog
import ui.extensions.popProgressDialog
import app.viewmodel2.LoadingViewModel
import org.koin.android.ext.android.inject
import app.ui.alert.TypefaceColorSpan
import app.store.viewmodel.StoreViewModel
import app.subscriptions.RbPlusSubscriptions
import app.subscriptions.StarzSubscriptions
import java.util.Locale

/**
 * getTitle returns the same "Profile Menu" label that is sent to both page trackers.
 */
class MyRedboxMenuFragment : DialogFragment(), TitleProvider {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so callbacks that fire after the view
     * is gone reach no views.
     */
    private var binding: AccountMenuBinding? = null
    /**
     * Set when the exit animation starts and never reset, because the dialog is dismissed
     * SLIDE_ANIMATION_DURATION later.
     */
    private var isDismissing = false

    private val sharedPreferences: SharedPreferencesManager by inject()
    private val analyticsTracker: LocalyticsAnalytics by inject()
    private val applicationRepository: ApplicationRepository by inject()
    private val eventLogger: AnalyticsTracker by inject()
    /**
     * Activity-scoped, so sign-out clears the store data that other screens of the same activity
     * share.
     */
    private val accountViewModel by activityViewModels<StoreViewModel>()
    private val menuViewModel by activityViewModels<LoadingViewModel>()
    /**
     * Main-looper handler that holds back dismissal until the exit animation has had time to run.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val subscriptionManager: StarzSubscriptions by inject()
    private val subscriptionService: RbPlusSubscriptions by inject()

    /**
     * The guard keeps a second tap during the 200 ms exit from restarting the animations and
     * posting a second dismiss; hideLoading still runs on every call.
     */
    private fun dismissMenu() {
        if (!isDismissing) {
            animateOutAndDismiss()
        }
        menuViewModel.hideLoading()
    }

    private fun setupClickListeners() {
        binding?.menuItemTransactionHistory?.setThrottledClickListener {
            findNavController().navigate(R.id.action_global_navigate_to_transaction_history)
        }

        binding?.menuItemProfile?.setThrottledClickListener {
            findNavController().navigate(R.id.action_global_navigate_to_view_profile_dialog)
        }

        binding?.menuItemSignInSettings?.setThrottledClickListener {
            findNavController().navigate(R.id.action_global_navigate_to_sign_in_settings)
        }

        // With alwaysVisible the Starz row is shown without checking plans; otherwise its
        // visibility follows hasPlansLiveData for the view's lifetime.
        if (RemoteConfig.configValues.starzConfig.enabled) {
            if(RemoteConfig.configValues.starzConfig.alwaysVisible){
                setSubscribedVisibility(true)
            }else {
                subscriptionManager.hasPlansLiveData.observe(viewLifecycleOwner) { subscribed ->
                    setSubscribedVisibility(subscribed)

                }
            }
            // Both branches start the plan fetch, and its result reaches the row through
            // hasPlansLiveData.
            lifecycleScope.launchWhenCreated {
                subscriptionManager.getActiveCustomerSubscriptionPlans()
            }
        }
        // When the flag is off, this code never touches the Redbox Plus row or its divider.
        if (RemoteConfig.configValues.redboxPlusConfig.enabled) {
            binding?.redboxPlusSubscriptionItem?.visibility = View.VISIBLE
            binding?.dividerMenuItemPlus?.visibility = View.VISIBLE

            // Each tap removes the earlier hasPlans observers before adding one, so one emission
            // causes one navigation rather than one per earlier tap. A LiveData that already holds
            // a value delivers it to a new observer at once, so a repeat tap can navigate on the
            // cached value before the new fetch finishes.
            binding?.redboxPlusSubscriptionItem?.setThrottledClickListener {
                subscriptionService.hasPlansLiveData.removeObservers(viewLifecycleOwner)
                subscriptionService.hasPlansLiveData.observe(viewLifecycleOwner, Observer { hasPlans ->
                    when (hasPlans) {
                        true -> {
                            findNavController().navigate(
                                R.id.action_global_navigate_to_subscription_maintenance,
                                SubscriptionMaintenanceFragment.createArguments(
                                    VendorsEnum.REDBOX
                                )
                            )
                        }
                        false ->
                            findNavController().navigate(R.id.action_global_navigate_to_rb_plus_unsubscribed_fragment)
                        // Null means plans are not yet known; nothing happens until the fetch
                        // posts true or false.
                        null -> {
                        }
                    }
                })
                // refreshing is true after a failed load: only then does the toast show.
                subscriptionService.refreshing.observe(viewLifecycleOwner, Observer { isError ->
                    if (isError == true) {
                        Toast.makeText(
                            activity,
                            R.string.sorry_unable_to_load,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                })
                lifecycleScope.launchWhenCreated {
                    subscriptionService.getActiveCustomerSubscriptionPlans()
                }
            }
        }
        binding?.menuItemPaymentMethod?.setThrottledClickListener {
            findNavController().navigate(R.id.action_global_navigate_to_payment_method_fragment)
        }
        binding?.menuItemOnDemandSettings?.setThrottledClickListener {
            findNavController().navigate(R.id.action_global_navigate_to_ondemand_settings_fragment)
        }
        // This text is only made visible by setSignInText, for users without an account, and
        // tapping it only closes the menu.
        binding?.signInSignUpText?.setThrottledClickListener {
            dismissMenu()
        }

        if (RemoteConfig.configValues.contactUsEnabled) {
            binding?.contactUsItem?.setThrottledClickListener {
                // The activity check skips navigation and tracking when the fragment is no longer
                // attached.
                activity?.let {
                    findNavController().navigate(
                        R.id.action_global_navigate_to_redirect_web_dialog,
                        RedirectToWebDialogFragment.newInstance(
                            RemoteConfig.configValues.urls.contactUsUrl
                        )
                    )
                    // trackUserAction is the imported alias for the util AnalyticsTracker.track, a
                    // different tracker from eventLogger.
                    trackUserAction("Contactus")
                }
            }
        } else {
            // The row and its divider are hidden together so no stray divider is left behind.
            binding?.contactUsItem?.visibility = View.GONE
            binding?.menuItemContactUsDivider?.visibility = View.GONE
        }
        if (RemoteConfig.configValues.helpCenterEnabled) {
            binding?.helpCenterItem?.setThrottledClickListener {
                activity?.let {
                    findNavController().navigate(
                        R.id.action_global_navigate_to_redirect_web_dialog,
                        RedirectToWebDialogFragment.newInstance(
                            RemoteConfig.configValues.urls.helpCenterUrl
                        )
                    )
                    trackUserAction("HelpCenter")
                }
            }
        } else {
            // Same pairing as the contact row: the help center row and its divider are hidden
            // together.
            binding?.helpCenterItem?.visibility = View.GONE
            binding?.menuItemHelpCenterDivider?.visibility = View.GONE
        }
        binding?.menuItemGiftCards?.setThrottledClickListener {
            activity?.let {
                findNavController().navigate(
                    R.id.action_global_navigate_to_redirect_web_dialog,
                    RedirectToWebDialogFragment.newInstance(
                        RemoteConfig.configValues.urls.giftCardsUrl
                    )
                )
            }
        }
        binding?.menuItemNotifications?.setThrottledClickListener {
            openNotificationSettings(activity)
        }
        // Terms navigation is reported to both Adobe and Localytics, with the "More Menu" section
        // instead of "Profile".
        binding?.menuItemTermsAndPolicies?.setThrottledClickListener {
            findNavController().navigate(R.id.action_global_navigate_to_terms_and_policies)
            AdobeAnalyticsManager
                .trackPage(TERMS_AND_POLICIES, MORE_MENU, MENU)
            analyticsTracker.tagScreen(TERMS_AND_POLICIES)
        }
        // A progress dialog shows while logout runs. Success and failure are handled the same way:
        // store data is cleared and the progress dialog is popped whatever the server replies.
        binding?.signOutButton?.setThrottledClickListener {
            findNavController().navigateToProgressDialog(
                activity?.getString(R.string.moreFragmentSigningOut) ?: ""
            )
            GeocoderDefaults.accountService.logout(object : ServiceCallback<LogoutResponse> {
                override fun onSuccess(response: LogoutResponse?) {
                    // The isAdded check skips the cleanup if the fragment was removed while the
                    // logout call was running.
                    if (isAdded) {
                        accountViewModel.clearAllStoreData()
                        findNavController().popProgressDialog()
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    if (isAdded) {
                        accountViewModel.clearAllStoreData()
                        findNavController().popProgressDialog()
                    }
                }
            })
        }

        // The transparent area around the menu acts as a scrim, and tapping it closes the menu.
        binding?.transparentView?.setThrottledClickListener {
            dismissMenu()
        }
    }

    /**
     * Builds the sign-in line from a two-argument template. Bold and a larger size are applied to
     * the first signIn.length characters and to wherever the sign-up word is found. For example,
     * with "SIGN IN", "SIGN UP" and a template "%1$s / %2$s", the result is "SIGN IN / SIGN UP",
     * and the spans cover 0..7 and 10..17.
     */
    private fun setSignInText() {
        binding?.signInSignUpText?.visibility = View.VISIBLE
        context?.let { context ->
            val signIn = context.resources.getString(R.string.sign_in).uppercase(Locale.US)
            val signup = context.resources.getString(R.string.signUpDialog).uppercase(Locale.US)
            val signInSignUp = context.resources.getString(R.string.menu_sign_in_sign_up)
            // The first span starts at 0, so the styling relies on the template putting the
            // sign-in word first.
            val result = String.format(signInSignUp, signIn, signup)
            val bigSize = context.resources.getDimensionPixelSize(R.dimen.textSizeMoreBigger)
            val typeface = MontserratTypefaces.getBoldTypeface(getContext())
            val ssb = SpannableStringBuilder()
            ssb.append(result)
            ssb.setSpan(
                TypefaceColorSpan(typeface),
                0,
                signIn.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AbsoluteSizeSpan(bigSize),
                0,
                signIn.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // indexOf finds the first occurrence of the sign-up word in the formatted text.
            val signInPosition = result.indexOf(signup)
            ssb.setSpan(
                TypefaceColorSpan(typeface),
                signInPosition,
                signInPosition + signup.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AbsoluteSizeSpan(bigSize),
                signInPosition,
                signInPosition + signup.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding?.signInSignUpText?.setText(ssb, TextView.BufferType.SPANNABLE)
        }

    }

    /**
     * The click listener is attached only when plans exist; hiding the row leaves any earlier
     * listener in place, but the row cannot be tapped.
     */
    private fun setSubscribedVisibility(hasPlans: Boolean) {
        if (hasPlans) {
            binding?.starzSubscriptionItem?.visibility = View.VISIBLE
            binding?.dividerStarzSubscription?.visibility = View.VISIBLE
            binding?.starzSubscriptionItem?.setThrottledClickListener {
                subscriptionManager.launchAppropriateSubscriptionFragment(activity)
            }
        } else {
            binding?.starzSubscriptionItem?.visibility = View.GONE
            binding?.dividerStarzSubscription?.visibility = View.GONE
        }
    }

    /**
     * Called from onResume, so the fade and slide replay each time the dialog comes back to the
     * foreground.
     */
    private fun animateIn() {
        binding?.menuView?.apply {
            startAnimation(AnimationUtils.loadAnimation(this@MyRedboxMenuFragment.context, R.anim.fade_in))
        }

        binding?.menuContainer?.apply {
            startAnimation(AnimationUtils.loadAnimation(this@MyRedboxMenuFragment.context, R.anim.slide_in_from_left))
        }
    }

    /**
     * menuView fades while menuContainer slides out, matching how animateIn brought them in.
     */
    private fun animateOutAndDismiss() {
        isDismissing = true

        binding?.menuView?.apply {
            startAnimation(AnimationUtils.loadAnimation(this@MyRedboxMenuFragment.context, R.anim.fade_out))
        }

        binding?.menuContainer?.apply {
            startAnimation(AnimationUtils.loadAnimation(this@MyRedboxMenuFragment.context, R.anim.slide_out_from_left))
        }

        // dismissAllowingStateLoss lets the delayed dismiss go through even if state was saved
        // during the delay.
        handler.postDelayed({
            dismissAllowingStateLoss()
        }, SLIDE_ANIMATION_DURATION)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AccountMenuBinding.inflate(inflater, container, false)
        AdobeAnalyticsManager
            .trackPage(PROFILE_MENU, PROFILE, MENU)
        analyticsTracker.tagScreen(PROFILE_MENU)

        // Tracks the "Account" action only on first creation, not when the fragment is recreated
        // from saved state.
        if (savedInstanceState == null) {
            trackUserAction("Account")
        }

        return binding?.root
    }

    override fun getTitle(): String = PROFILE_MENU

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A transparent, full-size window lets the layout cover the whole screen, so its
        // transparent view receives taps outside the menu.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        animateIn()

        // Asks Localytics for an in-app message on every resume, not only on first display.
        analyticsTracker.triggerInAppMessage(PROFILE_MENU)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()

        // Without an account, the account settings and sign-out are hidden and the sign-in text
        // takes their place.
        if (!sharedPreferences.hasAccount2()) {
            binding?.accountSettings?.visibility = View.GONE
            binding?.signOutButton?.visibility = View.GONE
            setSignInText()
        }

        activity?.let {
            // Fills the app_version format string with the repository's versionName.
            binding?.menuItemAppVersion?.text =
                String.format(it.getString(R.string.app_version), applicationRepository.versionName)
        }

        if(savedInstanceState == null) {
            // Like the action in onCreateView, this screen event is sent once per creation, not
            // again after a state restore.
            eventLogger.track(AnalyticsEventsEnum.OpenScreenEvent("ondemand_my_account"), AnalyticsTracker.SEND_ON_DEMAND)
        }

        // Raises the shared loading state, which dismissMenu lowers through hideLoading.
        menuViewModel.showLoading()
    }

    companion object {
        /**
         * Shared by getTitle and both page trackers, so changing it renames the screen everywhere.
         */
        private const val PROFILE_MENU = "Profile Menu"
        private const val PROFILE = "Profile"
        private const val MENU = "Menu"
        private const val MORE_MENU = "More Menu"
        private const val TERMS_AND_POLICIES = "Terms & Policies"
        /**
         * Milliseconds between starting the exit animation and dismissing the dialog.
         */
        private const val SLIDE_ANIMATION_DURATION = 200L
    }
}

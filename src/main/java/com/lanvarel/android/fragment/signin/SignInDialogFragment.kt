/*
 * Runs a full-screen sign-in dialog that accepts an email and password or a Facebook or Google
 * account, and reports the outcome to whoever opened it through fragment results. Email sign-in
 * calls LoginViewModel.login directly. Social sign-in first runs an external activity through one
 * of two result launchers registered in onCreate, turns the result into a SocialSignInResponse,
 * and then calls loginWithSso. The view model's success, error and credentials LiveData, observed
 * in onViewCreated, decide whether to close, show a warning, open change-password, or hand off to
 * the existing-account or choose-path dialogs, which answer through activity-level fragment result
 * listeners. The progress dialog opened by showLoadingDialog is popped by hideLoadingState on the
 * return paths, and closing paths publish through sendLoginResult.
 */
package com.lanvarel.android.fragment.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.fragment.findNavController

import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.lanvarel.android.activity.FacebookLoginActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.signup.SignUpDialogFragment
import com.lanvarel.android.fragment.socialSignIn.ExistingRedboxDialogFragment
import com.lanvarel.android.fragment.socialSignIn.SSOChoosePathDialogFragment
import com.lanvarel.android.fragment.subscription.SubscriptionCheckoutFragment.SubscriptionItem
import com.lanvarel.android.model.account.SocialSignInResponse
import com.lanvarel.android.myredbox.myprofile.ChangePasswordDialogFragment
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.service.exception.LoginFailureException
import com.lanvarel.android.subscriptions.dialogs.CancellationPolicyDialogFragment
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.EmailValidator

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import app.base.BaseFullScreenDialogFragment
import app.binding.SignInDialogBinding
import app.di2.NoticeSeverity
import app.di2.RedboxSdk
import app.notification.popup.NotificationPopup
import app.remoteconfig.RemoteConfig
import app.signin.LoginOrigin
import app.signin.LoginViewModel
import app.subscriptions.RbPlusSubscriptions
import app.subscriptions.StarzSubscriptions
import app.wishlist.WishlistRepository
import account.service.GeocoderDefaults
import analytics.LocalyticsAnalytics
import analytics.adobe.AdobeAnalyticsManager
import analytics2.AnalyticsTracker
import auth.GoogleSignInHelper
import perks3.PerksInfoManager
import ui.extensions.navigateToProgressDialog
import ui.extensions.popProgressDialog
import app.ui.extensions.setThrottledClickListener

/**
 * Both activity-result launchers are registered in onCreate because the Activity Result API
 * requires registration before the fragment reaches STARTED; registering inside a click listener
 * would throw.
 */
class SignInDialogFragment : BaseFullScreenDialogFragment() {

    /**
     * Null until onCreate registers it; the Facebook button launches through a safe call.
     */
    private var facebookLoginLauncher: ActivityResultLauncher<Intent>? = null
    private val analyticsTracker by inject<AnalyticsTracker>()
    private val screenTracker by inject<LocalyticsAnalytics>()

    private var binding: SignInDialogBinding? = null
    private val loginManager by inject<PerksInfoManager>()
    private val loginService by inject<RbPlusSubscriptions>()
    /**
     * Read from the arguments on every access, so it is null when the dialog was opened without
     * createArguments; it is passed to analytics events and to both login calls.
     */
    private val screenName: String?
        get() = arguments?.getString("screenName")
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * When this is present and its vendor matches an enabled subscription config, the success
     * observer opens the cancellation policy dialog after closing this one.
     */
    private val subscriptionItem: SubscriptionItem?
        get() = arguments?.getParcelable("subscription_item")


    private val sessionManager: StarzSubscriptions by inject()
    private val logger: WishlistRepository by inject()

    /**
     * Holds the last social response handed to loginWithSocial; the error observer reads its
     * token, provider, names and email to build the SSO error route.
     */
    private var socialSignInResponse: SocialSignInResponse? = null
    private var googleLoginLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * The single warning popup on screen: showMessage dismisses the old one before creating a new
     * one, and hidePopup dismisses it on touches and clicks.
     */
    private var progressPopup: NotificationPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        facebookLoginLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data: Intent? = result.data
                // The Facebook button showed the progress dialog before launching, so it is popped
                // before any branch, including the silent return when the response cannot be
                // parsed.
                hideLoadingState()
                if (result.resultCode == Activity.RESULT_OK) {
                    // A null parse result ends the callback with no message and no login result
                    // published.
                    val socialSignInResponse =
                        FacebookLoginActivity.parseResponse(data)
                            ?: return@registerForActivityResult

                    if (socialSignInResponse.isSuccess) {
                        // A successful Facebook result without the email permission logs out of
                        // Facebook and warns that the email permission was not granted.
                        if (socialSignInResponse.isEmailPermissionNotGranted() && context != null) {
                            FacebookLoginActivity.logOut()
                            val emailMessage = String.format(
                                getString(R.string.sso_email_permission_not_granted),
                                getString(R.string.facebook_provider)
                            )
                            showMessage(emailMessage)
                        }
                    } else if (socialSignInResponse.isCancelled) {
                        showCommunicationCanceled()
                    } else if (socialSignInResponse.isError) {
                        trackSocialLoginError("FACEBOOK")
                    } else if (socialSignInResponse.isDetail) {
                        // Tagging the provider lets handleSsoError and loginWithSso know which
                        // provider the token came from.
                        socialSignInResponse.ssoType = "FACEBOOK"
                        loginWithSocial(socialSignInResponse)
                    } else {
                        // Show permissions denied error.
                        if (context != null) {
                            FacebookLoginActivity.logOut()
                            val emailMessage = String.format(
                                getString(R.string.sso_email_permission_not_granted),
                                getString(R.string.facebook_provider)
                            )
                            showMessage(emailMessage)
                        }
                    }
                } else {
                    // Every non-OK result code, not only RESULT_CANCELED, shows the cancelled
                    // message.
                    showCommunicationCanceled()
                }
            }
        // Passing this fragment as the lifecycle owner removes the listener when the fragment is
        // destroyed, even though it sits on the activity's fragment manager.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "requestChangePasswordResult",
            this
        ) { _, bundle ->
            val isSuccess = bundle.getBoolean("changePasswordSuccessful")
            if (isSuccess) {
                // Missing values become empty strings; the retry reuses the username the view
                // model last tried together with the new password from the change-password screen.
                val passwordChangeSuccessfulKey = bundle.getString("newPassword") ?: ""
                val emailKey = viewModel.lastUsername ?: ""
                showLoadingDialog()
                viewModel.login(emailKey, passwordChangeSuccessfulKey, screenName)
            } else {
                val throwable = bundle.getSerializable("changePasswordThrowable") as? Throwable
                analyticsTracker.track(
                    AnalyticsEventsEnum.ChangePasswordResult(screenName, "Kioskly", false, throwable?.message),
                    AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND
                )
                if (throwable != null) {
                    // stateIsNotSignedIn is true here, so handleLoginFailure shows the throwable
                    // as a snackbar instead of the generic sign-in error.
                    handleLoginFailure(throwable, true)
                }
            }
        }
        // Result of the existing-account dialog; on failure the integer it sends is shown as a
        // string resource.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "existingAccountKey",
            this
        ) { _, bundle ->
            val isSuccess = bundle.getBoolean("existingSuccessfulKey")
            val endMessage = bundle.getInt("existingAccountLoggingResultCode")
            hideLoadingState()
            if (isSuccess) {
                // The dialog is closed before success is published, so listeners react after this
                // screen is gone.
                findNavController().navigateUp()
                sendLoginResult(true)
            } else {
                showMessageRes(endMessage)
            }
        }

        activity?.supportFragmentManager?.setFragmentResultListener(
            "ssoChoosePathSuccessfulKey",
            this
        ) { _, bundle ->
            val isSuccess = bundle.getBoolean("loginSuccessful")
            val endMessage = bundle.getInt("ssoChoosePathFailMessageKey")
            hideLoadingState()
            if (isSuccess) {
                // This listener removes itself once the path succeeds; after a failure it stays, so
                // the result of the user's next attempt is handled too. The other two listeners stay
                // registered.
                activity?.supportFragmentManager?.clearFragmentResultListener("ssoChoosePathSuccessfulKey")
                findNavController().navigateUp()
                sendLoginResult(true)
            } else {
                // A positive value is shown as a string resource; otherwise it is forwarded as the
                // result code, for example a bundle without the key gives getInt's default 0 and
                // sendLoginResult(false, 0).
                if (endMessage > 0) {
                    showMessageRes(endMessage)
                } else {
                    this.sendLoginResult(false, endMessage)
                }
            }
        }

        // savedInstanceState is null only on first creation, so a configuration change does not
        // log a second screen view.
        if (savedInstanceState == null) {
            analyticsTracker.track(AnalyticsEventsEnum.SignInScreenView(screenName), AnalyticsTracker.FIREBASE)
        }

        googleLoginLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                hideLoadingState()
                // Only an OK result that carries data is parsed; an OK result without data just
                // leaves the progress dialog popped.
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val task: Task<GoogleSignInAccount> =
                        GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    handleGoogleSignIn(task)
                }
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    // A cancellation goes through handleSocialResponse so it shows the same
                    // cancelled message as the other paths; result codes other than OK and
                    // CANCELED do nothing more.
                    handleSocialResponse(SocialSignInResponse.newCancelResponse())
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding lives only between onCreateView and onDestroyView, which is why every access
        // elsewhere goes through a safe call.
        binding = SignInDialogBinding.inflate(inflater, container, false)

        // Page and screen tags fire on first creation only, not when the view is rebuilt from
        // saved state.
        if (savedInstanceState == null) {
            AdobeAnalyticsManager.instance.apply {
                trackPage("Login", "Login", "Login")
            }
            screenTracker.tagScreen("Login")
        }

        return binding?.root
    }

    override fun getTitle(): String = "Signin"

    override fun getSoftInputMode(): Int {
        // Pan mode shifts the window so the focused field stays visible above the keyboard without
        // resizing the layout.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy while
        // it stays on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.buttonClose?.setThrottledClickListener {
            findNavController().navigateUp()
            // Closing by hand publishes a failure with the default result code on every result
            // key.
            sendLoginResult(false)
        }

        binding?.buttonSignIn?.setThrottledClickListener {
            hidePopup()
            if (isInputValid()) {
                // The button stays disabled until handleLoginFailure re-enables it, which blocks
                // repeat submissions while a request is in flight.
                binding?.buttonSignIn?.isEnabled = false
                socialSignInResponse = null
                showLoadingDialog()
                viewModel.login(
                    binding?.editTextEmail?.text.toString().trim { it <= ' ' },
                    binding?.editTextPassword?.text.toString().trim { it <= ' ' },
                    screenName
                )
            }
        }

        binding?.buttonSignUp?.setThrottledClickListener {
            // This dialog is popped first so sign-up replaces it rather than stacking on top; the
            // caller's result key is forwarded, so sign-up publishes to the same listener, and a
            // missing or empty screen name becomes "SIGN IN".
            findNavController().apply {
                popBackStack()
                navigate(
                    R.id.action_global_navigate_to_sign_up,
                    SignUpDialogFragment.buildBundle(
                        if (screenName.isNullOrEmpty()) "SIGN IN" else screenName,
                        subscriptionItem,
                        arguments?.getString("keyLoginResult")
                    )
                )
            }
        }

        binding?.buttonForgotPassword?.setThrottledClickListener {
            findNavController().navigate(R.id.action_global_navigate_to_forgot_password)
            AdobeAnalyticsManager.instance.apply {
                trackPage(
                    "Forgot Password",
                    "Login",
                    "Login"
                )
            }
        }

        // The Facebook button is shown and wired only when remote config enables it; otherwise it
        // is hidden and gets no listener.
        if (RemoteConfig.getConfigValues().getSsoConfig().isFacebookEnabled()) {
            binding?.buttonFacebookSignIn?.visibility = View.VISIBLE
            binding?.buttonFacebookSignIn?.setThrottledClickListener {
                screenName?.let {
                    hidePopup()
                }
                showLoadingDialog()
                // The Facebook SDK is fully initialised before FacebookLoginActivity starts.
                FacebookSdk.fullyInitialize()
                val loginActivityIntent =
                    Intent(
                        context,
                        FacebookLoginActivity::class.java
                    )
                facebookLoginLauncher?.launch(loginActivityIntent)
            }
        } else {
            binding?.buttonFacebookSignIn?.visibility = View.GONE
        }

        if (RemoteConfig.getConfigValues().getSsoConfig().isGoogleEnabled()) {
            binding?.buttonGoogleSignIn?.visibility = View.VISIBLE
            binding?.buttonGoogleSignIn?.setThrottledClickListener {
                screenName?.let {
                    hidePopup()
                }
                showLoadingDialog()
                launchGoogleSignIn()
            }
        } else {
            binding?.buttonGoogleSignIn?.visibility = View.GONE
        }

        // Touching either field clears both validation spoilers and any warning popup.
        binding?.editTextEmail?.setOnTouchListener(touchListener)
        binding?.editTextPassword?.setOnTouchListener(touchListener)

        dialog?.setTitle(getString(R.string.cd_modal_dialog_sign_in_label))

        viewModel.success.observe(viewLifecycleOwner) { success ->
            if (success) {
                logger.refreshWishlist("SignInDialogFragment onSuccess login")
                // The perks and subscription fetches run one after another in this fragment's
                // lifecycleScope; the Starz plans are requested only when Starz is enabled.
                lifecycleScope.launchWhenCreated {
                    loginManager.getPerksInfo()
                    if (RemoteConfig.getConfigValues().getStarzConfig().isStarzEnabled()) {
                        sessionManager.getActiveCustomerSubscriptionPlans()
                    }
                    loginService.getActiveCustomerSubscriptionPlans()
                }
                // The activity's scope is passed, not this fragment's, so the resend work is not
                // tied to this dialog, which closes on the next lines.
                RedboxSdk.resendMissedDownloadActions(activity?.lifecycleScope)
                hideLoadingState()
                findNavController().navigateUp()
                // Example: with Starz enabled and an item whose vendor is STARZ, the first clause
                // holds and the policy dialog opens; with no item both vendor checks fail, which
                // is what makes the non-null assertion below hold.
                if (
                    ((RemoteConfig.getConfigValues().getStarzConfig().isStarzEnabled()) &&
                        subscriptionItem?.vendor == VendorsEnum.STARZ) || (RemoteConfig.getConfigValues().getPlusConfig().isPlusEnabled() &&
                        subscriptionItem?.vendor == VendorsEnum.REDBOX)
                ) {
                    findNavController().navigate(
                        R.id.action_global_navigate_to_cancellation_policy_dialog_fragment,
                        CancellationPolicyDialogFragment.createArguments(
                            false,
                            subscriptionItem!!,
                            true
                        )
                    )
                }
                sendLoginResult(true)
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { throwable ->
            if (throwable != null) {
                // LiveData replays its last value to new observers, so the error is cleared first
                // to stop it firing again when the view is recreated.
                viewModel.clearError()
                hideLoadingState()
                // The SSO route applies only once loginWithSocial has stored a response. The field
                // is cleared when an email sign-in starts, so its errors take the normal route.
                if (
                    throwable is LoginFailureException &&
                    socialSignInResponse != null
                ) {
                    handleSsoError(
                        errorCode = throwable.loginErrorCode,
                        accessToken = socialSignInResponse?.accessToken ?: "",
                        ssoType = socialSignInResponse?.ssoType ?: "",
                        firstName = socialSignInResponse?.firstName,
                        lastName = socialSignInResponse?.lastName,
                        emailToLogin = socialSignInResponse?.email ?: ""
                    )
                } else {
                    handleLoginFailure()
                }
            }
        }
        // A pair with both email and old password non-empty means the server requires a password
        // change; clearing it stops a replay from navigating twice.
        viewModel.credentials.observe(viewLifecycleOwner) { credentials ->
            val emailToChangePassword = credentials?.first ?: ""
            val oldPasswordToChangePassword = credentials?.second ?: ""
            if (emailToChangePassword.isNotEmpty() && oldPasswordToChangePassword.isNotEmpty()) {
                hideLoadingState()
                viewModel.clearCredentials()
                Toast.makeText(context, context?.getString(R.string.password_change_required), Toast.LENGTH_SHORT).show()
                findNavController().navigate(
                    R.id.action_global_navigate_to_change_password,
                    ChangePasswordDialogFragment.createArguments(oldPasswordToChangePassword)
                )
            }
        }
    }

    private fun hidePopup() {
        progressPopup?.dismiss()
    }

    override fun onDialogBackPressed() {
        super.onDialogBackPressed()
        sendLoginResult(false)
    }

    private fun isInputValid(): Boolean {
        val emailAddress = binding?.editTextEmail?.text.toString().trim { it <= ' ' }
        val password = binding?.editTextPassword?.text.toString().trim { it <= ' ' }
        if (emailAddress.isNotEmpty() && password.isNotEmpty()) {
            if (!EmailValidator.isInvalidEmail(emailAddress)) {
                return true
            } else {
                binding?.layoutEmailSpoiler?.visibility = View.VISIBLE
                showMessageRes(R.string.sign_up_sign_in_error)
            }
        } else {
            if (emailAddress.isEmpty()) {
                binding?.layoutEmailSpoiler?.visibility = View.VISIBLE
            }
            if (password.isEmpty()) {
                binding?.layoutPasswordSpoiler?.visibility = View.VISIBLE
            }
        }
        return false
    }

    /**
     * performClick keeps accessibility click handling intact, and returning false leaves the touch
     * unconsumed so the field still takes focus and moves its cursor.
     */
    private val touchListener = View.OnTouchListener { view, _ ->
        view.performClick()
        hideViews(binding?.layoutEmailSpoiler, binding?.layoutPasswordSpoiler)
        hidePopup()
        false
    }

    /**
     * Publishes on the key the caller supplied and on both fixed LoginOrigin keys; listeners on
     * the fixed keys receive only the success flag, without the result code.
     */
    private fun sendLoginResult(success: Boolean, errorCode: Int? = 0) {
        val loginResultKey = arguments?.getString("keyLoginResult") ?: ""
        activity?.supportFragmentManager?.setFragmentResult(
            loginResultKey,
            bundleOf(
                "loginSuccessful" to success,
                "loginResultCode" to errorCode
            )
        )

        activity?.supportFragmentManager?.setFragmentResult(
            LoginOrigin.SIGN_IN_SIGN_UP.toString(),
            bundleOf("loginSuccessful" to success)
        )

        activity?.supportFragmentManager?.setFragmentResult(
            LoginOrigin.DEEP_LINK_SIGN_IN.toString(),
            bundleOf("loginSuccessful" to success)
        )
    }

    private fun showMessageRes(messageRes: Int) {
        if (context != null) {
            showMessage(getString(messageRes))
        }
    }

    /**
     * Runs on the activity's scope and waits until it is resumed, so a warning raised while the
     * Facebook or Google activity is in front appears once this screen is back; isAdded guards
     * against the fragment having detached meanwhile.
     */
    private fun showMessage(message: String) {
        activity?.lifecycleScope?.launch {
            whenResumed {
                progressPopup?.dismiss()
                if (isAdded) {
                    context?.also {
                        progressPopup = NotificationPopup(it, message, NoticeSeverity.WARNING)
                        progressPopup?.show(view)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no context, so there is then no progress dialog for
     * hideLoadingState to pop.
     */
    private fun showLoadingDialog() {
        context?.let {
            findNavController().navigateToProgressDialog(it.getString(R.string.moreFragmentSigningIn).orEmpty(), false, false)
        }
    }

    /**
     * Uses the same branch order as the Facebook callback, with the Google provider name in
     * messages and sign-out through GoogleSignInHelper.
     */
    private fun handleSocialResponse(socialSignInResponse: SocialSignInResponse) {
        if (socialSignInResponse.isSuccess) {
            if (!socialSignInResponse.isEmailPermissionGranted()) {
                context?.let { context ->
                    GoogleSignInHelper.signOut(context)
                    showMessage(
                        String.format(
                            getString(R.string.sso_email_permission_not_granted),
                            getString(R.string.google_provider)
                        )
                    )
                }
            }
        } else if (socialSignInResponse.isCancelled) {
            showCommunicationCanceled()
        } else if (socialSignInResponse.isError) {
            trackSocialLoginError("GOOGLE")
        } else if (socialSignInResponse.isDetail) {
            socialSignInResponse.ssoType = "GOOGLE"
            loginWithSocial(socialSignInResponse)
        } else {
            context?.let { context ->
                GoogleSignInHelper.signOut(context)
                showMessage(
                    String.format(
                        getString(R.string.sso_email_permission_not_granted),
                        getString(R.string.google_provider)
                    )
                )
            }
        }
    }

    /**
     * Only the listed codes have an action; any other code falls through with no message and no
     * login result published, leaving the dialog open.
     */
    private fun handleSsoError(
        errorCode: Int,
        accessToken: String,
        ssoType: String,
        firstName: String?,
        lastName: String?,
        emailToLogin: String
    ) {
        when (errorCode) {
            6 -> {
                // Facebook login error
                showMessageRes(R.string.facebook_error_message)
            }
            8, 9 -> {
                // Existing account logging
                navigateToExistingAccount(
                    accessToken = accessToken,
                    ssoType = ssoType,
                    email = emailToLogin
                )
            }
            10 -> {
                // Google login error
                showMessageRes(R.string.google_error_message)
            }
            11 -> showMessageRes(R.string.facebook_error_message)
            14, 15 -> navigateToSsoChoosePath(
                accessToken = accessToken,
                ssoType = ssoType,
                firstName = firstName,
                lastName = lastName,
                emailToLogin = emailToLogin
            )
        }
    }

    private fun handleGoogleSignIn(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when the task failed, which sends the error to the
            // catch block; on success the account's id, email, names and ID token form a detail
            // response.
            val account = completedTask.getResult(ApiException::class.java)
            handleSocialResponse(
                SocialSignInResponse.newDetailResponse(
                    account.id,
                    account.email,
                    account.givenName,
                    account.familyName,
                    account.idToken
                )
            )
        } catch (e: ApiException) {
            AppLogger.error("SignInDialogFragment", "handleSignInResult:error", e)
            // An error response only records the analytics event in handleSocialResponse; no
            // message is shown for it.
            handleSocialResponse(
                SocialSignInResponse.newErrorResponse(
                    e.localizedMessage
                )
            )
        }
    }

    private fun navigateToExistingAccount(accessToken: String, ssoType: String, email: String) {
        findNavController().navigate(
            R.id.action_global_navigate_to_existing_account_fragment,
            ExistingRedboxDialogFragment.createArguments(email, accessToken, ssoType)
        )
    }

    private fun navigateToSsoChoosePath(
        accessToken: String,
        ssoType: String,
        firstName: String?,
        lastName: String?,
        emailToLogin: String
    ) {
        findNavController().navigate(
            R.id.action_global_navigate_to_sso_choose_path_fragment,
            SSOChoosePathDialogFragment.createArguments(
                emailToLogin,
                firstName,
                lastName,
                accessToken,
                ssoType
            )
        )
    }

    private fun hideLoadingState() {
        findNavController().popProgressDialog()
    }

    /**
     * Without an attached activity it returns at once, before requireActivity could throw.
     */
    private fun launchGoogleSignIn() {
        if (activity == null) {
            return
        }
        try {
            googleLoginLauncher?.run {
                launch(GoogleSignInHelper.createSignInIntent(requireActivity()))
            }
        } catch (e: IllegalStateException) {
            // Launch failures pop the progress dialog, show the Google error message, and record
            // the social-login error event through handleSocialResponse.
            AppLogger.error("SignInDialogFragment", "GoogleLoginTools:getGoogleClientIntent", e)
            hideLoadingState()
            showMessageRes(R.string.google_error_message)
            handleSocialResponse(
                SocialSignInResponse.newErrorResponse(
                    e.localizedMessage
                )
            )
        }
    }

    /**
     * Re-enables the sign-in button and pops the progress dialog, shows a message only while the
     * activity is alive and not finishing, resets GeocoderDefaults, and publishes a failure whose
     * result code is the sign-in error string resource.
     */
    private fun handleLoginFailure(throwable: Throwable? = null, stateIsNotSignedIn: Boolean? = false) {
        binding?.buttonSignIn?.isEnabled = true
        hideLoadingState()

        if (activity != null && activity?.isFinishing == false) {
            if (stateIsNotSignedIn == true) {
                DisplayUtils.showThrowableSnackbar(activity, view, throwable)
            } else {
                showMessageRes(R.string.sign_up_sign_in_error)
            }
        }

        GeocoderDefaults.instance.reset()
        this.sendLoginResult(false, R.string.sign_up_sign_in_error)
    }

    private fun showCommunicationCanceled() {
        showMessageRes(R.string.communication_canceled)
    }

    private fun trackSocialLoginError(ssoType: String) {
        // The match ignores case, so "FACEBOOK" becomes "Facebook"; any other value, such as
        // "GOOGLE", becomes "Google".
        val provider = if (ssoType.contains("facebook", ignoreCase = true)) "Facebook" else "Google"
        analyticsTracker.track(AnalyticsEventsEnum.SocialLoginError(screenName, provider), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND)
    }

    private fun loginWithSocial(socialSignInResponse: SocialSignInResponse) {
        // The response is stored before the request starts so the error observer can read its
        // token, provider, names and email if the SSO login fails; null token or provider are sent
        // as empty strings.
        this.socialSignInResponse = socialSignInResponse
        showLoadingDialog()
        viewModel.loginWithSso(socialSignInResponse.accessToken ?: "", socialSignInResponse.ssoType ?: "", screenName)
    }

    /** Arguments as the sign-up screen and the account hub pass them: the origin names the result key. */
    object SignInArguments {
        /**
         * A null origin falls back to "requestLoginResult", the same key createArguments uses by
         * default.
         */
        fun createArguments(screenName: String? = null, subscriptionItem: SubscriptionItem? = null, origin: String? = null): Bundle =
            SignInDialogFragment.createArguments(screenName, subscriptionItem, origin ?: "requestLoginResult")
    }

    companion object {

        /**
         * Null entries are skipped; each remaining view is set to GONE so it takes no layout
         * space.
         */
        private fun hideViews(vararg views: View?) {
            views.forEach { view -> view?.visibility = View.GONE }
        }

        /**
         * These keys are the ones the screenName and subscriptionItem getters and sendLoginResult
         * read back.
         */
        fun createArguments(
            screenName: String? = null,
            subscriptionItem: SubscriptionItem? = null,
            loginResultKey: String = "requestLoginResult"
        ): Bundle = bundleOf(
            "screenName" to screenName,
            "subscription_item" to subscriptionItem,
            "keyLoginResult" to loginResultKey
        )
    }
}

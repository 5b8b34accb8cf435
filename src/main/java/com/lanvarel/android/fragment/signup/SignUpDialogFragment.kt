/*
 * Runs an account-creation dialog that offers email-and-password sign-up plus Facebook and Google
 * sign-in, sending each attempt to SignUpViewModel and reacting to the LiveData it exposes. The
 * activity-result launchers registered in onCreate turn provider results into SocialSignInResponse
 * values, and only their detail case moves on to loginWithSso. Arguments can prefill an SSO email,
 * token and type, and those fields then go along with createAccount when the sign-up button is
 * pressed. Outcomes leave through fragment results under the caller's key and
 * LoginOrigin.SIGN_IN_SIGN_UP, or through navigation to the options, existing-account or sign-in
 * screens. Progress is a navigation destination opened by showLoading and popped by hideLoading.
 */
package com.lanvarel.android.fragment.signup

import analytics.adobe.AdobeAnalyticsManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.fragment.findNavController
import auth.GoogleSignInHelper
import app.base.BaseFullScreenDialogFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.lanvarel.android.activity.FacebookLoginActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.signin.SignInDialogFragment
import com.lanvarel.android.fragment.socialSignIn.ExistingRedboxDialogFragment
import com.lanvarel.android.fragment.subscription.SubscriptionCheckoutFragment
import com.lanvarel.android.model.account.SocialSignInResponse
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.service.exception.RemoteServiceException
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.EmailValidator
import com.lanvarel.android.util.MontserratTypefaces
import app.remoteconfig.RemoteConfig
import app.binding.FragmentSignUpBinding
import kotlinx.coroutines.launch
import app.signin.LoginOrigin
import app.di2.NoticeSeverity
import org.koin.android.ext.android.inject
import app.notification.popup.NotificationPopup
import ui.extensions.navigateToProgressDialog
import ui.extensions.popProgressDialog
import app.ui.alert.TypefaceColorSpan
import analytics2.AnalyticsTracker
import java.util.Locale
import java.util.regex.Pattern

/**
 * Full-screen sign-up dialog whose view state lives in a nullable binding, so every UI touch goes
 * through safe calls and becomes a no-op once the view is destroyed.
 */
class SignUpDialogFragment : BaseFullScreenDialogFragment() {

    private val analytics: AnalyticsTracker by inject()
    private val viewModel: SignUpViewModel by viewModels()
    /**
     * Read from arguments in onCreate; when it is non-null, each sign-up button press is tracked
     * with it as the screen label.
     */
    private var screenName: String? = null
    private var subscriptionItem: SubscriptionCheckoutFragment.SubscriptionItem? = null
    private var binding: FragmentSignUpBinding? = null
    private var messagePopup: NotificationPopup? = null
    /**
     * Set by applySsoPrefill or lazily from arguments at click time; a non-null token makes the
     * close button and back press clear the stored social session.
     */
    private var token: String? = null
    private var ssoType: String? = null
    private var firstName: String? = null
    private var lastName: String? = null
    /**
     * Both launchers are created in onCreate because registerForActivityResult has to be called
     * while the fragment is being initialised, before it is started.
     */
    private var facebookLoginLauncher: ActivityResultLauncher<Intent>? = null
    private var googleLoginLauncher: ActivityResultLauncher<Intent>? = null
    private var email: String? = null
    /**
     * Any touch on the email or password field hides both "field empty" warnings; returning false
     * leaves the event unconsumed so the field still gets focus and cursor handling.
     */
    private val touchListener: View.OnTouchListener = View.OnTouchListener { _, _ ->
        binding?.emailSpoiler?.visibility = View.GONE
        binding?.passwordSpoiler?.visibility = View.GONE
        false
    }
    /**
     * Sign-up flow: hide the password rules popup, validate, track, show progress, then hand
     * trimmed email and password plus any SSO token and type to the view model.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener {
        binding?.passwordValidationPopupLayout?.visibility = View.GONE
        if (validateForm()) {
            if (screenName != null) {
                analytics.track(AnalyticsEventsEnum.SocialSignInClicked(screenName, "Redbox"), AnalyticsTracker.FIREBASE)
            }
            showLoading()
            // Only when neither was set by applySsoPrefill are the SSO values read from arguments;
            // for a plain sign-up with no such arguments both stay null and createAccount receives
            // nulls.
            if (TextUtils.isEmpty(token) && TextUtils.isEmpty(ssoType)) {
                token = arguments?.getString(Args.TOKEN)
                ssoType = arguments?.getString(Args.SSO_TYPE)
                firstName = arguments?.getString(Args.FIRST_NAME)
                lastName = arguments?.getString(Args.LAST_NAME)
            }
            viewModel.createAccount(
                screenName,
                DisplayUtils.trimmedText(binding?.emailEditText),
                DisplayUtils.trimmedText(binding?.passwordEditText),
                token, ssoType
            )
        }
    }
    /**
     * Any edit to the email closes the current notification popup so a stale error does not stay
     * over the field.
     */
    private val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            dismissPopup()
        }

        override fun afterTextChanged(s: Editable) {}
    }
    /**
     * Recomputes all five password rules on every keystroke and shows the rules popup with a green
     * or grey mark per rule.
     */
    private val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            dismissPopup()
            binding?.passwordValidationPopupLayout?.visibility = View.VISIBLE
            // A null binding or field falls back to an empty string, which fails every rule and
            // greys every mark.
            val password: String = DisplayUtils.trimmedText(binding?.passwordEditText) ?: ""
            // Upper case is detected by comparing with the lowercased copy: "abc" is unchanged, so
            // false; "aBc" differs, so true. The lower-case check mirrors this.
            val hasUpperCase = password != password.lowercase(Locale.US)
            val hasLowerCase = password != password.uppercase(Locale.US)
            val hasNumbers = password.matches(".*\\d.*".toRegex())
            // Accepts lengths 8 through 25; for example "Abc12345" has length 8 and passes, but
            // with no character outside letters, digits, underscore and whitespace its
            // special-character mark stays grey.
            val hasValidLength = PASSWORD_MIN_LENGTH <= password.length && password.length < 26
            // Any character that is not a word character or whitespace counts as special, so "!"
            // or "#" match but "_" does not.
            val matcher = Pattern.compile("[^\\w\\s]").matcher(password)
            val hasSpecialCharacter = matcher.find()
            setCheckMark(binding?.popupPasswordValidation?.characterCountCheckmark, hasValidLength)
            setCheckMark(binding?.popupPasswordValidation?.lowercaseCheckmark, hasLowerCase)
            setCheckMark(
                binding?.popupPasswordValidation?.specialCharCheckmark,
                hasSpecialCharacter
            )
            setCheckMark(binding?.popupPasswordValidation?.upperCaseCheckmark, hasUpperCase)
            setCheckMark(binding?.popupPasswordValidation?.numberCheckmark, hasNumbers)
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Registers both result launchers and the existing-account result listener, and reads the
     * screen name and subscription item from arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        facebookLoginLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    hideLoading()
                    val response: SocialSignInResponse? =
                        FacebookLoginActivity.parseResponse(result.data)
                    response?.let {
                        // The response flags are tested in this order, so a response with several
                        // flags set takes the first matching branch; only the detail branch goes
                        // on to create the account.
                        if (it.isSuccess) {
                            // On success, a user who refused the email permission is logged out of
                            // Facebook and told the provider needs email access.
                            if (it.isEmailPermissionNotGranted() && context != null) {
                                FacebookLoginActivity.logOut()
                                showMessage(String.format(getString(R.string.sso_email_permission_not_granted), getString(R.string.facebook_provider)))
                            }
                        } else if (it.isCancelled) {
                            showCanceledMessage()
                        } else if (it.isError) {
                            trackSignUpStarted("FACEBOOK")
                        } else if (it.isDetail) {
                            // Missing token or email are sent as empty strings rather than
                            // skipping the call.
                            loginWithSso(
                                it.accessToken ?: "",
                                it.email ?: "",
                                it.firstName,
                                it.lastName,
                                "FACEBOOK"
                            )
                        } else if (context != null) {
                            FacebookLoginActivity.logOut()
                            showMessage(String.format(getString(R.string.sso_email_permission_not_granted), getString(R.string.facebook_provider)))
                        }
                    }
                } else {
                    hideLoading()
                    showCanceledMessage()
                }
            }
        val existingAccountResultKey = "existingAccountKey"
        // Registered on the activity's fragment manager with this fragment as lifecycle owner, so
        // the listener is removed when this fragment is destroyed.
        activity?.supportFragmentManager
            ?.setFragmentResultListener(existingAccountResultKey, this) { _, bundle ->
                val success = bundle.getBoolean("existingSuccessfulKey")
                val messageRes = bundle.getInt("existingAccountLoggingResultCode")
                // A successful existing-account login closes this dialog and reports success; a
                // failure shows the string resource it sent back, but only while the fragment is
                // attached.
                if (success) {
                    findNavController().navigateUp()
                    setLoginResult(true)
                } else if (isAdded) {
                    showMessageRes(messageRes)
                }
            }
        screenName = arguments?.getString(Args.SCREEN_NAME)
        subscriptionItem = arguments?.getParcelable(Args.SUBSCRIPTION_ITEM)
        // Progress is hidden for every result code; OK with data goes through the Google task,
        // CANCELED becomes a cancel response, and any other code only hides the progress.
        googleLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            hideLoading()
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val googleSignInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(it)
                    handleGoogleSignInResult(googleSignInAccountTask)
                }
            }
            if (result.resultCode == Activity.RESULT_CANCELED) {
                handleGoogleResponse(SocialSignInResponse.newCancelResponse())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets listeners and observers that fire after the view is gone
        // fall through their safe calls.
        binding = null
    }

    override fun onPause() {
        // Paired with attachListeners in onResume; detaching first keeps passwordWatcher from
        // being added twice, because a TextView keeps a list of watchers.
        detachListeners(binding?.passwordEditText)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The sign-up start time is overwritten on every resume, not only the first.
        preferencesManager.setSignUpStartTime(System.currentTimeMillis())
        attachListeners()
    }

    override fun onStop() {
        super.onStop()
        // The popup is dismissed only while the fragment still reports itself visible.
        if (isVisible) {
            dismissPopup()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing after an SSO prefill clears the social session so the provider token is not kept
        // for a later screen.
        binding?.buttonClose?.setOnClickListener { _: View? ->
            if (token != null) {
                preferencesManager.clearSocialSession()
            }
            findNavController().navigateUp()
        }
        // A subscription item from a vendor whose feature flag is on gets a subscription-specific
        // title and continue text, and the perks and terms blocks are hidden.
        if (RemoteConfig.getConfigValues().getStarzConfig()
                .isStarzEnabled() && subscriptionItem?.vendor == VendorsEnum.STARZ
        ) {
            binding?.title?.setText(R.string.starz_sign_up_title)
            binding?.continueWithSubscription?.apply {
                visibility = View.VISIBLE
                setText(R.string.starz_sign_up_continue_with_starz)
            }
            binding?.signUpPerksDescContainer?.visibility = View.GONE
            binding?.signUpTermsDesc?.visibility = View.GONE
            binding?.signUpPerksTextView?.visibility = View.GONE
        } else if (RemoteConfig.getConfigValues().getRedboxPlusConfig().isRedboxPlusEnabled() && subscriptionItem?.vendor == VendorsEnum.REDBOX) {
            binding?.title?.setText(R.string.starz_sign_up_title)
            binding?.continueWithSubscription?.apply {
                visibility = View.VISIBLE
                setText(R.string.redbox_plus_sign_up_continue)
            }
            binding?.signUpPerksDescContainer?.visibility = View.GONE
            binding?.signUpTermsDesc?.visibility = View.GONE
            binding?.signUpPerksTextView?.visibility = View.GONE
        } else {
            // Without a matching subscription, the remote flag chooses between the TVOD perks copy
            // and the default copy.
            val isTvodPerksTestEnabled = RemoteConfig.getConfigValues().isTvodPerksTestEnabled()
            if (isTvodPerksTestEnabled) {
                binding?.title?.setText(R.string.sign_up_title_redbox_screen_tvod_perks)
                binding?.rackUpPointsTextView?.setText(R.string.save_using_points)
                binding?.signUpListSecond?.setText(R.string.get_special_deals)
                binding?.signUpListThird?.setText(R.string.sign_up_reserve_discs_ahead_of_time)
                binding?.signUpTermsDesc?.setText(R.string.sign_up_terms_desc_tvod_perks)
            } else {
                binding?.title?.setText(R.string.sign_up_title_redbox_screen)
                context?.let { context ->
                    val bold = MontserratTypefaces.getBoldTypeface(context)
                    val text = getString(R.string.sign_up_rack_up_points_immediately)
                    val spannableString = SpannableString(text)
                    // Precondition: the localized string must contain "FREE", since indexOf
                    // returns -1 otherwise and setSpan rejects a negative start; the span covers
                    // exactly its four characters.
                    val start = text.indexOf("FREE")
                    spannableString.setSpan(
                        TypefaceColorSpan(bold),
                        start,
                        start + 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding?.rackUpPointsTextView?.setText(
                        spannableString,
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
        }
        binding?.popupPasswordValidation?.changePasswordEditBlock?.setOnClickListener { _: View? ->
            binding?.passwordValidationPopupLayout?.visibility = View.GONE
        }
        // Each social button is shown and wired only when its provider is enabled in remote
        // config, and is hidden otherwise.
        if (RemoteConfig.getConfigValues().getSocialLoginConfig().isFacebookLoginEnabled()) {
            binding?.facebookSignupButton?.visibility = View.VISIBLE
            binding?.facebookSignupButton?.setOnClickListener { _: View? ->
                if (screenName != null) {
                    analytics.track(AnalyticsEventsEnum.SocialSignInClicked(screenName, "Facebook"), AnalyticsTracker.FIREBASE)
                }
                binding?.passwordValidationPopupLayout?.visibility = View.GONE
                dismissPopup()
                showLoading()
                val facebookIntent = Intent(context, FacebookLoginActivity::class.java)
                facebookLoginLauncher?.launch(facebookIntent)
            }
        } else {
            binding?.facebookSignupButton?.visibility = View.GONE
        }
        if (RemoteConfig.getConfigValues().getSocialLoginConfig().isGoogleLoginEnabled()) {
            binding?.googleSignupButton?.visibility = View.VISIBLE
            binding?.googleSignupButton?.setOnClickListener { _: View? ->
                if (screenName != null) {
                    analytics.track(AnalyticsEventsEnum.SocialSignInClicked(screenName, "Google"), AnalyticsTracker.FIREBASE)
                }
                binding?.passwordValidationPopupLayout?.visibility = View.GONE
                dismissPopup()
                showLoading()
                launchGoogleSignIn()
            }
        } else {
            binding?.googleSignupButton?.visibility = View.GONE
        }
        // Runs after the social buttons are configured because applySsoPrefill hides them; if it
        // ran earlier, the config branches above would make them visible again.
        prefillFromArguments()
        binding?.let { safeBinding ->
            safeBinding.signUpButton.setText(R.string.signUpAcceptAndSignUp)
            safeBinding.signUpButton.setOnClickListener(clickListener)
            safeBinding.emailEditText.setOnTouchListener(touchListener)
            safeBinding.emailEditText.addTextChangedListener(emailWatcher)
            safeBinding.passwordEditText.setOnTouchListener(touchListener)
            // The dialog pops itself before opening sign-in, so sign-in replaces it rather than
            // stacking on it, and the caller's login-result key is passed on.
            safeBinding.signInTextView.setOnClickListener { _: View? ->
                val navController = findNavController()
                navController.navigateUp()
                navController.navigate(
                    R.id.action_global_navigate_to_sign_in,
                    SignInDialogFragment.SignInArguments.createArguments(
                        screenName ?: "",
                        subscriptionItem,
                        arguments?.getString(Args.KEY_LOGIN_RESULT)
                    )
                )
            }
        }
        // Email validation happens on focus loss and drives the valid and invalid markers next to
        // the field.
        bindFocusValidation(
            binding?.emailEditText,
            binding?.emailValidSpoiler,
            binding?.inValidEmailSpoiler,
            R.string.sign_up_sign_in_error
        )
        // The page is tracked only on first creation, not when the view is rebuilt from saved
        // state.
        if (savedInstanceState == null) {
            AdobeAnalyticsManager.trackPage("Create Account", "Login", "Login")
        }

        // The boolean observers act only on true and then call the matching reset method on the
        // view model; an existing account shows the entered email in the error and reports
        // failure.
        viewModel.getAccountExists().observe(viewLifecycleOwner) { exists ->
            if (exists) {
                if (isAdded) {
                    showMessage(String.format(getString(R.string.sign_up_sign_in_error), binding?.emailEditText?.text))
                }
                viewModel.resetAccountExists()
                hideLoading()
                setLoginResult(false)
            }
        }

        // A RemoteServiceException gets the sign-up error string and any other error the general
        // one; the popup needs a context, but hiding progress, clearing and reporting failure
        // always run.
        viewModel.getError().observe(viewLifecycleOwner) { error ->
            error?.let {
                context?.let {
                    val message =
                        if (error is RemoteServiceException) {
                            getString(R.string.sign_up_sign_in_error)
                        } else {
                            getString(R.string.moreSignInOutGeneralError)
                        }
                    showMessage(message)
                }
                hideLoading()
                viewModel.clearError()
                setLoginResult(false)
            }
        }

        // A true create-success value hides progress, shows the something-went-wrong string and
        // reports a failed login result.
        viewModel.getCreateSuccess().observe(viewLifecycleOwner) { createSuccess ->
            if (createSuccess) {
                hideLoading()
                if (isAdded) {
                    showMessageRes(R.string.something_went_wrong)
                }
                viewModel.resetCreateSuccess()
                setLoginResult(false)
            }
        }

        // A successful login moves on to the sign-up options screen with the SSO names and
        // subscription item; no login result is sent from here.
        viewModel.getLoginSuccess().observe(viewLifecycleOwner) { loginSuccess ->
            if (loginSuccess) {
                hideLoading()
                findNavController().navigate(
                    R.id.action_global_navigate_to_sign_up_options,
                    SignUpOptionsFragment.buildArguments(
                        firstName = firstName,
                        lastName = lastName,
                        subscriptionItem = subscriptionItem
                    )
                )
                viewModel.resetLoginSuccess()
            }
        }

        // Compared with true so that a null value is ignored; this path closes the dialog and
        // reports success to the caller.
        viewModel.getSsoSignUpFailed().observe(viewLifecycleOwner) { ssoSignUpFailed ->
            if (ssoSignUpFailed == true) {
                hideLoading()
                findNavController().navigateUp()
                viewModel.resetSsoSignUpFailed()
                setLoginResult(true)
            }
        }

        // The failure's code and SSO details are passed to handleLoginError before being cleared
        // on the view model.
        viewModel.getLoginFailure().observe(viewLifecycleOwner) { failure ->
            failure?.let {
                hideLoading()
                handleLoginError(it.loginResponseCode, it.ssoToken, it.ssoType, it.email, it.firstName, it.lastName)
                viewModel.clearLoginFailure()
            }
        }
    }

    override fun getTitle(): String {
        return "Signup"
    }

    /**
     * Same session cleanup as the close button, run after the base class handles the back press.
     */
    override fun onDialogBackPressed() {
        super.onDialogBackPressed()
        if (token != null) {
            preferencesManager.clearSocialSession()
        }
    }

    private fun dismissPopup() {
        messagePopup?.dismiss()
    }

    private fun hideLoading() {
        // Pops the progress destination opened by showLoading; every completion path above calls
        // it before navigating or showing a message.
        findNavController().popProgressDialog()
    }

    private fun showLoading() {
        // Instead of showing the owned progress bar it open the progress bar
        // created by the navigation graph
        context?.let {
            findNavController().navigateToProgressDialog(
                it.getString(R.string.signUpFragmentCreatingAccount),
                false,
                false
            )
        }
    }

    private fun validateForm(): Boolean {
        val email = binding?.emailEditText?.text.toString().trim()
        val password = binding?.passwordEditText?.text.toString().trim()
        if (email.isNotEmpty() && password.isNotEmpty()) {
            if (!EmailValidator.isInvalidEmail(email)) {
                return true
            }
            // A well-formed but rejected email swaps the empty-field warning for the invalid one
            // and shows the error popup.
            binding?.inValidEmailSpoiler?.visibility = View.VISIBLE
            binding?.emailSpoiler?.visibility = View.GONE
            showMessageRes(R.string.sign_up_sign_in_error)
        } else {
            // Each empty field gets its own warning, so both can appear at once.
            if (email.isEmpty()) {
                binding?.emailSpoiler?.visibility = View.VISIBLE
                binding?.inValidEmailSpoiler?.visibility = View.GONE
            }
            if (password.isEmpty()) {
                binding?.passwordSpoiler?.visibility = View.VISIBLE
                binding?.inValidPasswordSpoiler?.visibility = View.GONE
            }
        }
        return false
    }

    /**
     * Null image views are skipped, so a missing rules popup does not stop the other marks from
     * updating.
     */
    private fun setCheckMark(imageView: ImageView?, condition: Boolean) {
        imageView?.setImageResource(
            if (condition) R.drawable.ic_check_mark_green else R.drawable.ic_check_mark_grey
        )
    }

    /**
     * Installed on every resume and removed in onPause; on blur the password is checked against
     * all five rules, while focus hides both markers.
     */
    private fun attachListeners() {
        binding?.passwordEditText?.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    binding?.passwordValidationPopupLayout?.visibility = View.GONE
                    if (!isPasswordValid(binding?.passwordEditText)) {
                        binding?.validPasswordSpoiler?.visibility = View.GONE
                        binding?.inValidPasswordSpoiler?.visibility = View.VISIBLE
                        showMessageRes(R.string.sign_up_sign_in_error)
                    } else {
                        binding?.validPasswordSpoiler?.visibility = View.VISIBLE
                        binding?.inValidPasswordSpoiler?.visibility = View.GONE
                    }
                } else {
                    binding?.validPasswordSpoiler?.visibility = View.GONE
                    binding?.inValidPasswordSpoiler?.visibility = View.GONE
                }
            }
        binding?.passwordEditText?.addTextChangedListener(passwordWatcher)
        // Touching the change-password block hides the rules popup; returning false lets the touch
        // go on to the block's click listener.
        binding?.popupPasswordValidation?.changePasswordEditBlock?.setOnTouchListener { _, _ ->
            binding?.passwordValidationPopupLayout?.visibility = View.GONE
            false
        }
    }

    /**
     * The same result is posted under two keys: the caller's key from arguments (an empty string
     * if none was passed) and the LoginOrigin key, so either kind of listener receives it.
     */
    private fun setLoginResult(success: Boolean) {
        val loginKey = arguments?.getString(Args.KEY_LOGIN_RESULT) ?: ""
        activity?.supportFragmentManager?.setFragmentResult(loginKey, bundleOf("loginSuccessful" to success))
        activity?.supportFragmentManager?.setFragmentResult(LoginOrigin.SIGN_IN_SIGN_UP.toString(), bundleOf("loginSuccessful" to success))
    }

    /**
     * Prefill happens only when the email argument is non-empty; token and names alone do nothing.
     */
    private fun prefillFromArguments() {
        arguments?.let {
            val emailArg = it.getString(Args.EMAIL)
            val tokenArg = it.getString(Args.TOKEN)
            val ssoTypeArg = it.getString(Args.SSO_TYPE)
            val firstNameArg = it.getString(Args.FIRST_NAME)
            val lastNameArg = it.getString(Args.LAST_NAME)
            if (!TextUtils.isEmpty(emailArg)) {
                applySsoPrefill(emailArg, tokenArg, ssoTypeArg, firstNameArg, lastNameArg)
            }
        }
    }

    /**
     * Stores the SSO details for the next sign-up click, locks the email field to the provider's
     * address and hides every email marker.
     */
    private fun applySsoPrefill(
        emailArg: String?,
        tokenArg: String?,
        ssoTypeArg: String?,
        firstNameArg: String?,
        lastNameArg: String?
    ) {
        if (!TextUtils.isEmpty(emailArg)) {
            ssoType = ssoTypeArg
            token = tokenArg
            firstName = firstNameArg
            lastName = lastNameArg
            email = emailArg
            binding?.emailEditText?.isEnabled = false
            binding?.emailEditText?.setText(emailArg)
            binding?.emailSpoiler?.visibility = View.GONE
            binding?.emailValidSpoiler?.visibility = View.GONE
            binding?.inValidEmailSpoiler?.visibility = View.GONE
            context?.let { ctx ->
                if (activity != null && !requireActivity().isFinishing) {
                    // Any SSO type other than "facebook" in any case is shown as Google in the
                    // subtitle.
                    val platform = if (ssoTypeArg.equals("facebook", ignoreCase = true)) "Facebook" else "Google"
                    val message = String.format(getString(R.string.sso_sign_up_subtitle), platform)
                    dismissProgressDialog()
                    messagePopup?.dismiss()
                    messagePopup = NotificationPopup(ctx, message, NoticeSeverity.INFO)
                    // The info popup is shown after a 300 ms delay on the main looper, using the
                    // fragment's view at the moment it fires.
                    Handler(Looper.getMainLooper()).postDelayed({
                        messagePopup?.show(view)
                    }, 300)
                }
            }
        }
        // The social buttons and the "or" divider are hidden even when no email was passed,
        // because these lines sit outside the email check.
        binding?.orTextView?.visibility = View.GONE
        binding?.googleSignupButton?.visibility = View.GONE
        binding?.facebookSignupButton?.visibility = View.GONE
    }

    private fun showMessageRes(messageRes: Int) {
        context?.let {
            showMessage(it.getString(messageRes))
        }
    }

    /**
     * Runs in the activity's lifecycle scope and waits until it is resumed, so a message raised
     * while paused appears on return; each new message replaces the previous popup.
     */
    private fun showMessage(message: String) {
        activity?.lifecycleScope?.launch {
            whenResumed {
                messagePopup?.dismiss()
                context?.let {
                    messagePopup = NotificationPopup(it, message, NoticeSeverity.WARNING)
                    messagePopup?.show(view)
                }
            }
        }
    }

    /**
     * Hands the SSO token, type and email to the existing-account dialog, which replies through
     * the existingAccountKey fragment result registered in onCreate.
     */
    private fun navigateToExistingAccount(
        tokenArg: String?,
        ssoTypeArg: String?,
        emailArg: String?
    ) {
        findNavController().navigate(
            R.id.action_global_navigate_to_existing_account_fragment,
            ExistingRedboxDialogFragment.createArguments(
                emailArg,
                tokenArg,
                ssoTypeArg
            )
        )
    }

    /**
     * Applies the same five rules as passwordWatcher to the untrimmed text; for example
     * "Passw0rd!" has upper, lower, digit, length 9 and "!", so it is valid.
     */
    private fun isPasswordValid(view: TextView?): Boolean {
        val text = view?.text.toString()
        val hasUpperCase = text != text.lowercase(Locale.US)
        val hasLowerCase = text != text.uppercase(Locale.US)
        val hasNumbers = text.matches(".*\\d.*".toRegex())
        val hasValidLength = PASSWORD_MIN_LENGTH <= text.length && text.length < 26
        val matcher = Pattern.compile("[^\\w\\s]").matcher(text)
        val hasSpecialCharacter = matcher.find()
        return hasUpperCase && hasLowerCase && hasNumbers && hasValidLength && hasSpecialCharacter
    }

    /**
     * If building the Google intent throws IllegalStateException, the failure is logged and passed
     * on as an error response instead of launching.
     */
    private fun launchGoogleSignIn() {
        if (activity != null) {
            try {
                googleLoginLauncher?.launch(GoogleSignInHelper.createSignInIntent(requireActivity()))
            } catch (e: IllegalStateException) {
                AppLogger.error("SignUpDialogFragment", "GoogleLoginTools:getGoogleClientIntent", e)
                handleGoogleResponse(SocialSignInResponse.newErrorResponse(e.localizedMessage))
            }
        }
    }

    /**
     * Dispatches a Google response in the same flag order as the Facebook callback; only a detail
     * response with both token and email non-null reaches loginWithSso.
     */
    private fun handleGoogleResponse(response: SocialSignInResponse) {
        if (response.isSuccess) {
            // A success without email permission signs the user out of Google and explains that
            // email access is required.
            if (!response.isEmailPermissionGranted()) {
                context?.let { context ->
                    GoogleSignInHelper.signOut(context)
                    showMessage(String.format(getString(R.string.sso_email_permission_not_granted), getString(R.string.google_provider)))
                }
            }
        } else if (response.isCancelled) {
            showCanceledMessage()
        } else if (response.isError) {
            trackSignUpStarted("GOOGLE")
        } else if (response.isDetail) {
            // The detail response is stamped with the GOOGLE type before its type is forwarded as
            // the provider.
            response.ssoType = "GOOGLE"
            val accessToken = response.accessToken
            val email = response.email
            if (accessToken != null && email != null) {
                loginWithSso(
                    accessToken,
                    email,
                    response.firstName,
                    response.lastName,
                    response.ssoType
                )
            } else {
                context?.let { context ->
                    GoogleSignInHelper.signOut(context)
                    showMessage(String.format(getString(R.string.sso_email_permission_not_granted), getString(R.string.google_provider)))
                }
            }
        }
    }

    /**
     * Maps the login failure code to an action, only while the fragment is attached: 6 and 11 show
     * the Facebook error, 7 and 10 the Google error, 8 and 9 open the existing-account dialog, 14
     * and 15 prefill the form, and any other code is ignored.
     */
    private fun handleLoginError(
        errorCode: Int,
        token: String?,
        ssoType: String?,
        email: String?,
        firstName: String?,
        lastName: String?
    ) {
        if (isAdded) {
            when (errorCode) {
                6, 11 -> {
                    showMessageRes(R.string.facebook_error_message)
                }
                7, 10 -> {
                    showMessageRes(R.string.google_error_message)
                }
                8, 9 -> {
                    navigateToExistingAccount(token, ssoType, email)
                }
                14, 15 -> {
                    applySsoPrefill(email, token, ssoType, firstName, lastName)
                }
                else -> {}
            }
        }
    }

    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult with ApiException rethrows the task's failure as that type, which the
            // catch turns into an error response.
            val account = completedTask.getResult(ApiException::class.java)
            handleGoogleResponse(SocialSignInResponse.newDetailResponse(account.id, account.email, account.givenName, account.familyName, account.idToken))
        } catch (e: ApiException) {
            AppLogger.error("SignUpDialogFragment", "handleSignInResult:error", e)
            handleGoogleResponse(SocialSignInResponse.newErrorResponse(e.localizedMessage))
        }
    }

    /**
     * Wires validation on focus change for the given email field; the field and markers are passed
     * in so this works with whatever views the caller supplies.
     */
    private fun bindFocusValidation(
        emailEditText: TextView?,
        emailValidSpoiler: View?,
        invalidEmailSpoiler: View?,
        errorMessageRes: Int
    ) {
        emailEditText?.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                if (EmailValidator.isValidEmail(
                        emailEditText?.text.toString()
                    )
                ) {
                    emailValidSpoiler?.visibility = View.VISIBLE
                    invalidEmailSpoiler?.visibility = View.GONE
                    dismissPopup()
                } else {
                    showMessageRes(errorMessageRes)
                    invalidEmailSpoiler?.visibility = View.VISIBLE
                    emailValidSpoiler?.visibility = View.GONE
                }
            } else {
                emailValidSpoiler?.visibility = View.GONE
                invalidEmailSpoiler?.visibility = View.GONE
            }
        }
    }

    /**
     * Undoes attachListeners so the watcher and touch listener are not left on the views while
     * paused.
     */
    private fun detachListeners(passwordEditText: TextView?) {
        passwordEditText?.onFocusChangeListener = null
        passwordEditText?.removeTextChangedListener(passwordWatcher)
        binding?.popupPasswordValidation?.changePasswordEditBlock?.setOnTouchListener(null)
    }

    /**
     * Shows progress itself and starts an SSO sign-up with no password hash; the result comes back
     * through the view model observers set up in onViewCreated.
     */
    private fun loginWithSso(
        token: String,
        email: String,
        firstName: String?,
        lastName: String?,
        provider: String?
    ) {
        showLoading()
        viewModel.signUpWithSso(
            email = email,
            passwordHash = null,
            ssoToken = token,
            ssoType = provider,
            firstName = firstName,
            lastName = lastName
        )
    }

    private fun showCanceledMessage() {
        showMessageRes(R.string.communication_canceled)
    }

    /**
     * A null provider maps to the default source label, "facebook" in any case to Facebook, and
     * any other value to Google; the event goes to two analytics destinations.
     */
    private fun trackSignUpStarted(provider: String?) {
        val source = when {
            provider == null -> "Redbox"
            provider.equals("facebook", ignoreCase = true) -> "Facebook"
            else -> "Google"
        }
        analytics.track(AnalyticsEventsEnum.SignUpStarted("SignUpStarted", source), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND)
    }

    /**
     * Argument keys and the bundle builder used to open this dialog; the caller's result key
     * defaults to "requestLoginResult".
     */
    companion object Args {
        /**
         * Lower bound for the length rule shared by passwordWatcher and isPasswordValid; the upper
         * bound of 26, exclusive, is written inline in both.
         */
        const val PASSWORD_MIN_LENGTH = 8

        fun buildBundle(
            screenName: String? = null,
            subscriptionItem: SubscriptionCheckoutFragment.SubscriptionItem? = null,
            keyLoginResult: String? = "requestLoginResult",
            email: String? = null,
            firstName: String? = null,
            lastName: String? = null,
            token: String? = null,
            ssoType: String? = null
        ): Bundle {
            // The subscription item must be Parcelable here, because onCreate reads it back with
            // getParcelable.
            return bundleOf(
                SCREEN_NAME to screenName,
                SUBSCRIPTION_ITEM to subscriptionItem,
                KEY_LOGIN_RESULT to keyLoginResult,
                Args.EMAIL to email,
                Args.FIRST_NAME to firstName,
                Args.LAST_NAME to lastName,
                Args.TOKEN to token,
                Args.SSO_TYPE to ssoType
            )
        }

        const val EMAIL = "email"
        const val FIRST_NAME = "FirstName"
        const val KEY_LOGIN_RESULT = "keyLoginResult"
        const val LAST_NAME = "LastName"
        const val SCREEN_NAME = "screenName"
        const val SSO_TYPE = "ssoType"
        const val SUBSCRIPTION_ITEM = "subscription_item"
        const val TOKEN = "token"
    }
}

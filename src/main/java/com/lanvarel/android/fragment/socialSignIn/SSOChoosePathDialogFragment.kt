/*
 * Full-screen dialog for a user who signed in through a social provider, offering two paths:
 * create a new account or link an existing one. onCreate copies the arguments built by
 * createArguments into nullable fields and registers two activity-level result listeners. The
 * continue button then forwards those fields unchanged to the sign-up or almost-there destination,
 * depending on which path button was last tapped. Results arriving on "ssoChoosePathKey" or
 * "almostDoneLoginSuccessful" are republished through setPathResult under
 * "ssoChoosePathSuccessfulKey". Cancel, close and back all clear the social session before
 * leaving.
 */
package com.lanvarel.android.fragment.socialSignIn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.base.BaseFullScreenDialogFragment
import app.binding.SsoChoosePathDialogBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.signup.SignUpDialogFragment

class SSOChoosePathDialogFragment :
    BaseFullScreenDialogFragment(),
    View.OnClickListener {

    /**
     * Filled only in onCreate from the arguments; any of them may stay null and is passed on
     * as-is.
     */
    private var token: String? = null
    private var ssoType: String? = null
    private var email: String? = null
    private var firstName: String? = null
    private var lastName: String? = null

    /**
     * onClick keeps these two flags exclusive; while both are false, continue does nothing.
     */
    private var createAccountSelected: Boolean = false
    private var linkAccountSelected: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through safe calls, so
     * a click or styling call without a view is a no-op.
     */
    private var binding: SsoChoosePathDialogBinding? = null

    companion object {

        /**  Creates a bundle that can be used as the arguments for creating a [SSOChoosePathDialogFragment] */
        fun createArguments(
            email: String?,
            firstName: String?,
            lastName: String?,
            token: String?,
            ssoType: String?
        ): Bundle {
            // These keys must match the ones read in onCreate, including the capitalised
            // "FirstName" and "LastName".
            return bundleOf(
                "email" to email,
                "FirstName" to firstName,
                "LastName" to lastName,
                "token" to token,
                "ssoType" to ssoType,
            )
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onSsoChoosePathResult(fragment: SSOChoosePathDialogFragment, s: String, bundle: Bundle) {
            // Missing keys read as false and 0, so a bundle without "loginSuccessful" counts as a
            // failure.
            val isLoginSuccessful = bundle.getBoolean("loginSuccessful")
            val loginFailedMessage: Int = bundle.getInt("loginResultCode")
            if (isLoginSuccessful) {
                // This listener is cleared once sign-up succeeds; after a failed attempt it stays,
                // so the result of the user's next attempt is handled too. The
                // "almostDoneLoginSuccessful" listener is left in place.
                fragment.activity?.supportFragmentManager?.clearFragmentResultListener("ssoChoosePathKey")
                // On success the dialog leaves its destination and publishes success with a
                // message id of 0.
                fragment.findNavController().navigateUp()
                fragment.setPathResult(true, 0)
            } else {
                var messageId: Int = loginFailedMessage
                // Zero or negative codes, including the default 0 for a missing key, fall back to
                // the generic error; for example, a failure bundle with no code gives
                // R.string.sign_up_sign_in_error.
                if (messageId <= 0) {
                    messageId = R.string.sign_up_sign_in_error
                }
                fragment.setPathResult(false, messageId)
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onAlmostDoneResult(fragment: SSOChoosePathDialogFragment, s: String, bundle: Bundle) {
            val isLoginSuccessful = bundle.getBoolean("loginSuccessful")
            val loginFailedMessage: Int = bundle.getInt("loginResultCode")
            if (isLoginSuccessful) {
                fragment.findNavController().navigateUp()
                fragment.setPathResult(true, 0)
            } else {
                fragment.setPathResult(false, loginFailedMessage)
            }
        }
    }

    /**
     * Runs on cancel, close and back, so the social sign-in state does not outlive the dialog.
     */
    private fun resetSignInState() {
        preferencesManager.clearSocialSession()
    }

    /**
     * "ssoChoosePathKey" is handed to sign-up as its result key, which is the key the listener
     * registered in onCreate watches.
     */
    private fun navigateToSignUp() {
        findNavController().navigate(
            R.id.action_global_navigate_to_sign_up,
            SignUpDialogFragment.Args.buildBundle(
                screenName = "SSOChoosePathSignUpRedirect",
                keyLoginResult = "ssoChoosePathKey",
                email = email,
                firstName = firstName,
                lastName = lastName,
                token = token,
                ssoType = ssoType
            )
        )
    }

    /**
     * Email is not forwarded on this path; only the names, token and provider type are.
     */
    private fun navigateToAlmostThere() {
        findNavController().navigate(
            R.id.action_global_navigate_to_almost_there_redbox_fragment,
            AlmostThereRedboxDialogFragment.buildArguments(
                firstName = firstName,
                lastName = lastName,
                token = token,
                ssoType = ssoType
            )
        )
    }

    /**
     * Both values go into the bundle as given, nulls included; the result handlers above pass 0 as
     * the message on success.
     */
    fun setPathResult(isLoginSuccess: Boolean?, loginFailedMessage: Int?) {
        activity?.supportFragmentManager?.setFragmentResult(
            "ssoChoosePathSuccessfulKey",
            bundleOf(
                "loginSuccessful" to isLoginSuccess,
                "ssoChoosePathFailMessageKey" to loginFailedMessage
            )
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.createRedboxAccountBtn -> {
                // The flag assignments below still record the choice when binding is null and
                // selectPathOption does nothing.
                selectPathOption(binding?.createRedboxAccountButton)
                createAccountSelected = true
                linkAccountSelected = false
            }
            R.id.linkRedboxAndSSOBtn -> {
                selectPathOption(binding?.linkRedboxAndSsoButton)
                linkAccountSelected = true
                createAccountSelected = false
            }
            R.id.cancelBtn, R.id.closeBtn -> cancelAndDismiss()
            R.id.continueBtn -> onContinue()
        }
    }

    private fun cancelAndDismiss() {
        resetSignInState()
        dismiss()
    }

    /**
     * Any ssoType starting with "facebook" in any case, such as "FACEBOOK_SSO", gives "Facebook";
     * every other value, including null, gives "Google".
     */
    private fun getProviderName(): String {
        return if (ssoType?.startsWith("facebook", ignoreCase = true) == true) {
            "Facebook"
        } else {
            "Google"
        }
    }

    private fun selectPathOption(view: View?) {
        binding?.let {
            // Anything other than the create button, including null, selects the link button.
            createAccountSelected = view == it.createRedboxAccountButton
            if (createAccountSelected) {
                applySelectedStyle(it.createRedboxAccountButton)
                applyUnselectedStyle(it.linkRedboxAndSsoButton)
            } else {
                applySelectedStyle(it.linkRedboxAndSsoButton)
                applyUnselectedStyle(it.createRedboxAccountButton)
            }
            // Both stay visible after the first selection, since nothing here hides them again.
            it.buttonDivider.visibility = View.VISIBLE
            it.continueButton.visibility = View.VISIBLE
        }
    }

    private fun applyUnselectedStyle(button: Button?) {
        button?.setBackgroundResource(R.drawable.bg_sso_choose_path_unselected_button)
        // Text colour needs a context; if the fragment is detached, only the background changes.
        context?.let { context->
            button?.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
        }
    }

    private fun applySelectedStyle(button: Button?) {
        button?.setBackgroundResource(R.drawable.bg_sso_choose_path_selected_button)
        context?.let { context->
            button?.setTextColor(ContextCompat.getColor(context, R.color.bg_dark_mode))
        }
    }

    private fun onContinue() {
        when {
            createAccountSelected -> navigateToSignUp()
            linkAccountSelected -> navigateToAlmostThere()
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, all five fields stay null and the provider name falls back to
        // "Google".
        arguments?.let {
            token = it.getString("token")
            ssoType = it.getString("ssoType")
            email = it.getString("email")
            firstName = it.getString("FirstName")
            lastName = it.getString("LastName")
        }

        // Registered on the activity's fragment manager, so results set there by other fragments
        // reach it; with this fragment as lifecycle owner, the listener is removed when the
        // fragment is destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener("almostDoneLoginSuccessful", this) {
                s: String, bundle: Bundle ->
            onAlmostDoneResult(this, s, bundle)
        }

        // Listen for result from other fragments using setFragmentResultListener.
        activity?.supportFragmentManager?.setFragmentResultListener("ssoChoosePathKey", this) { s, bundle ->
            onSsoChoosePathResult(this, s, bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SsoChoosePathDialogBinding.inflate(inflater, container, false)

        binding?.createRedboxAccountButton?.setOnClickListener(this)
        binding?.linkRedboxAndSsoButton?.setOnClickListener(this)
        binding?.cancelButton?.setOnClickListener(this)
        binding?.continueButton?.setOnClickListener(this)
        binding?.closeButton?.setOnClickListener(this)

        // ssoType is already set here because onCreate runs before onCreateView; the provider name
        // fills the string's format placeholder.
        binding?.createRedboxAccountButton?.text =
            getString(R.string.sso_choose_path_create_account).format(getProviderName())
        binding?.linkRedboxAndSsoButton?.text =
            getString(R.string.sso_choose_path_link_your_account).format(getProviderName())

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // lives on.
        binding = null
    }

    override fun getTitle() = "SSOChoosePathDialogFragment"

    override fun onDialogBackPressed() {
        resetSignInState()
        super.onDialogBackPressed()
    }
}

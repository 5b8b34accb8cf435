/*
 * Shows a full-screen dialog that signs in an existing account with email and password after a
 * social sign-in, passing along the social token and type it received as arguments. Input is
 * checked locally before the view model is asked to log in, and a progress dialog stays open until
 * one of the view model's observers closes it. The observers end the flow in one of three ways: a
 * fetched token posts a successful result and dismisses; a returned account opens the sign-up
 * options screen; an error either shows a snackbar or posts a failed result and dismisses. Closing
 * or backing out clears the stored social session.
 */
package com.lanvarel.android.fragment.socialSignIn

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics.adobe.AdobeAnalyticsManager
import auth2.AlmostThereViewModel
import app.base.BaseFullScreenDialogFragment
import app.binding.AlmostThereBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.signup.SignUpOptionsFragment
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.EmailValidator
import ui.extensions.navigateToProgressDialog
import ui.extensions.popProgressDialog

class AlmostThereRedboxDialogFragment : BaseFullScreenDialogFragment() {

    /**
     * Exists only between onCreateView and onDestroyView, so every access goes through a safe
     * call.
     */
    private var binding: AlmostThereBinding? = null
    /**
     * Read from the arguments in onCreateView and passed unchanged to the view model's login.
     */
    private var token: String? = null
    private var ssoType: String? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private val viewModel: AlmostThereViewModel by viewModels()

    /**
     * Shared by both input fields, so touching either one clears all error state.
     */
    private val touchListener = View.OnTouchListener { _, _ -> onFieldTouch() }
    private val submitListener = View.OnClickListener { onSubmitClick() }
    private val forgotPasswordListener = View.OnClickListener {
        val cntlr = findNavController()
        cntlr.navigate(R.id.action_global_navigate_to_forgot_password)
        AdobeAnalyticsManager.trackPage("Forgot Password", "Login", "Login");
    }
    /**
     * Attached only to the email field, so typing in the password field does not clear a shown
     * error.
     */
    private val textWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            resetForm()
        }
    }
    /**
     * Backing out with the back key also clears the social session, in onDialogBackPressed.
     */
    private val dismissListener = View.OnClickListener { dismiss() ; preferencesManager.clearSocialSession() }

    private fun resetForm() {
        binding?.errorMessage?.text = ""
        binding?.errorMessageLayout?.visibility = View.GONE
        binding?.subTitle1?.visibility = View.VISIBLE
    }

    private fun isInputValid(): Boolean {
        val trimmedEmail = binding?.emailInput?.text.toString().trim()
        val trimmedPassword = binding?.passwordInput?.text.toString().trim()
        if(trimmedEmail.isNotEmpty() && trimmedPassword.isNotEmpty()) {
            if ((binding?.passwordInput?.length() ?: 0) < MIN_PASSWORD_LENGTH) {
                binding?.subTitle1?.visibility = View.GONE
                showError(getString(R.string.sign_up_sign_in_error))
                return false
            } else if(EmailValidator.isInvalidEmail(trimmedEmail)) {
                binding?.emailSpoiler?.visibility = View.VISIBLE
                binding?.subTitle1?.visibility = View.GONE
                showError(getString(R.string.sign_up_sign_in_error))
                return false
            }
            return true
        } else if(trimmedEmail.isEmpty()) {
            binding?.emailSpoiler?.visibility = View.VISIBLE
        }
        if (trimmedPassword.isEmpty()) {
            binding?.passwordSpoiler?.visibility = View.VISIBLE
        }
        return false
    }

    /**
     * Posted on the activity's fragment manager under a fixed key, so the listener must register
     * with the activity, not this fragment. Success is reported with result code 0.
     */
    private fun setLoginResult(loginSuccess: Boolean, resultCode: Int?){
        activity?.supportFragmentManager?.setFragmentResult("almostDoneLoginSuccessful", bundleOf("loginSuccessful" to loginSuccess,
            "loginResultCode" to resultCode))
    }

    private fun showError(errorMessage: String) {
        val errorResId = errorMessage
        if(!TextUtils.isEmpty(errorResId) && errorResId.contains("%s")){
            binding?.errorMessage?.text = String.format(errorResId,
                binding?.emailInput?.text.toString().trim())
        } else {
            binding?.errorMessage?.text = errorMessage
        }
        binding?.errorMessageLayout?.visibility = View.VISIBLE
        binding?.subTitle1?.visibility = View.GONE
    }

    /**
     * The progress dialog opens before login starts. Every observer in onViewCreated that ends the
     * attempt pops it again, except the account observer.
     */
    private fun onSubmitClick() {
        if(isInputValid()) {
            resetForm()
            context?.let { findNavController().navigateToProgressDialog(it.getString(R.string.moreFragmentSigningIn), false, false) }
            viewModel.login(
                binding?.emailInput?.text.toString().trim(),
                binding?.passwordInput?.text.toString().trim(),
                token,
                ssoType
            )
        }
    }
    /**
    onFieldTouch is used to hide the spoiler icon
     */
    private fun onFieldTouch(): Boolean {
        hideView(binding?.passwordSpoiler)
        hideView(binding?.emailSpoiler)
        resetForm()
        binding?.subTitle1?.visibility = View.VISIBLE

        // Returning false leaves the touch unconsumed, so the field still takes focus and places
        // the cursor.
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These keys must match the ones written by buildArguments, including the capitalised name
        // keys.
        arguments?.let {
            token = it.getString("token")
            ssoType = it.getString("ssoType")
            firstName = it.getString("FirstName")
            lastName = it.getString("LastName")
        }
        binding = AlmostThereBinding.inflate(inflater, container, false)
        binding?.dialogCloseButton?.setOnClickListener(dismissListener)
        binding?.forgotPasswordLink?.setOnClickListener(forgotPasswordListener);
        binding?.signInButton?.setOnClickListener(submitListener)
        binding?.emailInput?.addTextChangedListener(textWatcher)
        binding?.emailInput?.setOnTouchListener(touchListener)
        binding?.passwordInput?.setOnTouchListener(touchListener)
        // An ssoType containing "facebook" in any letter case selects "Facebook". Any other value,
        // null included, selects "Google".
        binding?.subTitle1?.text = String.format(getString(R.string.almost_there_subtitle), if(ssoType?.contains("facebook", true) == true) "Facebook" else "Google")
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is reset after handling, so the same true value does not fire again when the
        // view is recreated.
        viewModel.getTokenFetched.observe(viewLifecycleOwner) {
            if (it == true) {
                findNavController().popProgressDialog()
                setLoginResult(true, 0)
                viewModel.resetTokenFetched()
                dismissAllowingStateLoss()
            }
        }

        // Moves back one destination before opening sign-up options. A missing zip or birthday is
        // passed as an empty string, and the account is cleared so it is handled only once.
        viewModel.getAccount.observe(viewLifecycleOwner) {
            if(it != null) {
                findNavController().apply {
                    navigateUp()
                    navigate(
                        R.id.action_global_navigate_to_sign_up_options,
                        SignUpOptionsFragment.buildArguments(firstName, lastName, it.zip() ?: "", it.birthday() ?: ""))
                }
                viewModel.clearAccount()
            }
        }

        viewModel.getError.observe(viewLifecycleOwner) {
            if(it != null) {
                view.run {
                    activity?.run {
                        // Skips the progress pop, snackbar and error clearing if the fragment is
                        // no longer attached, so the error stays set in the view model.
                        if(!isAdded) return@run
                        findNavController().popProgressDialog()
                        DisplayUtils.showThrowableSnackbar(this, view, it)
                        viewModel.clearError()
                    }
                }
            }
        }

        viewModel.errorMessageId.observe(viewLifecycleOwner) { error ->
            error?.let {
                findNavController().popProgressDialog()
                // A server error message counts as a failed login, with its message id as the result code.
                setLoginResult(false, it)
                viewModel.clearErrorMessage()
                dismissAllowingStateLoss()
            }
        }

        // Loading only hides the subtitle. The flag is then reset in the view model.
        viewModel.getLoading.observe(viewLifecycleOwner) {
            if (it == true) {
                binding?.subTitle1?.visibility = View.GONE
                viewModel.hideLoading()
            }
        }
    }

    companion object {
        /**
         * Compared against the untrimmed password length in isInputValid.
         */
        private const val MIN_PASSWORD_LENGTH: Int = 8

        /**
         * The bundle this fragment expects. onCreateView reads the same four keys back.
         */
        fun buildArguments(
            firstName: String?,
            lastName: String?,
            token: String?,
            ssoType: String?
        ): Bundle {
            return bundleOf(
                "FirstName" to firstName,
                "LastName" to lastName,
                "token" to token,
                "ssoType" to ssoType
            )
        }

        private fun hideView(view: View?) {
            view?.let {
                it.visibility = View.GONE
            }
        }
    }

    override fun getTitle(): String = "AlmostThereRedboxDialogFragment"
    override fun getSoftInputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN

    /**
     * Backing out is treated like the close button: the social session is cleared.
     */
    override fun onDialogBackPressed() {
        super.onDialogBackPressed()
        preferencesManager.clearSocialSession()
    }
}

/*
 * Shows a full-screen dialog where a user enters a password to sign in with an email, token and
 * ssoType passed in as arguments. onCreateView reads those arguments into fields and shows the
 * email. Sign-in checks the password, shows a progress dialog and calls
 * ExistingRedboxViewModel.login. The view model's LiveData then settle the outcome: a fetched
 * token or an error message id posts a fragment result and closes the dialog, while a throwable
 * shows a snackbar and keeps it open. Each observer resets its LiveData after handling it, so the
 * same value is not handled again.
 */
package com.lanvarel.android.fragment.socialSignIn

import analytics.adobe.AdobeAnalyticsManager
import analytics.LocalyticsAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import auth2.ExistingRedboxViewModel
import app.base.BaseFullScreenDialogFragment
import com.lanvarel.android.activity.R
import com.lanvarel.android.util.DisplayUtils
import app.binding.ExistingAccountBinding
import ui.extensions.navigateToProgressDialog
import ui.extensions.popProgressDialog
import org.koin.android.ext.android.inject

class ExistingRedboxDialogFragment : BaseFullScreenDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through ?. and does
     * nothing while there is no view.
     */
    private var binding: ExistingAccountBinding? = null
    private var email: String? = null
    private var token: String? = null
    private var ssoType: String? = null

    private val analytics by inject<LocalyticsAnalytics>()
    private val viewModel by viewModels<ExistingRedboxViewModel>()

    companion object {
        // The keys must match the ones read in onCreateView. Any value may be null, and then the
        // matching field stays null.
        fun createArguments(email: String?, token: String?, ssoType: String?): Bundle {
            return bundleOf(
                "email" to email,
                "token" to token,
                "ssoType" to ssoType
            )
        }
    }

    /**
     * onPasswordTouch returns false, so the password field still gets the touch for focus and
     * cursor placement.
     */
    private val touchListener = View.OnTouchListener { _, event ->
        onPasswordTouch(event)
    }

    private val submitListener = View.OnClickListener {
        onSignInClick(it)
    }

    private val forgotPasswordListener = View.OnClickListener {
        onForgotPasswordClick(it)
    }

    private val cancelListener = View.OnClickListener {
        onCancelClick(it)
    }

    /**
     * Calls clearSocialSession on preferencesManager after dismissing; back press in
     * onDialogBackPressed does the same.
     */
    private fun onCancelClick(view: View) {
        dismiss()
        preferencesManager.clearSocialSession()
    }

    private fun onForgotPasswordClick(view: View) {
        val controller = findNavController()
        controller.navigate(R.id.action_global_navigate_to_forgot_password)
        AdobeAnalyticsManager.trackPage("Forgot Password", "Login", "Login")
        analytics.tagScreen("Forgot Password")
    }

    private fun clearError() {
        binding?.infoToastMessage?.text = null
        binding?.infoToast?.visibility = View.GONE
    }

    /**
     * The empty check trims the text but the length check uses the raw length. For example, "   "
     * shows the spoiler, "abc" shows the sign-in error toast, and "abcdefgh" passes.
     */
    private fun isInputValid(): Boolean {
        return if (binding?.passwordInput?.text.toString().trim().isEmpty()) {
            binding?.passwordSpoiler?.visibility = View.VISIBLE
            false
        } else if ((binding?.passwordInput?.length() ?: 0) < 8) {
            binding?.subTitle1?.visibility = View.GONE
            binding?.infoToastMessage?.setText(R.string.sign_up_sign_in_error)
            binding?.infoToast?.visibility = View.VISIBLE
            false
        } else {
            true
        }
    }

    /**
     * The result goes through the activity's fragment manager under "existingAccountKey", so a
     * listener outside this dialog gets it. Nothing is sent if the fragment is detached.
     */
    private fun sendResult(success: Boolean, code: Int?) {
        activity?.supportFragmentManager?.setFragmentResult(
            "existingAccountKey",
            bundleOf(
                "existingSuccessfulKey" to success,
                "existingAccountLoggingResultCode" to code
            )
        )
    }

    private fun onSignInClick(view: View) {
        if (isInputValid()) {
            // The progress dialog is skipped without a context, but login still runs.
            context?.let {
                findNavController().navigateToProgressDialog(it.getString(R.string.moreFragmentSigningIn), false, false)
            }
            viewModel.login(email, binding?.passwordInput?.text.toString().trim(), token, ssoType)
        }
    }

    /**
     * Clears every error state shown by isInputValid whenever the user touches the password field.
     */
    private fun onPasswordTouch(event: MotionEvent): Boolean {
        binding?.passwordSpoiler?.visibility = View.GONE
        clearError()
        binding?.subTitle1?.visibility = View.VISIBLE
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ExistingAccountBinding.inflate(inflater, container, false)
        arguments?.let {
            email = it.getString("email")
            token = it.getString("token")
            ssoType = it.getString("ssoType")
        }
        binding?.apply {
            closeButton.setOnClickListener(cancelListener)
            emailInput.setText(email)
            signInButton.setOnClickListener(submitListener)
            forgotPasswordText.setOnClickListener(forgotPasswordListener)
            passwordInput.setOnTouchListener(touchListener)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result is posted before the dialog closes. dismissAllowingStateLoss lets it close
        // even after state has been saved.
        viewModel.getTokenFetched.observe(viewLifecycleOwner) {
            if (it == true) {
                sendResult(true, 0)
                findNavController().popProgressDialog()
                this.dismissAllowingStateLoss()
                viewModel.resetTokenFetched()
            }
        }

        // Unlike the two branches that close the dialog, this one leaves it open so the user can
        // retry.
        viewModel.getError.observe(viewLifecycleOwner) {
            it?.let {
                findNavController().popProgressDialog()
                DisplayUtils.showThrowableSnackbar(activity, view, it)
                viewModel.clearError()
            }
        }

        // A null value counts as loading and shows subTitle1. hideLoading runs after every
        // emission.
        viewModel.getLoading.observe(viewLifecycleOwner) {
            when (it) {
                false -> binding?.subTitle1?.visibility = View.GONE
                else -> binding?.subTitle1?.visibility = View.VISIBLE
            }
            viewModel.hideLoading()
        }

        // The message id doubles as the failure code in the posted result.
        viewModel.errorMessageId.observe(viewLifecycleOwner) {
            it?.let {
                sendResult(false, it)
                findNavController().popProgressDialog()
                this.dismissAllowingStateLoss()
                viewModel.clearErrorMessage()
            }
        }
    }

    override fun getTitle(): String = "ExistingRedboxDialogFragment"

    override fun getSoftInputMode(): Int = SOFT_INPUT_ADJUST_PAN

    override fun onDialogBackPressed() {
        super.onDialogBackPressed()
        preferencesManager.clearSocialSession()
    }
}

/*
 * Runs the forgot-password screen. The entered email is trimmed and checked locally before a reset
 * request goes to the account service. A progress dialog covers the request: success layers a
 * Compose info dialog over the root, whose button closes the screen, and failure shows a snackbar.
 * The binding lives from onCreateView to onDestroyView, and every access to it is null-safe, so a
 * callback arriving after the view is gone skips the binding work.
 */
package com.lanvarel.android.fragment.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import analytics.LocalyticsAnalytics
import analytics.adobe.AdobeAnalyticsManager
import app.base.BaseFullScreenDialogFragment
import app.binding.ForgotPasswordBinding
import app.bottomdialog.SingleButtonInfoDialogLayout
import account.service.GeocoderDefaults
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.ResetPasswordResponse
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.EmailValidator
import org.koin.android.ext.android.inject

class ForgotPasswordDialogFragment : BaseFullScreenDialogFragment() {
    private val tracker: LocalyticsAnalytics by inject()
    private var binding: ForgotPasswordBinding? = null
    private fun clearFormErrors() {
        binding?.infoToastMessage?.text = null
        binding?.infoToast?.visibility = View.GONE
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onCancelClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onSubmitClicked(view: View) {
        if (validateEmail()) {
            requestPasswordReset()
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the field still takes focus and the cursor.
     * The touch also hides the marker and toast left by a failed validation.
     */
    private fun onEmailTouched(view: View, motionEvent: MotionEvent): Boolean {
        binding?.emailSpoiler?.visibility = View.GONE
        clearFormErrors()
        return false
    }

    private fun validateEmail(): Boolean {
        // Trims every char at or below space from both ends, so leading spaces and a trailing
        // newline are not part of the checked address.
        val email = binding?.emailField?.text.toString().trim { it <= ' ' }
        // An empty field only shows the marker beside the field. A malformed address also shows
        // the toast with the malformed-email message. Either case returns false, which keeps
        // onSubmitClicked from sending the request.
        return if (email.isEmpty()) {
            binding?.emailSpoiler?.visibility = View.VISIBLE
            false
        } else if (EmailValidator.isInvalidEmail(email)) {
            binding?.emailSpoiler?.visibility = View.VISIBLE
            binding?.infoToastMessage?.setText(R.string.signInDialogMalformedEmail)
            binding?.infoToast?.visibility = View.VISIBLE
            false
        } else true
    }

    private fun requestPasswordReset() {
        showProgressDialog(requireContext(), null, false)
        // Rereads the field with the same trim as validateEmail, so the address sent matches the
        // one that passed the check.
        GeocoderDefaults.accountService.resetPassword(
            binding?.emailField?.text.toString().trim { it <= ' ' },
            object : ServiceCallback<ResetPasswordResponse> {
                override fun onSuccess(response: ResetPasswordResponse) {
                    dismissProgressDialog()
                    context?.let {
                        binding?.root?.let { root ->
                            root.addView(ComposeView(it).apply {
                                setContent {
                                    SingleButtonInfoDialogLayout(
                                        title = null,
                                        description = remember { mutableStateOf(R.string.fragment_forgotPassword_success_message) },
                                        buttonTitle = remember { mutableStateOf(R.string.ok) },
                                        isDialogOpen = remember { mutableStateOf(true) },
                                        onClick = { findNavController().navigateUp() }
                                    )
                                }
                            })
                        }
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    dismissProgressDialog()
                    // The comparison with false also fails when the fragment has no activity, so
                    // no snackbar is attempted after detaching or while the activity closes.
                    if (activity?.isFinishing == false) {
                        DisplayUtils.showThrowableSnackbar(activity, view, throwable)
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ForgotPasswordBinding.inflate(inflater, container, false)
        binding?.forgotCancelButton?.setOnClickListener { v: View -> onBackClicked(v) }
        binding?.backButton?.setOnClickListener { v: View -> onCancelClicked(v) }
        binding?.sendButton?.setOnClickListener { v: View -> onSubmitClicked(v) }
        binding?.emailField?.setOnTouchListener { v: View, event: MotionEvent ->
            onEmailTouched(
                v, event
            )
        }

        // Both analytics calls run on every view creation, recreations included.
        AdobeAnalyticsManager.trackPage("Forgot Password", "Login", "Login")
        tracker.tagScreen("Forgot Password")

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here is what the null-safe accesses above rely on once the view's
        // lifetime has ended.
        binding = null
    }

    override fun getTitle(): String {
        return "ForgotPasswordDialogFragment"
    }
}

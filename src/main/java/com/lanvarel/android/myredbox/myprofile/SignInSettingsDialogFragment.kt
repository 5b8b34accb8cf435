/*
 * A full-screen settings screen for sign-in. It shows the login email, opens the change-email,
 * change-password and change-PIN flows, and drives a switch that turns kiosk sign-in by phone on
 * or off. When the view is created, it reads its initial state from the signed-in account in
 * preferencesManager, and it reads that account again after dialogs and service calls finish.
 * Turning the switch on opens an info dialog, and the fragment result keyed "kioskLogInInfoKey"
 * then either reverts the switch or calls enableKioskSignIn. Turning it off calls
 * disableKioskSignIn directly. While either change is pending the switch listener stays detached,
 * and refreshKioskState later reattaches it and dismisses the progress dialog.
 */
package com.lanvarel.android.myredbox.myprofile

import app.account.ChangeEmailDialog
import app.account.KioskPinChangeDialog
import analytics.adobe.AdobeAnalyticsManager
import analytics.LocalyticsAnalytics
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import app.base.BaseFullScreenDialogFragment
import app.binding.SignInSettingsBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.EEnrollmentStatus
import com.lanvarel.android.model.response.account.SaveResponse
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.util.AppLogger
import com.lanvarel.android.util.DisplayUtils
import ui.extensions.showIfResumed
import app.di2.NoticeSeverity
import org.koin.android.ext.android.inject
import app.notification.popup.NotificationPopup
import app.remoteconfig.RemoteConfig
import account.service.GeocoderDefaults

class SignInSettingsDialogFragment : BaseFullScreenDialogFragment() {

    companion object

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that arrive after the view is
     * gone reach it through ?. and do nothing.
     */
    private var binding: SignInSettingsBinding? = null
    /**
     * Kept after it is shown so showChangePinDialog can tell whether one is already on screen.
     */
    private var pinChangeDialog: KioskPinChangeDialog? = null
    private var changePasswordDialog: ChangePasswordDialogFragment? = null

    private val tracker: LocalyticsAnalytics by inject()
    /**
     * Bound to the main looper so the delayed success popup is posted to the UI thread even though
     * it is scheduled from a service callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reloads the email text whenever the change-email dialog closes, so an address saved there
     * appears without rebuilding the view.
     */
    private val dismissListener = DialogInterface.OnDismissListener { dialogInterface ->
        run {
            refreshLoginEmail(dialogInterface)
        }
    }

    /**
     * Held as one instance so it can be detached with null and later reattached by reference in
     * refreshKioskState.
     */
    private val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            onKioskToggleChanged(compoundButton, b)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SignInSettingsBinding.inflate(inflater, container, false)
        AdobeAnalyticsManager.trackPage("Sign In Settings", "Profile", "Settings")
        tracker.tagScreen("Sign In Settings")
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These defaults apply when nobody is signed in: status not enrolled, empty email, switch
        // off, pending layout hidden.
        var currentEnrollmentStatus = EEnrollmentStatus.NOT_ENROLLED.displayName
        var loginEmail = ""
        var phoneEnrolled: Boolean = false
        var phoneEnrollmentPending: Boolean = false
        if (preferencesManager.isSignedIn()) {
            val account = preferencesManager.getAccount()
            loginEmail = account?.loginEmailAddress() ?: ""
            currentEnrollmentStatus =
                account?.kioskLogInOptIn() ?: EEnrollmentStatus.NOT_ENROLLED.displayName
            phoneEnrollmentPending = account?.kioskLogInPending() ?: false
            // The switch follows kioskLogInPendingEnrolled, while the PIN button below follows the
            // kioskLogInOptIn status string.
            phoneEnrolled = account?.kioskLogInPendingEnrolled() ?: false
        }

        binding?.backButton?.setOnClickListener { view: View -> navigateBack(view) }
        binding?.emailText?.setText(loginEmail)
        binding?.editEmailButton?.setOnClickListener { view: View -> showKioskInfoDialog(view) }
        binding?.changePasswordButton?.setOnClickListener { view: View ->
            openChangePassword(
                view
            )
        }

        // The checked state is set before the listener is attached, so restoring it does not fire
        // onKioskToggleChanged.
        binding?.signInSwitch?.isChecked = phoneEnrolled
        binding?.signInSwitch?.setOnCheckedChangeListener(checkedChangeListener)
        showKioskStatus(phoneEnrollmentPending)


        // Statuses are compared as displayName strings, and any value other than ENROLLED leaves
        // the PIN button in its layout default state.
        if (currentEnrollmentStatus == EEnrollmentStatus.ENROLLED.displayName) {
            binding?.changePinButton?.setVisibility(View.VISIBLE)
            binding?.changePinButton?.setOnClickListener { view: View -> openChangePin(view) }
        }
        binding?.resendEnrollmentButton?.setOnClickListener { view: View -> onResendEnrollmentClicked(view) }

        if (RemoteConfig.getConfigValues().flags.isMobilePassEnabled) {
            binding?.containerMobilePass?.setVisibility(View.VISIBLE)
        }

        // Registered on the activity's fragment manager with this fragment as lifecycle owner.
        // Results are delivered only while this fragment is started, and the listener is removed
        // when the fragment is destroyed. The key must match the one the sender uses.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "kioskLogInInfoKey",
            this,
            FragmentResultListener { key, bundle -> onKioskInfoResult(view, key, bundle) }
        )
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Launches the change email dialog.
     */

    private fun showKioskInfoDialog(view: View) {
        val context: Context? = getContext()
        if (context != null) {
            // Runs only while the fragment is attached, because requireContext would throw
            // otherwise.
            ChangeEmailDialog(requireContext(), dismissListener).showIfResumed()
        }
    }

    private fun refreshLoginEmail(dialogInterface: DialogInterface?) {
        // If the user is not signed in, or the view is already destroyed, the text keeps its old
        // value. A null address clears the field.
        if (preferencesManager.isSignedIn()) {
            val emailText: TextView? = binding?.emailText
            if (emailText != null) {
                val account = preferencesManager.getAccount()
                emailText.text = account?.loginEmailAddress()
            }
        }
    }

    private fun openChangePassword(view: View) {

        if (changePasswordDialog?.isResumed == true) return
        val context: Context? = getContext()
        if (context != null) {
            findNavController().navigate(
                R.id.action_global_navigate_to_change_password,
                ChangePasswordDialogFragment.createArguments(null, false)
            )
            AdobeAnalyticsManager.trackPage("Change Password: Profile", "Profile", "Profile")
            tracker.tagScreen("Change Password: Profile")
        }
    }

    private fun openChangePin(view: View) {
        showChangePinDialog()
    }

    private fun showChangePinDialog() {
        // Prevents stacking a second PIN dialog on top of one that is still showing.
        if (pinChangeDialog != null && pinChangeDialog?.isShowing ?: false) {
            return
        }
        val context: Context? = getContext()
        if (context != null) {
            pinChangeDialog = KioskPinChangeDialog(context)
            // The dialog cannot be closed with back or an outside tap, only through its own
            // controls.
            pinChangeDialog?.setCancelable(false)
            pinChangeDialog?.showIfResumed()
            AdobeAnalyticsManager.trackPage("Change Pin", "Profile", "Profile")
            tracker.tagScreen("Change Pin")
        }
    }


    /**
     * A pending enrollment shows the pending layout and the sign-in-faster view and hides the info
     * text. No pending enrollment does the reverse.
     */
    private fun showKioskStatus(isEnrollmentPending: Boolean) {
        binding?.phoneEnrollmentPendingLayout?.setVisibility(
            if (isEnrollmentPending) View.VISIBLE
            else View.GONE
        )
        binding?.signInInfoText?.setVisibility(
            if (isEnrollmentPending) View.GONE
            else View.VISIBLE
        )
        binding?.signInFaster?.setVisibility(
            if (isEnrollmentPending) View.VISIBLE
            else View.GONE
        )
    }

    /**
     * Listens on the kiosk toggle changed and takes action to change or stay.
     */
    private fun onKioskToggleChanged(button: CompoundButton, isChecked: Boolean) {
        // Need to turn listener off the button before modifying the state to avoid looping
        binding?.signInSwitch?.setOnCheckedChangeListener(null)
        if (isChecked) { // We're switching ON sign in faster
            // The switch stays checked, with its listener detached, until onKioskInfoResult
            // receives the dialog's answer.
            findNavController()
                .navigate(
                    R.id.action_global_navigate_to_kiosk_log_in_info_dialog_fragment,
                    KioskLogInInfoDialogFragment.createArgs(kioskSignInPhone)
                )
            AdobeAnalyticsManager.trackPage("Set Up Kiosk Sign In", "Profile", "Profile")
            tracker.tagScreen("Set Up Kiosk Sign In")
        } else { // We're switching off sign in faster
            // Both callbacks go through refreshKioskState, which closes this progress dialog and
            // reattaches the switch listener.
            showProgressDialog(requireContext(), null)
            GeocoderDefaults.disableKioskSignIn(
                object : ServiceCallback<SaveResponse> {
                    override fun onSuccess(result: SaveResponse?) {
                        refreshKioskState()
                    }

                    override fun onFailure(t: Throwable) {
                        AppLogger.error(this, t.message, t)
                        refreshKioskState()
                        val activity: Activity? = activity
                        if (activity != null && !activity.isFinishing) {
                            // The snackbar appears only while the host activity is alive and not
                            // finishing.
                            DisplayUtils.showThrowableSnackbar(activity, getView(), t)
                        }
                    }
                }
            )
        }
    }

    /**
     * Called after every kiosk change: it closes the progress dialog, reattaches the switch
     * listener, then recomputes the pending state from the stored account.
     */
    private fun refreshKioskState() {
        dismissProgressDialog()
        binding?.signInSwitch?.setOnCheckedChangeListener(checkedChangeListener)
        var isEnrollmentPending = false
        if (preferencesManager.isSignedIn()) {
            val account = preferencesManager.getAccount()
            // A missing account counts as not pending.
            isEnrollmentPending = account != null && account.kioskLogInPending()
        }
        showKioskStatus(isEnrollmentPending)
    }

    private val kioskSignInPhone: String
        /**
         * Returns the phone string to populate to Kiosk Sign In:
         * the current account's phone number, or an empty string if there is none.
         */
        get() {
            var signinPhone: String = ""
            if (preferencesManager.isSignedIn()) {
                signinPhone = preferencesManager.getAccount()?.phone() ?: ""
            }
            return signinPhone
        }

    private fun onKioskInfoResult(view: View, key: String, bundle: Bundle) {
        // A missing flag reads as false, which takes the enable path. The phone and PIN may be
        // null, and they are passed on unchanged.
        val dismissed = bundle.getBoolean("kioskLogInInfoDismissKey")
        val phone = bundle.getString("kioskLogInInfoPhoneNumberKey")
        val pin = bundle.getString("kioskLogInInfoPinKey")
        if (dismissed) {
            // The switch is still checked here, so toggle turns it back off. The listener is still
            // detached, so no disable call is made.
            binding?.signInSwitch?.toggle()
            refreshKioskState()
        } else {
            showProgressDialog(requireContext(), null)
            // On success a popup is scheduled and the state is refreshed. On failure the state is
            // refreshed and a snackbar is shown over the captured view.
            GeocoderDefaults.enableKioskSignIn(
                phone, pin, object : ServiceCallback<SaveResponse> {
                    override fun onSuccess(result: SaveResponse?) {
                        val activity: Activity? = activity
                        if (activity != null && !activity.isFinishing) {
                            val notificationPopup = NotificationPopup(
                                requireContext(),
                                resources.getString(R.string.text_sent),
                                NoticeSeverity.SUCCESS
                            )
                            // The popup is posted 300 ms later on the main handler, with 8000
                            // passed to show, and only if the activity was alive when the callback
                            // ran.
                            mainHandler.postDelayed(
                                { notificationPopup.show(view, 8000) },
                                300
                            )
                        }
                        refreshKioskState()
                    }

                    override fun onFailure(t: Throwable) {
                        AppLogger.error(this, t.message, t)
                        refreshKioskState()
                        val activity: Activity? = activity
                        if (activity != null && !activity.isFinishing) {
                            DisplayUtils.showThrowableSnackbar(activity, view, t)
                        }
                    }
                }
            )
        }
    }

    private fun onResendEnrollmentClicked(view: View) {
        resendEnrollment()
    }

    /**
     * Only wraps the resend call in a progress dialog. It does not touch the switch, its listener
     * or the enrollment layout.
     */
    private fun resendEnrollment() {
        showProgressDialog(requireContext(), null)
        GeocoderDefaults.accountService.resendKioskLogInEnrollmentText(object : ServiceCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                dismissProgressDialog()
            }

            override fun onFailure(t: Throwable) {
                AppLogger.error(this, t.message, t)
                dismissProgressDialog()
                val activity: Activity? = activity
                // Besides the activity checks, the snackbar also requires the fragment to be
                // visible.
                if (activity != null && !activity.isFinishing && isVisible) {
                    DisplayUtils.showThrowableSnackbar(getContext(), getView(), t)
                }
            }
        })
    }

    /**
     * The fixed title string handed to the base dialog class.
     */
    override fun getTitle(): String {
        return "SignInSettings"
    }
}

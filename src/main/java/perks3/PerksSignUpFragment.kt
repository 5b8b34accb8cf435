/*
 * Shows the perks sign-up screen and enrolls the stored user when its button is tapped. The view
 * binding lives only between onCreateView and onDestroyView. A tap reads the saved credentials,
 * shows a progress dialog and starts enrollment with a SignUpCallback. That callback closes the
 * dialog, records a screen event on success and passes the outcome to the listener set through
 * setListener.
 */
package perks3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import account.service.GeocoderDefaults
import app.binding.PerksSignUpLandingBinding
import app.ui.dialog.ProgressDialog
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.AnalyticsTracker
import com.lanvarel.android.util.DisplayUtils
import org.koin.android.ext.android.inject
import ui.extensions.showIfResumed

class PerksSignUpFragment : Fragment() {
    /**
     * Only SignUpCallback uses this, to record the screen event after enrollment succeeds.
     */
    private val analytics: analytics2.AnalyticsTracker by inject()
    private var rootView: View? = null
    private var binding: PerksSignUpLandingBinding? = null
    private var listener: PerksSignUpListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PerksSignUpLandingBinding.inflate(inflater, container, false)
        rootView = binding?.root
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these after the view is gone keeps the fragment from holding dead views; the
        // binding?. calls then do nothing.
        binding = null
        rootView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.signUpPerksButton?.setOnClickListener {
            signUp()
        }

        // Bundle is null only on first creation, so a restore after rotation does not track the
        // screen again.
        if (savedInstanceState == null) {
            AnalyticsTracker.track("PerksSignUp")
        }
    }

    private fun signUp() {
        // A local delegate, resolved from Koin on first access inside this call.
        val preferences: SharedPreferencesManager by inject()
        val credentials = preferences.getCredentials()
        // Without saved credentials the user only sees an error snackbar; no dialog opens and no
        // request is sent.
        if (credentials == null) {
            DisplayUtils.showErrorSnackbar(
                context,
                rootView,
                getString(R.string.enroll_perks_fail)
            )
            return
        }

        // Show loading dialog
        val dialog = context?.let { ProgressDialog(it) }?.apply {
            setMessage(getString(R.string.enroll_perks_signing_up))
        }
        dialog?.showIfResumed()

        // The callback keeps a reference to this fragment and reads its listener when the reply
        // comes back.
        GeocoderDefaults.account.enrollInPerks(credentials.username, credentials.password, SignUpCallback(dialog, this))
    }

    /**
     * A listener set after the reply arrives misses that outcome, since the callback reads the
     * listener only when it runs.
     */
    fun setListener(perksSignupFailureListener: PerksSignUpListener) {
        listener = perksSignupFailureListener
    }

    interface PerksSignUpListener {
        fun onSuccess()
        fun onFailure(throwable: Throwable)
    }

    companion object {
        /**
         * Being nested in the class, it may read the fragment's private analytics and listener
         * fields through the fragment reference it holds.
         */
        private class SignUpCallback(
            private val dialog: ProgressDialog?,
            private val fragment: PerksSignUpFragment
        ) : ServiceCallback<Account> {
            override fun onSuccess(response: Account) {
                dialog?.dismiss()
                fragment.analytics.track(
                    AnalyticsEventsEnum.OpenScreenEvent("Enroll Loyalty"), analytics2.AnalyticsTracker.FIREBASE
                )
                fragment.listener?.onSuccess()
            }

            /**
             * Failure only closes the dialog and forwards the error; showing anything to the user
             * is up to the listener.
             */
            override fun onFailure(throwable: Throwable) {
                dialog?.dismiss()
                fragment.listener?.onFailure(throwable)
            }
        }
    }
}

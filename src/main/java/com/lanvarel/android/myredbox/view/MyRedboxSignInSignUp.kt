/*
 * Prompts a signed-out user to sign in or sign up from the My Redbox tab. A button click opens the
 * sign-in or sign-up dialog and passes it a result key. The listener registered in onCreate waits
 * on the activity's fragment manager under that same key. On success it navigates to the My Redbox
 * tab and carries over the tab index and any query parameter map from this fragment's arguments;
 * on failure it re-attaches the click listeners.
 */
package com.lanvarel.android.myredbox.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.base.BasePageFragment
import app.base.NavigationTab
import app.binding.SignInSignUpBinding
import app.signin.LoginOrigin
import app.ui.extensions.throttledClickListener
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.signin.SignInDialogFragment
import com.lanvarel.android.fragment.signup.SignUpDialogFragment
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.util.AnalyticsTracker
import com.lanvarel.android.util.NavArgument
import com.lanvarel.android.util.NavArgumentKey
import java.io.Serializable

class MyRedboxSignInSignUp : BasePageFragment() {

    private var binding: SignInSignUpBinding? = null

    override fun getHeaderConfig(): HeaderConfig = HeaderConfig(HeaderType.STRING, R.string.my_redbox)
    override fun isBottomNavVisible() = true

    override fun getLayoutResId(): Int {
        return R.layout.fragment_myredbox_signup_signin
    }

    override fun showsMessagesButton() = true
    override fun showsMyRedboxButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so results arrive only while it is at
        // least started, and the listener is dropped when it is destroyed. The key must match the
        // one passed in clickListener.
        activity?.supportFragmentManager?.setFragmentResultListener(LoginOrigin.SIGN_IN_SIGN_UP.toString(), this) { _, bundle ->
            val loginSuccessful = bundle.getBoolean("loginSuccessful")
            if (loginSuccessful) {
                val mainActivity = activity as? MainActivity
                // The tab falls back to 0 when it is missing or not an Int; for example, tab=2
                // gives NavArgument(tab, 2).
                val navArguments = arrayListOf(NavArgument(NavArgumentKey.tab, arguments?.get("tab") as? Int ?: 0))
                (arguments?.get("queryParameterMap") as? Serializable)?.let {
                    navArguments.add(NavArgument(NavArgumentKey.queryParameterMap, it))
                }
                mainActivity?.navigateToPage(NavigationTab.MY_REDBOX, *navArguments.toTypedArray())
            } else {
                // If the view is already gone, the null binding makes this a no-op.
                setClickListeners()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SignInSignUpBinding.bind(view)
        // Both the focus outline views and the buttons share one listener, which dispatches on the
        // clicked view's id.
        setClickListeners()
        binding?.signInButton?.setOnClickListener(clickListener)
        binding?.signUpButton?.setOnClickListener(clickListener)
        // The outline view is visible only while its button has focus.
        binding?.signInButton?.setOnFocusChangeListener { v, hasFocus ->
            binding?.signInFocusOutline?.isVisible = hasFocus
        }

        binding?.signUpButton?.setOnFocusChangeListener { v, hasFocus ->
            binding?.signUpFocusOutline?.isVisible = hasFocus
        }
        // Tracked only on a first creation, not when the view is rebuilt from saved state.
        if (savedInstanceState == null) AnalyticsTracker.track("MyRedboxSignInSignUp")
    }

    /**
     * The handler is wrapped by throttledClickListener. The outlines are cleared at the start and
     * set again before the handler returns.
     */
    private val clickListener: View.OnClickListener = throttledClickListener { view ->
        pauseClickListeners()

        // Only the two button ids navigate; a view with any other id gets just the pause and
        // re-attach.
        when (view.id) {
            R.id.button_sign_in -> {
                findNavController().navigate(R.id.action_global_navigate_to_sign_in,
                                             SignInDialogFragment.createArguments("MY REDBOX", loginResultKey = LoginOrigin.SIGN_IN_SIGN_UP.toString()))
            }
            R.id.button_sign_up -> {
                findNavController().navigate(R.id.action_global_navigate_to_sign_up,
                                             SignUpDialogFragment.Args.buildBundle("MY REDBOX", keyLoginResult = LoginOrigin.SIGN_IN_SIGN_UP.toString()))
            }
            else -> {}
        }
        setClickListeners()
    }

    private fun pauseClickListeners() {
        binding?.signInFocusOutline?.setOnClickListener(null)
        binding?.signUpFocusOutline?.setOnClickListener(null)
    }

    private fun setClickListeners() {
        binding?.signInFocusOutline?.setOnClickListener(clickListener)
        binding?.signUpFocusOutline?.setOnClickListener(clickListener)
    }
}

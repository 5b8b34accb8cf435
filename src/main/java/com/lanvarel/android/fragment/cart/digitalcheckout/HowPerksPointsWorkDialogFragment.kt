/*
 * Shows a dialog that explains how perks points are earned and, for a signed-in user, shows the
 * current balance. onViewCreated reads the arguments built by createArguments, binds the layout,
 * fills in the balance and the earning lines, and wires up the sign-in and sign-up buttons when no
 * session token exists. onResume then shows or hides those buttons according to the token at that
 * moment. The balance comes from the arguments first, with PerksInfoManager as the fallback. The
 * binding exists only between onViewCreated and onDestroyView, and every read of the field is
 * null-safe.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.binding.RewardsPointsBinding
import app.remoteconfig.RemoteConfig
import app.ui.alert.TypefaceColorSpan
import app.ui.extensions.appendWithSpan
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import com.lanvarel.android.fragment.signin.SignInDialogFragment
import com.lanvarel.android.fragment.signup.SignUpDialogFragment
import com.lanvarel.android.util.MontserratTypefaces
import org.koin.android.ext.android.inject
import perks3.PerksInfoManager
import redbox.extensions.applySpanToSubstring
import session.prefs.PrefsStore

class HowPerksPointsWorkDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * The keys must match those read in bindMyPoints and onViewCreated. A null value is stored
         * as null, and the Bundle getters used later read it back as their default: -1 for points
         * and true for the flag.
         */
        fun createArguments(
            currentPoints: Int?,
            calledFromTdp: Boolean?
        ): Bundle = bundleOf(
            "EXTRA_MY_POINTS_VALUE" to currentPoints,
            "CALLED_FROM_TDP" to calledFromTdp
        )
    }

    /**
     * Non-null only from onViewCreated until onDestroyView clears it.
     */
    private var binding: RewardsPointsBinding? = null

    /**
     * Both managers are resolved through Koin on first access, not when the fragment is
     * constructed.
     */
    private val perksRepository by inject<PerksInfoManager>()
    private val sessionManager by inject<PrefsStore>()

    /**
     * Stays true until onViewCreated reads the argument. It controls both the kiosk group
     * visibility and which header message getMessageResId returns.
     */
    private var calledFromTdp: Boolean = true

    private fun setCombinedText(
        pointsText: TextView,
        colorSpan: TypefaceColorSpan,
        @StringRes existingText: Int,
        @StringRes additionalText: Int
    ) {
        // getText keeps any styling defined in the string resources. The span applies only to the
        // additional text, which is appended after the existing text.
        pointsText.text = appendWithSpan(
            colorSpan,
            getText(existingText),
            getText(additionalText)
        )
    }

    /**
     * Called when Sign In button click
     *
     */
    private fun onSignInClick(view: View) {
        // first get out of this dialog
        findNavController().navigateUp()

        // This navigation runs on the same NavController after navigateUp has popped this dialog.
        // The screen name tells the sign-in flow where it was launched from.
        val args = SignInDialogFragment.createArguments(screenName = "HOW_PERK_POINTS_WORK")
        findNavController().navigate(R.id.action_global_navigate_to_sign_in, args)
    }

    /**
     * Called when Sign Up button click
     *
     */
    private fun onSignUpClick(view: View) {
        // first get out of this dialog
        findNavController().navigateUp()

        // Follows the same order as sign-in: pop this dialog first, then navigate through the
        // global sign-up action.
        val args = SignUpDialogFragment.Args.buildBundle(screenName = "HOW_PERK_POINTS_WORK")
        findNavController().navigate(R.id.action_global_navigate_to_sign_up, args)
    }

    /**
     * Binds My Points
     *
     */
    private fun bindMyPoints() {
        val loggedIn = sessionManager.hasToken()
        if (loggedIn) {
            // Get from arguments
            var currentPoints: Int? = arguments?.getInt("EXTRA_MY_POINTS_VALUE", -1) ?: -1
            if (currentPoints == -1) {
                // Get from Manager
                currentPoints = perksRepository.perksInfo?.pointBalance
            }
            setMyPointsText(currentPoints)
        } else {
            // Hide
            binding?.myPointsLabel?.visibility = View.GONE
        }
    }

    /**
     * Sets text for My Points
     */
    private fun setMyPointsText(
        currentPoints: Int?
    ) {
        // The count is formatted into the label resource. For example, a balance of 120 fills the
        // placeholder with 120, and a null balance fills it with 0.
        val myPointsText = SpannableString(
            getString(
                R.string.tvod_perks_my_points,
                currentPoints ?: 0 // shows 0 if previous logic didn't produce any value
            )
        )
        val whiteSpan = ForegroundColorSpan(Color.WHITE)

        val myPointsWithoutValue = getString(R.string.tvod_perks_my_points_without_value)

        // The label text without the number is passed as the substring, so the white color targets
        // that part and the number keeps the view's own color.
        myPointsText.applySpanToSubstring(
            span = whiteSpan,
            substring = myPointsWithoutValue
        )

        binding?.myPointsLabel?.visibility = View.VISIBLE
        binding?.myPointsLabel?.text = myPointsText
    }

    private fun bindEarnPointsText() {
        // The regular Montserrat typeface goes into the span that setCombinedText and
        // appendWithSpan apply to the second part of each line.
        val redPerksTypeface = MontserratTypefaces.getRegularTypeface(context)
        val redSpan = TypefaceColorSpan(redPerksTypeface)

        // The earn and redeem amounts come from remote config at bind time and are formatted into
        // the string resources. The 50+, 300 and 500 lines are fixed resources.
        val values = RemoteConfig.configValues.perks
        // earn X points
        binding?.earnDiscPoints?.text = appendWithSpan(
            additionalSpan = redSpan,
            existingText = getString(R.string.earn_x_points, values.dvdPerksEarn),
            additionalText = getString(R.string.per_night_when)
        )
        // Earn 50+ points
        binding?.earn50PlusPoints?.apply {
            setCombinedText(
                this,
                redSpan,
                R.string.earn_50_plus_points,
                R.string.for_every_dolar_spent
            )
        }
        // Equals X points
        binding?.freeRentalII?.text = getString(R.string.equals_x_points, values.dvdRedeem)

        // Earn 300 points
        binding?.earn300Points?.apply {
            setCombinedText(
                this,
                redSpan,
                R.string.earn_300_points,
                R.string.earn_300_points_part_ii
            )
        }
        // Earn 500 points
        binding?.earn500Points?.apply {
            setCombinedText(
                this,
                redSpan,
                R.string.earn_500_points,
                R.string.earn_500_points_part_ii
            )
        }
    }

    /**
     * Called after super.onCreateView()
     *
     * @param view Instance of current view
     * @param savedInstanceState Bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing or null argument defaults to true, which shows the kiosk points group and the
        // TDP header.
        calledFromTdp = arguments?.getBoolean("CALLED_FROM_TDP", true) ?: true
        isCancelable = true
        super.onViewCreated(view, savedInstanceState)

        // contentView must be non-null here; the !! throws otherwise.
        binding = RewardsPointsBinding.bind(contentView!!).apply {
            // Group shown only when called from TDP
            this.kioskPointsGroup.visibility = if (calledFromTdp) View.VISIBLE else View.GONE
        }

        // This must run after the binding is assigned, because both binders write through the
        // binding field.
        bindMyPoints()
        bindEarnPointsText()

        // Listeners are attached only if the user is signed out when the view is created. onResume
        // still updates the buttons' visibility on every resume.
        if (!sessionManager.hasToken()) {
            binding?.signInButton?.setOnClickListener {
                onSignInClick(it)
            }

            binding?.signUpButton?.setOnClickListener {
                onSignUpClick(it)
            }
        }
    }

    /**
     * Called when view resumes on activity
     */
    override fun onResume() {
        super.onResume()

        // Runs on each resume, so the buttons hide after the user signs in through the flows
        // launched above and returns.
        val loggedIn = sessionManager.hasToken()
        // if not signed in, show sign in buttons for user
        val visibility = if (loggedIn) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding?.signInButton?.visibility = visibility
        binding?.signUpButton?.visibility = visibility
    }

    override fun getLayoutResId(): Int = R.layout.dialog_fragment_how_perks_points_work

    override fun getTitle(): String = "HowPerksPointsWorkDF"

    /**
     * The choice depends on calledFromTdp as it stands when this method is called.
     */
    override fun getMessageResId(): Int? = if (calledFromTdp) {
        R.string.perks_header_how_points_work
    } else {
        R.string.perks_header_how_points_work_for_on_demand
    }

    /**
     * Called when view is destroyed
     *
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy. Any later binding?. call
        // does nothing.
        binding = null
    }
}

/*
 * Lets the user edit their profile in a full-screen dialog: it fills a form from the Profile in
 * its arguments, checks the fields on save, and sends them through the activity-scoped
 * ProfileViewModel. onCreateView reads the Profile and inflates the binding, and onViewCreated
 * fills the fields, wires the click listeners and builds the state drop-down. onClick then routes
 * each control to its action. The birthday is held as a 1-based month and a day in birthMonth and
 * birthDay, which come from the profile, change with date-picker results and go out with the
 * update. A successful response becomes a Profile, is stored in the view model, and the dialog
 * closes; a failure shows a snackbar or a toast.
 */
package com.lanvarel.android.myredbox.myprofile

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.account.StateAdapter
import app.base.BaseFullScreenDialogFragment
import app.binding.EditProfileBinding
import app.bottomdialog.InfoDialogLayout
import app.viewmodel2.ProfileViewModel
import account.service.GeocoderDefaults
import analytics.LocalyticsAnalytics
import analytics.adobe.AdobeAnalyticsManager
import com.google.gson.Gson
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.DatePickerDialogFragment
import com.lanvarel.android.model.account.State
import com.lanvarel.android.sdk.graphql.UpdateUserProfileMutation
import com.lanvarel.android.sdk.networking.model.graphql.profile.Profile
import com.lanvarel.android.util.DisplayUtils
import org.koin.android.ext.android.inject
import com.apollographql.apollo3.api.ApolloResponse
import java.util.Calendar
import kotlin.coroutines.cancellation.CancellationException

class EditProfileDialogFragment : BaseFullScreenDialogFragment(), View.OnClickListener {
    private val analytics: LocalyticsAnalytics by inject()
    /**
     * Save results and errors are posted through this main-looper handler, so each runs as a
     * separate message on the UI thread after the current coroutine step ends.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val viewModel by activityViewModels<ProfileViewModel>()
    /**
     * These three Compose states are shared with InfoDialogLayout; changing them recomposes the
     * single ComposeView instead of building a new one for each info button.
     */
    private var showInfoDialog: MutableState<Boolean> = mutableStateOf(false)
    private var titleRes: MutableState<Int> = mutableStateOf(0)
    private var messageRes: MutableState<Int> = mutableStateOf(0)
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so callbacks
     * that arrive after the view is gone do nothing.
     */
    private var binding: EditProfileBinding? = null
    private var profile: Profile? = null
    private var stateAdapter: StateAdapter? = null
    /**
     * The month is stored 1-based (January is 1), unlike Calendar and the picker, which count
     * months from 0.
     */
    private var birthMonth: Int? = null
    private var birthDay: Int? = null

    companion object {
        /**
         * Packs the profile under "extra_profile", the key onCreateView reads back; a null profile
         * leaves every field empty.
         */
        fun createArguments(profile: Profile?): Bundle = bundleOf(
            "extra_profile" to profile
        )
    }

    private var composeView: ComposeView? = null

    override fun getTitle(): String = "EditProfileDialogFragment"
    /**
     * Filled in onViewCreated, with a "Select State" entry put in front of the loaded list.
     */
    private var states: List<State>? = null

    /**
     * hide the entered value keyboard
     */
    private fun hideKeyboard(view: View) {
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        profile = arguments?.getParcelable("extra_profile")
        binding = EditProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateFields(profile)
        binding?.apply {
            autoCompleteTxtViewState.setOnClickListener(this@EditProfileDialogFragment)
            btnCancelEditProfile.setOnClickListener(this@EditProfileDialogFragment)
            btnSaveEditProfile.setOnClickListener(this@EditProfileDialogFragment)
            imgBtnCloseEditProfile.setOnClickListener(this@EditProfileDialogFragment)
            imgBtnMobileNumberInfo.setOnClickListener(this@EditProfileDialogFragment)
            imgBtnScreenNameInfo.setOnClickListener(this@EditProfileDialogFragment)

            // A threshold of 1 starts filtering suggestions after the first typed character.
            autoCompleteTxtViewState.setThreshold(1)
            // Opening the list on focus as well as on click shows it when the field is reached by
            // keyboard navigation too.
            autoCompleteTxtViewState.setOnFocusChangeListener(fun(view: View, hasFocus: Boolean) {
                onStateFocusChange(this, view, hasFocus)
            })


            edtBirthday.setOnClickListener(this@EditProfileDialogFragment)
        }
        // The prompt entry has an empty code and sits at index 0; saveProfile turns the "Select
        // State" text back into an empty state, which is then sent as null.
        states = GeocoderDefaults.instance.getStates()
        (states as MutableList<State>?)?.add(0, State().apply {
            stateCode = ""
            stateName = "Select State"
        })
        // Must run after states is loaded, because the adapter is built from that list.
        setupStateAdapter()

        AdobeAnalyticsManager.trackPage("Edit Profile", "Profile", "Profile")
        analytics.tagScreen("Edit Profile")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.autoCompleteTxtViewState -> {
                hideKeyboard(v)
                binding?.autoCompleteTxtViewState?.also {
                    // Setting dropDownWidth to the field's current width keeps the list as wide as
                    // the field.
                    it.dropDownWidth = it.width
                    it.showDropDown()
                }
            }
            R.id.btnCancelEditProfile,
            R.id.imgBtnCloseEditProfile -> {
                hideKeyboard(v)
                // Cancel and close both drop the edits: nothing is saved and the dialog is simply
                // popped.
                findNavController().navigateUp()
            }
            R.id.btnSaveEditProfile -> {
                hideKeyboard(v)
                saveProfile()
            }
            R.id.edtBirthday -> {
                hideKeyboard(v)
                val calendar = Calendar.getInstance()
                // With birthMonth 3 and birthDay 14 the picker opens on month index 2, day 14;
                // with no birthday it falls back to today's month and day.
                findNavController().navigate(
                    R.id.action_global_navigate_to_date_picker_dialog,
                    DatePickerDialogFragment.newInstance(
                        title = R.string.whens_your_birthday,
                        monthOfYear = birthMonth?.minus(1) ?: calendar[Calendar.MONTH],
                        dayOfMonth = birthDay ?: calendar[Calendar.DATE]
                    )
                )
            }
            R.id.imgBtnMobileNumberInfo -> {
                showInfoDialog(R.string.mobile_number, R.string.mobile_number_info)
            }
            R.id.imgBtnScreenNameInfo -> {
                showInfoDialog(R.string.user_name, R.string.screen_name_info)
            }
        }
    }


    private fun onDateSet(date: String, bundle: Bundle) {
        // The bundle's month is 0-based, matching what onClick passes in, so 1 is added: an index
        // of 11 becomes birthMonth 12.
        birthMonth = bundle.getInt("monthOfYear") + 1
        birthDay = bundle.getInt("dayOfMonth")
        binding?.edtBirthday?.setText(
            DisplayUtils.buildDateString(
                month = birthMonth ?: 1,
                day = birthDay ?: 1
            )
        )
    }


    private fun onStateFocusChange(binding: EditProfileBinding, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.autoCompleteTxtViewState.also {
                it.dropDownWidth = it.width
                it.showDropDown()
            }
        }
    }


    private fun showInfoDialog(@StringRes title: Int, @StringRes message: Int) {
        // The new title and message replace the old ones in place; the ComposeView is created and
        // added to the root only on the first call and reused afterwards.
        showInfoDialog.value = true
        titleRes.value = title
        messageRes.value = message
        if (composeView == null) {
            context?.also {
                ComposeView(it).apply {
                    setContent {
                        InfoDialogLayout(titleRes, messageRes, showInfoDialog)
                    }
                    composeView = this
                    binding?.root?.addView(composeView)
                }
            }
        }
    }

    private fun populateFields(profile: Profile?) {
        binding?.also { bind ->
            bind.edtFirstName.setText(profile?.firstName)
            bind.edtLastName.setText(profile?.lastName)
            bind.edtAddress.setText(profile?.addressLine1)
            bind.edtAddress2.setText(profile?.addressLine2)
            bind.edtCity.setText(profile?.city)
            bind.autoCompleteTxtViewState.setText(profile?.state)
            bind.edtZipCode.setText(profile?.zip)
            bind.edtMobileNumber.setText(profile?.phone)
            bind.edtScreenName.setText(profile?.displayName)
            // A missing birthday still shows as month 1, day 1 through the fallback, but
            // birthMonth and birthDay stay null, so saving without picking a date sends null.
            birthMonth = profile?.monthOfBirth
            birthDay = profile?.dayOfBirth
            bind.edtBirthday.setText(
                DisplayUtils.buildDateString(
                    month = birthMonth ?: 1,
                    day = birthDay ?: 1
                )
            )
        }
    }


    private fun saveProfile() {
        // Allows letters, hyphen, apostrophe and space, and is reused for the last name.
        val firstNameExpression = Regex("^[a-zA-Z\\-' ]*$")
        // Needs at least two characters, digits first, then digits, commas or dots: "555.123.4567"
        // passes, while "5" and "555-1234" fail.
        val phoneNumberExpression = Regex("^-?[0-9][0-9,.]+$")
        val stateExpression = Regex("^[a-zA-Z]*$")
        val zipCodeExpression = Regex("^[0-9]{5}(?:-[0-9]{4})?$")
        var error = ""
        val firstName: String = DisplayUtils.trimmedText(binding?.edtFirstName) ?: ""
        val lastName: String = DisplayUtils.trimmedText(binding?.edtLastName) ?: ""
        val zipCode: String = DisplayUtils.trimmedText(binding?.edtZipCode) ?: ""
        val screenName: String = DisplayUtils.trimmedText(binding?.edtScreenName) ?: ""
        val mobileNumber: String = DisplayUtils.trimmedText(binding?.edtMobileNumber) ?: ""
        // The prompt text counts as no state chosen.
        val state: String = (DisplayUtils.trimmedText(binding?.autoCompleteTxtViewState) ?: "").let { if (it == "Select State") "" else it }

        // The checks run in order and only the first failing rule sets error, so one message shows
        // at a time: an empty first name is reported even when the zip is wrong too.
        if (firstName.isEmpty()) {
            error = getString(R.string.editProfileDialogFirstNameEmpty)
        } else if (lastName.isEmpty()) {
            error = getString(R.string.editProfileDialogLastNameEmpty)
        } else if (zipCode.length != 5) {
            error = getString(R.string.editProfileDialogIncorrectZipCode)
        } else if (screenName.length < 3 || screenName.length > 16) {
            error = getString(R.string.editProfileDialogIncorrectUserName)
        } else if (!firstName.matches(firstNameExpression)) {
            error = getString(R.string.first_name_is_not_valid)
        } else if (!lastName.matches(firstNameExpression)) {
            error = getString(R.string.last_name_is_not_valid)
        } else if (mobileNumber.isNotEmpty() && !mobileNumber.matches(phoneNumberExpression)) {
            error = getString(R.string.phone_is_not_valid)
        } else if (state.length > 2 && !state.matches(stateExpression)) {
            error = getString(R.string.state_is_not_valid)
        } else if (state.isNotEmpty() && !state.matches(stateExpression)) {
            error = getString(R.string.state_is_not_valid_2)
        } else if (!zipCode.matches(zipCodeExpression)) {
            error = getString(R.string.zip_code_is_not_valid)
        }
        if (error.isEmpty()) {
            // Shown before launching; each outcome dismisses it, through showSaveError or
            // handleUpdateResponse.
            showProgressDialog(context = requireContext(), message = null, cancelOnTouchOutside = false)
            val selectedState = if (state == "Select State") "" else state
            val address = DisplayUtils.trimmedText(binding?.edtAddress)
            val address2 = DisplayUtils.trimmedText(binding?.edtAddress2)
            val newPhone = if (mobileNumber.isNotEmpty()) mobileNumber else null
            try {
                // launchWhenResumed holds the block until the view lifecycle is resumed, and the
                // coroutine ends when that lifecycle is destroyed.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    val city = DisplayUtils.trimmedText(binding?.edtCity)
                    val email: String = profile?.email ?: ""
                    // Blank address lines become null, and the email is taken unchanged from the
                    // incoming profile because the form has no field for it.
                    val response = try {
                        viewModel.updateProfile(
                            firstName = firstName,
                            lastName = lastName,
                            displayName = screenName,
                            addressLine1 = if (address == null || address.isEmpty()) null else address,
                            addressLine2 = if (address2 == null || address2.isEmpty()) null else address2,
                            city = city,
                            dayOfBirth = birthDay,
                            monthOfBirth = birthMonth,
                            phone = newPhone,
                            zip = zipCode,
                            state = if (selectedState.isEmpty()) null else selectedState,
                            email = email
                        )
                    } catch (e: CancellationException) {
                        // Rethrowing cancellation lets the coroutine stop when the view lifecycle
                        // ends, instead of reporting it as a failed save.
                        throw e
                    } catch (t: Exception) {
                        mainHandler.post { showSaveError(t) }
                        // Leaves the block so handleUpdateResponse is never reached without a
                        // response.
                        return@launchWhenResumed
                    }
                    mainHandler.post {
                        handleUpdateResponse(response)
                    }
                }

            } catch (t: Exception) {
                // This outer catch only covers starting the coroutine; failures inside it are
                // handled by the inner catch.
                mainHandler.post { showSaveError(t) }
            }
        } else {
            DisplayUtils.showErrorSnackbar(activity, view, error)
        }
    }


    private fun showSaveError(t: Exception) {
        dismissProgressDialog()
        // The progress dialog is always dismissed, but the snackbar is shown only while the
        // activity exists and is not finishing.
        if (activity != null && activity?.isFinishing == false) {
            DisplayUtils.showThrowableSnackbar(activity, view, t)
        }
    }

    private fun handleUpdateResponse(response: ApolloResponse<UpdateUserProfileMutation.Data>) {
        // A non-empty error list means the update failed. Only a VALIDATION_ERROR whose message
        // contains 400026 gets its own snackbar; any other error shows a general error snackbar.
        if (!response.errors.isNullOrEmpty()) {
            response.errors?.firstOrNull()?.apply {
                val type: String? = extensions?.get("type") as? String
                val message = extensions?.get("message") as? String
                if (type == "VALIDATION_ERROR" && message?.contains("400026") == true) {
                    dismissProgressDialog()
                    DisplayUtils.showErrorSnackbar(activity, view, getString(R.string.duplicate_display_name_error))
                } else {
                    DisplayUtils.showErrorSnackbar(activity, view, getString(R.string.dialog_error_unexpected))
                }
            }
            dismissProgressDialog()
        } else if (response.data != null) {
            // update Profile item in ProfileViewModel
            val gson = Gson()
            // The JSON round trip turns the generated mutation result into the app's Profile model
            // by matching field names; fields with no matching name are not filled.
            val serializeObject = gson.fromJson(
                gson.toJson(response.data?.userProfile?.updateUserProfile), Profile::class.java
            )
            // The view model is updated before navigating up, so the screen underneath reads the
            // new profile.
            viewModel.setProfile(serializeObject)
            dismissProgressDialog()
            findNavController().navigateUp()
        } else {
            dismissProgressDialog()
            // Covers a response with neither errors nor data.
            Toast.makeText(context, R.string.dialog_error_unexpected, Toast.LENGTH_LONG).show()
        }
    }

    private fun setupStateAdapter() {
        // The adapter is built once and only when states has entries; setAdapter still runs, with
        // null, when none were loaded.
        if (stateAdapter == null && !states.isNullOrEmpty()) {
            stateAdapter = StateAdapter(requireContext(), states!!)
        }
        binding?.autoCompleteTxtViewState?.setAdapter(stateAdapter)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity's fragment manager in onCreate, so "dateResult" results reach
        // onDateSet; with this fragment as owner they arrive only while it is at least started.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "dateResult",
            this
        ) { date: String, bundle: Bundle ->
            onDateSet(date, bundle)
        }
    }

}

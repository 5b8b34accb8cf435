/*
 * Shows the signed-in user's profile as read-only text and lets the user go back or open the
 * profile editor. onViewCreated shows a progress dialog and observes the activity-scoped
 * ProfileViewModel only when the prefs store reports a token. Each non-null profile that arrives
 * goes through bindProfile, which fills the text views, keeps the profile for the editor, reveals
 * the edit button and dismisses the dialog. Without a token the dialog is dismissed at once and
 * the fields keep their layout contents.
 */
package com.lanvarel.android.myredbox.myprofile

import analytics.adobe.AdobeAnalyticsManager
import analytics.LocalyticsAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.base.BaseFullScreenDialogFragment
import app.binding.ViewProfileDialogBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.profile.Profile
import com.lanvarel.android.util.DisplayUtils
import app.ui.extensions.setThrottledClickListener
import org.koin.android.ext.android.inject
import session.prefs.PrefsStore
import app.viewmodel2.ProfileViewModel

class ViewProfileDialogFragment : BaseFullScreenDialogFragment() {
 override fun getTitle(): String {
  return "ViewProfileDialogFragment"
 }

 private var binding: ViewProfileDialogBinding? = null

 /**
  * Scoped to the host activity, so the profile is shared with other fragments of that activity.
  */
 private val viewModel: ProfileViewModel by activityViewModels()

 private val profileObserver: Observer<Profile?> = Observer<Profile?>(
  fun(profile: Profile?) {
   bindProfile(profile)
  })

 /**
  * Last profile bound, passed to the editor; it stays null until a profile has arrived.
  */
 private var profile: Profile? = null

 private val featureFlags: PrefsStore by inject()
 private val analytics: LocalyticsAnalytics by inject()

 override fun onCreateView(
  inflater: LayoutInflater, container: ViewGroup?,
  savedInstanceState: Bundle?
 ): View? {
  binding = ViewProfileDialogBinding.inflate(inflater, container, false)
  return binding?.root
 }

 override fun onDestroyView() {
  super.onDestroyView()
  // Cleared because the fragment can outlive its view; the binding?. calls then do nothing.
  binding = null
 }

 override fun onResume() {
  super.onResume()
  analytics.triggerInAppMessage("My Profile")
 }

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  // Dismissed at the end of bindProfile, after a non-null profile has been bound, or at once when
  // the prefs store holds no token.
  showProgressDialog(requireContext(), null, false)

  binding?.btnEditProfile?.setThrottledClickListener {
   findNavController().navigate(
    R.id.action_global_navigate_to_edit_profile_dialog,
    EditProfileDialogFragment.createArguments(profile)
   )
  }
  // Hidden until bindProfile has filled the fields, so the editor cannot be opened before a
  // profile is stored.
  binding?.btnEditProfile?.visibility = View.GONE

  binding?.imgBtnViewProfileBack?.setThrottledClickListener {
   findNavController().navigateUp()
  }

  if (featureFlags.hasToken()) {
   // Tied to the view lifecycle, so updates stop at onDestroyView, when binding is cleared.
   viewModel.observableProfile().observe(viewLifecycleOwner, profileObserver)
  } else {
   dismissProgressDialog()
  }

  bindProfile(null)

  // Null only on first creation, so page tracking is not repeated when the fragment is restored.
  if (savedInstanceState == null) {
   AdobeAnalyticsManager
    .trackPage("Profile", "Profile", "Profile")
   analytics.tagScreen("Profile")
  }
 }

 private fun bindProfile(p: Profile?) {
   if (p == null) {
    return
   }
   profile = p

   // set name
   val nameSb = StringBuilder()
   run {
    val firstName = p.firstName
    // Example: "Ann" and "Lee" give "Ann Lee", "Ann" alone gives "Ann " with a trailing space, and
    // neither gives an empty name.
    if (null != firstName && firstName.isNotEmpty()) {
     nameSb.append(firstName).append(" ")
    }
   }
   run {
    val lastName = p.lastName
    if (null != lastName && lastName.isNotEmpty()) {
     nameSb.append(lastName)
    }
   }
   if (nameSb.isNotEmpty()) {
    binding?.txtName?.text = nameSb
   } else {
    binding?.txtName?.text = ""
   }
   // set address line
   val addressSb = StringBuilder()
   run {
       // collapse address UI if no address provided
       val addressLine1 = p.addressLine1
       val addressLine2 = p.addressLine2
       // True only when both lines are null or empty; the address view is then hidden, and
       // return@run skips building its text.
       val addressemptylines =
         (null == addressLine1 || addressLine1.isEmpty()) && (null == addressLine2 || addressLine2.isEmpty())
       if (addressemptylines) {
         binding?.txtAddress?.visibility = View.GONE
         return@run
       } else {
         binding?.txtAddress?.visibility = View.VISIBLE
       }

       run {
         addressLine1?.takeIf { it.isNotEmpty() }?.let { addressSb.append(it) }
       }
       run {
         addressLine2?.takeIf { it.isNotEmpty() }?.let {
           // Example: "12 Main St" and "Apt 4" give "12 Main St, Apt 4", and either one alone
           // appears without the separator.
           if (addressSb.isNotEmpty()) addressSb.append(", ")
           addressSb.append(it)
         }
       }
       if (addressSb.isNotEmpty()) {
         binding?.txtAddress?.text = addressSb
       } else {
         binding?.txtAddress?.text = ""
       }
     }
   // set City, State, Zip
   val cityStateZip = StringBuilder()
   run {
    val city = p.city
    if (null != city && city.isNotEmpty()) {
     // Example: "Springfield", "IL" and "62701" give "Springfield, IL 62701", and with no state
     // the result is "Springfield, 62701".
     cityStateZip.append(city).append(", ")
    }
   }
   run {
    val state = p.state
    if (null != state && state.isNotEmpty()) {
     cityStateZip.append(state).append(" ")
    }
   }
   run {
    val zip = p.zip
    if (null != zip && zip.isNotEmpty()) {
     cityStateZip.append(p.zip)
    }
   }
   if (cityStateZip.isNotEmpty()) {
    binding?.txtCitySateZip?.text = cityStateZip
   } else {
    binding?.txtCitySateZip?.text = ""
   }
   // set mobile number
   val mobileNum = StringBuilder(getString(R.string.mobile_number_label))
   val phone = p.phone
   if (null != phone && phone.isNotEmpty()) {
    mobileNum.append(" ").append(phone)
   }
   binding?.txtMobileNum?.text = mobileNum.toString()
   // set username
   val usernameSb = StringBuilder(getString(R.string.screen_name))
   val displayName = p.displayName
   if (null != displayName && displayName.isNotEmpty()) {
    usernameSb.append(" ").append(displayName)
   }
   binding?.txtUsername?.text = usernameSb.toString()
   // set birthday
   if (null != p.monthOfBirth && null != p.dayOfBirth) {
    val birthdaySb = StringBuilder(
     getString(R.string.birthday)
     ).append(" ").append(
     DisplayUtils.buildDateString(
      month = p.monthOfBirth ?: 1,
      day = p.dayOfBirth ?: 0
     )
    )
    binding?.txtBirthday?.text = birthdaySb.toString()
   } // else pass because fields empty
   // set the edit button visible because all the data is finally displayed

   binding?.btnEditProfile?.visibility = View.VISIBLE

   // dismiss progress dialog
   dismissProgressDialog()
 }
}

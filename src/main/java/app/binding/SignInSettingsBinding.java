/*
 * Gives typed access to a settings screen rooted in a LinearLayout. The screen holds text views
 * used as buttons for password, PIN, email and enrollment actions, a back image, a sign-in switch
 * with its texts, email and password rows, a container with a fragment host, a pending-enrollment
 * layout and a custom terms view. inflate builds the view tree from its layout resource and hands
 * the root to bind, which finds all seventeen children in a fixed order before calling the private
 * constructor. Nothing is constructed until every lookup succeeds, so every public field of a
 * returned binding is non-null, and a missing child ends the whole bind with an exception naming
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.myredbox.myprofile.DialogTermsView;

public final class SignInSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, not Button, so the view carrying button_change_password must be a
   * TextView or subclass; a view of another type fails with ClassCastException at its lookup in
   * bind.
   */
  @NonNull
  public final TextView changePasswordButton;

  @NonNull
  public final TextView changePinButton;

  @NonNull
  public final TextView editEmailButton;

  @NonNull
  public final TextView resendEnrollmentButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout containerMobilePass;

  @NonNull
  public final LinearLayout phoneEnrollmentPendingLayout;

  @NonNull
  public final TextView signInFaster;

  /**
   * Only the FragmentContainerView is held here; whatever fragment it hosts is not referenced by
   * this binding.
   */
  @NonNull
  public final FragmentContainerView mobilePassFragment;

  @NonNull
  public final SwitchCompat signInSwitch;

  /**
   * An app-defined view type; bind relies on the view with ID termsUsePrivacyPolicy being of this
   * class.
   */
  @NonNull
  public final DialogTermsView termsUsePrivacyPolicy;

  @NonNull
  public final TextView signInTextBox;

  @NonNull
  public final TextView signInInfoText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView emailTitleText;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final TextView passwordTitleText;

  /**
   * Private; every argument has passed a null check in bind, so the fields' NonNull annotations
   * hold.
   */
  private SignInSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changePasswordButton, @NonNull TextView changePinButton,
      @NonNull TextView editEmailButton, @NonNull TextView resendEnrollmentButton,
      @NonNull ImageView backButton, @NonNull LinearLayout containerMobilePass,
      @NonNull LinearLayout phoneEnrollmentPendingLayout, @NonNull TextView signInFaster,
      @NonNull FragmentContainerView mobilePassFragment, @NonNull SwitchCompat signInSwitch,
      @NonNull DialogTermsView termsUsePrivacyPolicy, @NonNull TextView signInTextBox,
      @NonNull TextView signInInfoText, @NonNull TextView emailText,
      @NonNull TextView emailTitleText, @NonNull TextView passwordText,
      @NonNull TextView passwordTitleText) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.changePinButton = changePinButton;
    this.editEmailButton = editEmailButton;
    this.resendEnrollmentButton = resendEnrollmentButton;
    this.backButton = backButton;
    this.containerMobilePass = containerMobilePass;
    this.phoneEnrollmentPendingLayout = phoneEnrollmentPendingLayout;
    this.signInFaster = signInFaster;
    this.mobilePassFragment = mobilePassFragment;
    this.signInSwitch = signInSwitch;
    this.termsUsePrivacyPolicy = termsUsePrivacyPolicy;
    this.signInTextBox = signInTextBox;
    this.signInInfoText = signInInfoText;
    this.emailText = emailText;
    this.emailTitleText = emailTitleText;
    this.passwordText = passwordText;
    this.passwordTitleText = passwordTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from it
    // without attaching; attaching happens next, by hand, only when requested. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_signin_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the view stays added to parent while
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static SignInSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The lookups run in this fixed order, so only the first missing child is named. If both
    // text_email and text_password were missing, only text_email would be reported, because its
    // check comes first.
    missingId: {
      id = R.id.button_change_password;
      TextView changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.button_change_pin;
      TextView changePinButton = ViewBindings.findChildViewById(rootView, id);
      if (changePinButton == null) {
        break missingId;
      }

      id = R.id.button_edit_email;
      TextView editEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (editEmailButton == null) {
        break missingId;
      }

      id = R.id.button_resend_enrollment;
      TextView resendEnrollmentButton = ViewBindings.findChildViewById(rootView, id);
      if (resendEnrollmentButton == null) {
        break missingId;
      }

      id = R.id.button_sign_in_settings_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container_mobile_pass;
      LinearLayout containerMobilePass = ViewBindings.findChildViewById(rootView, id);
      if (containerMobilePass == null) {
        break missingId;
      }

      id = R.id.layout_phone_enrollment_pending;
      LinearLayout phoneEnrollmentPendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneEnrollmentPendingLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_faster;
      TextView signInFaster = ViewBindings.findChildViewById(rootView, id);
      if (signInFaster == null) {
        break missingId;
      }

      id = R.id.sign_in_settings_mobile_pass_fragment;
      FragmentContainerView mobilePassFragment = ViewBindings.findChildViewById(rootView, id);
      if (mobilePassFragment == null) {
        break missingId;
      }

      // Typed as SwitchCompat, so the view with switch_box_sign_in must be that class or a
      // subclass of it.
      id = R.id.switch_box_sign_in;
      SwitchCompat signInSwitch = ViewBindings.findChildViewById(rootView, id);
      if (signInSwitch == null) {
        break missingId;
      }

      id = R.id.termsUsePrivacyPolicy;
      DialogTermsView termsUsePrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (termsUsePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_box_sign_in;
      TextView signInTextBox = ViewBindings.findChildViewById(rootView, id);
      if (signInTextBox == null) {
        break missingId;
      }

      id = R.id.text_box_sign_in_info;
      TextView signInInfoText = ViewBindings.findChildViewById(rootView, id);
      if (signInInfoText == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.text_email_title;
      TextView emailTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleText == null) {
        break missingId;
      }

      id = R.id.text_password;
      TextView passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.text_password_title;
      TextView passwordTitleText = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children were found; a root of
      // another type throws ClassCastException rather than the missing-view message.
      return new SignInSettingsBinding((LinearLayout) rootView, changePasswordButton,
          changePinButton, editEmailButton, resendEnrollmentButton, backButton, containerMobilePass,
          phoneEnrollmentPendingLayout, signInFaster, mobilePassFragment, signInSwitch,
          termsUsePrivacyPolicy, signInTextBox, signInInfoText, emailText, emailTitleText,
          passwordText, passwordTitleText);
    }
    // id still holds the ID whose lookup failed, and getResourceName renders it as
    // package:id/name. For example, a layout missing text_password_title yields a message ending
    // in id/text_password_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects typed references to every required view of the sign-up screen: email and password
 * inputs with their TextInputLayout wrappers, views named for valid and invalid email and password
 * states, social and email sign-up buttons, perks and terms texts, and a title bar. inflate
 * creates the fragment_sign_up tree and passes its root to bind. bind resolves each child by id
 * and, for the password validation popup, delegates to PasswordValidationBinding.bind, so that
 * section is reached through its own binding. bind either returns a binding with every field set
 * or throws naming the first missing id, and instances never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvarel.android.activity.R;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout, which is the type bind
   * casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alreadyHaveAccountTextView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView continueWithSubscription;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailSpoiler;

  @NonNull
  public final LinearLayout emailValidSpoiler;

  /**
   * Typed as plain View, so a view of any class carrying the endOfSignUpFields id satisfies bind.
   */
  @NonNull
  public final View endOfSignUpFields;

  @NonNull
  public final Button facebookSignupButton;

  @NonNull
  public final Button googleSignupButton;

  @NonNull
  public final LinearLayout inValidEmailSpoiler;

  @NonNull
  public final LinearLayout inValidPasswordSpoiler;

  @NonNull
  public final TextView orTextView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextView passwordSpoiler;

  @NonNull
  public final FrameLayout passwordValidationPopupLayout;

  /**
   * This field is a nested binding rather than a view; bind builds it with
   * PasswordValidationBinding.bind from the view with id popup_password_validation, and that view
   * is not kept as its own field here.
   */
  @NonNull
  public final PasswordValidationBinding popupPasswordValidation;

  @NonNull
  public final TextView rackUpPointsTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView signInTextView;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final RelativeLayout signUpDialogEditBlock;

  @NonNull
  public final View signUpDialogEmailDivider;

  /**
   * Typed as TextInputLayout; because the local that receives findChildViewById's result has this
   * type, a view of another class with this id throws ClassCastException at that assignment rather
   * than yielding null.
   */
  @NonNull
  public final TextInputLayout signUpDialogEmailLayout;

  @NonNull
  public final TextInputLayout signUpDialogPasswordLayout;

  @NonNull
  public final TextView signUpListSecond;

  @NonNull
  public final TextView signUpListThird;

  @NonNull
  public final LinearLayout signUpPerksDescContainer;

  @NonNull
  public final TextView signUpPerksTextView;

  @NonNull
  public final TextView signUpTermsDesc;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final LinearLayout validPasswordSpoiler;

  /**
   * The constructor is private, so instances come only from bind, directly or through inflate, and
   * it just stores its arguments, which means every non-null guarantee comes from the checks in
   * bind. Parameters are positional and many share a type, so reordering arguments in the call in
   * bind would still compile yet wire fields to the wrong views.
   */
  private FragmentSignUpBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alreadyHaveAccountTextView, @NonNull ImageView buttonClose,
      @NonNull TextView continueWithSubscription, @NonNull EditText emailEditText,
      @NonNull TextView emailSpoiler, @NonNull LinearLayout emailValidSpoiler,
      @NonNull View endOfSignUpFields, @NonNull Button facebookSignupButton,
      @NonNull Button googleSignupButton, @NonNull LinearLayout inValidEmailSpoiler,
      @NonNull LinearLayout inValidPasswordSpoiler, @NonNull TextView orTextView,
      @NonNull TextView pageTitle, @NonNull EditText passwordEditText,
      @NonNull TextView passwordSpoiler,
      @NonNull FrameLayout passwordValidationPopupLayout,
      @NonNull PasswordValidationBinding popupPasswordValidation,
      @NonNull TextView rackUpPointsTextView, @NonNull ScrollView scrollView,
      @NonNull TextView signInTextView, @NonNull Button signUpButton,
      @NonNull RelativeLayout signUpDialogEditBlock, @NonNull View signUpDialogEmailDivider,
      @NonNull TextInputLayout signUpDialogEmailLayout,
      @NonNull TextInputLayout signUpDialogPasswordLayout, @NonNull TextView signUpListSecond,
      @NonNull TextView signUpListThird, @NonNull LinearLayout signUpPerksDescContainer,
      @NonNull TextView signUpPerksTextView, @NonNull TextView signUpTermsDesc,
      @NonNull TextView title, @NonNull RelativeLayout titleContainer,
      @NonNull LinearLayout validPasswordSpoiler) {
    this.rootView = rootView;
    this.alreadyHaveAccountTextView = alreadyHaveAccountTextView;
    this.buttonClose = buttonClose;
    this.continueWithSubscription = continueWithSubscription;
    this.emailEditText = emailEditText;
    this.emailSpoiler = emailSpoiler;
    this.emailValidSpoiler = emailValidSpoiler;
    this.endOfSignUpFields = endOfSignUpFields;
    this.facebookSignupButton = facebookSignupButton;
    this.googleSignupButton = googleSignupButton;
    this.inValidEmailSpoiler = inValidEmailSpoiler;
    this.inValidPasswordSpoiler = inValidPasswordSpoiler;
    this.orTextView = orTextView;
    this.pageTitle = pageTitle;
    this.passwordEditText = passwordEditText;
    this.passwordSpoiler = passwordSpoiler;
    this.passwordValidationPopupLayout = passwordValidationPopupLayout;
    this.popupPasswordValidation = popupPasswordValidation;
    this.rackUpPointsTextView = rackUpPointsTextView;
    this.scrollView = scrollView;
    this.signInTextView = signInTextView;
    this.signUpButton = signUpButton;
    this.signUpDialogEditBlock = signUpDialogEditBlock;
    this.signUpDialogEmailDivider = signUpDialogEmailDivider;
    this.signUpDialogEmailLayout = signUpDialogEmailLayout;
    this.signUpDialogPasswordLayout = signUpDialogPasswordLayout;
    this.signUpListSecond = signUpListSecond;
    this.signUpListThird = signUpListThird;
    this.signUpPerksDescContainer = signUpPerksDescContainer;
    this.signUpPerksTextView = signUpPerksTextView;
    this.signUpTermsDesc = signUpTermsDesc;
    this.title = title;
    this.titleContainer = titleContainer;
    this.validPasswordSpoiler = validPasswordSpoiler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in alphabetical order of field name, and the first gap ends the block with id
    // set; for example, if google_signup_button and title are both absent, only
    // google_signup_button is reported.
    missingId: {
      TextView alreadyHaveAccountTextView = ViewBindings.findChildViewById(rootView, R.id.already_have_account_text_view);
      if (alreadyHaveAccountTextView == null) {
        id = R.id.already_have_account_text_view;
        break missingId;
      }

      ImageView buttonClose = ViewBindings.findChildViewById(rootView, R.id.button_close);
      if (buttonClose == null) {
        id = R.id.button_close;
        break missingId;
      }

      TextView continueWithSubscription = ViewBindings.findChildViewById(rootView, R.id.continue_with_subscription);
      if (continueWithSubscription == null) {
        id = R.id.continue_with_subscription;
        break missingId;
      }

      // This EditText lookup is independent of the TextInputLayout lookups further down; both ids
      // must be present for bind to succeed.
      EditText emailEditText = ViewBindings.findChildViewById(rootView, R.id.email_edit_text);
      if (emailEditText == null) {
        id = R.id.email_edit_text;
        break missingId;
      }

      TextView emailSpoiler = ViewBindings.findChildViewById(rootView, R.id.email_spoiler);
      if (emailSpoiler == null) {
        id = R.id.email_spoiler;
        break missingId;
      }

      LinearLayout emailValidSpoiler = ViewBindings.findChildViewById(rootView, R.id.email_valid_spoiler);
      if (emailValidSpoiler == null) {
        id = R.id.email_valid_spoiler;
        break missingId;
      }

      View endOfSignUpFields = ViewBindings.findChildViewById(rootView, R.id.endOfSignUpFields);
      if (endOfSignUpFields == null) {
        id = R.id.endOfSignUpFields;
        break missingId;
      }

      // Both social sign-up views are typed Button, so each must be a Button or a subclass, or the
      // assignment throws ClassCastException.
      Button facebookSignupButton = ViewBindings.findChildViewById(rootView, R.id.facebook_signup_button);
      if (facebookSignupButton == null) {
        id = R.id.facebook_signup_button;
        break missingId;
      }

      Button googleSignupButton = ViewBindings.findChildViewById(rootView, R.id.google_signup_button);
      if (googleSignupButton == null) {
        id = R.id.google_signup_button;
        break missingId;
      }

      LinearLayout inValidEmailSpoiler = ViewBindings.findChildViewById(rootView, R.id.inValid_email_spoiler);
      if (inValidEmailSpoiler == null) {
        id = R.id.inValid_email_spoiler;
        break missingId;
      }

      LinearLayout inValidPasswordSpoiler = ViewBindings.findChildViewById(rootView, R.id.inValid_password_spoiler);
      if (inValidPasswordSpoiler == null) {
        id = R.id.inValid_password_spoiler;
        break missingId;
      }

      TextView orTextView = ViewBindings.findChildViewById(rootView, R.id.or_text_view);
      if (orTextView == null) {
        id = R.id.or_text_view;
        break missingId;
      }

      TextView pageTitle = ViewBindings.findChildViewById(rootView, R.id.page_title);
      if (pageTitle == null) {
        id = R.id.page_title;
        break missingId;
      }

      EditText passwordEditText = ViewBindings.findChildViewById(rootView, R.id.password_edit_text);
      if (passwordEditText == null) {
        id = R.id.password_edit_text;
        break missingId;
      }

      TextView passwordSpoiler = ViewBindings.findChildViewById(rootView, R.id.password_spoiler);
      if (passwordSpoiler == null) {
        id = R.id.password_spoiler;
        break missingId;
      }

      // The FrameLayout and the popup view below are looked up by different ids, and both are
      // required.
      FrameLayout passwordValidationPopupLayout = ViewBindings.findChildViewById(rootView, R.id.password_validation_popup_layout);
      if (passwordValidationPopupLayout == null) {
        id = R.id.password_validation_popup_layout;
        break missingId;
      }

      // Fetched as a plain View because only its presence is checked here before it is handed to
      // the nested binding.
      View popupPasswordValidation = ViewBindings.findChildViewById(rootView, R.id.popup_password_validation);
      if (popupPasswordValidation == null) {
        id = R.id.popup_password_validation;
        break missingId;
      }
      // The nested bind runs in the middle of the sequence: whatever it throws escapes at once, id
      // is never set for it, and the lookups from rack_up_points_text_view onward are skipped, so
      // a later missing id goes unreported until this popup binds.
      PasswordValidationBinding binding_popupPasswordValidation = PasswordValidationBinding.bind(popupPasswordValidation);

      TextView rackUpPointsTextView = ViewBindings.findChildViewById(rootView, R.id.rack_up_points_text_view);
      if (rackUpPointsTextView == null) {
        id = R.id.rack_up_points_text_view;
        break missingId;
      }

      // Typed ScrollView, so a view of another class with the scroll_view id throws
      // ClassCastException when assigned here.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }

      TextView signInTextView = ViewBindings.findChildViewById(rootView, R.id.sign_in_text_view);
      if (signInTextView == null) {
        id = R.id.sign_in_text_view;
        break missingId;
      }

      Button signUpButton = ViewBindings.findChildViewById(rootView, R.id.sign_up_button);
      if (signUpButton == null) {
        id = R.id.sign_up_button;
        break missingId;
      }

      RelativeLayout signUpDialogEditBlock = ViewBindings.findChildViewById(rootView, R.id.signUpDialogEditBlock);
      if (signUpDialogEditBlock == null) {
        id = R.id.signUpDialogEditBlock;
        break missingId;
      }

      // Plain View type, like endOfSignUpFields, so any view class with this id is accepted.
      View signUpDialogEmailDivider = ViewBindings.findChildViewById(rootView, R.id.signUpDialogEmailDivider);
      if (signUpDialogEmailDivider == null) {
        id = R.id.signUpDialogEmailDivider;
        break missingId;
      }

      TextInputLayout signUpDialogEmailLayout = ViewBindings.findChildViewById(rootView, R.id.signUpDialogEmailLayout);
      if (signUpDialogEmailLayout == null) {
        id = R.id.signUpDialogEmailLayout;
        break missingId;
      }

      TextInputLayout signUpDialogPasswordLayout = ViewBindings.findChildViewById(rootView, R.id.signUpDialogPasswordLayout);
      if (signUpDialogPasswordLayout == null) {
        id = R.id.signUpDialogPasswordLayout;
        break missingId;
      }

      TextView signUpListSecond = ViewBindings.findChildViewById(rootView, R.id.sign_up_list_second);
      if (signUpListSecond == null) {
        id = R.id.sign_up_list_second;
        break missingId;
      }

      TextView signUpListThird = ViewBindings.findChildViewById(rootView, R.id.sign_up_list_third);
      if (signUpListThird == null) {
        id = R.id.sign_up_list_third;
        break missingId;
      }

      LinearLayout signUpPerksDescContainer = ViewBindings.findChildViewById(rootView, R.id.sign_up_perks_desc_container);
      if (signUpPerksDescContainer == null) {
        id = R.id.sign_up_perks_desc_container;
        break missingId;
      }

      TextView signUpPerksTextView = ViewBindings.findChildViewById(rootView, R.id.sign_up_perks_text_view);
      if (signUpPerksTextView == null) {
        id = R.id.sign_up_perks_text_view;
        break missingId;
      }

      TextView signUpTermsDesc = ViewBindings.findChildViewById(rootView, R.id.sign_up_terms_desc);
      if (signUpTermsDesc == null) {
        id = R.id.sign_up_terms_desc;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Uses the same title_container id as FragmentMessageListBinding; the lookup only searches
      // views below this root, so the other layout does not interfere.
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, R.id.title_container);
      if (titleContainer == null) {
        id = R.id.title_container;
        break missingId;
      }

      LinearLayout validPasswordSpoiler = ViewBindings.findChildViewById(rootView, R.id.valid_password_spoiler);
      if (validPasswordSpoiler == null) {
        id = R.id.valid_password_spoiler;
        break missingId;
      }

      // On this success path every lookup has passed. The root must be a RelativeLayout or the
      // cast throws ClassCastException, and the nested binding, not the raw popup view, is passed
      // for popupPasswordValidation.
      return new FragmentSignUpBinding((RelativeLayout) rootView, alreadyHaveAccountTextView,
          buttonClose, continueWithSubscription, emailEditText, emailSpoiler, emailValidSpoiler,
          endOfSignUpFields, facebookSignupButton, googleSignupButton, inValidEmailSpoiler,
          inValidPasswordSpoiler, orTextView, pageTitle, passwordEditText, passwordSpoiler,
          passwordValidationPopupLayout, binding_popupPasswordValidation, rackUpPointsTextView,
          scrollView, signInTextView, signUpButton, signUpDialogEditBlock, signUpDialogEmailDivider,
          signUpDialogEmailLayout, signUpDialogPasswordLayout, signUpListSecond, signUpListThird,
          signUpPerksDescContainer, signUpPerksTextView, signUpTermsDesc, title, titleContainer,
          validPasswordSpoiler);
    }
    // This line is reached only through a break. getResourceName gives the package:type/name form
    // of the id, and the exception type is NullPointerException, so callers must catch that type
    // to handle a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

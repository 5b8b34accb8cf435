/*
 * Binds the sign-in dialog layout, whose root is a LinearLayout, to sixteen typed child views.
 * inflate builds the tree from the layout resource and passes its root to bind. bind looks each ID
 * up once in a fixed order and builds the instance only when every lookup succeeds. The first
 * missing ID ends the walk with a NullPointerException that names it. The root has no field of its
 * own besides rootView, which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvarel.android.activity.R;

public final class SignInDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final Button buttonFacebookSignIn;

  @NonNull
  public final TextView buttonForgotPassword;

  @NonNull
  public final Button buttonGoogleSignIn;

  @NonNull
  public final Button buttonSignIn;

  @NonNull
  public final TextView buttonSignUp;

  @NonNull
  public final View dividerEmail;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final RelativeLayout layoutCredentials;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextView layoutEmailSpoiler;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextView layoutPasswordSpoiler;

  @NonNull
  public final LinearLayout layoutSignup;

  /**
   * Private, so instances come only from bind; the references are stored unchecked because bind
   * has already ruled out nulls.
   */
  private SignInDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonClose,
      @NonNull Button buttonFacebookSignIn, @NonNull TextView buttonForgotPassword,
      @NonNull Button buttonGoogleSignIn, @NonNull Button buttonSignIn,
      @NonNull TextView buttonSignUp, @NonNull View dividerEmail, @NonNull EditText editTextEmail,
      @NonNull EditText editTextPassword, @NonNull ImageView imageLogo,
      @NonNull RelativeLayout layoutCredentials, @NonNull TextInputLayout layoutEmail,
      @NonNull TextView layoutEmailSpoiler, @NonNull TextInputLayout layoutPassword,
      @NonNull TextView layoutPasswordSpoiler, @NonNull LinearLayout layoutSignup) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonFacebookSignIn = buttonFacebookSignIn;
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonGoogleSignIn = buttonGoogleSignIn;
    this.buttonSignIn = buttonSignIn;
    this.buttonSignUp = buttonSignUp;
    this.dividerEmail = dividerEmail;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.imageLogo = imageLogo;
    this.layoutCredentials = layoutCredentials;
    this.layoutEmail = layoutEmail;
    this.layoutEmailSpoiler = layoutEmailSpoiler;
    this.layoutPassword = layoutPassword;
    this.layoutPasswordSpoiler = layoutPasswordSpoiler;
    this.layoutSignup = layoutSignup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated detached, with parent used only for layout params, and attached by hand
   * when attachToParent is true. In that case parent must not be null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static SignInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_in_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInDialogBinding bind(@NonNull View rootView) {
    // Each step records the ID being looked up so a missing view can be reported by name.
    int id;
    // Any null result jumps past the constructor call to the throw, with id left at the failing
    // lookup; lookups after it are skipped.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_facebook_sign_in;
      Button buttonFacebookSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebookSignIn == null) {
        break missingId;
      }

      id = R.id.button_forgot_password;
      TextView buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.button_google_sign_in;
      Button buttonGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.button_sign_in;
      Button buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.button_sign_up;
      TextView buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.divider_email;
      View dividerEmail = ViewBindings.findChildViewById(rootView, id);
      if (dividerEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      // imageLogo is filled from an ID whose name does not match the field name; keep the two in
      // step when renaming.
      id = R.id.image_redbox_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layout_credentials;
      RelativeLayout layoutCredentials = ViewBindings.findChildViewById(rootView, id);
      if (layoutCredentials == null) {
        break missingId;
      }

      // The text input layouts and their edit texts are found separately by ID; bind does not
      // check that each EditText sits inside its TextInputLayout.
      id = R.id.layout_email;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_email_spoiler;
      TextView layoutEmailSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailSpoiler == null) {
        break missingId;
      }

      id = R.id.layout_password;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_password_spoiler;
      TextView layoutPasswordSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordSpoiler == null) {
        break missingId;
      }

      id = R.id.layout_signup;
      LinearLayout layoutSignup = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after all sixteen
      // children were found.
      return new SignInDialogBinding((LinearLayout) rootView, buttonClose, buttonFacebookSignIn,
          buttonForgotPassword, buttonGoogleSignIn, buttonSignIn, buttonSignUp, dividerEmail,
          editTextEmail, editTextPassword, imageLogo, layoutCredentials, layoutEmail,
          layoutEmailSpoiler, layoutPassword, layoutPasswordSpoiler, layoutSignup);
    }
    // The message carries the package:type/entry name of the ID that failed, for example the
    // button_close entry if the first lookup misses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the forgot-password fragment layout, whose root is a RelativeLayout. inflate
 * creates the view tree from that layout and passes its root to bind. bind looks up eleven
 * required child views by id in a fixed order and either returns a binding holding them all or
 * throws a NullPointerException naming the first missing id. The root is published a second time
 * as rootLayout, so getRoot and that field return the same object.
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

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button forgotCancelButton;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView emailSpoiler;

  @NonNull
  public final LinearLayout infoToast;

  @NonNull
  public final TextView infoToastMessage;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ImageView backButton;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view. The
   * arguments are positional, so their order must match the call in bind.
   */
  private ForgotPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button forgotCancelButton,
      @NonNull TextInputLayout emailLayout, @NonNull TextView emailSpoiler,
      @NonNull LinearLayout infoToast, @NonNull TextView infoToastMessage,
      @NonNull EditText emailField, @NonNull Button sendButton, @NonNull ImageView backButton,
      @NonNull RelativeLayout rootLayout, @NonNull View emailDivider,
      @NonNull RelativeLayout titleContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.forgotCancelButton = forgotCancelButton;
    this.emailLayout = emailLayout;
    this.emailSpoiler = emailSpoiler;
    this.infoToast = infoToast;
    this.infoToastMessage = infoToastMessage;
    this.emailField = emailField;
    this.sendButton = sendButton;
    this.backButton = backButton;
    this.rootLayout = rootLayout;
    this.emailDivider = emailDivider;
    this.titleContainer = titleContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters for the root.
    // The root is then added by hand when attachToParent is true, which requires a non-null parent
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown while
    // the inflated root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup, so a break leaves it holding the id that failed. If
      // forgotPasswordEmail is absent, the first five views are found, id equals
      // R.id.forgotPasswordEmail, and the later lookups are skipped.
      id = R.id.forgotPasswordCancelBtn;
      Button forgotCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotCancelButton == null) {
        break missingId;
      }

      id = R.id.forgotPasswordDialogEmailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.forgotPasswordDialogEmailSpoiler;
      TextView emailSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (emailSpoiler == null) {
        break missingId;
      }

      id = R.id.forgotPasswordDialogInfoToast;
      LinearLayout infoToast = ViewBindings.findChildViewById(rootView, id);
      if (infoToast == null) {
        break missingId;
      }

      id = R.id.forgotPasswordDialogInfoToastMessage;
      TextView infoToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoToastMessage == null) {
        break missingId;
      }

      id = R.id.forgotPasswordEmail;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.forgotPasswordSendBtn;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.imgBtnForgotPasswordBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first eight views are found and before the divider and
      // title views are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The divider is found under the signUpDialogEmailDivider id, so that id must exist in this
      // layout for bind to succeed.
      id = R.id.signUpDialogEmailDivider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.txtForgotPageTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ForgotPasswordBinding((RelativeLayout) rootView, forgotCancelButton, emailLayout,
          emailSpoiler, infoToast, infoToastMessage, emailField, sendButton, backButton, rootLayout,
          emailDivider, titleContainer, titleText);
    }
    // Reached only through a break; getResourceName converts the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the change password dialog's views, found in an already inflated content
 * view. bind looks up each required child by id in field order, binds the included validation
 * layout through its own binding, and passes everything to the private constructor. Fields are
 * public and final, so callers read views straight off the binding, and a layout lacking any of
 * them makes bind throw instead of returning a partial binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

/**
 * Binding for the change password dialog's content, rooted at a LinearLayout. Only bind is
 * offered: the dialog inflates its content view itself.
 */
public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final EditText currentPassword;

  @NonNull
  public final TextView currentPasswordError;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView newPasswordError;

  @NonNull
  public final LinearLayout passwordValidationLayout;

  /**
   * Binding of the included validation layout; that layout's own views are reached through it, not
   * as fields here.
   */
  @NonNull
  public final PasswordValidationBinding passwordValidation;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  /**
   * Private, so bind is the only way to get an instance; every field is set once here and never
   * changes.
   */
  private ChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitleText,
      @NonNull TextView descriptionText,
      @NonNull EditText currentPassword,
      @NonNull TextView currentPasswordError,
      @NonNull EditText newPassword,
      @NonNull ImageView errorIcon,
      @NonNull TextView newPasswordError,
      @NonNull LinearLayout passwordValidationLayout,
      @NonNull PasswordValidationBinding passwordValidation,
      @NonNull Button cancelButton,
      @NonNull Button saveButton) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.currentPassword = currentPassword;
    this.currentPasswordError = currentPasswordError;
    this.newPassword = newPassword;
    this.errorIcon = errorIcon;
    this.newPasswordError = newPasswordError;
    this.passwordValidationLayout = passwordValidationLayout;
    this.passwordValidation = passwordValidation;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Each null lookup breaks out of this block, skipping the return, and falls through to the
    // throw with id holding the lookup that failed. Lookups stop at the first gap: if
    // current_password is absent, the message names current_password and nothing after it is
    // searched.
    missingId: {
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.current_password;
      EditText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.current_password_error;
      TextView currentPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordError == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.new_password_error;
      TextView newPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordError == null) {
        break missingId;
      }

      id = R.id.password_validation_layout;
      LinearLayout passwordValidationLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordValidationLayout == null) {
        break missingId;
      }

      // password_validation is an included layout. Its root is found by the include's id, then
      // PasswordValidationBinding.bind resolves that layout's own children. Any exception from
      // that call escapes here, before cancel_button and save_button are looked up.
      id = R.id.password_validation;
      View passwordValidationView = ViewBindings.findChildViewById(rootView, id);
      if (passwordValidationView == null) {
        break missingId;
      }
      PasswordValidationBinding passwordValidation = PasswordValidationBinding.bind(passwordValidationView);

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast requires the content view's root to be a LinearLayout; any other root type fails
      // with a ClassCastException.
      return new ChangePasswordBinding((LinearLayout) rootView,
          subtitleText,
          descriptionText,
          currentPassword,
          currentPasswordError,
          newPassword,
          errorIcon,
          newPasswordError,
          passwordValidationLayout,
          passwordValidation,
          cancelButton,
          saveButton);
    }
    // getResourceName gives the package:id/name form, so the message names the missing view, for
    // example <package>:id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

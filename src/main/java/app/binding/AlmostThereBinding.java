/*
 * Gives callers typed, non-null references to the views of the fragment_almost_there layout so
 * they don't repeat id lookups. There are two ways in. inflate builds the layout and hands its
 * root to bind, or a caller passes an already inflated root straight to bind. bind resolves every
 * required child in a fixed order and calls the private constructor only when all are found.
 * Otherwise it throws, naming the first absent id, so a caller never receives a partly filled
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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

public final class AlmostThereBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. bind casts it to ScrollView, so the outermost
   * element of the bound layout must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout dialog;

  @NonNull
  public final ImageButton dialogCloseButton;

  @NonNull
  public final RelativeLayout editBlock;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView emailSpoiler;

  @NonNull
  public final TextView forgotPasswordLink;

  @NonNull
  public final LinearLayout infoToast;

  @NonNull
  public final TextView infoToastMessage;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView passwordSpoiler;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout errorMessageLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView subTitle1;

  @NonNull
  public final LinearLayout subTitle2Layout;

  private AlmostThereBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout dialog,
      @NonNull ImageButton dialogCloseButton, @NonNull RelativeLayout editBlock,
      @NonNull EditText emailInput, @NonNull View emailDivider,
      @NonNull TextInputLayout emailLayout, @NonNull TextView emailSpoiler,
      @NonNull TextView forgotPasswordLink, @NonNull LinearLayout infoToast,
      @NonNull TextView infoToastMessage, @NonNull EditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull TextView passwordSpoiler,
      @NonNull TextView pageTitle, @NonNull Button signInButton, @NonNull TextView errorMessage,
      @NonNull LinearLayout errorMessageLayout, @NonNull RelativeLayout headerLayout,
      @NonNull TextView subTitle1, @NonNull LinearLayout subTitle2Layout) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.dialogCloseButton = dialogCloseButton;
    this.editBlock = editBlock;
    this.emailInput = emailInput;
    this.emailDivider = emailDivider;
    this.emailLayout = emailLayout;
    this.emailSpoiler = emailSpoiler;
    this.forgotPasswordLink = forgotPasswordLink;
    this.infoToast = infoToast;
    this.infoToastMessage = infoToastMessage;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.passwordSpoiler = passwordSpoiler;
    this.pageTitle = pageTitle;
    this.signInButton = signInButton;
    this.errorMessage = errorMessage;
    this.errorMessageLayout = errorMessageLayout;
    this.headerLayout = headerLayout;
    this.subTitle1 = subTitle1;
    this.subTitle2Layout = subTitle2Layout;
  }

  /**
   * Returns the exact view that bind received, after its cast to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Creates the view tree and its binding in one step. When attachToParent is true, parent must be
   * non-null because it receives addView.
   */
  @NonNull
  public static AlmostThereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with layout params
    // taken from parent without adding it. The returned view therefore stays the layout root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_almost_there, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout that lacks any required id fails here, not at
    // the first use of a field.
    return bind(root);
  }

  /**
   * Every lookup goes through ViewBindings.findChildViewById, which searches below rootView and
   * returns null when no view carries the id.
   */
  @NonNull
  public static AlmostThereBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup just failed.
    int id;
    // Each break skips the constructor call and lands on the throw below the block. The block
    // itself always ends in a return.
    missingId: {
      // The order of these lookups decides which id is reported. If editBlock and pageTitle were
      // both absent, the break happens with id set to almostThereDialogEditBlock, and only that
      // name appears in the message.
      id = R.id.almostThereDialog;
      RelativeLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.almost_there_DialogClose;
      ImageButton dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.almostThereDialogEditBlock;
      RelativeLayout editBlock = ViewBindings.findChildViewById(rootView, id);
      if (editBlock == null) {
        break missingId;
      }

      id = R.id.almostThereDialogEmail;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.almostThereDialogEmailDivider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.almostThereDialogEmailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.almostThereDialogEmailSpoiler;
      TextView emailSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (emailSpoiler == null) {
        break missingId;
      }

      id = R.id.almostThereDialogForgotPassword;
      TextView forgotPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLink == null) {
        break missingId;
      }

      id = R.id.almostThereDialogInfoToast;
      LinearLayout infoToast = ViewBindings.findChildViewById(rootView, id);
      if (infoToast == null) {
        break missingId;
      }

      id = R.id.almostThereDialogInfoToastMessage;
      TextView infoToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoToastMessage == null) {
        break missingId;
      }

      id = R.id.almostThereDialogPassword;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.almostThereDialogPasswordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.almostThereDialogPasswordSpoiler;
      TextView passwordSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (passwordSpoiler == null) {
        break missingId;
      }

      id = R.id.almost_there_page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.almostThereSignInDialogButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.error_text_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_text_message_ll;
      LinearLayout errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }

      id = R.id.header_ll;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.sub_title1;
      TextView subTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1 == null) {
        break missingId;
      }

      id = R.id.sub_title2_ll;
      LinearLayout subTitle2Layout = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2Layout == null) {
        break missingId;
      }

      // This line is reached only after all twenty children were found. The cast throws
      // ClassCastException if rootView is not a ScrollView.
      return new AlmostThereBinding((ScrollView) rootView, dialog, dialogCloseButton, editBlock,
          emailInput, emailDivider, emailLayout, emailSpoiler, forgotPasswordLink, infoToast,
          infoToastMessage, passwordInput, passwordLayout, passwordSpoiler, pageTitle, signInButton,
          errorMessage, errorMessageLayout, headerLayout, subTitle1, subTitle2Layout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout element rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

/**
 * bind resolves each field once; nothing is looked up again later, so an instance stays tied to
 * the one view tree it was built from.
 */
public final class ExistingAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout errorMessageLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordSpoiler;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final LinearLayout infoToast;

  @NonNull
  public final TextView infoToastMessage;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final RelativeLayout editBlock;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * This is the same object that getRoot returns, exposed under a layout-specific name.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subTitle1;

  @NonNull
  public final LinearLayout subTitle2Layout;

  /**
   * Private so that instances come only from bind, which passes a non-null view for every
   * argument.
   */
  private ExistingAccountBinding(@NonNull ScrollView rootView, @NonNull TextView errorMessage,
      @NonNull LinearLayout errorMessageLayout, @NonNull ImageButton closeButton,
      @NonNull TextView pageTitle, @NonNull EditText emailInput,
      @NonNull TextView forgotPasswordText, @NonNull EditText passwordInput,
      @NonNull TextView passwordSpoiler, @NonNull Button signInButton,
      @NonNull View emailDivider, @NonNull TextInputLayout emailLayout,
      @NonNull LinearLayout infoToast, @NonNull TextView infoToastMessage,
      @NonNull TextInputLayout passwordLayout, @NonNull RelativeLayout editBlock,
      @NonNull RelativeLayout headerLayout, @NonNull ScrollView scrollView,
      @NonNull TextView subTitle1, @NonNull LinearLayout subTitle2Layout) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorMessageLayout = errorMessageLayout;
    this.closeButton = closeButton;
    this.pageTitle = pageTitle;
    this.emailInput = emailInput;
    this.forgotPasswordText = forgotPasswordText;
    this.passwordInput = passwordInput;
    this.passwordSpoiler = passwordSpoiler;
    this.signInButton = signInButton;
    this.emailDivider = emailDivider;
    this.emailLayout = emailLayout;
    this.infoToast = infoToast;
    this.infoToastMessage = infoToastMessage;
    this.passwordLayout = passwordLayout;
    this.editBlock = editBlock;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.subTitle1 = subTitle1;
    this.subTitle2Layout = subTitle2Layout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent may be null only when attachToParent is false, because addView is called
   * on it otherwise.
   */
  @NonNull
  public static ExistingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the view; attaching happens explicitly below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_existing_redbox_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view still throws even though the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ExistingAccountBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. The first lookup that returns null breaks out of the
    // labelled block missingId, and the code after the block reads id to name the failing view.
    int id;
    missingId: {
      id = R.id.error_text_message;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null triggers the break.
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      id = R.id.error_text_message_ll;
      LinearLayout errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }
      id = R.id.existing_accountDialogClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.existing_account_page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      id = R.id.existingDialogEmail;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.existingDialogForgotPassword;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }
      id = R.id.existingDialogPassword;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.existingDialogPasswordSpoiler;
      TextView passwordSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (passwordSpoiler == null) {
        break missingId;
      }
      id = R.id.existingSignInDialogButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }
      id = R.id.existingSignInDialogEmailDivider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }
      id = R.id.existingSignInDialogEmailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      id = R.id.existingSignInDialogInfoToast;
      LinearLayout infoToast = ViewBindings.findChildViewById(rootView, id);
      if (infoToast == null) {
        break missingId;
      }
      id = R.id.existingSignInDialogInfoToastMessage;
      TextView infoToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoToastMessage == null) {
        break missingId;
      }
      id = R.id.existingSignInDialogPasswordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      id = R.id.existingSigninDialogEditBlock;
      RelativeLayout editBlock = ViewBindings.findChildViewById(rootView, id);
      if (editBlock == null) {
        break missingId;
      }
      id = R.id.header_ll;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The root is cast here, between lookups. Sixteen lookups have already succeeded at this
      // point, so a root that is not a ScrollView throws ClassCastException instead of the
      // missing-id error.
      ScrollView scrollView = (ScrollView) rootView;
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
      return new ExistingAccountBinding((ScrollView) rootView, errorMessage, errorMessageLayout,
          closeButton, pageTitle, emailInput, forgotPasswordText, passwordInput, passwordSpoiler,
          signInButton, emailDivider, emailLayout, infoToast, infoToastMessage, passwordLayout,
          editBlock, headerLayout, scrollView, subTitle1, subTitle2Layout);
    }
    // Example: if the layout lacks existingDialogPassword, the seventh lookup returns null and id
    // still holds R.id.existingDialogPassword. getResourceName then turns it into a name of the
    // form package:id/existingDialogPassword, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

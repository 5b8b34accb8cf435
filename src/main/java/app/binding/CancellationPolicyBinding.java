/*
 * Gives typed access to the cancellation policy dialog's views. inflate builds the layout and
 * passes its root to bind, which finds each required child by id in field order and hands them all
 * to the private constructor. A binding exists only after every view is found, so callers use each
 * public field without null checks; a missing view ends bind with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

/**
 * Binding for the cancellation policy dialog, rooted at a LinearLayout: the policy text, the
 * agreement check box and the continue button, with the view that popups anchor to.
 */
public final class CancellationPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final View anchorView;

  /**
   * Private, so bind is the only way to get an instance; every field is final and set once here.
   */
  private CancellationPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerText,
      @NonNull ImageButton closeButton,
      @NonNull TextView agreementText,
      @NonNull CheckBox agreementCheckBox,
      @NonNull Button continueButton,
      @NonNull View anchorView) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.closeButton = closeButton;
    this.agreementText = agreementText;
    this.agreementCheckBox = agreementCheckBox;
    this.continueButton = continueButton;
    this.anchorView = anchorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching is asked for, so the parent only
    // supplies layout parameters; the view is added below by hand, and bind then runs the same on
    // either path.
    View root = inflater.inflate(R.layout.dialog_fragment_cancellation_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationPolicyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control reaches the throw
    // with id still holding the failed lookup. Only the first missing view is reported: with
    // header_text present and close_button absent, the message ends in close_button and the later
    // ids are never searched.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.agreement_check_box;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.anchor_view;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new CancellationPolicyBinding((LinearLayout) rootView,
          headerText,
          closeButton,
          agreementText,
          agreementCheckBox,
          continueButton,
          anchorView);
    }
    // getResourceName gives the package:id/name form, such as <package>:id/anchor_view, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

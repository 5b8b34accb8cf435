/*
 * Holds typed references to a PIN entry form whose root is a RelativeLayout: two PIN text fields
 * with their input layouts and dividers, cancel and save buttons, and an embedded progress frame.
 * bind looks up eleven children below the given root in a fixed order and stops at the first one
 * missing; otherwise it builds the binding through the private constructor. The progress frame is
 * kept as a nested ProgressFrameBinding rather than a raw view, so its own children are reached
 * through that object. There is no inflate method, so the caller supplies an already-inflated
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.google.android.material.textfield.TextInputLayout;

public final class KioskPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final View pinDivider;

  @NonNull
  public final View reenterPinDivider;

  @NonNull
  public final EditText enterPinEditText;

  @NonNull
  public final TextInputLayout enterPinLayout;

  @NonNull
  public final LinearLayout pinLayout;

  /**
   * Nested binding for the included progress frame, built by ProgressFrameBinding.bind from the
   * view found under layout_progress_bar.
   */
  @NonNull
  public final ProgressFrameBinding progressBarLayout;

  @NonNull
  public final RelativeLayout reenterPinLayout;

  @NonNull
  public final TextInputLayout reenterPinInputLayout;

  @NonNull
  public final EditText reenterPinEditText;

  @NonNull
  public final Button saveButton;

  private KioskPinBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelButton,
      @NonNull View pinDivider, @NonNull View reenterPinDivider,
      @NonNull EditText enterPinEditText, @NonNull TextInputLayout enterPinLayout,
      @NonNull LinearLayout pinLayout, @NonNull ProgressFrameBinding progressBarLayout,
      @NonNull RelativeLayout reenterPinLayout,
      @NonNull TextInputLayout reenterPinInputLayout, @NonNull EditText reenterPinEditText,
      @NonNull Button saveButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.pinDivider = pinDivider;
    this.reenterPinDivider = reenterPinDivider;
    this.enterPinEditText = enterPinEditText;
    this.enterPinLayout = enterPinLayout;
    this.pinLayout = pinLayout;
    this.progressBarLayout = progressBarLayout;
    this.reenterPinLayout = reenterPinLayout;
    this.reenterPinInputLayout = reenterPinInputLayout;
    this.reenterPinEditText = reenterPinEditText;
    this.saveButton = saveButton;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, the type that bind casts the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KioskPinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.divider_pin;
      View pinDivider = ViewBindings.findChildViewById(rootView, id);
      if (pinDivider == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.divider_reenter_pin;
      View reenterPinDivider = ViewBindings.findChildViewById(rootView, id);
      if (reenterPinDivider == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.enter_pin_edit_text;
      EditText enterPinEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterPinEditText == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.layout_enter_pin;
      TextInputLayout enterPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterPinLayout == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.layout_pin;
      LinearLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      // The included frame is first found as a plain View and null-checked here, so a missing
      // frame is reported under this ID like any other child.
      id = com.lanvarel.android.activity.R.id.layout_progress_bar;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      // Wrapped into its own binding before the remaining lookups run, so any exception thrown by
      // ProgressFrameBinding.bind surfaces here, before the reenter-PIN views are checked.
      ProgressFrameBinding binding_progressBarLayout = ProgressFrameBinding.bind(progressBarLayout);

      id = com.lanvarel.android.activity.R.id.layoutReenterPin;
      RelativeLayout reenterPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (reenterPinLayout == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.layout_reenter_pin_text_input;
      TextInputLayout reenterPinInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (reenterPinInputLayout == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.reenter_pin_edit_text;
      EditText reenterPinEditText = ViewBindings.findChildViewById(rootView, id);
      if (reenterPinEditText == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.save_kiosk_activation_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found; a root that is not a
      // RelativeLayout then fails with ClassCastException instead of the missing-view message.
      return new KioskPinBinding((RelativeLayout) rootView, cancelButton, pinDivider,
          reenterPinDivider, enterPinEditText, enterPinLayout, pinLayout,
          binding_progressBarLayout, reenterPinLayout, reenterPinInputLayout, reenterPinEditText,
          saveButton);
    }
    // id still holds the ID whose lookup returned null. For example, if every other view was
    // present and only save_kiosk_activation_button was absent, the message names the save
    // button's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to six views of a dialog layout whose root is a ConstraintLayout: two
 * buttons, a checkbox and three text views. bind is the only factory, so the caller supplies an
 * already inflated view. bind looks each id up in order and returns a binding only when all six
 * are found, otherwise it throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class ReserveDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button getDvdBluRayButton;

  @NonNull
  public final Button reserveButton;

  @NonNull
  public final CheckBox doNotShowCheckbox;

  @NonNull
  public final TextView descriptionBullets;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView requirementsText;

  /**
   * Private, so only bind builds instances. The arguments are positional and the three TextViews
   * sit side by side, so swapping two of them in the call from bind would compile but bind the
   * wrong text.
   */
  private ReserveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button getDvdBluRayButton, @NonNull Button reserveButton,
      @NonNull CheckBox doNotShowCheckbox, @NonNull TextView descriptionBullets,
      @NonNull TextView descriptionText, @NonNull TextView requirementsText) {
    this.rootView = rootView;
    this.getDvdBluRayButton = getDvdBluRayButton;
    this.reserveButton = reserveButton;
    this.doNotShowCheckbox = doNotShowCheckbox;
    this.descriptionBullets = descriptionBullets;
    this.descriptionText = descriptionText;
    this.requirementsText = requirementsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserveDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves the failing id in it. If
    // checkbox_do_not_show is absent, both buttons are found, id equals R.id.checkbox_do_not_show,
    // and the three text view lookups are skipped.
    missingId: {
      id = R.id.button_get_dvd_blu_ray;
      Button getDvdBluRayButton = ViewBindings.findChildViewById(rootView, id);
      if (getDvdBluRayButton == null) {
        break missingId;
      }

      id = R.id.button_reserve;
      Button reserveButton = ViewBindings.findChildViewById(rootView, id);
      if (reserveButton == null) {
        break missingId;
      }

      id = R.id.checkbox_do_not_show;
      CheckBox doNotShowCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowCheckbox == null) {
        break missingId;
      }

      id = R.id.desc_bullets;
      TextView descriptionBullets = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBullets == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textViewRequirements;
      TextView requirementsText = ViewBindings.findChildViewById(rootView, id);
      if (requirementsText == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ReserveDialogBinding((ConstraintLayout) rootView, getDvdBluRayButton, reserveButton,
          doNotShowCheckbox, descriptionBullets, descriptionText, requirementsText);
    }
    // getResourceName converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a dialog layout whose root is a ConstraintLayout, so
 * callers reach each button, container and text view without their own lookups. Only the static
 * bind method creates instances. Given a view the caller has already inflated, it looks up eight
 * required child views by id in a fixed order. It then either wraps them all or throws a
 * NullPointerException naming the first id it could not find, so a returned binding never holds a
 * null view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.fragment.product.buttonpanel.physical.PhysicalTitleButton;

public final class BuyAtBoxDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhysicalTitleButton buyBlurayButton;

  @NonNull
  public final PhysicalTitleButton buyDvdButton;

  @NonNull
  public final PhysicalTitleButton buyUhdButton;

  @NonNull
  public final LinearLayout dialogButtonsLayout;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final LinearLayout uhdContainer;

  /**
   * Private so that bind is the only caller, and bind reaches it only after every lookup has
   * returned a non-null view.
   */
  private BuyAtBoxDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhysicalTitleButton buyBlurayButton, @NonNull PhysicalTitleButton buyDvdButton,
      @NonNull PhysicalTitleButton buyUhdButton, @NonNull LinearLayout dialogButtonsLayout,
      @NonNull TextView dialogDescription, @NonNull Button continueButton,
      @NonNull LinearLayout descriptionContainer, @NonNull LinearLayout uhdContainer) {
    this.rootView = rootView;
    this.buyBlurayButton = buyBlurayButton;
    this.buyDvdButton = buyDvdButton;
    this.buyUhdButton = buyUhdButton;
    this.dialogButtonsLayout = dialogButtonsLayout;
    this.dialogDescription = dialogDescription;
    this.continueButton = continueButton;
    this.descriptionContainer = descriptionContainer;
    this.uhdContainer = uhdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyAtBoxDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so at a break id still holds the failing view's id.
    // For example, if button_buy_uhd is absent, the Blu-ray and DVD buttons are found, the block
    // exits with id equal to R.id.button_buy_uhd, and the five later lookups never run.
    missingId: {
      id = R.id.button_buy_bluray;
      PhysicalTitleButton buyBlurayButton = ViewBindings.findChildViewById(rootView, id);
      if (buyBlurayButton == null) {
        break missingId;
      }

      id = R.id.button_buy_dvd;
      PhysicalTitleButton buyDvdButton = ViewBindings.findChildViewById(rootView, id);
      if (buyDvdButton == null) {
        break missingId;
      }

      id = R.id.button_buy_uhd;
      PhysicalTitleButton buyUhdButton = ViewBindings.findChildViewById(rootView, id);
      if (buyUhdButton == null) {
        break missingId;
      }

      id = R.id.buy_at_box_dialog_buttons_layout;
      LinearLayout dialogButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonsLayout == null) {
        break missingId;
      }

      id = R.id.buy_at_box_dialog_description;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.uhd_container;
      LinearLayout uhdContainer = ViewBindings.findChildViewById(rootView, id);
      if (uhdContainer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eight lookups succeed, so a root of
      // another type surfaces here as a ClassCastException rather than as the missing-view
      // exception.
      return new BuyAtBoxDialogBinding((ConstraintLayout) rootView, buyBlurayButton, buyDvdButton,
          buyUhdButton, dialogButtonsLayout, dialogDescription, continueButton, descriptionContainer,
          uhdContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

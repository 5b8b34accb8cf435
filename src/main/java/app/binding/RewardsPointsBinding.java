/*
 * Binds an already inflated layout with a ConstraintLayout root. bind looks up twenty-six required
 * children by id in a fixed order and builds the binding only when every one is present. If one is
 * absent, it throws a NullPointerException naming the first id it could not find. There is no
 * inflate method here, so the caller must obtain the root view and pass it to bind. All fields are
 * final and set once through the private constructor, and getRoot returns the bound root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class RewardsPointsBinding implements ViewBinding {
  /**
   * The root is held as ConstraintLayout because bind casts it. Binding a root of another class
   * fails at that cast, not at any lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atCheckout;

  /**
   * atTheKiosk and onDemand are declared as plain TextView while most texts are AppCompatTextView.
   * Each declared type must match or be a supertype of the element's class in the layout, or bind
   * fails with a cast error.
   */
  @NonNull
  public final TextView atTheKiosk;

  /**
   * A Group is a ConstraintLayout helper that lays out nothing itself. It refers to other views by
   * id, and setting its visibility changes the visibility of every view it references.
   */
  @NonNull
  public final Group kioskPointsGroup;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView earn300Points;

  @NonNull
  public final AppCompatTextView earn500Points;

  @NonNull
  public final AppCompatTextView earn50PlusPoints;

  @NonNull
  public final AppCompatTextView earnDiscPoints;

  @NonNull
  public final AppCompatTextView earnPoints;

  @NonNull
  public final AppCompatTextView earnPointsKiosk;

  @NonNull
  public final AppCompatTextView freeRental;

  @NonNull
  public final AppCompatTextView freeRentalII;

  @NonNull
  public final AppCompatTextView myPointsLabel;

  @NonNull
  public final TextView onDemand;

  @NonNull
  public final AppCompatTextView oneOff;

  @NonNull
  public final AppCompatTextView oneOffSecondPart;

  @NonNull
  public final AppCompatTextView selectOnDemand;

  @NonNull
  public final AppCompatTextView threeOff;

  @NonNull
  public final AppCompatTextView threeOffSecondPart;

  @NonNull
  public final AppCompatTextView twoOff;

  @NonNull
  public final AppCompatTextView twoOffSecondPart;

  @NonNull
  public final AppCompatTextView usePoints;

  @NonNull
  public final AppCompatTextView usePointsKiosk;

  @NonNull
  public final AppCompatTextView usePointsOnEligible;

  /**
   * The constructor is private, so only bind creates instances, and only after checking each of
   * the twenty-six views for null.
   */
  private RewardsPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atCheckout, @NonNull TextView atTheKiosk,
      @NonNull Group kioskPointsGroup, @NonNull Button signInButton, @NonNull Button signUpButton,
      @NonNull View divider, @NonNull AppCompatTextView earn300Points,
      @NonNull AppCompatTextView earn500Points, @NonNull AppCompatTextView earn50PlusPoints,
      @NonNull AppCompatTextView earnDiscPoints, @NonNull AppCompatTextView earnPoints,
      @NonNull AppCompatTextView earnPointsKiosk, @NonNull AppCompatTextView freeRental,
      @NonNull AppCompatTextView freeRentalII, @NonNull AppCompatTextView myPointsLabel,
      @NonNull TextView onDemand, @NonNull AppCompatTextView oneOff,
      @NonNull AppCompatTextView oneOffSecondPart, @NonNull AppCompatTextView selectOnDemand,
      @NonNull AppCompatTextView threeOff, @NonNull AppCompatTextView threeOffSecondPart,
      @NonNull AppCompatTextView twoOff, @NonNull AppCompatTextView twoOffSecondPart,
      @NonNull AppCompatTextView usePoints, @NonNull AppCompatTextView usePointsKiosk,
      @NonNull AppCompatTextView usePointsOnEligible) {
    this.rootView = rootView;
    this.atCheckout = atCheckout;
    this.atTheKiosk = atTheKiosk;
    this.kioskPointsGroup = kioskPointsGroup;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.divider = divider;
    this.earn300Points = earn300Points;
    this.earn500Points = earn500Points;
    this.earn50PlusPoints = earn50PlusPoints;
    this.earnDiscPoints = earnDiscPoints;
    this.earnPoints = earnPoints;
    this.earnPointsKiosk = earnPointsKiosk;
    this.freeRental = freeRental;
    this.freeRentalII = freeRentalII;
    this.myPointsLabel = myPointsLabel;
    this.onDemand = onDemand;
    this.oneOff = oneOff;
    this.oneOffSecondPart = oneOffSecondPart;
    this.selectOnDemand = selectOnDemand;
    this.threeOff = threeOff;
    this.threeOffSecondPart = threeOffSecondPart;
    this.twoOff = twoOff;
    this.twoOffSecondPart = twoOffSecondPart;
    this.usePoints = usePoints;
    this.usePointsKiosk = usePointsKiosk;
    this.usePointsOnEligible = usePointsOnEligible;
  }

  /**
   * Returns the view passed to bind, after its cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind does not inflate anything. It only searches rootView's descendants with
   * ViewBindings.findChildViewById, which yields null for an id that has no match.
   */
  @NonNull
  public static RewardsPointsBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so the failing id survives the break and can be turned
    // into a name for the message.
    int id;
    // Any break leaves this block early, skips the return, and reaches the throw after it. A
    // successful pass always returns from inside the block.
    missingId: {
      // Lookups run in the listed order, and the first one to return null decides the message. For
      // example, if divider and usePoints are both absent, only the divider id is reported,
      // because the break happens at divider.
      id = R.id.at_checkout;
      // findChildViewById is generic, so its result is cast to the declared local type here. A
      // matching id on an element of another class throws ClassCastException rather than
      // triggering the break.
      AppCompatTextView atCheckout = ViewBindings.findChildViewById(rootView, id);
      if (atCheckout == null) {
        break missingId;
      }

      id = R.id.at_the_kiosk;
      TextView atTheKiosk = ViewBindings.findChildViewById(rootView, id);
      if (atTheKiosk == null) {
        break missingId;
      }

      id = R.id.atTheKioskPoints;
      // The Group is looked up like any other view, so a layout without atTheKioskPoints fails
      // bind even though the group draws nothing.
      Group kioskPointsGroup = ViewBindings.findChildViewById(rootView, id);
      if (kioskPointsGroup == null) {
        break missingId;
      }

      id = R.id.button_sign_in;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.button_sign_up;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.earn_300_points;
      AppCompatTextView earn300Points = ViewBindings.findChildViewById(rootView, id);
      if (earn300Points == null) {
        break missingId;
      }

      id = R.id.earn_500_points;
      AppCompatTextView earn500Points = ViewBindings.findChildViewById(rootView, id);
      if (earn500Points == null) {
        break missingId;
      }

      id = R.id.earn_50_plus_points;
      AppCompatTextView earn50PlusPoints = ViewBindings.findChildViewById(rootView, id);
      if (earn50PlusPoints == null) {
        break missingId;
      }

      id = R.id.earn_disc_points;
      AppCompatTextView earnDiscPoints = ViewBindings.findChildViewById(rootView, id);
      if (earnDiscPoints == null) {
        break missingId;
      }

      id = R.id.earn_points;
      AppCompatTextView earnPoints = ViewBindings.findChildViewById(rootView, id);
      if (earnPoints == null) {
        break missingId;
      }

      id = R.id.earn_points_kiosk;
      AppCompatTextView earnPointsKiosk = ViewBindings.findChildViewById(rootView, id);
      if (earnPointsKiosk == null) {
        break missingId;
      }

      id = R.id.free_rental;
      AppCompatTextView freeRental = ViewBindings.findChildViewById(rootView, id);
      if (freeRental == null) {
        break missingId;
      }

      id = R.id.free_rental_II;
      AppCompatTextView freeRentalII = ViewBindings.findChildViewById(rootView, id);
      if (freeRentalII == null) {
        break missingId;
      }

      id = R.id.my_points_label;
      AppCompatTextView myPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (myPointsLabel == null) {
        break missingId;
      }

      id = R.id.on_demand;
      TextView onDemand = ViewBindings.findChildViewById(rootView, id);
      if (onDemand == null) {
        break missingId;
      }

      id = R.id.one_off;
      AppCompatTextView oneOff = ViewBindings.findChildViewById(rootView, id);
      if (oneOff == null) {
        break missingId;
      }

      id = R.id.one_off_second_part;
      AppCompatTextView oneOffSecondPart = ViewBindings.findChildViewById(rootView, id);
      if (oneOffSecondPart == null) {
        break missingId;
      }

      id = R.id.select_on_demand;
      AppCompatTextView selectOnDemand = ViewBindings.findChildViewById(rootView, id);
      if (selectOnDemand == null) {
        break missingId;
      }

      id = R.id.three_off;
      AppCompatTextView threeOff = ViewBindings.findChildViewById(rootView, id);
      if (threeOff == null) {
        break missingId;
      }

      id = R.id.three_off_second_part;
      AppCompatTextView threeOffSecondPart = ViewBindings.findChildViewById(rootView, id);
      if (threeOffSecondPart == null) {
        break missingId;
      }

      id = R.id.two_off;
      AppCompatTextView twoOff = ViewBindings.findChildViewById(rootView, id);
      if (twoOff == null) {
        break missingId;
      }

      id = R.id.two_off_second_part;
      AppCompatTextView twoOffSecondPart = ViewBindings.findChildViewById(rootView, id);
      if (twoOffSecondPart == null) {
        break missingId;
      }

      id = R.id.use_points;
      AppCompatTextView usePoints = ViewBindings.findChildViewById(rootView, id);
      if (usePoints == null) {
        break missingId;
      }

      id = R.id.use_points_kiosk;
      AppCompatTextView usePointsKiosk = ViewBindings.findChildViewById(rootView, id);
      if (usePointsKiosk == null) {
        break missingId;
      }

      id = R.id.use_points_on_eligible;
      AppCompatTextView usePointsOnEligible = ViewBindings.findChildViewById(rootView, id);
      if (usePointsOnEligible == null) {
        break missingId;
      }

      // This line is reached only when all twenty-six lookups succeeded. The argument order must
      // match the constructor's parameter list, because several neighbours share the same type and
      // a swap would still compile.
      return new RewardsPointsBinding((ConstraintLayout) rootView, atCheckout, atTheKiosk,
          kioskPointsGroup, signInButton, signUpButton, divider, earn300Points, earn500Points,
          earn50PlusPoints, earnDiscPoints, earnPoints, earnPointsKiosk, freeRental, freeRentalII,
          myPointsLabel, onDemand, oneOff, oneOffSecondPart, selectOnDemand, threeOff,
          threeOffSecondPart, twoOff, twoOffSecondPart, usePoints, usePointsKiosk,
          usePointsOnEligible);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

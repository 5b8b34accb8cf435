/*
 * Binds fragment_perks_how_points_work. Its ConstraintLayout root holds an ExpandableLayout, an
 * inner ConstraintLayout, a center Guideline, a nested toggle-arrow section and many text and
 * image views, 34 fields besides the root. inflate creates the tree detached, optionally adds it
 * to the parent and hands it to bind. bind resolves every view by id below the root and wraps the
 * toggle container in its own binding. It builds the instance only when every lookup succeeds; the
 * first miss throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class PerksHowPointsWorkBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. It is private, so callers reach it
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atCheckoutText;

  @NonNull
  public final TextView atKioskText;

  @NonNull
  public final ImageView discountIcon;

  @NonNull
  public final ImageView discIcon;

  /**
   * This field is typed as plain View, so a view of any class with the divider id passes the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView earn150Points;

  @NonNull
  public final TextView earn300Points;

  @NonNull
  public final TextView earn300PointsPartII;

  @NonNull
  public final TextView earn500Points;

  @NonNull
  public final TextView earn500PointsPartII;

  @NonNull
  public final TextView earn50Points;

  @NonNull
  public final TextView forEvery;

  @NonNull
  public final TextView fourThousandPoints;

  @NonNull
  public final TextView freeOneNight;

  /**
   * A ConstraintLayout Guideline draws nothing itself; holding the reference allows its position
   * to be read or changed, for example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline guidelineCenter;

  /**
   * The binding only holds this ExpandableLayout reference; nothing here sets or reads its
   * expanded state.
   */
  @NonNull
  public final ExpandableLayout howPointsWorkExpandable;

  /**
   * This second ConstraintLayout is found by id below the root, and a descendant search never
   * returns the root, so it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout howPointsWorkInnerContent;

  /**
   * Holds the nested ToggleArrowBinding built from the how_points_work_top_layout container, not
   * the container view itself.
   */
  @NonNull
  public final ToggleArrowBinding howPointsWorkTopLayout;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final TextView onDemand;

  @NonNull
  public final ImageView onDemandIcon1;

  @NonNull
  public final ImageView onDemandIcon2;

  @NonNull
  public final TextView oneDollarOff;

  @NonNull
  public final TextView perNight;

  @NonNull
  public final TextView rackUpPointsTextView;

  @NonNull
  public final TextView selectOnDemandRentals;

  @NonNull
  public final TextView thousandPoints;

  @NonNull
  public final TextView threeDollarsOff;

  @NonNull
  public final TextView twoDollarsOff;

  @NonNull
  public final TextView twoThousandPoints;

  @NonNull
  public final TextView use2000Points;

  @NonNull
  public final TextView usePoints;

  @NonNull
  public final TextView usePointsAsterisk;

  @NonNull
  public final TextView usePointsOnEligibleWithLink;

  /**
   * The constructor is private, so an instance exists only after bind has resolved all 34
   * references. Many parameters share the TextView type, so swapping two arguments in the call
   * from bind would still compile while binding the wrong views.
   */
  private PerksHowPointsWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView atCheckoutText, @NonNull TextView atKioskText,
      @NonNull ImageView discountIcon, @NonNull ImageView discIcon, @NonNull View divider,
      @NonNull TextView earn150Points, @NonNull TextView earn300Points,
      @NonNull TextView earn300PointsPartII, @NonNull TextView earn500Points,
      @NonNull TextView earn500PointsPartII, @NonNull TextView earn50Points,
      @NonNull TextView forEvery, @NonNull TextView fourThousandPoints,
      @NonNull TextView freeOneNight, @NonNull Guideline guidelineCenter,
      @NonNull ExpandableLayout howPointsWorkExpandable,
      @NonNull ConstraintLayout howPointsWorkInnerContent,
      @NonNull ToggleArrowBinding howPointsWorkTopLayout, @NonNull ImageView newIcon,
      @NonNull TextView onDemand, @NonNull ImageView onDemandIcon1,
      @NonNull ImageView onDemandIcon2, @NonNull TextView oneDollarOff, @NonNull TextView perNight,
      @NonNull TextView rackUpPointsTextView, @NonNull TextView selectOnDemandRentals,
      @NonNull TextView thousandPoints, @NonNull TextView threeDollarsOff,
      @NonNull TextView twoDollarsOff, @NonNull TextView twoThousandPoints,
      @NonNull TextView use2000Points, @NonNull TextView usePoints,
      @NonNull TextView usePointsAsterisk, @NonNull TextView usePointsOnEligibleWithLink) {
    this.rootView = rootView;
    this.atCheckoutText = atCheckoutText;
    this.atKioskText = atKioskText;
    this.discountIcon = discountIcon;
    this.discIcon = discIcon;
    this.divider = divider;
    this.earn150Points = earn150Points;
    this.earn300Points = earn300Points;
    this.earn300PointsPartII = earn300PointsPartII;
    this.earn500Points = earn500Points;
    this.earn500PointsPartII = earn500PointsPartII;
    this.earn50Points = earn50Points;
    this.forEvery = forEvery;
    this.fourThousandPoints = fourThousandPoints;
    this.freeOneNight = freeOneNight;
    this.guidelineCenter = guidelineCenter;
    this.howPointsWorkExpandable = howPointsWorkExpandable;
    this.howPointsWorkInnerContent = howPointsWorkInnerContent;
    this.howPointsWorkTopLayout = howPointsWorkTopLayout;
    this.newIcon = newIcon;
    this.onDemand = onDemand;
    this.onDemandIcon1 = onDemandIcon1;
    this.onDemandIcon2 = onDemandIcon2;
    this.oneDollarOff = oneDollarOff;
    this.perNight = perNight;
    this.rackUpPointsTextView = rackUpPointsTextView;
    this.selectOnDemandRentals = selectOnDemandRentals;
    this.thousandPoints = thousandPoints;
    this.threeDollarsOff = threeDollarsOff;
    this.twoDollarsOff = twoDollarsOff;
    this.twoThousandPoints = twoThousandPoints;
    this.use2000Points = use2000Points;
    this.usePoints = usePoints;
    this.usePointsAsterisk = usePointsAsterisk;
    this.usePointsOnEligibleWithLink = usePointsOnEligibleWithLink;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View return type of
   * ViewBinding.getRoot so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout detached, passing parent only for layout parameters, and then adds the
   * view to parent when attachToParent is true; that case needs a non-null parent. bind runs after
   * addView, so if a view is missing the exception comes after the tree is already attached.
   */
  @NonNull
  public static PerksHowPointsWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_perks_how_points_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every field by id below rootView and stops at the first miss. rootView must be a
   * ConstraintLayout, but the only check is the cast in the final return, after all lookups.
   */
  @NonNull
  public static PerksHowPointsWorkBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Checks run in ascending ASCII order of id name. For example, if both earn_50_points and
    // earn_500_points are absent, earn_500_points is reported, because '0' sorts before '_'.
    missingId: {
      id = R.id.at_checkout_we_ll_show;
      TextView atCheckoutText = ViewBindings.findChildViewById(rootView, id);
      if (atCheckoutText == null) {
        break missingId;
      }

      id = R.id.at_the_kisok_view;
      TextView atKioskText = ViewBindings.findChildViewById(rootView, id);
      if (atKioskText == null) {
        break missingId;
      }

      id = R.id.disc_discount_icon;
      ImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      id = R.id.disc_icon;
      ImageView discIcon = ViewBindings.findChildViewById(rootView, id);
      if (discIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.earn_150_points;
      TextView earn150Points = ViewBindings.findChildViewById(rootView, id);
      if (earn150Points == null) {
        break missingId;
      }

      id = R.id.earn_300_points;
      TextView earn300Points = ViewBindings.findChildViewById(rootView, id);
      if (earn300Points == null) {
        break missingId;
      }

      id = R.id.earn_300_points_part_ii;
      TextView earn300PointsPartII = ViewBindings.findChildViewById(rootView, id);
      if (earn300PointsPartII == null) {
        break missingId;
      }

      id = R.id.earn_500_points;
      TextView earn500Points = ViewBindings.findChildViewById(rootView, id);
      if (earn500Points == null) {
        break missingId;
      }

      id = R.id.earn_500_points_part_ii;
      TextView earn500PointsPartII = ViewBindings.findChildViewById(rootView, id);
      if (earn500PointsPartII == null) {
        break missingId;
      }

      id = R.id.earn_50_points;
      TextView earn50Points = ViewBindings.findChildViewById(rootView, id);
      if (earn50Points == null) {
        break missingId;
      }

      id = R.id.for_every;
      TextView forEvery = ViewBindings.findChildViewById(rootView, id);
      if (forEvery == null) {
        break missingId;
      }

      id = R.id.four_thousand_points;
      TextView fourThousandPoints = ViewBindings.findChildViewById(rootView, id);
      if (fourThousandPoints == null) {
        break missingId;
      }

      id = R.id.free_one_night;
      TextView freeOneNight = ViewBindings.findChildViewById(rootView, id);
      if (freeOneNight == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      // A Guideline is an ordinary child view of its ConstraintLayout, so the descendant search
      // finds it like any other view.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.how_points_work_expandable;
      // The local's declared type sets the cast, so a view with this id that is not an
      // ExpandableLayout throws ClassCastException here instead of taking the missing-id path.
      ExpandableLayout howPointsWorkExpandable = ViewBindings.findChildViewById(rootView, id);
      if (howPointsWorkExpandable == null) {
        break missingId;
      }

      id = R.id.how_points_work_inner_content;
      ConstraintLayout howPointsWorkInnerContent = ViewBindings.findChildViewById(rootView, id);
      if (howPointsWorkInnerContent == null) {
        break missingId;
      }

      id = R.id.how_points_work_top_layout;
      // The container is looked up as plain View because only its presence is tested here; the
      // field later receives the binding built from it, not this view.
      View howPointsWorkTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (howPointsWorkTopLayout == null) {
        break missingId;
      }
      // ToggleArrowBinding.bind checks the container's own children; a miss inside it is
      // reported from there, not by the id held here.
      ToggleArrowBinding howPointsWorkTopLayoutBinding = ToggleArrowBinding.bind(howPointsWorkTopLayout);

      // Lookups resume after the nested bind. If that call throws, none of the views from here on
      // is examined, and id is not used for the message.
      id = R.id.new_icon;
      ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.on_demand;
      TextView onDemand = ViewBindings.findChildViewById(rootView, id);
      if (onDemand == null) {
        break missingId;
      }

      id = R.id.on_demand_icon_1;
      ImageView onDemandIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (onDemandIcon1 == null) {
        break missingId;
      }

      id = R.id.on_demand_icon_2;
      ImageView onDemandIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (onDemandIcon2 == null) {
        break missingId;
      }

      id = R.id.one_dollar_off;
      TextView oneDollarOff = ViewBindings.findChildViewById(rootView, id);
      if (oneDollarOff == null) {
        break missingId;
      }

      id = R.id.per_night;
      TextView perNight = ViewBindings.findChildViewById(rootView, id);
      if (perNight == null) {
        break missingId;
      }

      id = R.id.rack_up_points_text_view;
      TextView rackUpPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (rackUpPointsTextView == null) {
        break missingId;
      }

      id = R.id.select_on_demand_rentals;
      TextView selectOnDemandRentals = ViewBindings.findChildViewById(rootView, id);
      if (selectOnDemandRentals == null) {
        break missingId;
      }

      id = R.id.thousand_points;
      TextView thousandPoints = ViewBindings.findChildViewById(rootView, id);
      if (thousandPoints == null) {
        break missingId;
      }

      id = R.id.three_dollars_off;
      TextView threeDollarsOff = ViewBindings.findChildViewById(rootView, id);
      if (threeDollarsOff == null) {
        break missingId;
      }

      id = R.id.two_dollars_off;
      TextView twoDollarsOff = ViewBindings.findChildViewById(rootView, id);
      if (twoDollarsOff == null) {
        break missingId;
      }

      id = R.id.two_thousand_points;
      TextView twoThousandPoints = ViewBindings.findChildViewById(rootView, id);
      if (twoThousandPoints == null) {
        break missingId;
      }

      id = R.id.use_2000_points;
      TextView use2000Points = ViewBindings.findChildViewById(rootView, id);
      if (use2000Points == null) {
        break missingId;
      }

      id = R.id.use_points;
      TextView usePoints = ViewBindings.findChildViewById(rootView, id);
      if (usePoints == null) {
        break missingId;
      }

      id = R.id.use_points_asterisk;
      TextView usePointsAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (usePointsAsterisk == null) {
        break missingId;
      }

      id = R.id.use_points_on_eligible_with_link;
      TextView usePointsOnEligibleWithLink = ViewBindings.findChildViewById(rootView, id);
      if (usePointsOnEligibleWithLink == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the nested binding in the
      // howPointsWorkTopLayout slot. The cast of the root here is the last check bind makes.
      return new PerksHowPointsWorkBinding((ConstraintLayout) rootView, atCheckoutText, atKioskText,
          discountIcon, discIcon, divider, earn150Points, earn300Points, earn300PointsPartII,
          earn500Points, earn500PointsPartII, earn50Points, forEvery, fourThousandPoints,
          freeOneNight, guidelineCenter, howPointsWorkExpandable, howPointsWorkInnerContent,
          howPointsWorkTopLayoutBinding, newIcon, onDemand, onDemandIcon1, onDemandIcon2,
          oneDollarOff, perNight, rackUpPointsTextView, selectOnDemandRentals, thousandPoints,
          threeDollarsOff, twoDollarsOff, twoThousandPoints, use2000Points, usePoints,
          usePointsAsterisk, usePointsOnEligibleWithLink);
    }
    // This is reached only through a break. For example, if every earlier view was found and
    // use_points_asterisk is absent, id holds that id and getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

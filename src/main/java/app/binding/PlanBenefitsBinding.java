/*
 * Wraps an already inflated plan-benefits screen so its child views can be used as typed fields
 * instead of repeated ID lookups. The static bind method looks up each required child by resource
 * ID in a fixed order. It stops at the first one it cannot find and throws, naming that ID. If
 * every lookup succeeds, it wraps the toolbar child in its own ToolbarBinding and passes all
 * results to the private constructor. After that, callers read the public final fields, or call
 * getRoot for the LinearLayout that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class PlanBenefitsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView benefitsText;

  @NonNull
  public final TextView disclaimer1;

  @NonNull
  public final TextView disclaimer2;

  @NonNull
  public final TextView explanationExtendedReturn;

  @NonNull
  public final TextView explanationExtraNight;

  @NonNull
  public final TextView explanationFreeRent;

  @NonNull
  public final TextView extendedReturnTime;

  @NonNull
  public final ImageView extendedTimeIcon;

  @NonNull
  public final TextView extraNightCoverage;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references in the
   * layout, not just to the Group itself.
   */
  @NonNull
  public final Group extraNightGroup;

  @NonNull
  public final ImageView extraNightIcon;

  @NonNull
  public final ImageView freeDiskIcon;

  @NonNull
  public final TextView freeMonthlyRental;

  @NonNull
  public final LinearLayout howToUse;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button managePlanButton;

  @NonNull
  public final TextView planPriceDateInfo;

  @NonNull
  public final TextView readyToUseExtraNight;

  @NonNull
  public final TextView readyToUseRent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button plusFaq;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final ImageView plusLogo;

  /**
   * Filled from the constructor's terms-and-conditions button parameter, whose name differs from
   * this field's name.
   */
  @NonNull
  public final Button redboxPlusTermsAndConditions;

  @NonNull
  public final RelativeLayout reelLayout;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  @NonNull
  public final TextView thisMonth1;

  @NonNull
  public final TextView thisMonth3;

  /**
   * Holds a nested binding rather than a View. Reach the toolbar's own root or children through
   * this object's fields and getRoot.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so bind is the only way to build an instance. The arguments are positional and many
   * share a type. Swapping two TextView arguments here or at the call in bind would still compile
   * but would bind the wrong views.
   */
  private PlanBenefitsBinding(@NonNull LinearLayout rootView, @NonNull TextView benefitsText,
      @NonNull TextView disclaimer1, @NonNull TextView disclaimer2,
      @NonNull TextView explanationExtendedReturn, @NonNull TextView explanationExtraNight,
      @NonNull TextView explanationFreeRent, @NonNull TextView extendedReturnTime,
      @NonNull ImageView extendedTimeIcon, @NonNull TextView extraNightCoverage,
      @NonNull Group extraNightGroup, @NonNull ImageView extraNightIcon,
      @NonNull ImageView freeDiskIcon, @NonNull TextView freeMonthlyRental,
      @NonNull LinearLayout howToUse, @NonNull TextView label, @NonNull Button managePlanButton,
      @NonNull TextView planPriceDateInfo, @NonNull TextView readyToUseExtraNight,
      @NonNull TextView readyToUseRent, @NonNull RecyclerView recyclerView,
      @NonNull Button plusFaq, @NonNull ImageView plusIcon,
      @NonNull ImageView plusLogo, @NonNull Button plusTermsAndConditions,
      @NonNull RelativeLayout reelLayout, @NonNull ConstraintLayout relativeLayout,
      @NonNull TextView seeMore, @NonNull View separator1, @NonNull View separator2,
      @NonNull View separator3, @NonNull View separator4, @NonNull View separator5,
      @NonNull View separator6, @NonNull TextView thisMonth1, @NonNull TextView thisMonth3,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.benefitsText = benefitsText;
    this.disclaimer1 = disclaimer1;
    this.disclaimer2 = disclaimer2;
    this.explanationExtendedReturn = explanationExtendedReturn;
    this.explanationExtraNight = explanationExtraNight;
    this.explanationFreeRent = explanationFreeRent;
    this.extendedReturnTime = extendedReturnTime;
    this.extendedTimeIcon = extendedTimeIcon;
    this.extraNightCoverage = extraNightCoverage;
    this.extraNightGroup = extraNightGroup;
    this.extraNightIcon = extraNightIcon;
    this.freeDiskIcon = freeDiskIcon;
    this.freeMonthlyRental = freeMonthlyRental;
    this.howToUse = howToUse;
    this.label = label;
    this.managePlanButton = managePlanButton;
    this.planPriceDateInfo = planPriceDateInfo;
    this.readyToUseExtraNight = readyToUseExtraNight;
    this.readyToUseRent = readyToUseRent;
    this.recyclerView = recyclerView;
    this.plusFaq = plusFaq;
    this.plusIcon = plusIcon;
    this.plusLogo = plusLogo;
    // The only assignment whose parameter name differs from the field it fills.
    this.redboxPlusTermsAndConditions = plusTermsAndConditions;
    this.reelLayout = reelLayout;
    this.relativeLayout = relativeLayout;
    this.seeMore = seeMore;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.thisMonth1 = thisMonth1;
    this.thisMonth3 = thisMonth3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view object that was passed to bind, not a copy or a fresh lookup.
    return rootView;
  }

  /**
   * rootView must be a LinearLayout that contains every ID below. The method never inflates
   * anything, so the caller must already hold the inflated view tree.
   */
  @NonNull
  public static PlanBenefitsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return inside it. Control
    // then falls through to the throw below, which reads whichever ID was assigned last.
    missingId: {
      // Each ID is assigned to id before its lookup so that, on a break, id still holds the ID
      // that failed.
      id = R.id.benefits_text;
      // Searches within rootView's child hierarchy and yields null when no child has the ID. The
      // assignment target fixes the expected view type.
      TextView benefitsText = ViewBindings.findChildViewById(rootView, id);
      if (benefitsText == null) {
        break missingId;
      }

      id = R.id.disclaimer_1;
      TextView disclaimer1 = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer1 == null) {
        break missingId;
      }

      id = R.id.disclaimer_2;
      TextView disclaimer2 = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer2 == null) {
        break missingId;
      }

      id = R.id.explanation_extended_return;
      TextView explanationExtendedReturn = ViewBindings.findChildViewById(rootView, id);
      if (explanationExtendedReturn == null) {
        break missingId;
      }

      id = R.id.explanation_extra_night;
      TextView explanationExtraNight = ViewBindings.findChildViewById(rootView, id);
      if (explanationExtraNight == null) {
        break missingId;
      }

      id = R.id.explanation_free_rent;
      TextView explanationFreeRent = ViewBindings.findChildViewById(rootView, id);
      if (explanationFreeRent == null) {
        break missingId;
      }

      id = R.id.extended_return_time;
      TextView extendedReturnTime = ViewBindings.findChildViewById(rootView, id);
      if (extendedReturnTime == null) {
        break missingId;
      }

      id = R.id.extended_time_icon;
      ImageView extendedTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedTimeIcon == null) {
        break missingId;
      }

      id = R.id.extra_night_coverage;
      TextView extraNightCoverage = ViewBindings.findChildViewById(rootView, id);
      if (extraNightCoverage == null) {
        break missingId;
      }

      id = R.id.extra_night_group;
      Group extraNightGroup = ViewBindings.findChildViewById(rootView, id);
      if (extraNightGroup == null) {
        break missingId;
      }

      id = R.id.extra_night_icon;
      ImageView extraNightIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraNightIcon == null) {
        break missingId;
      }

      id = R.id.free_disk_icon;
      ImageView freeDiskIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeDiskIcon == null) {
        break missingId;
      }

      id = R.id.free_monthly_rental;
      TextView freeMonthlyRental = ViewBindings.findChildViewById(rootView, id);
      if (freeMonthlyRental == null) {
        break missingId;
      }

      id = R.id.how_to_use;
      LinearLayout howToUse = ViewBindings.findChildViewById(rootView, id);
      if (howToUse == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.manage_plan_button;
      Button managePlanButton = ViewBindings.findChildViewById(rootView, id);
      if (managePlanButton == null) {
        break missingId;
      }

      id = R.id.plan_price_date_info;
      TextView planPriceDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (planPriceDateInfo == null) {
        break missingId;
      }

      id = R.id.ready_to_use_extra_night;
      TextView readyToUseExtraNight = ViewBindings.findChildViewById(rootView, id);
      if (readyToUseExtraNight == null) {
        break missingId;
      }

      id = R.id.ready_to_use_rent;
      TextView readyToUseRent = ViewBindings.findChildViewById(rootView, id);
      if (readyToUseRent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.redbox_plus_faq;
      Button plusFaq = ViewBindings.findChildViewById(rootView, id);
      if (plusFaq == null) {
        break missingId;
      }

      id = R.id.redbox_plus_icon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.redbox_plus_logo;
      ImageView plusLogo = ViewBindings.findChildViewById(rootView, id);
      if (plusLogo == null) {
        break missingId;
      }

      id = R.id.redbox_plus_terms_and_conditions;
      Button plusTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (plusTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.reel_layout;
      RelativeLayout reelLayout = ViewBindings.findChildViewById(rootView, id);
      if (reelLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.see_more;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator_3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator_4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator_5;
      View separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.separator_6;
      View separator6 = ViewBindings.findChildViewById(rootView, id);
      if (separator6 == null) {
        break missingId;
      }

      id = R.id.this_month_1;
      TextView thisMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (thisMonth1 == null) {
        break missingId;
      }

      id = R.id.this_month_3;
      TextView thisMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (thisMonth3 == null) {
        break missingId;
      }

      // The toolbar is found as a plain View because it is not stored directly. Only the binding
      // built from it is kept.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after all other lookups succeed. The outer binding is constructed only if this
      // call returns normally.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast fails with ClassCastException if the root is not a LinearLayout. That check comes
      // last, so a missing child ID is reported before a wrong root type.
      return new PlanBenefitsBinding((LinearLayout) rootView, benefitsText, disclaimer1, disclaimer2,
          explanationExtendedReturn, explanationExtraNight, explanationFreeRent,
          extendedReturnTime, extendedTimeIcon, extraNightCoverage, extraNightGroup, extraNightIcon,
          freeDiskIcon, freeMonthlyRental, howToUse, label, managePlanButton, planPriceDateInfo,
          readyToUseExtraNight, readyToUseRent, recyclerView, plusFaq, plusIcon,
          plusLogo, plusTermsAndConditions, reelLayout, relativeLayout, seeMore,
          separator1, separator2, separator3, separator4, separator5, separator6, thisMonth1,
          thisMonth3, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name so
    // the message identifies the missing view. If both disclaimer_1 and label are absent,
    // disclaimer_1 is checked first, so only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers see a missing-view failure as that type
    // rather than as a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

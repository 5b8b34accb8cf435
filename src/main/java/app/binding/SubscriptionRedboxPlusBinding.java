/*
 * Gives typed access to a subscription layout rooted in a LinearLayout, made of text views plus a
 * nested toolbar binding. inflate builds the layout and hands it to bind. bind resolves the ids in
 * a fixed order and stops at the first missing one, throwing a NullPointerException with its
 * resource name. The toolbar is handled differently from the rest: its view is found as a plain
 * View and passed to ToolbarBinding.bind, so callers reach it through that nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class SubscriptionRedboxPlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * disclaimerOne and disclaimerTwo come from the ids disclaimer_1 and disclaimer_2, passed in
   * through constructor parameters named disclaimer1 and disclaimer2.
   */
  @NonNull
  public final TextView disclaimerOne;

  @NonNull
  public final TextView disclaimerTwo;

  @NonNull
  public final TextView extraNightDesc;

  @NonNull
  public final TextView extraNightLabel;

  @NonNull
  public final TextView freeRentalDesc;

  @NonNull
  public final TextView freeRentalLabel;

  @NonNull
  public final TextView priceLabel;

  /**
   * A nested binding built by ToolbarBinding.bind from the view found under R.id.toolbar, not a
   * view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView viewRedboxBenefits;

  private SubscriptionRedboxPlusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disclaimer1, @NonNull TextView disclaimer2,
      @NonNull TextView extraNightDesc, @NonNull TextView extraNightLabel,
      @NonNull TextView freeRentalDesc, @NonNull TextView freeRentalLabel,
      @NonNull TextView priceLabel, @NonNull ToolbarBinding toolbar,
      @NonNull TextView viewRedboxBenefits) {
    this.rootView = rootView;
    this.disclaimerOne = disclaimer1;
    this.disclaimerTwo = disclaimer2;
    this.extraNightDesc = extraNightDesc;
    this.extraNightLabel = extraNightLabel;
    this.freeRentalDesc = freeRentalDesc;
    this.freeRentalLabel = freeRentalLabel;
    this.priceLabel = priceLabel;
    this.toolbar = toolbar;
    this.viewRedboxBenefits = viewRedboxBenefits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionRedboxPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand only when attachToParent is true;
    // bind runs afterward either way.
    View root = inflater.inflate(R.layout.fragment_subscription_redboxplus19, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionRedboxPlusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.extra_night_desc;
      TextView extraNightDesc = ViewBindings.findChildViewById(rootView, id);
      if (extraNightDesc == null) {
        break missingId;
      }

      id = R.id.extra_night_label;
      TextView extraNightLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraNightLabel == null) {
        break missingId;
      }

      id = R.id.free_rental_desc;
      TextView freeRentalDesc = ViewBindings.findChildViewById(rootView, id);
      if (freeRentalDesc == null) {
        break missingId;
      }

      id = R.id.free_rental_label;
      TextView freeRentalLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeRentalLabel == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only ToolbarBinding.bind needs it; a null here reports
      // toolbar as the missing id, like any other lookup.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before view_redbox_benefits is checked, so the nested binding is built even when that
      // later lookup fails. Any exception thrown by ToolbarBinding.bind leaves this method
      // directly rather than through the missing-id message below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.view_redbox_benefits;
      TextView viewRedboxBenefits = ViewBindings.findChildViewById(rootView, id);
      if (viewRedboxBenefits == null) {
        break missingId;
      }

      return new SubscriptionRedboxPlusBinding((LinearLayout) rootView, disclaimer1, disclaimer2,
          extraNightDesc, extraNightLabel, freeRentalDesc, freeRentalLabel, priceLabel,
          binding_toolbar, viewRedboxBenefits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

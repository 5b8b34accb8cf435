/*
 * Holds typed references to the views of a subscription screen rooted at a ScrollView, including
 * two nested bindings for an included card item and a toolbar. Only bind is offered, so the caller
 * must already own an inflated root view. bind looks up nineteen children in a fixed order. It
 * stops at the first one missing and throws an exception naming its id; otherwise it builds one
 * binding whose final fields never change.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class SubscriptionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addCardButton;

  @NonNull
  public final TextView billingDate;

  @NonNull
  public final TextView billingError2;

  @NonNull
  public final TextView billingError3;

  /**
   * Not a raw view: this is a binding made from the view with id card_information, so its own
   * fields give access to that included layout's children.
   */
  @NonNull
  public final CardItemBinding cardInformation;

  @NonNull
  public final TextView currentOffer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dot;

  /**
   * Its layout id differs from the field name; see the lookup in bind when tracing which view
   * fills it.
   */
  @NonNull
  public final RelativeLayout maintenanceLayout;

  @NonNull
  public final Button howToWatch;

  @NonNull
  public final Button offerDetails;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView pendingBilling;

  @NonNull
  public final TextView pendingBillingLegal;

  @NonNull
  public final Button pendingButton;

  @NonNull
  public final TextView starzLogo;

  @NonNull
  public final TextView subscription;

  @NonNull
  public final TextView subscriptionEdit;

  /**
   * Wraps the view with id toolbar in a ToolbarBinding rather than keeping the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Parameters follow the order in which bind finds the views. Most share the TextView or Button
   * type, so swapping two arguments would still compile and silently bind the wrong view.
   */
  private SubscriptionBinding(@NonNull ScrollView rootView, @NonNull Button addCardButton,
      @NonNull TextView billingDate, @NonNull TextView billingError2,
      @NonNull TextView billingError3, @NonNull CardItemBinding cardInformation,
      @NonNull TextView currentOffer, @NonNull View divider, @NonNull TextView dot,
      @NonNull RelativeLayout maintenanceLayout, @NonNull Button howToWatch,
      @NonNull Button offerDetails, @NonNull TextView paymentMethod,
      @NonNull TextView pendingBilling, @NonNull TextView pendingBillingLegal,
      @NonNull Button pendingButton, @NonNull TextView starzLogo, @NonNull TextView subscription,
      @NonNull TextView subscriptionEdit, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.billingDate = billingDate;
    this.billingError2 = billingError2;
    this.billingError3 = billingError3;
    this.cardInformation = cardInformation;
    this.currentOffer = currentOffer;
    this.divider = divider;
    this.dot = dot;
    this.maintenanceLayout = maintenanceLayout;
    this.howToWatch = howToWatch;
    this.offerDetails = offerDetails;
    this.paymentMethod = paymentMethod;
    this.pendingBilling = pendingBilling;
    this.pendingBillingLegal = pendingBillingLegal;
    this.pendingButton = pendingButton;
    this.starzLogo = starzLogo;
    this.subscription = subscription;
    this.subscriptionEdit = subscriptionEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This class has no inflate factory, so the caller inflates the layout and passes its root here.
   */
  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order decides which id is reported. For example, if both billing_date and dot are
    // missing, billing_date fails first, and it is the id named in the exception.
    missingId: {
      id = R.id.add_card_button;
      Button addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.billing_date;
      TextView billingDate = ViewBindings.findChildViewById(rootView, id);
      if (billingDate == null) {
        break missingId;
      }

      id = R.id.billing_error_2;
      TextView billingError2 = ViewBindings.findChildViewById(rootView, id);
      if (billingError2 == null) {
        break missingId;
      }

      id = R.id.billing_error_3;
      TextView billingError3 = ViewBindings.findChildViewById(rootView, id);
      if (billingError3 == null) {
        break missingId;
      }

      id = R.id.card_information;
      // Located as a plain View because only its id matters here; its children are reached through
      // the nested binding built next.
      View cardInformation = ViewBindings.findChildViewById(rootView, id);
      if (cardInformation == null) {
        break missingId;
      }
      // Built right away, so anything thrown by CardItemBinding.bind happens before the later
      // lookups run.
      CardItemBinding binding_cardInformation = CardItemBinding.bind(cardInformation);

      id = R.id.current_offer;
      TextView currentOffer = ViewBindings.findChildViewById(rootView, id);
      if (currentOffer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      // The id here differs from the field name it fills.
      id = R.id.fragment_starz_currently_subscribed_maintenance;
      RelativeLayout maintenanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceLayout == null) {
        break missingId;
      }

      id = R.id.how_to_watch;
      Button howToWatch = ViewBindings.findChildViewById(rootView, id);
      if (howToWatch == null) {
        break missingId;
      }

      id = R.id.offer_details;
      Button offerDetails = ViewBindings.findChildViewById(rootView, id);
      if (offerDetails == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.pending_billing;
      TextView pendingBilling = ViewBindings.findChildViewById(rootView, id);
      if (pendingBilling == null) {
        break missingId;
      }

      id = R.id.pending_billing_legal;
      TextView pendingBillingLegal = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillingLegal == null) {
        break missingId;
      }

      id = R.id.pending_button;
      Button pendingButton = ViewBindings.findChildViewById(rootView, id);
      if (pendingButton == null) {
        break missingId;
      }

      id = R.id.starz_logo;
      TextView starzLogo = ViewBindings.findChildViewById(rootView, id);
      if (starzLogo == null) {
        break missingId;
      }

      id = R.id.subscription;
      TextView subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.subscription_edit;
      TextView subscriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This nested bind for the toolbar follows the last lookup, so it runs only once every other
      // child has been found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The ScrollView cast happens only after all lookups succeed; a root of another type throws
      // ClassCastException here, not the missing-view exception.
      return new SubscriptionBinding((ScrollView) rootView, addCardButton, billingDate,
          billingError2, billingError3, binding_cardInformation, currentOffer, divider, dot,
          maintenanceLayout, howToWatch, offerDetails, paymentMethod, pendingBilling,
          pendingBillingLegal, pendingButton, starzLogo, subscription, subscriptionEdit,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException even though nothing null was
    // dereferenced, so callers that catch a specific exception type must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

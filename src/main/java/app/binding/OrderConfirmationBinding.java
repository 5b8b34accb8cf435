/*
 * Binds an already-inflated order confirmation layout, whose root is a LinearLayout, to typed
 * fields by looking up each required child by id. bind is the only way to get an instance: it
 * finds twenty-two views plus two included sub-layouts, wraps those two in PaymentCardItemBinding
 * and ToolbarBinding, and stops at the first missing id. There is no inflate method here, so the
 * caller inflates the layout and passes its root in. Every field is final and set once in the
 * constructor, so a binding describes one view tree for its whole lifetime.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.NonScrollableListView;

public final class OrderConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView allSetTextView;

  @NonNull
  public final TextView beOnLookout;

  @NonNull
  public final TextView howToWatch;

  @NonNull
  public final Button howToWatchBtn;

  @NonNull
  public final ImageView icCheckmark;

  /**
   * Wraps the child with id layout_payment_card_item; the constructor takes it as
   * layoutPaymentCardItem, so the field name and the id differ.
   */
  @NonNull
  public final PaymentCardItemBinding paymentCardItem;

  /**
   * Requested with the NonScrollableListView type, so a plain ListView under list_cart_items would
   * fail the cast in bind.
   */
  @NonNull
  public final NonScrollableListView listCartItems;

  @NonNull
  public final Button manageSubscriptionButton;

  @NonNull
  public final TextView redboxRentalsExplanation;

  @NonNull
  public final TextView redboxRentalsTitle;

  /**
   * The four separators are typed as plain View, so bind checks only that they exist, not their
   * class.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final TextView summaryTextView;

  @NonNull
  public final TextView textLabelSubtotal;

  @NonNull
  public final TextView textLabelTotal;

  @NonNull
  public final TextView textPaymentMethod;

  @NonNull
  public final TextView textSubtotal;

  @NonNull
  public final TextView textTax;

  @NonNull
  public final TextView textTaxLabel;

  @NonNull
  public final TextView textTotal;

  /**
   * Wraps the child with id toolbar through ToolbarBinding.bind rather than storing it as a raw
   * View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so only bind can build an instance, and only after it has found every child; the
   * arguments follow the same order as the lookups in bind.
   */
  private OrderConfirmationBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull TextView allSetTextView, @NonNull TextView beOnLookout, @NonNull TextView howToWatch,
      @NonNull Button howToWatchBtn, @NonNull ImageView icCheckmark,
      @NonNull PaymentCardItemBinding layoutPaymentCardItem,
      @NonNull NonScrollableListView listCartItems, @NonNull Button manageSubscriptionButton,
      @NonNull TextView redboxRentalsExplanation, @NonNull TextView redboxRentalsTitle,
      @NonNull View separator1, @NonNull View separator2, @NonNull View separator3,
      @NonNull View separator4, @NonNull TextView summaryTextView,
      @NonNull TextView textLabelSubtotal, @NonNull TextView textLabelTotal,
      @NonNull TextView textPaymentMethod, @NonNull TextView textSubtotal,
      @NonNull TextView textTax, @NonNull TextView textTaxLabel, @NonNull TextView textTotal,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.allSetTextView = allSetTextView;
    this.beOnLookout = beOnLookout;
    this.howToWatch = howToWatch;
    this.howToWatchBtn = howToWatchBtn;
    this.icCheckmark = icCheckmark;
    this.paymentCardItem = layoutPaymentCardItem;
    this.listCartItems = listCartItems;
    this.manageSubscriptionButton = manageSubscriptionButton;
    this.redboxRentalsExplanation = redboxRentalsExplanation;
    this.redboxRentalsTitle = redboxRentalsTitle;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.summaryTextView = summaryTextView;
    this.textLabelSubtotal = textLabelSubtotal;
    this.textLabelTotal = textLabelTotal;
    this.textPaymentMethod = textPaymentMethod;
    this.textSubtotal = textSubtotal;
    this.textTax = textTax;
    this.textTaxLabel = textTaxLabel;
    this.textTotal = textTotal;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout cast made in bind, which is the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static OrderConfirmationBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the id of the first missing one is reported.
    int id;
    // Each break leaves this block with id still holding the id just tried, and the code after the
    // block turns that id into the error message; the return inside is reached only when every
    // lookup succeeds.
    missingId: {
      id = R.id.action_button;
      // findChildViewById returns null when no view under rootView has this id; its generic result
      // is cast to Button, so a view of another class under this id throws ClassCastException
      // instead of reaching the null check.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.all_set_text_view;
      TextView allSetTextView = ViewBindings.findChildViewById(rootView, id);
      if (allSetTextView == null) {
        break missingId;
      }

      id = R.id.be_on_lookout;
      TextView beOnLookout = ViewBindings.findChildViewById(rootView, id);
      if (beOnLookout == null) {
        break missingId;
      }

      id = R.id.how_to_watch;
      TextView howToWatch = ViewBindings.findChildViewById(rootView, id);
      if (howToWatch == null) {
        break missingId;
      }

      id = R.id.how_to_watch_btn;
      Button howToWatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (howToWatchBtn == null) {
        break missingId;
      }

      id = R.id.ic_checkmark;
      ImageView icCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (icCheckmark == null) {
        break missingId;
      }

      id = R.id.layout_payment_card_item;
      View layoutPaymentCardItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentCardItem == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before the later lookups, so any
      // exception from PaymentCardItemBinding.bind surfaces ahead of a missing later child.
      PaymentCardItemBinding binding_layoutPaymentCardItem = PaymentCardItemBinding.bind(layoutPaymentCardItem);

      id = R.id.list_cart_items;
      NonScrollableListView listCartItems = ViewBindings.findChildViewById(rootView, id);
      if (listCartItems == null) {
        break missingId;
      }

      id = R.id.manage_subscription_button;
      Button manageSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.redbox_rentals_explanation;
      TextView redboxRentalsExplanation = ViewBindings.findChildViewById(rootView, id);
      if (redboxRentalsExplanation == null) {
        break missingId;
      }

      id = R.id.redbox_rentals_title;
      TextView redboxRentalsTitle = ViewBindings.findChildViewById(rootView, id);
      if (redboxRentalsTitle == null) {
        break missingId;
      }

      // Only presence matters for the separators; any view class under separator_1 is accepted.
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

      id = R.id.summary_text_view;
      TextView summaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryTextView == null) {
        break missingId;
      }

      id = R.id.text_label_subtotal;
      TextView textLabelSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (textLabelSubtotal == null) {
        break missingId;
      }

      id = R.id.text_label_total;
      TextView textLabelTotal = ViewBindings.findChildViewById(rootView, id);
      if (textLabelTotal == null) {
        break missingId;
      }

      id = R.id.text_payment_method;
      TextView textPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentMethod == null) {
        break missingId;
      }

      id = R.id.text_subtotal;
      TextView textSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (textSubtotal == null) {
        break missingId;
      }

      id = R.id.text_tax;
      TextView textTax = ViewBindings.findChildViewById(rootView, id);
      if (textTax == null) {
        break missingId;
      }

      id = R.id.text_tax_label;
      TextView textTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTaxLabel == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      // toolbar is the last lookup, so it is reported only when every earlier child exists.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast of the root to LinearLayout happens only after all children are found, so a wrong
      // root type shows up as ClassCastException rather than as a missing-id error.
      return new OrderConfirmationBinding((LinearLayout) rootView, actionButton, allSetTextView,
          beOnLookout, howToWatch, howToWatchBtn, icCheckmark, binding_layoutPaymentCardItem,
          listCartItems, manageSubscriptionButton, redboxRentalsExplanation, redboxRentalsTitle,
          separator1, separator2, separator3, separator4, summaryTextView, textLabelSubtotal,
          textLabelTotal, textPaymentMethod, textSubtotal, textTax, textTaxLabel, textTotal,
          binding_toolbar);
    }
    // Example: if be_on_lookout and toolbar are both absent, the third lookup breaks with id set
    // to R.id.be_on_lookout, and getResourceName turns that id into its package:id/be_on_lookout
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException, not as a dedicated exception type, so
    // callers that want to handle it must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the transaction-detail dialog layout, rooted at a RelativeLayout, and exposes its amount,
 * tax, total, status, date, number and subscription views as public fields. inflate creates the
 * layout and passes it to bind. bind looks up each child in a fixed order, and at the card
 * container it hands that subtree to CardItemBinding.bind, storing the nested binding rather than
 * the raw view. Construction happens only after every lookup succeeds, so no field is ever null.
 * The first absent view, here or inside the card, ends in a NullPointerException naming its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class TransactionDetailBinding2 implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to RelativeLayout only after all
   * lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountOwedTextView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView balanceDueAmount;

  @NonNull
  public final TextView balanceDueTextView;

  /**
   * Typed as plain View, so any view type under this id is accepted; the same holds for the other
   * divider fields.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * Resolved from the id cancel_subscription_transaction_details, whose name does not match the
   * field.
   */
  @NonNull
  public final Button cancelSubscriptionButton;

  /**
   * A nested binding, not a view: its fields give the card's children, and cardContainer.getRoot()
   * is the view found under card_container.
   */
  @NonNull
  public final CardItemBinding cardContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout detailTop;

  @NonNull
  public final TextView endEffectiveDate;

  @NonNull
  public final View itemSummaryDivider;

  @NonNull
  public final LinearLayout layoutSubscriptionIsCanceled;

  @NonNull
  public final View paymentMethodDivider;

  @NonNull
  public final TextView paymentSummaryTextView;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final TextView subtotalAmount;

  @NonNull
  public final TextView subtotalTextView;

  @NonNull
  public final TextView summaryTextView;

  @NonNull
  public final TextView taxAmount;

  @NonNull
  public final TextView taxTextView;

  /**
   * Comes from the id title and is a separate view from transactionTitle, which bind resolves last
   * from transaction_title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final View totalAmountDivider;

  @NonNull
  public final TextView totalChargesAmount;

  @NonNull
  public final TextView totalChargesTextView;

  @NonNull
  public final TextView totalOrderAmount;

  @NonNull
  public final TextView totalPaidAmount;

  @NonNull
  public final TextView totalPaidTextView;

  @NonNull
  public final RelativeLayout transactionAmountContainer;

  @NonNull
  public final TextView transactionDateSummary;

  @NonNull
  public final LinearLayout transactionNumberContainer;

  @NonNull
  public final View transactionNumberDivider;

  @NonNull
  public final TextView transactionNumberTextView;

  @NonNull
  public final TextView transactionStatusTextView;

  @NonNull
  public final TextView transactionTitle;

  /**
   * Many parameters share a type, so swapping two TextViews in the call from bind would still
   * compile and wire the wrong views. The argument list in bind must keep exactly this order.
   */
  private TransactionDetailBinding2(@NonNull RelativeLayout rootView,
      @NonNull TextView amountOwedTextView, @NonNull ImageButton backButton,
      @NonNull TextView balanceDueAmount, @NonNull TextView balanceDueTextView,
      @NonNull View bottomDivider, @NonNull Button cancelSubscriptionButton,
      @NonNull CardItemBinding cardContainer, @NonNull TextView description,
      @NonNull RelativeLayout detailTop, @NonNull TextView endEffectiveDate,
      @NonNull View itemSummaryDivider, @NonNull LinearLayout layoutSubscriptionIsCanceled,
      @NonNull View paymentMethodDivider, @NonNull TextView paymentSummaryTextView,
      @NonNull TextView statusTitle, @NonNull TextView subtotalAmount,
      @NonNull TextView subtotalTextView, @NonNull TextView summaryTextView,
      @NonNull TextView taxAmount, @NonNull TextView taxTextView, @NonNull TextView title,
      @NonNull TextView totalAmount, @NonNull View totalAmountDivider,
      @NonNull TextView totalChargesAmount, @NonNull TextView totalChargesTextView,
      @NonNull TextView totalOrderAmount, @NonNull TextView totalPaidAmount,
      @NonNull TextView totalPaidTextView, @NonNull RelativeLayout transactionAmountContainer,
      @NonNull TextView transactionDateSummary, @NonNull LinearLayout transactionNumberContainer,
      @NonNull View transactionNumberDivider, @NonNull TextView transactionNumberTextView,
      @NonNull TextView transactionStatusTextView, @NonNull TextView transactionTitle) {
    this.rootView = rootView;
    this.amountOwedTextView = amountOwedTextView;
    this.backButton = backButton;
    this.balanceDueAmount = balanceDueAmount;
    this.balanceDueTextView = balanceDueTextView;
    this.bottomDivider = bottomDivider;
    this.cancelSubscriptionButton = cancelSubscriptionButton;
    this.cardContainer = cardContainer;
    this.description = description;
    this.detailTop = detailTop;
    this.endEffectiveDate = endEffectiveDate;
    this.itemSummaryDivider = itemSummaryDivider;
    this.layoutSubscriptionIsCanceled = layoutSubscriptionIsCanceled;
    this.paymentMethodDivider = paymentMethodDivider;
    this.paymentSummaryTextView = paymentSummaryTextView;
    this.statusTitle = statusTitle;
    this.subtotalAmount = subtotalAmount;
    this.subtotalTextView = subtotalTextView;
    this.summaryTextView = summaryTextView;
    this.taxAmount = taxAmount;
    this.taxTextView = taxTextView;
    this.title = title;
    this.totalAmount = totalAmount;
    this.totalAmountDivider = totalAmountDivider;
    this.totalChargesAmount = totalChargesAmount;
    this.totalChargesTextView = totalChargesTextView;
    this.totalOrderAmount = totalOrderAmount;
    this.totalPaidAmount = totalPaidAmount;
    this.totalPaidTextView = totalPaidTextView;
    this.transactionAmountContainer = transactionAmountContainer;
    this.transactionDateSummary = transactionDateSummary;
    this.transactionNumberContainer = transactionNumberContainer;
    this.transactionNumberDivider = transactionNumberDivider;
    this.transactionNumberTextView = transactionNumberTextView;
    this.transactionStatusTextView = transactionStatusTextView;
    this.transactionTitle = transactionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attach set to false, so parent supplies layout params while
    // attachment, if requested, is done by hand next.
    View root = inflater.inflate(R.layout.dialog_fragment_redbox_plus_transaction_detail, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The labelled block exits either by the return at its end or by a break, and only a break
    // reaches the code after it.
    missingId: {
      id = R.id.amount_owed_text_view;
      TextView amountOwedTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountOwedTextView == null) {
        break missingId;
      }

      id = R.id.back_button;
      // findChildViewById is generic, so a view of another type under back_button fails here with
      // ClassCastException, not with the missing-view error. The same applies to every lookup
      // assigned to a specific view type.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.balance_due_amount;
      TextView balanceDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (balanceDueAmount == null) {
        break missingId;
      }

      id = R.id.balance_due_text_view;
      TextView balanceDueTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceDueTextView == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      // Plain View type, so this lookup can fail only on absence, never on type.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cancel_subscription_transaction_details;
      Button cancelSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.card_container;
      // Fetched as a plain View because its type is checked inside CardItemBinding.bind, which
      // casts it to LinearLayout.
      View cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }
      // This call can throw on its own. A child absent inside the card gives a
      // NullPointerException naming that inner id, such as card_image_view, before description or
      // any later id here is checked. The exception leaves from CardItemBinding.bind, so the throw
      // at the end of this method is not reached.
      CardItemBinding binding_cardContainer = CardItemBinding.bind(cardContainer);

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detail_top;
      // Containers such as detailTop and transactionAmountContainer are required just like leaf
      // views, so removing one from the layout makes bind throw.
      RelativeLayout detailTop = ViewBindings.findChildViewById(rootView, id);
      if (detailTop == null) {
        break missingId;
      }

      id = R.id.end_effective_date;
      TextView endEffectiveDate = ViewBindings.findChildViewById(rootView, id);
      if (endEffectiveDate == null) {
        break missingId;
      }

      id = R.id.item_summary_divider;
      View itemSummaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemSummaryDivider == null) {
        break missingId;
      }

      id = R.id.layout_subscription_is_canceled;
      LinearLayout layoutSubscriptionIsCanceled = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscriptionIsCanceled == null) {
        break missingId;
      }

      id = R.id.payment_method_divider;
      View paymentMethodDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodDivider == null) {
        break missingId;
      }

      id = R.id.payment_summary_text_view;
      TextView paymentSummaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummaryTextView == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.subtotal_amount;
      TextView subtotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (subtotalAmount == null) {
        break missingId;
      }

      id = R.id.subtotal_text_view;
      TextView subtotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtotalTextView == null) {
        break missingId;
      }

      id = R.id.summary_text_view;
      TextView summaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryTextView == null) {
        break missingId;
      }

      id = R.id.tax_amount;
      TextView taxAmount = ViewBindings.findChildViewById(rootView, id);
      if (taxAmount == null) {
        break missingId;
      }

      id = R.id.tax_text_view;
      TextView taxTextView = ViewBindings.findChildViewById(rootView, id);
      if (taxTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_amount_divider;
      // Another plain View, like the other dividers, so only its presence is checked.
      View totalAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountDivider == null) {
        break missingId;
      }

      id = R.id.total_charges_amount;
      TextView totalChargesAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalChargesAmount == null) {
        break missingId;
      }

      id = R.id.total_charges_text_view;
      TextView totalChargesTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalChargesTextView == null) {
        break missingId;
      }

      id = R.id.total_order_amount;
      TextView totalOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalOrderAmount == null) {
        break missingId;
      }

      id = R.id.total_paid_amount;
      TextView totalPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidAmount == null) {
        break missingId;
      }

      id = R.id.total_paid_text_view;
      TextView totalPaidTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidTextView == null) {
        break missingId;
      }

      id = R.id.transaction_amount_container;
      // A RelativeLayout is required here. A container of another type under
      // transaction_amount_container raises ClassCastException at this assignment.
      RelativeLayout transactionAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmountContainer == null) {
        break missingId;
      }

      id = R.id.transaction_date_summary;
      TextView transactionDateSummary = ViewBindings.findChildViewById(rootView, id);
      if (transactionDateSummary == null) {
        break missingId;
      }

      id = R.id.transaction_number_container;
      LinearLayout transactionNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumberContainer == null) {
        break missingId;
      }

      id = R.id.transaction_number_divider;
      View transactionNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumberDivider == null) {
        break missingId;
      }

      id = R.id.transaction_number_text_view;
      TextView transactionNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumberTextView == null) {
        break missingId;
      }

      id = R.id.transaction_status_text_view;
      TextView transactionStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusTextView == null) {
        break missingId;
      }

      id = R.id.transaction_title;
      // Last lookup. When it passes, no break has happened and control continues to the return
      // below.
      TextView transactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTitle == null) {
        break missingId;
      }

      // The nested card binding goes in at the position where the constructor expects
      // cardContainer. The root cast runs only here, so a root that is not a RelativeLayout is
      // reported only after every child, card included, has been found.
      return new TransactionDetailBinding2((RelativeLayout) rootView, amountOwedTextView,
          backButton, balanceDueAmount, balanceDueTextView, bottomDivider,
          cancelSubscriptionButton, binding_cardContainer, description, detailTop,
          endEffectiveDate, itemSummaryDivider, layoutSubscriptionIsCanceled,
          paymentMethodDivider, paymentSummaryTextView, statusTitle, subtotalAmount,
          subtotalTextView, summaryTextView, taxAmount, taxTextView, title, totalAmount,
          totalAmountDivider, totalChargesAmount, totalChargesTextView, totalOrderAmount,
          totalPaidAmount, totalPaidTextView, transactionAmountContainer, transactionDateSummary,
          transactionNumberContainer, transactionNumberDivider, transactionNumberTextView,
          transactionStatusTextView, transactionTitle);
    }
    // With every view present except total_paid_amount, for example, id was last set to that
    // value, so the message ends in ":id/total_paid_amount". Views later in the order are never
    // checked, so only the first absent one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the on-demand transaction detail layout, so callers reach
 * each view through a field instead of repeated lookups. Callers get an instance from inflate,
 * which builds R.layout.fragment_on_demand_transaction_detail and passes the new tree to bind, or
 * from bind on a tree that already exists. bind resolves all thirty-one child ids in a fixed order
 * and stops at the first one that is absent. Otherwise it passes the found views to the private
 * constructor, which only stores them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

/**
 * Final with a private constructor, so instances come only from inflate or bind.
 */
public final class OnDemandTransactionDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the view handed to bind itself, not a
   * child found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final RelativeLayout invoiceDetailRl;

  @NonNull
  public final TextView invoiceTitle;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView itemSummaryTextView;

  @NonNull
  public final ImageButton ondemandDetailBackBtn;

  @NonNull
  public final RelativeLayout ondemandDetailTop;

  @NonNull
  public final TextView ondemandDiscountPriceTextView;

  @NonNull
  public final TextView ondemandInvoiceTotalCharges;

  /**
   * Filled from the view with id ondemand_item_amount through the constructor parameter
   * ondemandItemAmount, so the field name does not match the id; search by the id when tracing
   * this view in the layout.
   */
  @NonNull
  public final TextView itemAmountText;

  @NonNull
  public final TextView ondemandOrderDateItem;

  @NonNull
  public final TextView ondemandOrderStatus;

  @NonNull
  public final TextView ondemandProductName;

  /**
   * Despite the name, a ScrollView found beneath the root by id, not the root itself; the root is
   * the RelativeLayout held in rootView.
   */
  @NonNull
  public final ScrollView ondemandTransactionsRoot;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final RelativeLayout paymentSummaryContainer;

  @NonNull
  public final TextView pricePlanName;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final RelativeLayout taxContainer;

  @NonNull
  public final View taxDivider;

  @NonNull
  public final TextView taxTextView;

  @NonNull
  public final TextView taxValueTextView;

  /**
   * Filled from the lookup that bind performs just before textView8, whose id and constructor
   * parameter are named differently from this field, so search for the assignment in the
   * constructor rather than for the field name.
   */
  @NonNull
  public final TextView googleTransactionDetailsText;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView totalChargesTextView;

  @NonNull
  public final TextView totalPaidAmountTextView;

  @NonNull
  public final TextView totalPaidTextView;

  @NonNull
  public final LinearLayout transactionNumberContainer;

  @NonNull
  public final View transactionNumberDivider;

  @NonNull
  public final TextView transactionTitle;

  @NonNull
  public final View view7;

  private OnDemandTransactionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView discountTextView, @NonNull RelativeLayout invoiceDetailRl,
      @NonNull TextView invoiceTitle, @NonNull RelativeLayout itemContainer,
      @NonNull TextView itemSummaryTextView, @NonNull ImageButton ondemandDetailBackBtn,
      @NonNull RelativeLayout ondemandDetailTop,
      @NonNull TextView ondemandDiscountPriceTextView,
      @NonNull TextView ondemandInvoiceTotalCharges, @NonNull TextView ondemandItemAmount,
      @NonNull TextView ondemandOrderDateItem, @NonNull TextView ondemandOrderStatus,
      @NonNull TextView ondemandProductName, @NonNull ScrollView ondemandTransactionsRoot,
      @NonNull TextView orderNumber, @NonNull RelativeLayout paymentSummaryContainer,
      @NonNull TextView pricePlanName, @NonNull TextView statusTitle,
      @NonNull RelativeLayout taxContainer, @NonNull View taxDivider, @NonNull TextView taxTextView,
      @NonNull TextView taxValueTextView, @NonNull TextView textRokuGoogleTransactionDetails,
      @NonNull TextView textView8, @NonNull TextView totalChargesTextView,
      @NonNull TextView totalPaidAmountTextView, @NonNull TextView totalPaidTextView,
      @NonNull LinearLayout transactionNumberContainer, @NonNull View transactionNumberDivider,
      @NonNull TextView transactionTitle, @NonNull View view7) {
    this.rootView = rootView;
    this.discountTextView = discountTextView;
    this.invoiceDetailRl = invoiceDetailRl;
    this.invoiceTitle = invoiceTitle;
    this.itemContainer = itemContainer;
    this.itemSummaryTextView = itemSummaryTextView;
    this.ondemandDetailBackBtn = ondemandDetailBackBtn;
    this.ondemandDetailTop = ondemandDetailTop;
    this.ondemandDiscountPriceTextView = ondemandDiscountPriceTextView;
    this.ondemandInvoiceTotalCharges = ondemandInvoiceTotalCharges;
    this.itemAmountText = ondemandItemAmount;
    this.ondemandOrderDateItem = ondemandOrderDateItem;
    this.ondemandOrderStatus = ondemandOrderStatus;
    this.ondemandProductName = ondemandProductName;
    this.ondemandTransactionsRoot = ondemandTransactionsRoot;
    this.orderNumber = orderNumber;
    this.paymentSummaryContainer = paymentSummaryContainer;
    this.pricePlanName = pricePlanName;
    this.statusTitle = statusTitle;
    this.taxContainer = taxContainer;
    this.taxDivider = taxDivider;
    this.taxTextView = taxTextView;
    this.taxValueTextView = taxValueTextView;
    this.googleTransactionDetailsText = textRokuGoogleTransactionDetails;
    this.textView8 = textView8;
    this.totalChargesTextView = totalChargesTextView;
    this.totalPaidAmountTextView = totalPaidAmountTextView;
    this.totalPaidTextView = totalPaidTextView;
    this.transactionNumberContainer = transactionNumberContainer;
    this.transactionNumberDivider = transactionNumberDivider;
    this.transactionTitle = transactionTitle;
    this.view7 = view7;
  }

  /**
   * Satisfies ViewBinding by returning the view that was passed to bind, typed as RelativeLayout
   * because bind cast it before constructing.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout and binds it in one step; the tree is always inflated unattached first, and
   * bind runs on the new root whether or not it was attached.
   */
  @NonNull
  public static OnDemandTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_on_demand_transaction_detail, parent, false);
    // Inflating with parent but with attach false gives the root layout parameters generated by
    // parent without adding it; the root is added here by hand only when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id and then breaks out of the missingId block on null, so
   * after the block id holds the first absent view's id. Example: if discount_text_view and
   * invoice_detail_rl are found but invoice_title is not, the third check breaks with id equal to
   * R.id.invoice_title and the remaining twenty-eight lookups never run.
   */
  @NonNull
  public static OnDemandTransactionDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be named in
    // the error.
    int id;
    // The labeled block is the single exit for every failed lookup; only the path where everything
    // is found returns from inside it.
    missingId: {
      id = R.id.discount_text_view;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.invoice_detail_rl;
      RelativeLayout invoiceDetailRl = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDetailRl == null) {
        break missingId;
      }

      id = R.id.invoice_title;
      TextView invoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTitle == null) {
        break missingId;
      }

      id = R.id.item_container;
      RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_summary_text_view;
      TextView itemSummaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemSummaryTextView == null) {
        break missingId;
      }

      id = R.id.ondemand_detail_back_btn;
      ImageButton ondemandDetailBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ondemandDetailBackBtn == null) {
        break missingId;
      }

      id = R.id.ondemand_detail_top;
      RelativeLayout ondemandDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (ondemandDetailTop == null) {
        break missingId;
      }

      id = R.id.ondemand_discount_price_text_view;
      TextView ondemandDiscountPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (ondemandDiscountPriceTextView == null) {
        break missingId;
      }

      id = R.id.ondemand_invoice_total_charges;
      TextView ondemandInvoiceTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (ondemandInvoiceTotalCharges == null) {
        break missingId;
      }

      id = R.id.ondemand_item_amount;
      TextView ondemandItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (ondemandItemAmount == null) {
        break missingId;
      }

      id = R.id.ondemand_order_date_item;
      TextView ondemandOrderDateItem = ViewBindings.findChildViewById(rootView, id);
      if (ondemandOrderDateItem == null) {
        break missingId;
      }

      id = R.id.ondemand_order_status;
      TextView ondemandOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (ondemandOrderStatus == null) {
        break missingId;
      }

      id = R.id.ondemand_product_name;
      TextView ondemandProductName = ViewBindings.findChildViewById(rootView, id);
      if (ondemandProductName == null) {
        break missingId;
      }

      // Looked up as a child like the others; ViewBindings.findChildViewById searches beneath
      // rootView and skips rootView itself.
      id = R.id.ondemand_transactions_root;
      ScrollView ondemandTransactionsRoot = ViewBindings.findChildViewById(rootView, id);
      if (ondemandTransactionsRoot == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.payment_summary_container;
      RelativeLayout paymentSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummaryContainer == null) {
        break missingId;
      }

      id = R.id.price_plan_name;
      TextView pricePlanName = ViewBindings.findChildViewById(rootView, id);
      if (pricePlanName == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.tax_container;
      RelativeLayout taxContainer = ViewBindings.findChildViewById(rootView, id);
      if (taxContainer == null) {
        break missingId;
      }

      id = R.id.tax_divider;
      View taxDivider = ViewBindings.findChildViewById(rootView, id);
      if (taxDivider == null) {
        break missingId;
      }

      id = R.id.tax_text_view;
      TextView taxTextView = ViewBindings.findChildViewById(rootView, id);
      if (taxTextView == null) {
        break missingId;
      }

      id = R.id.tax_value_text_view;
      TextView taxValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (taxValueTextView == null) {
        break missingId;
      }

      id = R.id.text_roku_google_transaction_details;
      TextView textRokuGoogleTransactionDetails = ViewBindings.findChildViewById(rootView, id);
      if (textRokuGoogleTransactionDetails == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.total_charges_text_view;
      TextView totalChargesTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalChargesTextView == null) {
        break missingId;
      }

      id = R.id.total_paid_amount_text_view;
      TextView totalPaidAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidAmountTextView == null) {
        break missingId;
      }

      id = R.id.total_paid_text_view;
      TextView totalPaidTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidTextView == null) {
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

      id = R.id.transaction_title;
      TextView transactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTitle == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded. The cast of rootView to RelativeLayout
      // happens here, after the lookups, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      return new OnDemandTransactionDetailBinding((RelativeLayout) rootView, discountTextView,
          invoiceDetailRl, invoiceTitle, itemContainer, itemSummaryTextView, ondemandDetailBackBtn,
          ondemandDetailTop, ondemandDiscountPriceTextView, ondemandInvoiceTotalCharges,
          ondemandItemAmount, ondemandOrderDateItem, ondemandOrderStatus, ondemandProductName,
          ondemandTransactionsRoot, orderNumber, paymentSummaryContainer, pricePlanName,
          statusTitle, taxContainer, taxDivider, taxTextView, taxValueTextView,
          textRokuGoogleTransactionDetails, textView8, totalChargesTextView,
          totalPaidAmountTextView, totalPaidTextView, transactionNumberContainer,
          transactionNumberDivider, transactionTitle, view7);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry)
    // so the message is readable. The failure is then reported as a NullPointerException carrying
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

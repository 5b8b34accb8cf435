/*
 * Wraps an inflated transaction-details layout in an object whose final fields point at its child
 * views, so callers reach each view without repeated findViewById calls. inflate builds the view
 * tree from R.layout.fragment_at_the_box_transaction_details and hands the root to bind. bind can
 * also be called directly on a tree inflated elsewhere. bind looks up each required child by id
 * and nests an ErrorBannerBinding for the error_layout child. It constructs the binding only when
 * every lookup succeeds; otherwise it throws with the name of the first id it could not find.
 * getRoot returns the root RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

/**
 * Holds one final reference for each required view of the layout, plus the root. The constructor
 * is private, so instances come only from bind, and a constructed binding never has a null field.
 */
public final class AtTheBoxTransactionDetailsBinding implements ViewBinding {
  /**
   * The view the layout was inflated into or bound from. bind casts rootView to RelativeLayout
   * before passing it here, so a root of any other type fails at that cast rather than later.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Like every public field below, this is set once in the constructor to a view that bind found
   * under the root. Callers use the field names, which need not match the ids.
   */
  @NonNull
  public final View amountOwedDivider;

  @NonNull
  public final TextView amountOwedText;

  @NonNull
  public final TextView amountOwedValue;

  @NonNull
  public final TextView balanceDueText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RelativeLayout clTop;

  /**
   * Holds a nested binding for the error_layout child rather than the child view itself. The
   * banner's own views are reached through this object.
   */
  @NonNull
  public final ErrorBannerBinding errorLayout;

  @NonNull
  public final LinearLayout invAddressLayout;

  @NonNull
  public final ImageButton invoiceBackButton;

  @NonNull
  public final TextView invoiceBalance;

  @NonNull
  public final RelativeLayout invoiceDetailLayout;

  /**
   * Both RecyclerView fields are only located here. No adapter or layout manager is set by this
   * class, so that setup has to happen in the code that uses the binding.
   */
  @NonNull
  public final RecyclerView invoiceItemList;

  @NonNull
  public final RecyclerView invoicePaymentList;

  @NonNull
  public final TextView invoiceTitle;

  @NonNull
  public final TextView invoiceTotalCharges;

  @NonNull
  public final TextView invoiceTotalPaid;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final View paymentMethodDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout reservedDateContainer;

  @NonNull
  public final TextView reservedDateText;

  @NonNull
  public final TextView reservedTitle;

  @NonNull
  public final RelativeLayout returnByContainer;

  @NonNull
  public final TextView returnByText;

  @NonNull
  public final TextView returnByTitle;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final TextView subtotalValue;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView taxValue;

  @NonNull
  public final TextView creditCardInfo;

  @NonNull
  public final TextView textPaymentDescription;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textViewReservationsHelp;

  @NonNull
  public final TextView totalChargesText;

  @NonNull
  public final TextView totalPaidText;

  @NonNull
  public final LinearLayout transactionNumberContainer;

  @NonNull
  public final TextView transactionNumberText;

  @NonNull
  public final TextView transactionStatusText;

  @NonNull
  public final View view11;

  /**
   * Only stores its arguments and does no lookups or checks of its own. The non-null guarantee of
   * each field comes from bind, which rejects null lookups before calling this. Argument order
   * must match the field list exactly, because neighbouring parameters often share a type and a
   * swap would still compile.
   */
  private AtTheBoxTransactionDetailsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View amountOwedDivider, @NonNull TextView amountOwedText,
      @NonNull TextView amountOwedValue, @NonNull TextView balanceDueText,
      @NonNull View bottomDivider, @NonNull RelativeLayout clTop,
      @NonNull ErrorBannerBinding errorLayout, @NonNull LinearLayout invAddressLayout,
      @NonNull ImageButton invoiceBackButton, @NonNull TextView invoiceBalance,
      @NonNull RelativeLayout invoiceDetailLayout, @NonNull RecyclerView invoiceItemList,
      @NonNull RecyclerView invoicePaymentList, @NonNull TextView invoiceTitle,
      @NonNull TextView invoiceTotalCharges, @NonNull TextView invoiceTotalPaid,
      @NonNull TextView locationText, @NonNull TextView locationTitle,
      @NonNull TextView numberText, @NonNull View paymentMethodDivider,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout reservedDateContainer,
      @NonNull TextView reservedDateText, @NonNull TextView reservedTitle,
      @NonNull RelativeLayout returnByContainer, @NonNull TextView returnByText,
      @NonNull TextView returnByTitle, @NonNull TextView statusTitle,
      @NonNull TextView subtotalText, @NonNull TextView subtotalValue, @NonNull TextView taxText,
      @NonNull TextView taxValue, @NonNull TextView textCreditCardInfo,
      @NonNull TextView textPaymentDescription, @NonNull TextView textView5,
      @NonNull TextView textView8, @NonNull TextView textViewReservationsHelp,
      @NonNull TextView totalChargesText, @NonNull TextView totalPaidText,
      @NonNull LinearLayout transactionNumberContainer, @NonNull TextView transactionNumberText,
      @NonNull TextView transactionStatusText, @NonNull View view11) {
    this.rootLayout = rootLayout;
    this.amountOwedDivider = amountOwedDivider;
    this.amountOwedText = amountOwedText;
    this.amountOwedValue = amountOwedValue;
    this.balanceDueText = balanceDueText;
    this.bottomDivider = bottomDivider;
    this.clTop = clTop;
    this.errorLayout = errorLayout;
    this.invAddressLayout = invAddressLayout;
    this.invoiceBackButton = invoiceBackButton;
    this.invoiceBalance = invoiceBalance;
    this.invoiceDetailLayout = invoiceDetailLayout;
    this.invoiceItemList = invoiceItemList;
    this.invoicePaymentList = invoicePaymentList;
    this.invoiceTitle = invoiceTitle;
    this.invoiceTotalCharges = invoiceTotalCharges;
    this.invoiceTotalPaid = invoiceTotalPaid;
    this.locationText = locationText;
    this.locationTitle = locationTitle;
    this.numberText = numberText;
    this.paymentMethodDivider = paymentMethodDivider;
    this.progressBar = progressBar;
    this.reservedDateContainer = reservedDateContainer;
    this.reservedDateText = reservedDateText;
    this.reservedTitle = reservedTitle;
    this.returnByContainer = returnByContainer;
    this.returnByText = returnByText;
    this.returnByTitle = returnByTitle;
    this.statusTitle = statusTitle;
    this.subtotalText = subtotalText;
    this.subtotalValue = subtotalValue;
    this.taxText = taxText;
    this.taxValue = taxValue;
    // This is the one assignment where parameter and field names differ: the view found under
    // text_credit_card_info becomes creditCardInfo.
    this.creditCardInfo = textCreditCardInfo;
    this.textPaymentDescription = textPaymentDescription;
    this.textView5 = textView5;
    this.textView8 = textView8;
    this.textViewReservationsHelp = textViewReservationsHelp;
    this.totalChargesText = totalChargesText;
    this.totalPaidText = totalPaidText;
    this.transactionNumberContainer = transactionNumberContainer;
    this.transactionNumberText = transactionNumberText;
    this.transactionStatusText = transactionStatusText;
    this.view11 = view11;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, typed as RelativeLayout rather than View
   * so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates the layout and binds it in one step. If the inflated layout lacks a required id, bind
   * throws NullPointerException, so this class and the layout must change together.
   */
  @NonNull
  public static AtTheBoxTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted. Passing true would make
    // inflate return the parent instead of the layout's root, and bind needs the layout's own
    // root. The parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_at_the_box_transaction_details, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root is bound whether or not it was attached. Lookups search only below root, so
    // attaching does not change which views are found.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. rootView must be the layout's root RelativeLayout. The
   * returned object keeps references to rootView's descendants, so it belongs to that one tree.
   */
  @NonNull
  public static AtTheBoxTransactionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break,
    // skipping the remaining lookups and the constructor call. The return inside the block is
    // reached only when every lookup found a view. Example: if invoice_title and
    // tax_value_text_view are both absent, the break at invoice_title fires first with id still
    // holding invoice_title. That id is the one reported, and tax_value_text_view is never
    // searched.
    missingId: {
      id = R.id.amount_owed_divider;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. Its generic result is cast to the local's
      // declared type, so a view with the right id but the wrong class throws ClassCastException
      // rather than yielding null.
      View amountOwedDivider = ViewBindings.findChildViewById(rootView, id);
      // A null here means the id is absent under the root. id is left holding this view's value so
      // the error path can name it.
      if (amountOwedDivider == null) {
        break missingId;
      }

      id = R.id.amount_owed_text_view;
      TextView amountOwedText = ViewBindings.findChildViewById(rootView, id);
      if (amountOwedText == null) {
        break missingId;
      }

      id = R.id.amount_owed_value_text_view;
      TextView amountOwedValue = ViewBindings.findChildViewById(rootView, id);
      if (amountOwedValue == null) {
        break missingId;
      }

      id = R.id.balance_due_text_view;
      TextView balanceDueText = ViewBindings.findChildViewById(rootView, id);
      if (balanceDueText == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cl_top;
      RelativeLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // error_layout is located as a plain View because its children are bound by
      // ErrorBannerBinding rather than by this class.
      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what reaches the constructor and the errorLayout
      // field.
      ErrorBannerBinding binding_errorLayout = ErrorBannerBinding.bind(errorLayout);

      id = R.id.inv_address_ll;
      LinearLayout invAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (invAddressLayout == null) {
        break missingId;
      }

      id = R.id.invoice_back_btn;
      ImageButton invoiceBackButton = ViewBindings.findChildViewById(rootView, id);
      if (invoiceBackButton == null) {
        break missingId;
      }

      id = R.id.invoice_balance;
      TextView invoiceBalance = ViewBindings.findChildViewById(rootView, id);
      if (invoiceBalance == null) {
        break missingId;
      }

      id = R.id.invoice_detail_rl;
      RelativeLayout invoiceDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDetailLayout == null) {
        break missingId;
      }

      id = R.id.invoice_item_rv;
      RecyclerView invoiceItemList = ViewBindings.findChildViewById(rootView, id);
      if (invoiceItemList == null) {
        break missingId;
      }

      id = R.id.invoice_payment_rv;
      RecyclerView invoicePaymentList = ViewBindings.findChildViewById(rootView, id);
      if (invoicePaymentList == null) {
        break missingId;
      }

      id = R.id.invoice_title;
      TextView invoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTitle == null) {
        break missingId;
      }

      id = R.id.invoice_total_charges;
      TextView invoiceTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTotalCharges == null) {
        break missingId;
      }

      id = R.id.invoice_total_paid;
      TextView invoiceTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTotalPaid == null) {
        break missingId;
      }

      id = R.id.location_text_view;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.number_text_view;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.payment_method_divider;
      View paymentMethodDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodDivider == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reserved_date_container;
      RelativeLayout reservedDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (reservedDateContainer == null) {
        break missingId;
      }

      id = R.id.reserved_date_text_view;
      TextView reservedDateText = ViewBindings.findChildViewById(rootView, id);
      if (reservedDateText == null) {
        break missingId;
      }

      id = R.id.reserved_title;
      TextView reservedTitle = ViewBindings.findChildViewById(rootView, id);
      if (reservedTitle == null) {
        break missingId;
      }

      id = R.id.return_by_container;
      RelativeLayout returnByContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnByContainer == null) {
        break missingId;
      }

      id = R.id.return_by_text_view;
      TextView returnByText = ViewBindings.findChildViewById(rootView, id);
      if (returnByText == null) {
        break missingId;
      }

      id = R.id.return_by_title;
      TextView returnByTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnByTitle == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.subtotal_text_view;
      TextView subtotalText = ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      id = R.id.subtotal_value_text_view;
      TextView subtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (subtotalValue == null) {
        break missingId;
      }

      id = R.id.tax_text_view;
      TextView taxText = ViewBindings.findChildViewById(rootView, id);
      if (taxText == null) {
        break missingId;
      }

      id = R.id.tax_value_text_view;
      TextView taxValue = ViewBindings.findChildViewById(rootView, id);
      if (taxValue == null) {
        break missingId;
      }

      id = R.id.text_credit_card_info;
      TextView textCreditCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (textCreditCardInfo == null) {
        break missingId;
      }

      id = R.id.text_payment_description;
      TextView textPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentDescription == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.text_view_reservations_help;
      TextView textViewReservationsHelp = ViewBindings.findChildViewById(rootView, id);
      if (textViewReservationsHelp == null) {
        break missingId;
      }

      id = R.id.total_charges_text_view;
      TextView totalChargesText = ViewBindings.findChildViewById(rootView, id);
      if (totalChargesText == null) {
        break missingId;
      }

      id = R.id.total_paid_text_view;
      TextView totalPaidText = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidText == null) {
        break missingId;
      }

      id = R.id.transaction_number_container;
      LinearLayout transactionNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumberContainer == null) {
        break missingId;
      }

      id = R.id.transaction_number_text_view;
      TextView transactionNumberText = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumberText == null) {
        break missingId;
      }

      id = R.id.transaction_status_text_view;
      TextView transactionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusText == null) {
        break missingId;
      }

      // view11 is the last lookup; getting past its check means every required id was found.
      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      // The cast assumes rootView is a RelativeLayout. The lookups above do not check the root's
      // type, so a different root type throws ClassCastException here, after every lookup has run.
      return new AtTheBoxTransactionDetailsBinding((RelativeLayout) rootView, amountOwedDivider,
          amountOwedText, amountOwedValue, balanceDueText, bottomDivider, clTop, binding_errorLayout,
          invAddressLayout, invoiceBackButton, invoiceBalance, invoiceDetailLayout, invoiceItemList,
          invoicePaymentList, invoiceTitle, invoiceTotalCharges, invoiceTotalPaid, locationText,
          locationTitle, numberText, paymentMethodDivider, progressBar, reservedDateContainer,
          reservedDateText, reservedTitle, returnByContainer, returnByText, returnByTitle,
          statusTitle, subtotalText, subtotalValue, taxText, taxValue, textCreditCardInfo,
          textPaymentDescription, textView5, textView8, textViewReservationsHelp, totalChargesText,
          totalPaidText, transactionNumberContainer, transactionNumberText, transactionStatusText,
          view11);
    }
    // Reached only through a break. id then holds the last id assigned, which is the one whose
    // lookup returned null. getResourceName turns that number into a readable name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so callers never see null fields.
    // concat appends the resolved name, giving messages like Missing required view with ID:
    // package:id/tax_value_text_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

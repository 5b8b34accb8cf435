/*
 * Binds a detail screen rooted in a RelativeLayout: it finds thirty-five child views by id and
 * wraps one of them, the card container, in a nested CardItemBinding. inflate inflates the layout
 * without attaching it, optionally adds the root to the parent itself, then delegates to bind.
 * bind checks the ids one after another in alphabetical order of their names, keeping the current
 * id in a local so that the first missing view can be named in the NullPointerException it throws.
 * Only when every lookup succeeds does bind call the private constructor, which copies each result
 * into a public final field; callers then read those fields directly and getRoot returns the root.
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

public final class TransactionDetailBinding implements ViewBinding {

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
     * Typed as plain View, so any view class with this id satisfies the lookup; the same holds for
     * the other divider fields.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * Filled from the constructor parameter cancelSubscriptionTransactionDetails, which matches
     * the id it is found under in bind.
     */
    @NonNull
    public final Button cancelSubscriptionButton;

    /**
     * Holds the result of CardItemBinding.bind on the view found under card_container, not that
     * view itself, so the card's own children are reached through this object.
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

    /**
     * A LinearLayout here; bind rejects, through ClassCastException, a view with this id of a
     * layout class outside LinearLayout and its subclasses.
     */
    @NonNull
    public final LinearLayout layoutSubscriptionIsCanceled;

    @NonNull
    public final View paymentMethodDivider;

    @NonNull
    public final TextView paymentMethodTextView;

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
     * Private, so instances are built only by bind; the argument order must match the call in bind
     * exactly, because many neighbouring parameters share the type TextView and a swap would still
     * compile.
     */
    private TransactionDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountOwedTextView,
            @NonNull ImageButton backButton, @NonNull TextView balanceDueAmount,
            @NonNull TextView balanceDueTextView, @NonNull View bottomDivider,
            @NonNull Button cancelSubscriptionTransactionDetails, @NonNull CardItemBinding cardContainer,
            @NonNull TextView description, @NonNull RelativeLayout detailTop,
            @NonNull TextView endEffectiveDate, @NonNull View itemSummaryDivider,
            @NonNull LinearLayout layoutSubscriptionIsCanceled, @NonNull View paymentMethodDivider,
            @NonNull TextView paymentMethodTextView, @NonNull TextView statusTitle,
            @NonNull TextView subtotalAmount, @NonNull TextView subtotalTextView,
            @NonNull TextView summaryTextView, @NonNull TextView taxAmount,
            @NonNull TextView taxTextView, @NonNull TextView title,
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
        // The field and the parameter have different names; the value is the Button found under
        // cancel_subscription_transaction_details.
        this.cancelSubscriptionButton = cancelSubscriptionTransactionDetails;
        this.cardContainer = cardContainer;
        this.description = description;
        this.detailTop = detailTop;
        this.endEffectiveDate = endEffectiveDate;
        this.itemSummaryDivider = itemSummaryDivider;
        this.layoutSubscriptionIsCanceled = layoutSubscriptionIsCanceled;
        this.paymentMethodDivider = paymentMethodDivider;
        this.paymentMethodTextView = paymentMethodTextView;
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
        // Returns the same RelativeLayout on every call; it is the root passed to bind, not a
        // copy.
        return rootView;
    }

    @NonNull
    public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root rather than parent, which bind
        // needs as its starting view.
        View root = inflater.inflate(R.layout.fragment_starz_transaction_detail, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        // Lookup failures from bind surface here too, after the root may already have been added
        // to parent.
        return bind(root);
    }

    @NonNull
    public static TransactionDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The ids are checked in alphabetical order of their names, so when several views are
        // missing the one reported is the alphabetically first. For example, if both status_title
        // and tax_amount are absent, the lookups stop at status_title and tax_amount is never
        // searched.
        missingId: {
            // Assigning id before each lookup is what lets the throw name the failing view; moving
            // a lookup above its assignment would report the previous id instead.
            id = R.id.amount_owed_text_view;
            TextView amountOwedTextView = ViewBindings.findChildViewById(rootView, id);
            if (amountOwedTextView == null) {
                break missingId;
            }

            id = R.id.back_button;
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
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.cancel_subscription_transaction_details;
            // Stored in the cancelSubscriptionButton field; a view under this id that is not a
            // Button throws ClassCastException here rather than reaching the missing-view message.
            Button cancelSubscriptionTransactionDetails = ViewBindings.findChildViewById(rootView, id);
            if (cancelSubscriptionTransactionDetails == null) {
                break missingId;
            }

            id = R.id.card_container;
            // Kept as a plain View because only its id is checked here; it is passed on to
            // CardItemBinding.bind, which receives it as the root of the nested binding.
            View cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }
            // Runs as soon as the container is found, before the lookups after it, so anything
            // thrown by the nested bind stops this method before the remaining ids are checked.
            // Its result, not the container view, goes into cardContainer.
            CardItemBinding binding_cardContainer = CardItemBinding.bind(cardContainer);

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.detail_top;
            // A RelativeLayout is expected here, as with transaction_amount_container; a view of
            // an unrelated class under this id throws ClassCastException.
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

            id = R.id.payment_method_text_view;
            TextView paymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodTextView == null) {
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
            // title and transaction_title are separate ids, so both views must be present; finding
            // one does not satisfy the other.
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
            // Containers are typed as their layout classes, so this id must resolve to a
            // RelativeLayout and transaction_number_container to a LinearLayout.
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
            // Last lookup in the sequence; if every earlier view is present but this one is
            // absent, the exception names transaction_title.
            TextView transactionTitle = ViewBindings.findChildViewById(rootView, id);
            if (transactionTitle == null) {
                break missingId;
            }

            // Reached only after all thirty-five lookups returned non-null views, so every field
            // of the new binding is set. The argument order follows the constructor's parameter
            // list; cardContainer receives the nested binding rather than the found view.
            return new TransactionDetailBinding((RelativeLayout) rootView, amountOwedTextView, backButton,
                    balanceDueAmount, balanceDueTextView, bottomDivider, cancelSubscriptionTransactionDetails,
                    binding_cardContainer, description, detailTop, endEffectiveDate, itemSummaryDivider,
                    layoutSubscriptionIsCanceled, paymentMethodDivider, paymentMethodTextView, statusTitle,
                    subtotalAmount, subtotalTextView, summaryTextView, taxAmount, taxTextView, title, totalAmount,
                    totalAmountDivider, totalChargesAmount, totalChargesTextView, totalOrderAmount, totalPaidAmount,
                    totalPaidTextView, transactionAmountContainer, transactionDateSummary, transactionNumberContainer,
                    transactionNumberDivider, transactionNumberTextView, transactionStatusTextView, transactionTitle);
        }
        // Reached only through a break, so id holds the one view id that was searched for and not
        // found; getResourceName expands it to a package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown, not a layout-specific exception, so callers handling
        // missing views catch that type; the message is the fixed prefix followed by the resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to a pickup-transaction screen under a RelativeLayout root: a top layout, a
 * details container, an included error banner, a back button, a title, a progress bar and seven
 * detail texts. inflate builds the tree and passes its root to bind. bind resolves thirteen
 * children in a fixed order, binds the error banner include through its own binding, and
 * constructs the instance only when every lookup succeeds. The first missing id ends the walk with
 * an exception naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class TransactionPickupBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final LinearLayout detailsContainer;

    /**
     * Holds a nested binding for the included banner rather than a View, so the banner's children
     * are reached through that binding's fields.
     */
    @NonNull
    public final ErrorBannerBinding errorLayout;

    /**
     * Typed as ImageButton, so the view under invoice_back_btn must be an ImageButton or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView invoiceTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView cardEndingIn;

    @NonNull
    public final TextView itemsText;

    @NonNull
    public final TextView pickupSpot;

    @NonNull
    public final TextView reservedDate;

    @NonNull
    public final TextView returnBy;

    @NonNull
    public final TextView transactionId;

    @NonNull
    public final TextView reservationsHelp;

    private TransactionPickupBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout topLayout,
            @NonNull LinearLayout detailsContainer,
            @NonNull ErrorBannerBinding errorLayout,
            @NonNull ImageButton backButton,
            @NonNull TextView invoiceTitle,
            @NonNull ProgressBar progressBar,
            @NonNull TextView cardEndingIn,
            @NonNull TextView itemsText,
            @NonNull TextView pickupSpot,
            @NonNull TextView reservedDate,
            @NonNull TextView returnBy,
            @NonNull TextView transactionId,
            @NonNull TextView reservationsHelp) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.detailsContainer = detailsContainer;
        this.errorLayout = errorLayout;
        this.backButton = backButton;
        this.invoiceTitle = invoiceTitle;
        this.progressBar = progressBar;
        this.cardEndingIn = cardEndingIn;
        this.itemsText = itemsText;
        this.pickupSpot = pickupSpot;
        this.reservedDate = reservedDate;
        this.returnBy = returnBy;
        this.transactionId = transactionId;
        this.reservationsHelp = reservationsHelp;
    }

    @NonNull
    public static TransactionPickupBinding bind(
            @NonNull View rootView) {
        // The first lookup expects a RelativeLayout under cl_top; a view of another class under
        // that id fails the cast here.
        int id = R.id.cl_top;
        RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
        if (topLayout != null) {
            id = R.id.details_container;
            LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailsContainer != null) {
                id = R.id.error_layout;
                // Only the include's root is fetched here. ErrorBannerBinding.bind then resolves
                // its inner views, and any failure there comes from that call, not from the
                // message below.
                View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
                if (errorLayoutView != null) {
                    ErrorBannerBinding errorLayout = ErrorBannerBinding.bind(errorLayoutView);
                    id = R.id.invoice_back_btn;
                    ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
                    if (backButton != null) {
                        id = R.id.invoice_title;
                        TextView invoiceTitle = ViewBindings.findChildViewById(rootView, id);
                        if (invoiceTitle != null) {
                            id = R.id.progress_bar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                // Lookups follow the alphabetical order of their ids, from cl_top
                                // to text_view_reservations_help. Each found view adds one nesting
                                // level, and id is reassigned first so that failures name the
                                // right view.
                                id = R.id.text_card_ending_in;
                                TextView cardEndingIn = ViewBindings.findChildViewById(rootView, id);
                                if (cardEndingIn != null) {
                                    id = R.id.text_items;
                                    TextView itemsText = ViewBindings.findChildViewById(rootView, id);
                                    if (itemsText != null) {
                                        id = R.id.text_pickup_spot;
                                        TextView pickupSpot = ViewBindings.findChildViewById(rootView, id);
                                        if (pickupSpot != null) {
                                            id = R.id.text_reserved_date;
                                            TextView reservedDate = ViewBindings.findChildViewById(rootView, id);
                                            if (reservedDate != null) {
                                                id = R.id.text_return_by;
                                                // Worked case: with every view present except
                                                // text_return_by, ten lookups succeed, id is left at
                                                // R.id.text_return_by, and the thrown message ends
                                                // with that id's resource name.
                                                TextView returnBy = ViewBindings.findChildViewById(rootView, id);
                                                if (returnBy != null) {
                                                    id = R.id.text_transaction_id;
                                                    TextView transactionId = ViewBindings.findChildViewById(rootView, id);
                                                    if (transactionId != null) {
                                                        id = R.id.text_view_reservations_help;
                                                        TextView reservationsHelp = ViewBindings.findChildViewById(rootView, id);
                                                        if (reservationsHelp != null) {
                                                            // The root is cast only here, after all lookups, so
                                                            // a missing child is reported before a wrong root
                                                            // class surfaces as ClassCastException.
                                                            return new TransactionPickupBinding((RelativeLayout) rootView, topLayout, detailsContainer, errorLayout, backButton, invoiceTitle, progressBar, cardEndingIn, itemsText, pickupSpot, reservedDate, returnBy, transactionId, reservationsHelp);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every missing view, whether top-level or an include's root, ends here with a
        // NullPointerException carrying the package:id/name form of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TransactionPickupBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached so that parent supplies its layout params, then added
        // only on request. A null parent is fine while attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_at_the_box_transaction_pickup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received, narrowed from the View type declared
        // by ViewBinding.
        return rootView;
    }
}

/*
 * Binds a view tree rooted in a RelativeLayout to typed fields for a divider, a list, a progress
 * bar, a container and two text views, plus a nested binding object. inflate builds the tree from
 * a fixed layout and calls bind. bind resolves each child by id and throws a NullPointerException
 * naming the first missing one. The error_layout child is found as a plain View, and what
 * ErrorBannerBinding.bind returns for it is stored in the errorLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class TransactionsBinding implements ViewBinding {
    @NonNull
    public final View divider;

    /**
     * Holds a binding object, not a view; bind produces it by passing the error_layout child to
     * ErrorBannerBinding.bind.
     */
    @NonNull
    public final ErrorBannerBinding errorLayout;

    @NonNull
    public final TextView infoTextView;

    @NonNull
    public final LinearLayout noTransactionContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textNoTransactionDetail;

    @NonNull
    private final RelativeLayout rootLayout;

    private TransactionsBinding(@NonNull RelativeLayout rootLayout, @NonNull View divider, @NonNull ErrorBannerBinding
            errorLayout, @NonNull TextView infoTextView, @NonNull LinearLayout noTransactionContainer, @NonNull
            ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView textNoTransactionDetail) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.errorLayout = errorLayout;
        this.infoTextView = infoTextView;
        this.noTransactionContainer = noTransactionContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textNoTransactionDetail = textNoTransactionDetail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * parent supplies layout parameters during inflation and, when attachToParent is true,
     * receives the root through addView. In that case it must be non-null.
     */
    @NonNull
    public static TransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Looked up as a plain View first, so its absence is reported here by id before
            // ErrorBannerBinding.bind is ever called on it.
            id = R.id.error_layout;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            // Built before the remaining lookups. If one of those fails afterwards, this nested
            // binding is simply dropped when the throw below runs.
            ErrorBannerBinding binding_errorLayout = ErrorBannerBinding.bind(errorLayout);

            id = R.id.info_text_view;
            TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
            if (infoTextView == null) {
                break missingId;
            }

            id = R.id.no_transaction_container;
            LinearLayout noTransactionContainer = ViewBindings.findChildViewById(rootView, id);
            if (noTransactionContainer == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_no_transaction_detail;
            TextView textNoTransactionDetail = ViewBindings.findChildViewById(rootView, id);
            if (textNoTransactionDetail == null) {
                break missingId;
            }

            // No field is filled from the root except rootLayout. rootView is cast only here, so a
            // root that is not a RelativeLayout fails with ClassCastException only after every
            // lookup has succeeded.
            return new TransactionsBinding((RelativeLayout) rootView, divider, binding_errorLayout, infoTextView,
                    noTransactionContainer, progressBar, recyclerView, textNoTransactionDetail);
        }
        // Example: if recycler_view is absent, id equals R.id.recycler_view at the break, and the
        // message ends with id/recycler_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Provides typed access to an offers screen under a ConstraintLayout root: an expandable section,
 * an included toggle-arrow header, a main layout, a progress bar and a RecyclerView list. inflate
 * builds the tree, and bind resolves those five children in order, stopping at the first missing
 * one with an exception that names its id. Each successful bind returns a new instance whose
 * fields point at views inside the passed root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class OffersFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExpandableLayout expandLayout;

    @NonNull
    public final ToggleArrowBinding topLayout;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView offersList;

    private OffersFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ExpandableLayout expandLayout,
            @NonNull ToggleArrowBinding topLayout,
            @NonNull ConstraintLayout mainLayout,
            @NonNull ConstraintLayout container,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView offersList) {
        this.rootView = rootView;
        this.expandLayout = expandLayout;
        this.topLayout = topLayout;
        this.mainLayout = mainLayout;
        this.container = container;
        this.progressBar = progressBar;
        this.offersList = offersList;
    }

    @NonNull
    public static OffersFragmentBinding bind(
            @NonNull View rootView) {
        // This is the first lookup; if the expand layout is absent, id is never reassigned and the
        // error names this id.
        int id = R.id.my_offers_expand_layout;
        ExpandableLayout expandLayout = ViewBindings.findChildViewById(rootView, id);

        if (expandLayout != null) {
            id = R.id.my_offers_top_layout;
            // This id marks an included layout. Only its root is found here, and
            // ToggleArrowBinding resolves its children.
            View topLayoutView = ViewBindings.findChildViewById(rootView, id);

            if (topLayoutView != null) {
                // Binding the include here, before the main layout is sought, means a fault inside
                // the header surfaces ahead of any later missing view.
                ToggleArrowBinding topLayout = ToggleArrowBinding.bind(topLayoutView);
                id = R.id.offer_main_layout;
                ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);

                if (mainLayout != null) {
                    // Unlike the other fields, this is the root cast to its layout class, so it
                    // cannot be null; it throws ClassCastException if the root is another class.
                    ConstraintLayout container = (ConstraintLayout) rootView;
                    id = R.id.offers_progress;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);

                    if (progressBar != null) {
                        id = R.id.offers_recycler_view;
                        // The list is only located here; no adapter or layout manager is set by
                        // this binding.
                        RecyclerView offersList = ViewBindings.findChildViewById(rootView, id);

                        if (offersList != null) {
                            // The root is passed twice, as rootView and as container, so both
                            // fields refer to the same view.
                            return new OffersFragmentBinding((ConstraintLayout) rootView, expandLayout, topLayout, mainLayout, container, progressBar, offersList);
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OffersFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.offers_fragment, parent, false);
        // The view is added to parent only when asked, and parent is read only in that case.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

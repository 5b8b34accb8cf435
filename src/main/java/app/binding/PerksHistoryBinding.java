/*
 * Holds direct references to the views of the perks history layout, so callers reach them without
 * repeated lookups. A caller gets an instance from inflate, which builds the layout and hands its
 * root to bind, or from bind alone on a view that is already built. bind looks up each required
 * child in a fixed order and binds the top toggle section through ToggleArrowBinding. It then
 * either returns a binding with every field set or throws an exception naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanvarel.android.activity.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class PerksHistoryBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is the same view passed to bind, cast to
     * ConstraintLayout once every child has been found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView callCustomerSupport;

    @NonNull
    public final ExpandableLayout myPointsHistoryExpandLayout;

    @NonNull
    public final ConstraintLayout perksLayout;

    @NonNull
    public final RecyclerView perksHistoryRecyclerView;

    /**
     * A nested binding rather than a view, so callers reach the toggle section's own children
     * through its fields, which were bound before this object was built.
     */
    @NonNull
    public final ToggleArrowBinding perksPointsHistoryTopLayout;

    @NonNull
    public final ShimmerFrameLayout perksShimmerViewContainer;

    private PerksHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView callCustomerSupport,
            @NonNull ExpandableLayout myPointsHistoryExpandLayout,
            @NonNull ConstraintLayout perksLayout,
            @NonNull RecyclerView perksHistoryRecyclerView,
            @NonNull ToggleArrowBinding perksPointsHistoryTopLayout,
            @NonNull ShimmerFrameLayout perksShimmerViewContainer) {
        this.rootView = rootView;
        this.callCustomerSupport = callCustomerSupport;
        this.myPointsHistoryExpandLayout = myPointsHistoryExpandLayout;
        this.perksLayout = perksLayout;
        this.perksHistoryRecyclerView = perksHistoryRecyclerView;
        this.perksPointsHistoryTopLayout = perksPointsHistoryTopLayout;
        this.perksShimmerViewContainer = perksShimmerViewContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PerksHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater so it can build layout params for the root, while
        // attaching waits for addView below: inflating with attach set to true would return the
        // parent, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.fragment_perks_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PerksHistoryBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        // Each step stores its id in id before the lookup, so a break leaves id naming the absent
        // view; the success path returns from inside the block and does not reach the throw.
        missingId: {
            id = R.id.call_customer_support;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when rootView is not a ViewGroup, so such a root fails here with this
            // first id.
            TextView callCustomerSupport = ViewBindings.findChildViewById(rootView, id);
            if (callCustomerSupport == null) {
                break missingId;
            }

            id = R.id.my_points_history_expand_layout;
            ExpandableLayout myPointsHistoryExpandLayout = ViewBindings.findChildViewById(rootView, id);
            if (myPointsHistoryExpandLayout == null) {
                break missingId;
            }

            id = R.id.perks;
            ConstraintLayout perksLayout = ViewBindings.findChildViewById(rootView, id);
            if (perksLayout == null) {
                break missingId;
            }

            id = R.id.perks_history_recycler_view;
            RecyclerView perksHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (perksHistoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.perks_points_history_top_layout;
            // Typed as plain View because only the nested binding built from it is stored.
            View perksPointsHistoryTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (perksPointsHistoryTopLayout == null) {
                break missingId;
            }
            // The nested bind runs at once, so a view missing inside the top layout throws from
            // ToggleArrowBinding.bind before the shimmer container is checked.
            ToggleArrowBinding binding_perksPointsHistoryTopLayout = ToggleArrowBinding.bind(perksPointsHistoryTopLayout);

            id = R.id.perks_shimmer_view_container;
            ShimmerFrameLayout perksShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (perksShimmerViewContainer == null) {
                break missingId;
            }

            // The cast needs the root itself to be a ConstraintLayout; a root of another type
            // throws ClassCastException here, after all six lookups have passed.
            return new PerksHistoryBinding((ConstraintLayout) rootView, callCustomerSupport,
                    myPointsHistoryExpandLayout, perksLayout, perksHistoryRecyclerView,
                    binding_perksPointsHistoryTopLayout, perksShimmerViewContainer);
        }
        // For example, if the RecyclerView is absent, id still holds
        // R.id.perks_history_recycler_view, and getResourceName turns it into a name of the form
        // package:id/perks_history_recycler_view for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Views found before the failure are dropped, and the caller gets no partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

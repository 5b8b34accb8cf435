/*
 * Exposes the views of a screen made of a ConstraintLayout root, an expandable section, an
 * included toggle-arrow header and a fragment host. inflate creates the tree, and bind resolves
 * the three children by id in order and wraps them with the root in a binding. The first lookup
 * that fails ends the walk with an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class MobilePassFragmentBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ExpandableLayout expandLayout;

    @NonNull
    public final ToggleArrowBinding topLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private MobilePassFragmentBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container,
            @NonNull ExpandableLayout expandLayout,
            @NonNull ToggleArrowBinding topLayout,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.container = container;
        this.expandLayout = expandLayout;
        this.topLayout = topLayout;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static MobilePassFragmentBinding2 bind(
            @NonNull View rootView) {
        // container is the root itself. This cast runs before any lookup, so a root of another
        // class fails with ClassCastException even when every child exists.
        ConstraintLayout container = (ConstraintLayout) rootView;
        // Lookups run in the order expand layout, header include, fragment host; whichever returns
        // null first is the id reported below.
        int id = R.id.mobile_pass_expand_layout;
        ExpandableLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
        if (expandLayout != null) {
            // This include is bound through ToggleArrowBinding, which throws its own error if
            // its children are missing.
            id = R.id.mobile_pass_top_layout;
            View topLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (topLayoutView != null) {
                ToggleArrowBinding topLayout = ToggleArrowBinding.bind(topLayoutView);
                id = R.id.redbox_mobile_pass_fragment;
                // The found view is cast to FragmentContainerView at assignment, so a different
                // view class under this id throws ClassCastException rather than reaching the null
                // check.
                FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                if (fragmentContainer != null) {
                    return new MobilePassFragmentBinding2((ConstraintLayout) rootView, container, expandLayout, topLayout, fragmentContainer);
                }
            }
        }

        // Reached only when a lookup returned null, with id still holding that lookup's id;
        // getResourceName renders it as package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MobilePassFragmentBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added by hand only on request; parent may be null
        // whenever attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_my_redbox_mobile_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

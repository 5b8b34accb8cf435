/*
 * Wraps one FAQ entry layout made of a header bound through the nested ToggleArrowBinding, an
 * ExpandableLayout and a RecyclerView for text. inflate builds the layout and hands it to bind.
 * bind finds each child in order and either builds the binding or throws an exception naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FaqItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root itself cast to LinearLayout, so it is the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ExpandableLayout expandLayout;

    @NonNull
    public final ToggleArrowBinding topLayout;

    @NonNull
    public final RecyclerView textRecyclerView;

    private FaqItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
            @NonNull ExpandableLayout expandLayout, @NonNull ToggleArrowBinding topLayout,
            @NonNull RecyclerView textRecyclerView) {
        this.rootView = rootView;
        this.layout = layout;
        this.expandLayout = expandLayout;
        this.topLayout = topLayout;
        this.textRecyclerView = textRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout parameters without
        // adding the view; the view is added explicitly below only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_faq_item, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before id is ever set.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.faq_expand_layout;
            ExpandableLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandLayout == null) {
                break missingId;
            }

            id = R.id.faq_top_layout;
            // The header view is null-checked before it is wrapped, so a missing header is
            // reported under faq_top_layout.
            View faqTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (faqTopLayout == null) {
                break missingId;
            }
            ToggleArrowBinding topLayout = ToggleArrowBinding.bind(faqTopLayout);

            id = R.id.recycler_view_for_text;
            RecyclerView textRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (textRecyclerView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded.
            return new FaqItemBinding((LinearLayout) rootView, layout, expandLayout, topLayout,
                    textRecyclerView);
        }
        // Resolves the id that was being looked up at the break into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

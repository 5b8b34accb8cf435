/*
 * Binds the views of the fragment_browse_filter layout to typed final fields, so callers can reach
 * them without their own lookups. A caller can call inflate, which inflates the layout and hands
 * the new root to bind, or it can pass a root it already has straight to bind. bind looks up each
 * required child by id in a fixed order and builds the holder only when every child is found. The
 * first missing id ends the search and is reported by its resource name in a NullPointerException.
 * The root is kept privately and returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.util.FlowLayout;
import com.lanvarel.android.view.AutoFitColumnRecyclerView;

/**
 * ViewBinding for fragment_browse_filter.xml
 */
public final class BrowseFilterBinding implements ViewBinding {
    /**
     * The view that bind was given, cast to RelativeLayout; getRoot returns this same instance,
     * and it is never reassigned.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout browseTopLayout;

    @NonNull
    public final Button applyFilterButton;

    @NonNull
    public final FlowLayout filterFormatsLayout;

    @NonNull
    public final FlowLayout ratingListLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final AutoFitColumnRecyclerView genreGridRecycler;

    @NonNull
    public final TextView browseAllText;

    @NonNull
    public final TextView browseBuyText;

    @NonNull
    public final TextView browseRentText;

    @NonNull
    public final TextView filterFormatsText;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final View bottomSpacerView;

    @NonNull
    public final View spacerView;

    /**
     * The parameters come in a different order from the field declarations, and bind must pass its
     * arguments in this order. Several parameters share a type, such as the four TextView
     * parameters, so swapping two of them still compiles but wires the wrong view to a field.
     */
    private BrowseFilterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout browseTopLayout,
                                @NonNull Button applyFilterButton, @NonNull TextView browseAllText,
                                @NonNull TextView browseBuyText, @NonNull TextView browseRentText,
                                @NonNull ImageButton closeButton, @NonNull FlowLayout filterFormatsLayout,
                                @NonNull FlowLayout ratingListLayout, @NonNull RelativeLayout titleLayout,
                                @NonNull AutoFitColumnRecyclerView genreGridRecycler,
                                @NonNull TextView filterFormatsText, @NonNull View bottomSpacerView,
                                @NonNull View spacerView) {
        this.rootView = rootView;
        this.browseTopLayout = browseTopLayout;
        this.applyFilterButton = applyFilterButton;
        this.browseAllText = browseAllText;
        this.browseBuyText = browseBuyText;
        this.browseRentText = browseRentText;
        this.closeButton = closeButton;
        this.filterFormatsLayout = filterFormatsLayout;
        this.ratingListLayout = ratingListLayout;
        this.titleLayout = titleLayout;
        this.genreGridRecycler = genreGridRecycler;
        this.filterFormatsText = filterFormatsText;
        this.bottomSpacerView = bottomSpacerView;
        this.spacerView = spacerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false, so a non-null parent still supplies the layout
     * parameters but the view is not added yet. When attachToParent is true the view is added with
     * addView before binding, so parent must be non-null in that case.
     */
    @NonNull
    public static BrowseFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_browse_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root view, including one inflated elsewhere. The root must be a RelativeLayout,
     * and that cast is reached only after all thirteen lookups succeed; a root of another type
     * then fails with ClassCastException.
     */
    @NonNull
    public static BrowseFilterBinding bind(@NonNull View rootView) {
        // id always holds the id of the most recent lookup, so after a break it names the view
        // that was not found.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the exception.
        // The lookups run in the order below and stop at the first miss: if browse_top_ll is found
        // but button_apply_filter is not, id still holds button_apply_filter's id when the block
        // ends.
        missingId: {
            id = R.id.browse_top_ll;
            // ViewBindings.findChildViewById searches the root's children and their subtrees, not
            // the root itself, and returns null when nothing matches. A match of the wrong class
            // fails with ClassCastException at this assignment.
            RelativeLayout browseTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (browseTopLayout == null) {
                break missingId;
            }

            id = R.id.button_apply_filter;
            Button applyFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (applyFilterButton == null) {
                break missingId;
            }

            id = R.id.button_browse_all;
            TextView browseAllText = ViewBindings.findChildViewById(rootView, id);
            if (browseAllText == null) {
                break missingId;
            }

            id = R.id.button_browse_buy;
            TextView browseBuyText = ViewBindings.findChildViewById(rootView, id);
            if (browseBuyText == null) {
                break missingId;
            }

            id = R.id.button_browse_rent;
            TextView browseRentText = ViewBindings.findChildViewById(rootView, id);
            if (browseRentText == null) {
                break missingId;
            }

            id = R.id.button_close;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.layout_filter_formats;
            FlowLayout filterFormatsLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterFormatsLayout == null) {
                break missingId;
            }

            id = R.id.layout_rating_list;
            FlowLayout ratingListLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingListLayout == null) {
                break missingId;
            }

            id = R.id.layout_title;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.recycler_genre_grid;
            AutoFitColumnRecyclerView genreGridRecycler = ViewBindings.findChildViewById(rootView, id);
            if (genreGridRecycler == null) {
                break missingId;
            }

            id = R.id.text_filter_formats;
            TextView filterFormatsText = ViewBindings.findChildViewById(rootView, id);
            if (filterFormatsText == null) {
                break missingId;
            }

            id = R.id.view__bottom_sp;
            View bottomSpacerView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacerView == null) {
                break missingId;
            }

            id = R.id.view_sp;
            View spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) {
                break missingId;
            }

            // The root is cast only here, after every child has been found.
            return new BrowseFilterBinding((RelativeLayout) rootView, browseTopLayout, applyFilterButton,
                    browseAllText, browseBuyText, browseRentText, closeButton, filterFormatsLayout,
                    ratingListLayout, titleLayout, genreGridRecycler, filterFormatsText, bottomSpacerView,
                    spacerView);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

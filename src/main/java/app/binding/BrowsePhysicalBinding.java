/*
 * Wraps the fragment_browse_physical layout so callers reach its filter bar, shimmer placeholder
 * and item list through typed fields instead of id lookups. inflate builds the view tree and
 * passes its root to bind. bind finds each required child and wraps the filter sub-layout in its
 * own SortFilterBinding before it calls the private constructor. A missing child stops binding
 * with a NullPointerException that names the resource, so a returned instance has every field set.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanvarel.android.activity.R;

public final class BrowsePhysicalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SortFilterBinding browseFilter;

  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  @NonNull
  public final RecyclerView recyclerViewBrowseItems;

  private BrowsePhysicalBinding(@NonNull LinearLayout rootView,
      @NonNull SortFilterBinding browseFilter, @NonNull ShimmerFrameLayout layoutShimmer,
      @NonNull RecyclerView recyclerViewBrowseItems) {
    this.rootView = rootView;
    this.browseFilter = browseFilter;
    this.layoutShimmer = layoutShimmer;
    this.recyclerViewBrowseItems = recyclerViewBrowseItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowsePhysicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params while still returning the layout's own root, which bind casts to LinearLayout;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_browse_physical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowsePhysicalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is set before each test, so on a break it names the first absent view in this order; if
    // the filter and the list are both absent, only layout_browse_filter is reported.
    missingId: {
      id = R.id.layout_browse_filter;
      View layoutBrowseFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrowseFilter == null) {
        break missingId;
      }
      // The nested bind runs before the shimmer and list lookups, so any exception it raises comes
      // before those ids are checked.
      SortFilterBinding browseFilter = SortFilterBinding.bind(layoutBrowseFilter);

      id = R.id.layout_shimmer;
      ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = R.id.recycler_view_browse_items;
      RecyclerView recyclerViewBrowseItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBrowseItems == null) {
        break missingId;
      }

      return new BrowsePhysicalBinding((LinearLayout) rootView, browseFilter, layoutShimmer,
          recyclerViewBrowseItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

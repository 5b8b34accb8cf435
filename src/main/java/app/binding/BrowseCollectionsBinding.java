/*
 * Holds typed references to the views of the collections-browsing layout, whose root is a
 * SwipeRefreshLayout. Callers get an instance from inflate, which creates the layout and hands it
 * to bind, or from bind on a view tree they already have. bind resolves every required child
 * before constructing the object, so a returned binding has no null field. If a child is absent,
 * bind throws a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanvarel.android.activity.R;

public final class BrowseCollectionsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  @NonNull
  public final RecyclerView recyclerViewCollectionItems;

  /**
   * Same object as rootView, because bind assigns the one cast root view to both fields.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textUnavailableDesc;

  @NonNull
  public final TextView textUnavailableRefresh;

  @NonNull
  public final TextView textUnavailableTitle;

  /**
   * Private, so instances come only from bind, which passes the arguments in this order.
   */
  private BrowseCollectionsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout layoutError, @NonNull ShimmerFrameLayout layoutShimmer,
      @NonNull RecyclerView recyclerViewCollectionItems,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textUnavailableDesc,
      @NonNull TextView textUnavailableRefresh, @NonNull TextView textUnavailableTitle) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutShimmer = layoutShimmer;
    this.recyclerViewCollectionItems = recyclerViewCollectionItems;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textUnavailableDesc = textUnavailableDesc;
    this.textUnavailableRefresh = textUnavailableRefresh;
    this.textUnavailableTitle = textUnavailableTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching; any attachment is done by hand next, and bind then searches from root either way.
    View root = inflater.inflate(R.layout.fragment_browse_collections, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseCollectionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The block ends either in the return at its end or in a break, and only a break reaches the
    // throw after it.
    missingId: {
      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_shimmer;
      ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = R.id.recycler_view_collection_items;
      RecyclerView recyclerViewCollectionItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCollectionItems == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as swipeRefreshLayout, and the cast throws
      // ClassCastException if it is not a SwipeRefreshLayout. It runs only after the first three
      // children are found, so an absent one of those is reported first.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.text_unavailable_desc;
      TextView textUnavailableDesc = ViewBindings.findChildViewById(rootView, id);
      if (textUnavailableDesc == null) {
        break missingId;
      }

      id = R.id.text_unavailable_refresh;
      TextView textUnavailableRefresh = ViewBindings.findChildViewById(rootView, id);
      if (textUnavailableRefresh == null) {
        break missingId;
      }

      id = R.id.text_unavailable_title;
      TextView textUnavailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUnavailableTitle == null) {
        break missingId;
      }

      return new BrowseCollectionsBinding((SwipeRefreshLayout) rootView, layoutError, layoutShimmer,
          recyclerViewCollectionItems, swipeRefreshLayout, textUnavailableDesc,
          textUnavailableRefresh, textUnavailableTitle);
    }
    // id still holds the value set before the failed lookup. For example, if
    // text_unavailable_refresh is absent, the four earlier lookups pass, and the message ends in
    // ":id/text_unavailable_refresh".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

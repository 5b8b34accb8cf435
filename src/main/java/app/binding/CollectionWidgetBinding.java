/*
 * Holds typed references to a list layout wrapped in a ShimmerFrameLayout; inflate builds that
 * layout and bind wraps an existing root, and both end in the same lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanvarel.android.activity.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class CollectionWidgetBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout collectionWidgetShimmer;

  @NonNull
  public final RecyclerView recyclerView;

  private CollectionWidgetBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout collectionWidgetShimmer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.collectionWidgetShimmer = collectionWidgetShimmer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added afterward, so bind receives the
    // inflated root rather than the parent. Passing parent still supplies layout params, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(com.lanvarel.android.activity.R.layout.layout_collection_widget,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the shimmer view because the child lookup below only searches
      // beneath the root. A root of any other class throws ClassCastException here.
      ShimmerFrameLayout collectionWidgetShimmer = (ShimmerFrameLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CollectionWidgetBinding((ShimmerFrameLayout) rootView, collectionWidgetShimmer,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout root holding a shimmer container, a list and an included toolbar, and
 * nests the toolbar's own binding so its views are reached through the toolbar field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanvarel.android.activity.R;

public final class ShimmerToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view: bind finds the included toolbar root by ID and wraps it
   * through ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ShimmerToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ShimmerFrameLayout layoutShimmer, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.shimmerLayout = layoutShimmer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate is offered here, so callers must inflate the layout themselves and pass its root.
   * That root must be a RelativeLayout or the final cast throws.
   */
  @NonNull
  public static ShimmerToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_shimmer;
      ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, so its missing-view error is not
      // rewrapped with this layout's ID.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ShimmerToolbarBinding((RelativeLayout) rootView, layoutShimmer, recyclerView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

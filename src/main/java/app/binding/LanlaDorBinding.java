/*
 * Binds the fragment_free_on_demand layout, whose root is a SwipeRefreshLayout holding a
 * RecyclerView and an included pull-to-refresh layout. inflate creates the view tree and passes
 * its root to bind. bind finds the two children by id and wraps the included one in its own
 * PullToRefreshBinding. If either child is missing, bind throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class LanlaDorBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView lanlaDorRecyclerView;

  @NonNull
  public final PullToRefreshBinding pullToRefreshLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private LanlaDorBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView lanlaDorRecyclerView,
      @NonNull PullToRefreshBinding pullToRefreshLayout,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.lanlaDorRecyclerView = lanlaDorRecyclerView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlaDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's SwipeRefreshLayout root instead of parent.
    // Attaching happens afterwards, and only when asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_free_on_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlaDorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.free_on_demand_recycler_view;
      RecyclerView lanlaDorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lanlaDorRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_pull_to_refresh;
      View layoutPullToRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullToRefreshView == null) {
        break missingId;
      }
      // Only the included layout's outer view is found here. Binding the views inside it is left
      // to PullToRefreshBinding.bind.
      PullToRefreshBinding pullToRefreshLayout = PullToRefreshBinding.bind(layoutPullToRefreshView);

      // refreshLayout and the private rootView are the same SwipeRefreshLayout. If the layout's
      // root is any other type, this cast throws ClassCastException.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new LanlaDorBinding((SwipeRefreshLayout) rootView, lanlaDorRecyclerView,
          pullToRefreshLayout, refreshLayout);
    }
    // Only the two lookups above can reach this point, so the message names either
    // free_on_demand_recycler_view or layout_pull_to_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

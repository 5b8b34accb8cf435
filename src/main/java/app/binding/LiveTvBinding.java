/*
 * Creates or binds the fragment_live_tv layout. It ties a SwipeRefreshLayout root to typed
 * references for a StyledPlayerView, a preview container, a progress bar, a list, a shadow view
 * and two included layouts. inflate builds the tree from the layout resource and then calls bind.
 * bind looks each child up by ID, wraps the two included views in their own binding classes, and
 * throws a NullPointerException naming the first ID it cannot find. The root appears both as
 * getRoot() and as refreshLayout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.lanvarel.android.activity.R;

public final class LiveTvBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final PlayerErrorBinding errorView;

  @NonNull
  public final PullToRefreshBinding pullToRefreshLayout;

  @NonNull
  public final View liveTvShadow;

  @NonNull
  public final StyledPlayerView player;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recycler;

  private LiveTvBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull PlayerErrorBinding errorViewHolder,
      @NonNull PullToRefreshBinding layoutPullToRefresh, @NonNull View liveTvShadow,
      @NonNull StyledPlayerView playerView, @NonNull ConstraintLayout previewContainer,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorView = errorViewHolder;
    this.pullToRefreshLayout = layoutPullToRefresh;
    this.liveTvShadow = liveTvShadow;
    this.player = playerView;
    this.previewContainer = previewContainer;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.recycler = recyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still lets parent supply layout params for the new
    // root. The root is then added explicitly only when requested, so it is never attached twice.
    View root = inflater.inflate(R.layout.fragment_live_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree and throws unless the inflated layout contains every ID it
    // checks.
    return bind(root);
  }

  @NonNull
  public static LiveTvBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the constructor call and falls through to the error
    // below, with id naming the failed lookup.
    missingId: {
      id = R.id.errorViewHolder;
      View errorViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (errorViewHolder == null) {
        break missingId;
      }
      // The error holder is wrapped at once, before the remaining IDs are checked, so callers see
      // it only as a PlayerErrorBinding.
      PlayerErrorBinding binding_errorViewHolder = PlayerErrorBinding.bind(errorViewHolder);

      id = R.id.layout_pull_to_refresh;
      View layoutPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullToRefresh == null) {
        break missingId;
      }
      PullToRefreshBinding binding_layoutPullToRefresh = PullToRefreshBinding.bind(layoutPullToRefresh);

      id = R.id.live_tv_shadow;
      View liveTvShadow = ViewBindings.findChildViewById(rootView, id);
      if (liveTvShadow == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast sits before the recyclerView lookup. A root of another type therefore throws
      // ClassCastException even when recyclerView is also missing, while a SwipeRefreshLayout root
      // with no recyclerView still yields the missing-ID error.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts give the same object, so rootView and
      // refreshLayout refer to one view.
      return new LiveTvBinding((SwipeRefreshLayout) rootView, binding_errorViewHolder,
          binding_layoutPullToRefresh, liveTvShadow, playerView, previewContainer, progressBar,
          refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

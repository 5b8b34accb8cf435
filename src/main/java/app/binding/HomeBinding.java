/*
 * Collects the views of a home screen whose root is a swipe-to-refresh layout, including a message
 * banner, several containers, two recycler views, two pull-to-refresh sub-layouts and an included
 * toolbar. bind resolves them in a fixed order and wraps each include-style child in its own
 * binding as soon as it is found. It gives up with a NullPointerException at the first missing
 * view, so callers get back either a fully populated object or an exception.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.FbConfigMessageBanner;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FbConfigMessageBanner fbConfigMessageBanner;

  @NonNull
  public final LinearLayout homeFragmentLinearLayout;

  @NonNull
  public final LinearLayout homeFragmentLinearLayoutLowEnd;

  @NonNull
  public final PullToRefreshBinding layoutPullToRefresh;

  @NonNull
  public final PullToRefreshBinding layoutPullToRefresh2;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerLowEnd;

  @NonNull
  public final RecyclerView recyclerNested;

  /**
   * This is the same object as the root: bind fills it by casting rootView, so swipeRefresh and
   * getRoot() are interchangeable.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ToolbarBinding toolbar;

  private HomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FbConfigMessageBanner fbConfigMessageBanner,
      @NonNull LinearLayout homeFragmentLinearLayout,
      @NonNull LinearLayout homeFragmentLinearLayoutLowEnd,
      @NonNull PullToRefreshBinding layoutPullToRefresh,
      @NonNull PullToRefreshBinding layoutPullToRefresh2,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerLowEnd, @NonNull RecyclerView recyclerNested,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fbConfigMessageBanner = fbConfigMessageBanner;
    this.homeFragmentLinearLayout = homeFragmentLinearLayout;
    this.homeFragmentLinearLayoutLowEnd = homeFragmentLinearLayoutLowEnd;
    this.layoutPullToRefresh = layoutPullToRefresh;
    this.layoutPullToRefresh2 = layoutPullToRefresh2;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.recyclerLowEnd = recyclerLowEnd;
    this.recyclerNested = recyclerNested;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is set before every lookup so that a break leaves it on the failing view; if the banner
    // and the toolbar are both absent, the message reads "Missing required view with ID:
    // <package>:id/fb_config_message_banner" and the toolbar is never checked.
    missingId: {
      id = R.id.fb_config_message_banner;
      FbConfigMessageBanner fbConfigMessageBanner = ViewBindings.findChildViewById(rootView, id);
      if (fbConfigMessageBanner == null) {
        break missingId;
      }

      id = R.id.home_fragment_linearLayout;
      LinearLayout homeFragmentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentLinearLayout == null) {
        break missingId;
      }

      id = R.id.home_fragment_linearLayout_low_end;
      LinearLayout homeFragmentLinearLayoutLowEnd = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentLinearLayoutLowEnd == null) {
        break missingId;
      }

      id = R.id.layout_pull_to_refresh;
      View layoutPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullToRefresh == null) {
        break missingId;
      }
      // PullToRefreshBinding.bind casts the view it gets to LinearLayout, so both pull-to-refresh
      // ids must resolve to LinearLayouts or binding fails here with a ClassCastException.
      PullToRefreshBinding binding_layoutPullToRefresh = PullToRefreshBinding.bind(layoutPullToRefresh);

      id = R.id.layout_pull_to_refresh_2;
      View layoutPullToRefresh2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullToRefresh2 == null) {
        break missingId;
      }
      PullToRefreshBinding binding_layoutPullToRefresh2 = PullToRefreshBinding.bind(layoutPullToRefresh2);

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_low_end;
      RecyclerView recyclerLowEnd = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLowEnd == null) {
        break missingId;
      }

      id = R.id.recycler_nested;
      RecyclerView recyclerNested = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNested == null) {
        break missingId;
      }

      // No lookup is made, because findChildViewById searches only beneath the root and would
      // never return the root itself; a root of another type fails here with a ClassCastException,
      // before the toolbar is checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar sub-binding is created last, only after every other view of this layout has
      // been found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new HomeBinding((SwipeRefreshLayout) rootView, fbConfigMessageBanner,
          homeFragmentLinearLayout, homeFragmentLinearLayoutLowEnd, binding_layoutPullToRefresh,
          binding_layoutPullToRefresh2, nestedScrollView, progressBar, recyclerLowEnd,
          recyclerNested, swipeRefresh, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

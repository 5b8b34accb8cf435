/*
 * Binds a SwipeRefreshLayout-rooted screen to typed references for eight descendants plus the root
 * itself. bind checks the descendants one by one by resource ID, and the first missing one ends
 * the method with a NullPointerException that names its ID. The view found under
 * layout_pull_to_refresh is not kept as a View but wrapped by PullToRefreshBinding.bind, so
 * callers reach its children through pullToRefreshLayout. The root is exposed twice, through
 * getRoot() and through refreshLayout, which hold the same object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.SlideShowView;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout adPlaceholderBelowHero;

  /**
   * Declared as plain View, so any view class carrying this ID satisfies the lookup; the same
   * holds for focusOutlineHomeSlideShow.
   */
  @NonNull
  public final View focusOutlineAdPlaceholder;

  @NonNull
  public final View focusOutlineHomeSlideShow;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout homeFragmentLinearLayout;

  @NonNull
  public final SlideShowView homeSlideShow;

  @NonNull
  public final PullToRefreshBinding pullToRefreshLayout;

  @NonNull
  public final RecyclerView reelsRecyclerView;

  /**
   * Taken from the root by a cast rather than looked up by ID, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private HomeFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout adPlaceholderBelowHero,
      @NonNull View focusOutlineAdPlaceholder, @NonNull View focusOutlineHomeSlideShow,
      @NonNull NestedScrollView fragmentHomeNestedScrollView,
      @NonNull LinearLayout homeFragmentLinearLayout, @NonNull SlideShowView homeSlideShow,
      @NonNull PullToRefreshBinding layoutPullToRefresh, @NonNull RecyclerView reelsRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.adPlaceholderBelowHero = adPlaceholderBelowHero;
    this.focusOutlineAdPlaceholder = focusOutlineAdPlaceholder;
    this.focusOutlineHomeSlideShow = focusOutlineHomeSlideShow;
    this.nestedScrollView = fragmentHomeNestedScrollView;
    this.homeFragmentLinearLayout = homeFragmentLinearLayout;
    this.homeSlideShow = homeSlideShow;
    this.pullToRefreshLayout = layoutPullToRefresh;
    this.reelsRecyclerView = reelsRecyclerView;
    this.refreshLayout = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the lookup in progress. A break out of this block therefore leaves it set
    // to the first ID that was not found.
    missingId: {
      id = R.id.ad_placeholder_below_hero;
      LinearLayout adPlaceholderBelowHero = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholderBelowHero == null) {
        break missingId;
      }

      id = R.id.focus_outline_ad_placeholder_below_hero;
      View focusOutlineAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (focusOutlineAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.focus_outline_home_slide_show;
      View focusOutlineHomeSlideShow = ViewBindings.findChildViewById(rootView, id);
      if (focusOutlineHomeSlideShow == null) {
        break missingId;
      }

      id = R.id.fragment_home_nestedScroll_view;
      NestedScrollView fragmentHomeNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeNestedScrollView == null) {
        break missingId;
      }

      id = R.id.home_fragment_linearLayout;
      LinearLayout homeFragmentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentLinearLayout == null) {
        break missingId;
      }

      id = R.id.home_slide_show;
      SlideShowView homeSlideShow = ViewBindings.findChildViewById(rootView, id);
      if (homeSlideShow == null) {
        break missingId;
      }

      id = R.id.layout_pull_to_refresh;
      View layoutPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullToRefresh == null) {
        break missingId;
      }
      // The nested binding is created before the reels lookup. It is therefore built even when
      // that later lookup fails and bind throws.
      PullToRefreshBinding binding_layoutPullToRefresh = PullToRefreshBinding.bind(layoutPullToRefresh);

      id = R.id.reels_recycler_view;
      RecyclerView reelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reelsRecyclerView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself cannot be found by ID
      // and is cast instead. A root that is not a SwipeRefreshLayout throws ClassCastException
      // here, after every lookup has succeeded.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new HomeFragmentBinding((SwipeRefreshLayout) rootView, adPlaceholderBelowHero,
          focusOutlineAdPlaceholder, focusOutlineHomeSlideShow, fragmentHomeNestedScrollView,
          homeFragmentLinearLayout, homeSlideShow, binding_layoutPullToRefresh, reelsRecyclerView,
          swipeRefresh);
    }
    // For example, if reels_recycler_view is the only absent view, the message ends in
    // ":id/reels_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

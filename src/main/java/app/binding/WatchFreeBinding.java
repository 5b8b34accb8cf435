/*
 * Binds a RelativeLayout root holding a RelativeLayout tab container, a TabLayout and a ViewPager.
 * bind looks the three up by id in that order and returns an immutable binding when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id. No inflate method exists
 * here, so the view tree must already be built before bind is called.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvarel.android.activity.R;

public final class WatchFreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a separate RelativeLayout found below the root, so it is a different object from
   * rootView even though both have the same type.
   */
  @NonNull
  public final RelativeLayout tabLayoutContainer;

  @NonNull
  public final TabLayout watchFreeTabLayout;

  @NonNull
  public final ViewPager watchFreeViewPager;

  private WatchFreeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tabLayoutContainer, @NonNull TabLayout watchFreeTabLayout,
      @NonNull ViewPager watchFreeViewPager) {
    this.rootView = rootView;
    this.tabLayoutContainer = tabLayoutContainer;
    this.watchFreeTabLayout = watchFreeTabLayout;
    this.watchFreeViewPager = watchFreeViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchFreeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.tab_layout_container;
      RelativeLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.watch_free_tab_layout;
      // TabLayout and ViewPager are each looked up on their own; nothing in this binding connects
      // the tabs to the pager.
      TabLayout watchFreeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchFreeTabLayout == null) {
        break missingId;
      }

      id = R.id.watch_free_view_pager;
      ViewPager watchFreeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (watchFreeViewPager == null) {
        break missingId;
      }

      // The root cast comes after the three lookups, so a root of another class throws
      // ClassCastException here rather than the missing-id error.
      return new WatchFreeBinding((RelativeLayout) rootView, tabLayoutContainer, watchFreeTabLayout,
          watchFreeViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout root holding a TabLayout and a PaymentMethodViewPager and exposes them as
 * public final fields. bind looks up the two children by id and throws a NullPointerException
 * naming the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.fragment.cart.PaymentMethodViewPager;

public final class PaymentTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final PaymentMethodViewPager viewPager;

  private PaymentTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TabLayout tabLayout,
      @NonNull PaymentMethodViewPager viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTabsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // contentLayout is not looked up by id; it is the root cast to RelativeLayout, so
      // contentLayout and getRoot() return the same object, and a root of another type fails with
      // ClassCastException before any lookup runs.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The result is assigned to a PaymentMethodViewPager, so a view of another type under
      // view_pager throws ClassCastException rather than taking the missing-view path.
      PaymentMethodViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PaymentTabsBinding((RelativeLayout) rootView, contentLayout, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

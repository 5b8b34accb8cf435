/*
 * Binds the main screen layout to one final field per view: a fragment container, bottom
 * navigation and the layouts around it, two CardViews with their icons, and a message banner.
 * inflate loads the layout and passes its root to bind. bind resolves all thirteen children in a
 * fixed order and calls the private constructor only when every one is found. Any absent child
 * makes bind throw a NullPointerException carrying that child's resource name, so a built instance
 * never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.MessageBanner;

public final class MainActivityBinding implements ViewBinding {
  /**
   * This field is private and exposed through getRoot. bind sets it to the same view it searched,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView activityMainFragmentContainer;

  /**
   * This field is typed as plain View, as is focusOutlineBottomNavigationView. Callers must cast
   * it to reach anything beyond View methods.
   */
  @NonNull
  public final View bottomNavigationGreyLineDivider;

  @NonNull
  public final RelativeLayout bottomNavigationLayout;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayout bottomOptionsLayout;

  @NonNull
  public final CardView filtersFab;

  @NonNull
  public final ImageButton filtersFabIcon;

  @NonNull
  public final RelativeLayout filtersOptionsLayout;

  @NonNull
  public final View focusOutlineBottomNavigationView;

  @NonNull
  public final CardView locationFab;

  @NonNull
  public final ImageView locationFabIcon;

  @NonNull
  public final RelativeLayout locationOptions;

  @NonNull
  public final MessageBanner messageBanner;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument. The parameter order matches the argument list in bind, so reordering one means
   * reordering the other.
   */
  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView activityMainFragmentContainer,
      @NonNull View bottomNavigationGreyLineDivider, @NonNull RelativeLayout bottomNavigationLayout,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull LinearLayout bottomOptionsLayout, @NonNull CardView filtersFab,
      @NonNull ImageButton filtersFabIcon, @NonNull RelativeLayout filtersOptionsLayout,
      @NonNull View focusOutlineBottomNavigationView, @NonNull CardView locationFab,
      @NonNull ImageView locationFabIcon, @NonNull RelativeLayout locationOptions,
      @NonNull MessageBanner messageBanner) {
    this.rootView = rootView;
    this.activityMainFragmentContainer = activityMainFragmentContainer;
    this.bottomNavigationGreyLineDivider = bottomNavigationGreyLineDivider;
    this.bottomNavigationLayout = bottomNavigationLayout;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomOptionsLayout = bottomOptionsLayout;
    this.filtersFab = filtersFab;
    this.filtersFabIcon = filtersFabIcon;
    this.filtersOptionsLayout = filtersOptionsLayout;
    this.focusOutlineBottomNavigationView = focusOutlineBottomNavigationView;
    this.locationFab = locationFab;
    this.locationFabIcon = locationFabIcon;
    this.locationOptions = locationOptions;
    this.messageBanner = messageBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut passes no parent and no attach flag, so the caller must add getRoot to a
    // window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The view is added manually below, and passing parent lets the
    // inflater derive layout params from it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in this order. For example, when both filters_fab and message_banner are
      // missing, only filters_fab is reported.
      id = R.id.activity_main_fragment_container;
      FragmentContainerView activityMainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityMainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_grey_line_divider;
      View bottomNavigationGreyLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationGreyLineDivider == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_layout;
      RelativeLayout bottomNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.bottom_options_layout;
      LinearLayout bottomOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOptionsLayout == null) {
        break missingId;
      }

      id = R.id.filters_fab;
      CardView filtersFab = ViewBindings.findChildViewById(rootView, id);
      if (filtersFab == null) {
        break missingId;
      }

      id = R.id.filters_fab_icon;
      ImageButton filtersFabIcon = ViewBindings.findChildViewById(rootView, id);
      if (filtersFabIcon == null) {
        break missingId;
      }

      id = R.id.filters_options_layout;
      RelativeLayout filtersOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersOptionsLayout == null) {
        break missingId;
      }

      id = R.id.focus_outline_bottom_navigation_view;
      View focusOutlineBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (focusOutlineBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.location_fab;
      CardView locationFab = ViewBindings.findChildViewById(rootView, id);
      if (locationFab == null) {
        break missingId;
      }

      id = R.id.location_fab_icon;
      ImageView locationFabIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationFabIcon == null) {
        break missingId;
      }

      id = R.id.location_options;
      RelativeLayout locationOptions = ViewBindings.findChildViewById(rootView, id);
      if (locationOptions == null) {
        break missingId;
      }

      id = R.id.message_banner;
      // This is the last lookup. If it succeeds, every required child is present and the
      // constructor is reached.
      MessageBanner messageBanner = ViewBindings.findChildViewById(rootView, id);
      if (messageBanner == null) {
        break missingId;
      }

      // The root cast is the only step without an ID check. A root that is not a RelativeLayout
      // throws ClassCastException after all thirteen lookups pass.
      return new MainActivityBinding((RelativeLayout) rootView, activityMainFragmentContainer,
          bottomNavigationGreyLineDivider, bottomNavigationLayout, bottomNavigationView,
          bottomOptionsLayout, filtersFab, filtersFabIcon, filtersOptionsLayout,
          focusOutlineBottomNavigationView, locationFab, locationFabIcon, locationOptions,
          messageBanner);
    }
    // This point is reached only through break, with id holding the failed ID. The message then
    // ends with the full resource name, such as package:id/message_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the single TabLayout of a season carousel widget layout whose root is a LinearLayout.
 * inflate creates the view tree and passes it to bind, which requires the tab layout to be present
 * and otherwise throws a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lanvarel.android.activity.R;

public final class SeasonCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout seasonTabLayout;

  private SeasonCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout seasonTabLayout) {
    this.rootView = rootView;
    this.seasonTabLayout = seasonTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so parent only lends layout parameters. The root is added by hand
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_season_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonCarouselBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break always leaves id at R.id.tab_layout_seasons, so that is the only
    // name the exception can report.
    missingId: {
      id = R.id.tab_layout_seasons;
      TabLayout seasonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonTabLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the tab layout has
      // been found.
      return new SeasonCarouselBinding((LinearLayout) rootView, seasonTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

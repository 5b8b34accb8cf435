/*
 * Binds a sort-option layout rooted at a LinearLayout with two choices, newest and trending. Each
 * choice has its own RadioButton and its own LinearLayout row. There is no inflate method; bind
 * takes an inflated root and finds the four views in a fixed order, both radio buttons before both
 * rows. It throws on the first missing id, then casts the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class SortOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton newestRadioButton;

  @NonNull
  public final RadioButton trendingRadioButton;

  @NonNull
  public final LinearLayout newestLayout;

  @NonNull
  public final LinearLayout trendingLayout;

  private SortOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton newestRadioButton, @NonNull RadioButton trendingRadioButton,
      @NonNull LinearLayout newestLayout, @NonNull LinearLayout trendingLayout) {
    this.rootView = rootView;
    this.newestRadioButton = newestRadioButton;
    this.trendingRadioButton = trendingRadioButton;
    this.newestLayout = newestLayout;
    this.trendingLayout = trendingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, if radio_format_trending and
      // sort_by_newest_layout are both missing, the message names radio_format_trending, because
      // the buttons are checked first.
      id = R.id.radio_format_newest;
      RadioButton newestRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (newestRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_format_trending;
      RadioButton trendingRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (trendingRadioButton == null) {
        break missingId;
      }

      id = R.id.sort_by_newest_layout;
      LinearLayout newestLayout = ViewBindings.findChildViewById(rootView, id);
      if (newestLayout == null) {
        break missingId;
      }

      id = R.id.sort_by_trending_layout;
      LinearLayout trendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendingLayout == null) {
        break missingId;
      }

      // Both radio buttons are handed over exactly as found; bind sets neither one's checked
      // state.
      return new SortOptionsBinding((LinearLayout) rootView, newestRadioButton,
          trendingRadioButton, newestLayout, trendingLayout);
    }
    // Because the success path returns inside the labeled block, this line runs only after one of
    // the four null checks broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a sort-and-filter block whose LinearLayout root holds a FlexboxLayout of filters, a
 * sort/filter row and its label. It offers only bind, so callers must already have the view
 * inflated, for example as an included layout. A missing child stops bind with an exception naming
 * that child's ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.lanvarel.android.activity.R;

public final class SortFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FlexboxLayout filters;

  @NonNull
  public final LinearLayout sortFilter;

  @NonNull
  public final TextView sortFilterText;

  private SortFilterBinding(@NonNull LinearLayout root, @NonNull FlexboxLayout filters,
      @NonNull LinearLayout sortFilter, @NonNull TextView sortFilterText) {
    this.root = root;
    this.filters = filters;
    this.sortFilter = sortFilter;
    this.sortFilterText = sortFilterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Looks up the three children in order and returns a binding only when all three are present.
   * The root itself must be a LinearLayout.
   */
  @NonNull
  public static SortFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_filters;
      FlexboxLayout filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.layout_sort_filter;
      LinearLayout sortFilter = ViewBindings.findChildViewById(rootView, id);
      if (sortFilter == null) {
        break missingId;
      }

      id = R.id.text_sort_filter;
      TextView sortFilterText = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterText == null) {
        break missingId;
      }

      // Each stored field name differs from its resource ID: layout_filters becomes filters,
      // layout_sort_filter becomes sortFilter, and text_sort_filter becomes sortFilterText.
      return new SortFilterBinding((LinearLayout) rootView, filters, sortFilter, sortFilterText);
    }
    // id holds the ID from the failed lookup, so its resource name identifies exactly which child
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the widget_where_to_watch layout, whose only required child is the where_to_watch text
 * view. inflate creates the tree and passes its root to bind, which returns a binding that never
 * changes afterwards or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class WhereToWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView whereToWatch;

  private WhereToWatchBinding(@NonNull LinearLayout rootView, @NonNull TextView whereToWatch) {
    this.rootView = rootView;
    this.whereToWatch = whereToWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhereToWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached; if attachToParent is true, a non-null parent is needed for
    // addView.
    View root = inflater.inflate(R.layout.widget_where_to_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhereToWatchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      TextView whereToWatch = ViewBindings.findChildViewById(rootView, R.id.where_to_watch);
      if (whereToWatch == null) {
        id = R.id.where_to_watch;
        break missingId;
      }

      // The root must be a LinearLayout; otherwise ClassCastException is thrown even when the text
      // view was found.
      return new WhereToWatchBinding((LinearLayout) rootView, whereToWatch);
    }
    // With only one lookup, the id named here can only be where_to_watch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

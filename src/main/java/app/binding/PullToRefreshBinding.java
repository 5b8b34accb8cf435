/*
 * Wraps a view that is itself a LinearLayout and has no required children. bind makes no lookups,
 * only a null check and a cast, so root and layout refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PullToRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  private PullToRefreshBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshBinding bind(@NonNull View rootView) {
    // The check is explicit because the @NonNull annotation does not stop a null at runtime; the
    // exception message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout layout = (LinearLayout) rootView;

    return new PullToRefreshBinding((LinearLayout) rootView, layout);
  }
}

/*
 * Wraps a lone LinearLayout that has no children to find, exposing it both as the root and as
 * content.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  private LinearRootBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearRootBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException that names the argument before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content and rootView end up as the same object, and a root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout content = (LinearLayout) rootView;

    return new LinearRootBinding((LinearLayout) rootView, content);
  }
}

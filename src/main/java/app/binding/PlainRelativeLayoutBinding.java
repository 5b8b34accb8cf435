/*
 * Wraps a RelativeLayout that has no looked-up children. The root is exposed both through
 * getRoot() and through rootLayout, which hold the same object.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlainRelativeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  private PlainRelativeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainRelativeLayoutBinding bind(@NonNull View rootView) {
    // A null root yields a NullPointerException with message "rootView" before the cast. A
    // non-null root that is not a RelativeLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout rootLayout = (RelativeLayout) rootView;
    return new PlainRelativeLayoutBinding(rootLayout, rootLayout);
  }
}

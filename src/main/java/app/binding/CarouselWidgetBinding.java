/*
 * Gives typed access to the root of layout_carousel_widget, which is a SlideShowView. inflate
 * builds the layout and hands its root to bind. bind only checks for null and casts the root,
 * because this layout declares no child views to look up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.SlideShowView;

public final class CarouselWidgetBinding implements ViewBinding {
  @NonNull
  private final SlideShowView rootView;

  private CarouselWidgetBinding(@NonNull SlideShowView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SlideShowView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root. Parent still supplies layout params. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_carousel_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselWidgetBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, hence this explicit check. A root that
    // is not a SlideShowView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CarouselWidgetBinding((SlideShowView) rootView);
  }
}

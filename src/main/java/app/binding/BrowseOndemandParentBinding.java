/*
 * Gives typed access to the inflated fragment_browse_ondemand_parent layout, whose root is a
 * FrameLayout. inflate builds the view tree and passes it to bind, which only checks the root and
 * casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvarel.android.activity.R;

public final class BrowseOndemandParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private BrowseOndemandParentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseOndemandParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the view is added below only when asked;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_browse_ondemand_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseOndemandParentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, not a child, so both fields hold one object; a root that is
    // not a FrameLayout throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new BrowseOndemandParentBinding((FrameLayout) rootView, container);
  }
}

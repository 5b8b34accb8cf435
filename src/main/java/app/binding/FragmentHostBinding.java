/*
 * Gives typed access to a RelativeLayout-rooted host screen that holds a fragment container, a
 * progress bar and an included toolbar. bind checks the three children in a fixed order and wraps
 * the toolbar view in a ToolbarBinding. It throws a NullPointerException naming the first missing
 * id. There is no inflate here, so the caller must supply a root that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ProgressBar layoutProgressBar;

  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentHostBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ProgressBar layoutProgressBar, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.layoutProgressBar = layoutProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups use ViewBindings.findChildViewById, which searches beneath the root rather than the
    // root itself; id is reassigned before each one so the exception after the block reports the
    // view that actually failed.
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.layout_progress_bar;
      ProgressBar layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast assumes the root is a RelativeLayout; any other root type fails here with a
      // ClassCastException rather than with the missing-view error.
      return new FragmentHostBinding((RelativeLayout) rootView, fragmentContainerView,
          layoutProgressBar, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a button, a divider and a toggle arrow image that sit under a ConstraintLayout root. There
 * is no inflate method, so callers pass an already inflated root to bind. bind finds the three
 * children in order and either returns the binding or throws an exception naming the first id it
 * could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class ToggleArrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView toggleArrow;

  private ToggleArrowBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull View divider, @NonNull ImageView toggleArrow) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
    this.toggleArrow = toggleArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleArrowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If button is found but divider is missing, id holds divider's value when the block is left,
    // so the exception names divider and toggle_arrow is never searched.
    missingId: {
      // Uses the imported R class; the next two lookups spell out the same class by its full name.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.toggle_arrow;
      ImageView toggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (toggleArrow == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three children are found; a root of another
      // type throws ClassCastException here.
      return new ToggleArrowBinding((ConstraintLayout) rootView, button, divider, toggleArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

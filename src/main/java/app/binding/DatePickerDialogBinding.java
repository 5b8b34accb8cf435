/*
 * Wraps an already-inflated date picker dialog so callers get typed references to its two buttons
 * and the picker instead of repeated lookups. Only bind creates instances, and there is no inflate
 * method, so the caller inflates the layout itself and passes the root in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class DatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final Button okButton;

  /**
   * Same object as rootView, cast a second time; findChildViewById searches only below the root,
   * so the root cannot be fetched by ID.
   */
  @NonNull
  public final RelativeLayout container;

  private DatePickerDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelButton,
      @NonNull DatePicker datePicker, @NonNull Button okButton, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.datePicker = datePicker;
    this.okButton = okButton;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerDialogBinding bind(@NonNull View rootView) {
    // Each step records the ID being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below, while success returns from inside, so the
    // throw is reached only on a miss.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = com.lanvarel.android.activity.R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, but only after all three
      // children were found.
      RelativeLayout container = (RelativeLayout) rootView;

      return new DatePickerDialogBinding((RelativeLayout) rootView, cancelButton, datePicker,
          okButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to one payment card row's views. bind looks up each required text by id in
 * field order and passes them to the private constructor. The field names do not follow the id
 * names, since each text_ id maps to a name with the prefix dropped, so find a field by its lookup
 * in bind rather than by its id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

/**
 * Binding for the payment card row included in the checkout screens, rooted at a LinearLayout: the
 * card's lines of text and its edit button. Only bind is offered: the including binding binds it.
 */
public final class PaymentCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView last;

  @NonNull
  public final TextView editButton;

  /**
   * Private, so bind is the only way to get an instance; every field is final and set once here.
   */
  private PaymentCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailsText,
      @NonNull TextView balanceText,
      @NonNull TextView nameText,
      @NonNull TextView addressText,
      @NonNull TextView last,
      @NonNull TextView editButton) {
    this.rootView = rootView;
    this.detailsText = detailsText;
    this.balanceText = balanceText;
    this.nameText = nameText;
    this.addressText = addressText;
    this.last = last;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of this block and falls to the throw with id holding that lookup.
    // Only the first gap is reported: if text_name is absent, the message names text_name and the
    // later ids are never searched.
    missingId: {
      id = R.id.text_details;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.text_balance;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // The id text_last fills the field named last.
      id = R.id.text_last;
      TextView last = ViewBindings.findChildViewById(rootView, id);
      if (last == null) {
        break missingId;
      }

      id = R.id.edit_button;
      // The edit button is typed as a TextView, so the layout may declare a Button or any other
      // TextView subclass there; a view of another type fails this assignment with a
      // ClassCastException.
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type fails with a
      // ClassCastException.
      return new PaymentCardItemBinding((LinearLayout) rootView,
          detailsText,
          balanceText,
          nameText,
          addressText,
          last,
          editButton);
    }
    // getResourceName gives the package:id/name form, so the message names the view, for example
    // <package>:id/edit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

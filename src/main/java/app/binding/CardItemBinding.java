/*
 * Wraps a card row whose root is a LinearLayout and resolves the text, image, edit and selection
 * views under it into public fields. Only bind is offered, so the caller supplies an already
 * inflated view; TransactionDetailBinding2 calls it on the view it finds for its card container.
 * The root doubles as cardRoot. An absent child stops bind with a NullPointerException that names
 * that child.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final TextView cardDetailTextView;

  @NonNull
  public final TextView cardDetailTextViewLine2;

  @NonNull
  public final ImageView cardImageView;

  @NonNull
  public final TextView editButton;

  /**
   * An ImageButton, not a RadioButton. The lookup for radio_button assigns into this type, so a
   * view of another type under that id raises ClassCastException.
   */
  @NonNull
  public final ImageButton radioButton;

  private CardItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardRoot,
      @NonNull TextView cardDetailTextView, @NonNull TextView cardDetailTextViewLine2,
      @NonNull ImageView cardImageView, @NonNull TextView editButton,
      @NonNull ImageButton radioButton) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.cardDetailTextView = cardDetailTextView;
    this.cardDetailTextViewLine2 = cardDetailTextViewLine2;
    this.cardImageView = cardImageView;
    this.editButton = editButton;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with a missing-view error.
      LinearLayout cardRoot = (LinearLayout) rootView;

      id = R.id.card_detail_text_view;
      TextView cardDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailTextView == null) {
        break missingId;
      }

      id = R.id.card_detail_text_view_line_2;
      TextView cardDetailTextViewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailTextViewLine2 == null) {
        break missingId;
      }

      id = R.id.card_image_view;
      ImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.edit_button;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.radio_button;
      ImageButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new CardItemBinding((LinearLayout) rootView, cardRoot, cardDetailTextView,
          cardDetailTextViewLine2, cardImageView, editButton, radioButton);
    }
    // With card_image_view absent, for example, the two text lookups pass and id holds
    // card_image_view. getResourceName then gives the full "package:id/card_image_view" form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_promo_code layout: a CardView root holding an add/remove ImageView and a
 * TextView. Both inflate overloads end in bind. bind looks up the image first and then the text,
 * and throws naming whichever is missing first. It casts the root to CardView only after both
 * lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class PromoCodeDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView addRemovePromoImage;

  @NonNull
  public final TextView promoCodeDialogText;

  private PromoCodeDialogBinding(@NonNull CardView rootView, @NonNull ImageView addRemovePromoImage,
      @NonNull TextView promoCodeDialogText) {
    this.rootView = rootView;
    this.addRemovePromoImage = addRemovePromoImage;
    this.promoCodeDialogText = promoCodeDialogText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the CardView root itself, which bind casts. Attaching is done
    // separately, and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addRemovePromoImageView;
      ImageView addRemovePromoImage = ViewBindings.findChildViewById(rootView, id);
      if (addRemovePromoImage == null) {
        break missingId;
      }

      id = R.id.promoCodeDialogTextView;
      TextView promoCodeDialogText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDialogText == null) {
        break missingId;
      }

      // Both children are found before this cast. A missing child is therefore reported by id even
      // when the root is not a CardView, and a ClassCastException only occurs once both exist.
      return new PromoCodeDialogBinding((CardView) rootView, addRemovePromoImage,
          promoCodeDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

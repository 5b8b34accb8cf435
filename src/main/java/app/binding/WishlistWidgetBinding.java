/*
 * Binds a LinearLayout holding a wishlist image and its label, either by inflating the layout
 * through inflate or by wrapping an existing root through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class WishlistWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageWishlist;

  @NonNull
  public final TextView textWishlistLabel;

  private WishlistWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageWishlist,
      @NonNull TextView textWishlistLabel) {
    this.rootView = rootView;
    this.imageWishlist = imageWishlist;
    this.textWishlistLabel = textWishlistLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishlistWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind gets the new root rather than the
    // parent. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_tdp_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishlistWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked before the label, so if both are missing the message names
      // image_wishlist.
      id = R.id.image_wishlist;
      ImageView imageWishlist = ViewBindings.findChildViewById(rootView, id);
      if (imageWishlist == null) {
        break missingId;
      }

      id = R.id.text_wishlist_label;
      TextView textWishlistLabel = ViewBindings.findChildViewById(rootView, id);
      if (textWishlistLabel == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups pass; a root of another class throws
      // ClassCastException here.
      return new WishlistWidgetBinding((LinearLayout) rootView, imageWishlist, textWishlistLabel);
    }
    // The ID's resource name goes into the message so the missing view can be traced in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

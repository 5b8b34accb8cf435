/*
 * Binds one image tile of the triple product spotlight: a RelativeLayout root holding an image
 * container and the product image. inflate builds the tile from its layout resource, and bind
 * checks both child ids. Each call therefore yields a new holder with both views resolved, or an
 * exception naming the missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class SpotlightTripleProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ImageView productImage;

  private SpotlightTripleProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageContainer, @NonNull ImageView productImage) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotlightTripleProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so layout params come from parent without attaching.
    // attachToParent then adds the view itself, which fails if parent is null.
    View root = inflater.inflate(R.layout.layout_spotlight_triple_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotlightTripleProductItemBinding bind(@NonNull View rootView) {
    int id;
    // If image_container is absent, product_image is never searched and the exception names
    // image_container.
    missingId: {
      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      return new SpotlightTripleProductItemBinding((RelativeLayout) rootView, imageContainer,
          productImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

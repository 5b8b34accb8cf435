/*
 * Gives typed access to the layout_product_tile layout, whose root is a ConstraintLayout. inflate
 * builds the view tree and hands the root to bind, which looks up eight required children by id
 * and fails at the first one that is missing. container is the root itself, so it and getRoot()
 * return the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class ProductTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View focusOutline;

  @NonNull
  public final TextView liveIcon;

  @NonNull
  public final ImageView playIcon;

  /**
   * Bound from id watch_progress_bar, which is the last child bind checks.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView productPosterImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from id addToWishListImage, which bind checks first even though this field is declared
   * last.
   */
  @NonNull
  public final ImageView wishListImage;

  /**
   * Parameters productSubtitleText and productTitleText are stored as subtitleText and titleText,
   * so the field names do not match the ids.
   */
  private ProductTileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull View focusOutline, @NonNull TextView liveIcon, @NonNull ImageView playIcon,
      @NonNull ProgressBar progressBar, @NonNull ImageView productPosterImage,
      @NonNull TextView productSubtitleText, @NonNull TextView productTitleText,
      @NonNull ImageView wishListImage) {
    this.rootView = rootView;
    this.container = container;
    this.focusOutline = focusOutline;
    this.liveIcon = liveIcon;
    this.playIcon = playIcon;
    this.progressBar = progressBar;
    this.productPosterImage = productPosterImage;
    this.subtitleText = productSubtitleText;
    this.titleText = productTitleText;
    this.wishListImage = wishListImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand gives the same tree as attaching during
    // inflation; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_product_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductTileBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the id of the first missing one is reported.
    int id;
    // A break exits with id holding the lookup that failed; the return runs only when all eight
    // children exist.
    missingId: {
      id = R.id.addToWishListImage;
      // findChildViewById yields null when no view under rootView has this id; a view of another
      // class under this id throws ClassCastException at this assignment instead.
      ImageView wishListImage = ViewBindings.findChildViewById(rootView, id);
      if (wishListImage == null) {
        break missingId;
      }

      id = R.id.focusOutline;
      View focusOutline = ViewBindings.findChildViewById(rootView, id);
      if (focusOutline == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      TextView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.productPosterImage;
      ImageView productPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (productPosterImage == null) {
        break missingId;
      }

      id = R.id.productSubtitleText;
      TextView productSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (productSubtitleText == null) {
        break missingId;
      }

      id = R.id.productTitleText;
      TextView productTitleText = ViewBindings.findChildViewById(rootView, id);
      if (productTitleText == null) {
        break missingId;
      }

      // No lookup here: container is the root cast to ConstraintLayout, so a root of another class
      // throws ClassCastException once the seven earlier children are found, before the progress
      // bar is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.watch_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProductTileBinding((ConstraintLayout) rootView, container, focusOutline, liveIcon,
          playIcon, progressBar, productPosterImage, productSubtitleText, productTitleText,
          wishListImage);
    }
    // Example: in a tile missing only watch_progress_bar, the first seven lookups pass and the
    // eighth breaks with id at R.id.watch_progress_bar, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

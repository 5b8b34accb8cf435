/*
 * Binds the banner layout's views to typed fields. inflate builds the layout and passes its root
 * to bind, which looks up the card and the image by ID and throws if either is absent. The root
 * LinearLayout is exposed twice, through getRoot and through perksAdBanner, and both hold the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class PerksAdBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView nativeAdBanner;

  @NonNull
  public final ImageView nativeAdBannerImageView;

  @NonNull
  public final LinearLayout perksAdBanner;

  private PerksAdBannerBinding(@NonNull LinearLayout rootView, @NonNull CardView nativeAdBanner,
      @NonNull ImageView nativeAdBannerImageView, @NonNull LinearLayout perksAdBanner) {
    this.rootView = rootView;
    this.nativeAdBanner = nativeAdBanner;
    this.nativeAdBannerImageView = nativeAdBannerImageView;
    this.perksAdBanner = perksAdBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerksAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind needs; with true
    // it would return parent instead. Passing parent still lets the root's layout parameters be
    // built for it.
    View root = inflater.inflate(R.layout.fragment_perks_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerksAdBannerBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block, which skips the return and leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.native_ad_banner;
      CardView nativeAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBanner == null) {
        break missingId;
      }

      id = R.id.native_ad_banner_imageView;
      ImageView nativeAdBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBannerImageView == null) {
        break missingId;
      }

      // The root itself is the perks banner, so no lookup is done. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout perksAdBanner = (LinearLayout) rootView;

      return new PerksAdBannerBinding((LinearLayout) rootView, nativeAdBanner,
          nativeAdBannerImageView, perksAdBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

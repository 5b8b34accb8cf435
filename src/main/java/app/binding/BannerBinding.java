/*
 * Binds a banner layout whose root is a RelativeLayout, finding its required TextViews and also
 * exposing the root as the general field. bind performs the lookups and builds the object through
 * the private constructor. Nothing here inflates a layout, so callers supply a view that has
 * already been created.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class BannerBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bannerCancelText;

  /**
   * Holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout general;

  @NonNull
  public final TextView bannerPositiveText;

  @NonNull
  public final TextView bannerTextView;

  @NonNull
  public final TextView bannerTitleText;

  private BannerBinding(@NonNull RelativeLayout rootView, @NonNull TextView bannerCancelText,
      @NonNull RelativeLayout general, @NonNull TextView bannerPositiveText,
      @NonNull TextView bannerTextView, @NonNull TextView bannerTitleText) {
    this.rootView = rootView;
    this.bannerCancelText = bannerCancelText;
    this.general = general;
    this.bannerPositiveText = bannerPositiveText;
    this.bannerTextView = bannerTextView;
    this.bannerTitleText = bannerTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking up its view, so a break leaves id pointing at the missing
    // view. The lookups stop at the first miss.
    missingId: {
      id = R.id.bannerCancelText;
      TextView bannerCancelText = ViewBindings.findChildViewById(rootView, id);
      if (bannerCancelText == null) {
        break missingId;
      }

      // The root doubles as general without a lookup, so id keeps its previous value. A root that
      // is not a RelativeLayout throws ClassCastException here, after bannerCancelText was found.
      RelativeLayout general = (RelativeLayout) rootView;

      id = R.id.bannerPositiveText;
      TextView bannerPositiveText = ViewBindings.findChildViewById(rootView, id);
      if (bannerPositiveText == null) {
        break missingId;
      }

      id = R.id.bannerTextView;
      TextView bannerTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerTextView == null) {
        break missingId;
      }

      id = R.id.bannerTitleText;
      TextView bannerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleText == null) {
        break missingId;
      }

      return new BannerBinding((RelativeLayout) rootView, bannerCancelText, general,
          bannerPositiveText, bannerTextView, bannerTitleText);
    }
    // Turns the failing ID into its resource name for the message. For example, a missing
    // bannerTitleText yields a message ending with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

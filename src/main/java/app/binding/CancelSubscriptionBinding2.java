/*
 * Binds a RelativeLayout root holding a cancel button, two text views and a divider. bind finds
 * each required child by id and either returns an instance whose public final fields point at
 * those views, or throws naming the first id it could not find. The constructor is private, so
 * every instance has all four views set.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class CancelSubscriptionBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelSubscription;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView priceText;

  private CancelSubscriptionBinding2(@NonNull RelativeLayout rootView,
      @NonNull Button cancelSubscription, @NonNull TextView descriptionText,
      @NonNull View divider, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.cancelSubscription = cancelSubscription;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelSubscriptionBinding2 bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the first one checked is
      // reported: with both divider and price_text_view absent, the message names divider.
      id = R.id.cancel_subscription;
      Button cancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a RelativeLayout throws ClassCastException
      // here even when all four children were found.
      return new CancelSubscriptionBinding2((RelativeLayout) rootView, cancelSubscription,
          descriptionText, divider, priceText);
    }
    // Only a break reaches this line; getResourceName turns the integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

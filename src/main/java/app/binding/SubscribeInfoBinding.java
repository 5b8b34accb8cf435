/*
 * Binds a LinearLayout-rooted block with a subscribe button and two text views. It has only bind,
 * so the view must already exist. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first absent child in lookup order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class SubscribeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from the id button_subscribe, whose name does not match the field.
   */
  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final TextView starzLogo;

  @NonNull
  public final TextView textSubscribeInfo;

  private SubscribeInfoBinding(@NonNull LinearLayout rootView, @NonNull Button subscribeButton,
      @NonNull TextView starzLogo, @NonNull TextView textSubscribeInfo) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.starzLogo = starzLogo;
    this.textSubscribeInfo = textSubscribeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.button_subscribe;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.starz_logo;
      TextView starzLogo = ViewBindings.findChildViewById(rootView, id);
      if (starzLogo == null) {
        break missingId;
      }

      id = R.id.text_subscribe_info;
      TextView textSubscribeInfo = ViewBindings.findChildViewById(rootView, id);
      if (textSubscribeInfo == null) {
        break missingId;
      }

      // The LinearLayout cast sits here, after the lookups, so a wrongly typed root is caught only
      // when every child exists.
      return new SubscribeInfoBinding((LinearLayout) rootView, subscribeButton, starzLogo,
          textSubscribeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

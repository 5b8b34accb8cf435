/*
 * Gives typed access to the views of an inflated popup layout whose root is a RelativeLayout, so
 * callers read fields instead of repeating id lookups. inflate creates the layout and passes its
 * root to bind, or a caller hands an already inflated root straight to bind. bind looks up six
 * child views by id in a fixed order and builds an instance only when all of them are found. The
 * first absent id stops the search and is reported by name in a NullPointerException, so a
 * returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class NotificationPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView linkMessage;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final View notificationMarker;

  @NonNull
  public final Space space;

  /**
   * Private, so instances come only from bind once every lookup has succeeded; the parameter named
   * close is stored in the closeIcon field.
   */
  private NotificationPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView linkMessage, @NonNull TextView message, @NonNull ImageView notificationIcon,
      @NonNull View notificationMarker, @NonNull Space space) {
    this.rootView = rootView;
    this.closeIcon = close;
    this.linkMessage = linkMessage;
    this.message = message;
    this.notificationIcon = notificationIcon;
    this.notificationMarker = notificationMarker;
    this.space = space;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, which is what bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_notification_popup, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before the lookup, so after a break id names exactly the view that was
    // not found and no later view is searched. For example, if close and link_message are found
    // but message is not, id ends as R.id.message and the two lookups after it are skipped.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.link_message;
      TextView linkMessage = ViewBindings.findChildViewById(rootView, id);
      if (linkMessage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_marker;
      View notificationMarker = ViewBindings.findChildViewById(rootView, id);
      if (notificationMarker == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new NotificationPopupBinding((RelativeLayout) rootView, close, linkMessage, message,
          notificationIcon, notificationMarker, space);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

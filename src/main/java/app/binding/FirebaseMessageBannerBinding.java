/*
 * Binds a banner made of a close icon, message text, notification icon and marker view. Its
 * inflate differs from the usual pattern: the layout is inflated straight into the given parent,
 * and the parent itself becomes the root, so getRoot returns that parent rather than a new view.
 * bind then looks up the four children beneath that root and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class FirebaseMessageBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final View notificationMarker;

  private FirebaseMessageBannerBinding(@NonNull View rootView, @NonNull ImageView close,
      @NonNull TextView message, @NonNull ImageView notificationIcon,
      @NonNull View notificationMarker) {
    this.rootView = rootView;
    this.close = close;
    this.message = message;
    this.notificationIcon = notificationIcon;
    this.notificationMarker = notificationMarker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FirebaseMessageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because inflation attaches to it directly; a null parent fails here
    // with "parent" as the message rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.firebase_message_banner, parent);
    // With a parent given, inflate attaches the new children to it, so binding the parent reaches
    // them; any other children the parent already had are searched too.
    return bind(parent);
  }

  @NonNull
  public static FirebaseMessageBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        id = R.id.close;
        break missingId;
      }

      TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        id = R.id.message;
        break missingId;
      }

      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, R.id.notification_icon);
      if (notificationIcon == null) {
        id = R.id.notification_icon;
        break missingId;
      }

      View notificationMarker = ViewBindings.findChildViewById(rootView, R.id.notification_marker);
      if (notificationMarker == null) {
        id = R.id.notification_marker;
        break missingId;
      }

      // The root stays a plain View here, so no cast is needed and any view type is accepted as
      // root.
      return new FirebaseMessageBannerBinding(rootView, close, message, notificationIcon,
          notificationMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the back image, web view, title container and title text of the
 * fragment_webview_message layout, whose root is a ConstraintLayout. inflate builds the layout and
 * passes its root to bind, and bind either returns a binding with all four views found or throws
 * naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class MessageWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final WebView messageWebview;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView messagePageTitle;

  private MessageWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull WebView messageWebview, @NonNull RelativeLayout titleContainer,
      @NonNull TextView messagePageTitle) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.messageWebview = messageWebview;
    this.titleContainer = titleContainer;
    this.messagePageTitle = messagePageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent serves only to build the root's layout params,
   * then adds the root manually; passing true with a null parent throws at addView.
   */
  @NonNull
  public static MessageWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource id.
    int id;
    missingId: {
      // The ID here is imgMessageBack and the title's is txtViewMessagePageTitle, neither matching
      // its field name, so search by these IDs when tracing.
      id = R.id.imgMessageBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.message_webview;
      WebView messageWebview = ViewBindings.findChildViewById(rootView, id);
      if (messageWebview == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.txtViewMessagePageTitle;
      TextView messagePageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagePageTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed.
      return new MessageWebviewBinding((ConstraintLayout) rootView, backImage, messageWebview,
          titleContainer, messagePageTitle);
    }
    // Reached only when a lookup broke out of the block; id still holds the failing resource ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

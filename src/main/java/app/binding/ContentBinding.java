/*
 * Binds a RelativeLayout root that must hold a TextView child with id content, and exposes both
 * through final fields. bind either returns the filled binding or throws a NullPointerException
 * naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class ContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout contentContainer;

  private ContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull RelativeLayout contentContainer) {
    this.rootView = rootView;
    this.content = content;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after the break, it still names the view that was not
      // found.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The container is the root itself, so a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout contentContainer = (RelativeLayout) rootView;
      return new ContentBinding((RelativeLayout) rootView, content, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

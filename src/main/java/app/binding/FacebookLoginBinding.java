/*
 * Wraps the Facebook login layout's single root so it can be used through the ViewBinding
 * interface; both inflate overloads end in bind, which looks up no children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvarel.android.activity.R;

/**
 * Binding for the Facebook login activity, whose layout is only a FrameLayout root shown while the
 * login runs.
 */
public final class FacebookLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FacebookLoginBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout parameters from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_facebook_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookLoginBinding bind(@NonNull View rootView) {
    // The only check, since there are no children to look up; a null root throws an exception
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FacebookLoginBinding((FrameLayout) rootView);
  }
}

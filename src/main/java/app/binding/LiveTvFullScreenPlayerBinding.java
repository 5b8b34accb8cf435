/*
 * Binds the full-screen live TV player layout to typed fields. inflate loads the layout and hands
 * its root to bind. bind looks up the error holder and the player by ID, and builds the instance
 * only when both exist. A missing child ends in a NullPointerException naming its resource. All
 * fields are final and set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.lanvarel.android.activity.R;

public final class LiveTvFullScreenPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerErrorBinding errorViewHolder;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private LiveTvFullScreenPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayerErrorBinding errorViewHolder, @NonNull StyledPlayerView playerView,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.errorViewHolder = errorViewHolder;
    this.playerView = playerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTvFullScreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTvFullScreenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view below instead. Passing parent still lets
    // the inflater build layout params for the root. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_live_tv_full_screen_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTvFullScreenPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // This is checked first, so if both children are missing the exception names
      // errorViewHolder.
      id = R.id.errorViewHolder;
      View errorViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (errorViewHolder == null) {
        break missingId;
      }
      PlayerErrorBinding binding_errorViewHolder = PlayerErrorBinding.bind(errorViewHolder);

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a RelativeLayout passes the ID
      // checks and then fails with ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new LiveTvFullScreenPlayerBinding((RelativeLayout) rootView, binding_errorViewHolder,
          playerView, rootLayout);
    }
    // id still holds the last ID tried, which is the missing one. getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

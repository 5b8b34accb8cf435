/*
 * Binds a player screen inflated from R.layout.activity_player, whose RelativeLayout root holds an
 * ExoPlayer StyledPlayerView, a progress group and a nested banner binding. Both inflate overloads
 * create the tree and delegate to bind. bind resolves each child by id and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.lanvarel.android.activity.R;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerBinding dialogBanner;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final ProgressBar progressAnimation;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressMessage;

  private PlayerBinding(@NonNull RelativeLayout rootView, @NonNull BannerBinding dialogBanner,
      @NonNull StyledPlayerView playerView, @NonNull ProgressBar progressAnimation,
      @NonNull LinearLayout progressContainer, @NonNull TextView progressMessage,
      @NonNull RelativeLayout contentRoot) {
    this.rootView = rootView;
    this.dialogBanner = dialogBanner;
    this.playerView = playerView;
    this.progressAnimation = progressAnimation;
    this.progressContainer = progressContainer;
    this.progressMessage = progressMessage;
    this.contentRoot = contentRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the layout params of the XML root are not resolved
    // against any parent.
    return PlayerBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so bind receives
    // the inflated layout rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.dialog_banner;
      View dialogBanner = ViewBindings.findChildViewById(rootView, id);
      if (dialogBanner == null) {
        break missingId;
      }
      // The nested banner binding is built before the remaining lookups, so it is created even
      // when a later lookup fails and the whole bind throws.
      BannerBinding binding_dialogBanner = BannerBinding.bind(dialogBanner);

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressAnimation;
      ProgressBar progressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (progressAnimation == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progressMessage;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      // Aliases rootView; the cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      return new PlayerBinding((RelativeLayout) rootView, binding_dialogBanner, playerView,
          progressAnimation, progressContainer, progressMessage, contentRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the widget_playback_and_download_tv_show layout: playback and
 * download buttons, two progress bars and three status texts. Callers either call inflate, which
 * creates the layout and passes its root to bind, or pass an already inflated root straight to
 * bind. bind looks up each required child by resource ID in a fixed order and stops at the first
 * one it cannot find, so any binding it returns holds a non-null reference for every field. All
 * references are final, so each one keeps pointing into the same view tree for the life of the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class PlaybackAndDownloadTvShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView buttonDeleteDownload;

  @NonNull
  public final ImageView buttonPauseResumeDownload;

  @NonNull
  public final ImageView buttonPlay;

  @NonNull
  public final ImageView buttonStartDeleteDownload;

  @NonNull
  public final LinearLayout containerDownload;

  @NonNull
  public final LinearLayout containerPlayback;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final ProgressBar progressPlayback;

  @NonNull
  public final TextView textDownloadProgress;

  @NonNull
  public final TextView textDownloadStatus;

  @NonNull
  public final TextView textPlaybackStatus;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private PlaybackAndDownloadTvShowBinding(@NonNull LinearLayout root,
      @NonNull ImageView buttonDeleteDownload, @NonNull ImageView buttonPauseResumeDownload,
      @NonNull ImageView buttonPlay, @NonNull ImageView buttonStartDeleteDownload,
      @NonNull LinearLayout containerDownload, @NonNull LinearLayout containerPlayback,
      @NonNull ProgressBar progressDownload, @NonNull ProgressBar progressPlayback,
      @NonNull TextView textDownloadProgress, @NonNull TextView textDownloadStatus,
      @NonNull TextView textPlaybackStatus) {
    this.root = root;
    this.buttonDeleteDownload = buttonDeleteDownload;
    this.buttonPauseResumeDownload = buttonPauseResumeDownload;
    this.buttonPlay = buttonPlay;
    this.buttonStartDeleteDownload = buttonStartDeleteDownload;
    this.containerDownload = containerDownload;
    this.containerPlayback = containerPlayback;
    this.progressDownload = progressDownload;
    this.progressPlayback = progressPlayback;
    this.textDownloadProgress = textDownloadProgress;
    this.textDownloadStatus = textDownloadStatus;
    this.textPlaybackStatus = textPlaybackStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaybackAndDownloadTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the parent supplies layout
    // params but the view is not yet attached. It is then added by hand only when the caller asked
    // for it. When attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.widget_playback_and_download_tv_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackAndDownloadTvShowBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before every lookup, so after a break it
    // holds the ID that was just searched for, which is the first missing one.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below. A successful run never leaves the block except through the return.
    missingId: {
      id = R.id.button_delete_download;
      ImageView buttonDeleteDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteDownload == null) {
        break missingId;
      }

      id = R.id.button_pause_resume_download;
      ImageView buttonPauseResumeDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonPauseResumeDownload == null) {
        break missingId;
      }

      id = R.id.button_play;
      ImageView buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_start_delete_download;
      ImageView buttonStartDeleteDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartDeleteDownload == null) {
        break missingId;
      }

      id = R.id.container_download;
      LinearLayout containerDownload = ViewBindings.findChildViewById(rootView, id);
      if (containerDownload == null) {
        break missingId;
      }

      id = R.id.container_playback;
      LinearLayout containerPlayback = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayback == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.progress_playback;
      ProgressBar progressPlayback = ViewBindings.findChildViewById(rootView, id);
      if (progressPlayback == null) {
        break missingId;
      }

      id = R.id.text_download_progress;
      TextView textDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadProgress == null) {
        break missingId;
      }

      id = R.id.text_download_status;
      TextView textDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadStatus == null) {
        break missingId;
      }

      id = R.id.text_playback_status;
      TextView textPlaybackStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPlaybackStatus == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a LinearLayout, matching the type that
      // getRoot returns. Any other root type fails here with a ClassCastException.
      return new PlaybackAndDownloadTvShowBinding((LinearLayout) rootView, buttonDeleteDownload,
          buttonPauseResumeDownload, buttonPlay, buttonStartDeleteDownload, containerDownload,
          containerPlayback, progressDownload, progressPlayback, textDownloadProgress,
          textDownloadStatus, textPlaybackStatus);
    }
    // Turns the numeric ID into its full resource name for the error message. For example, if
    // button_delete_download and button_pause_resume_download are found but button_play is not, id
    // still holds R.id.button_play, so the message ends with that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

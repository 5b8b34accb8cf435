package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class PlaybackAndDownloadWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView buttonPauseResumeDownload;

  @NonNull
  public final ImageView buttonPlay;

  @NonNull
  public final ImageView buttonStartDeleteDownload;

  @NonNull
  public final LinearLayout downloadContainer;

  @NonNull
  public final LinearLayout playbackContainer;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ProgressBar playbackProgress;

  @NonNull
  public final TextView downloadProgressText;

  @NonNull
  public final TextView downloadStatus;

  @NonNull
  public final TextView textPlaybackStatus;

  /**
   * Four parameter names differ from their fields: pauseResumeButton, playButton,
   * startDeleteButton and playbackStatus are stored as buttonPauseResumeDownload, buttonPlay,
   * buttonStartDeleteDownload and textPlaybackStatus.
   */
  private PlaybackAndDownloadWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteButton, @NonNull ImageView pauseResumeButton,
      @NonNull ImageView playButton, @NonNull ImageView startDeleteButton,
      @NonNull LinearLayout downloadContainer, @NonNull LinearLayout playbackContainer,
      @NonNull ProgressBar downloadProgress, @NonNull ProgressBar playbackProgress,
      @NonNull TextView downloadProgressText, @NonNull TextView downloadStatus,
      @NonNull TextView playbackStatus) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.buttonPauseResumeDownload = pauseResumeButton;
    this.buttonPlay = playButton;
    this.buttonStartDeleteDownload = startDeleteButton;
    this.downloadContainer = downloadContainer;
    this.playbackContainer = playbackContainer;
    this.downloadProgress = downloadProgress;
    this.playbackProgress = playbackProgress;
    this.downloadProgressText = downloadProgressText;
    this.downloadStatus = downloadStatus;
    this.textPlaybackStatus = playbackStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static PlaybackAndDownloadWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.widget_playback_and_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws even though the root was already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static PlaybackAndDownloadWidgetBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here. A null result breaks out of missingId, leaving id
    // pointing at the missing view for the error message.
    int id;
    missingId: {
      // Example: if text_download_status were absent, the first nine lookups succeed, the tenth
      // returns null, and the exception names text_download_status.
      id = R.id.button_delete_download;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = R.id.button_pause_resume_download;
      ImageView pauseResumeButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseResumeButton == null) {
        break missingId;
      }
      id = R.id.button_play;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      id = R.id.button_start_delete_download;
      ImageView startDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (startDeleteButton == null) {
        break missingId;
      }
      id = R.id.container_download;
      LinearLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }
      id = R.id.container_playback;
      LinearLayout playbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbackContainer == null) {
        break missingId;
      }
      id = R.id.progress_download;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }
      id = R.id.progress_playback;
      ProgressBar playbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (playbackProgress == null) {
        break missingId;
      }
      id = R.id.text_download_progress;
      TextView downloadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }
      id = R.id.text_download_status;
      TextView downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }
      id = R.id.text_playback_status;
      TextView playbackStatus = ViewBindings.findChildViewById(rootView, id);
      if (playbackStatus == null) {
        break missingId;
      }
      // Arguments are positional and several share a type: four ImageViews, two LinearLayouts, two
      // ProgressBars and three TextViews. Swapping two of the same type still compiles but binds
      // the wrong view, so keep this order matched to the constructor.
      return new PlaybackAndDownloadWidgetBinding((RelativeLayout) rootView, deleteButton, pauseResumeButton, playButton, startDeleteButton, downloadContainer, playbackContainer, downloadProgress, playbackProgress, downloadProgressText, downloadStatus, playbackStatus);
    }
    // The root cast in the return happens only after every lookup succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

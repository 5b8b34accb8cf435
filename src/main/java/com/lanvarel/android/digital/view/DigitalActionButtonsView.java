/*
 * Shows the streaming and download action buttons for a title and chooses which controls are
 * visible from values pulled through Delegate callbacks. Callers set the delegates and click
 * listeners first, and nothing changes on screen until refresh reads them. refresh hides
 * everything when the title is expired; otherwise it sets the streaming controls and, for
 * downloadable titles, picks one download-state view from the download status. It can also report
 * that state through UpdateCompleteCallbacks. Each state view sets the visibility of the same
 * group of frames, so only the frame for the current state stays shown.
 */
package com.lanvarel.android.digital.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cd.sdk.lib.models.enums.Enums;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.digital.util.DigitalUtil;

public class DigitalActionButtonsView extends LinearLayout {
    /**
     * Supplies a value on demand, so refresh always reads the current state rather than a value
     * captured when the delegate was set.
     */
    public interface Delegate<T> {
        public T value();
    }

    /**
     * Starts null and must be set before refresh runs for a downloadable title; otherwise refresh
     * throws a RuntimeException.
     */
    private Delegate<Enums.CDDLStatus> mDownloadStatusDelegate = null;
    /**
     * The defaults here and below are: no playback, not expired, no streaming, downloadable, zero
     * percent and an empty size. An unconfigured view therefore shows no stream or playback
     * buttons but still enters the download branch of refresh.
     */
    private Delegate<Boolean> mCanStartPlaybackDelegate = new Delegate<Boolean>() {
        @Override
        public Boolean value() {
            return false;
        }
    };
    private Delegate<Boolean> mCanContinuePlaybackDelegate = new Delegate<Boolean>() {
        @Override
        public Boolean value() {
            return false;
        }
    };
    private Delegate<Boolean> mIsExpiredDelegate = new Delegate<Boolean>() {
        @Override
        public Boolean value() {
            return false;
        }
    };
    private Delegate<Boolean> mCanStartStreamingDelegate = new Delegate<Boolean>() {
        @Override
        public Boolean value() {
            return false;
        }
    };

    private Delegate<Boolean> mCanContinueStreamingDelegate = new Delegate<Boolean>() {
        @Override
        public Boolean value() {
            return false;
        }
    };
    private Delegate<Boolean> mIsDownloadableDelegate = new Delegate<Boolean>() {
        @Override
        public Boolean value() {
            return true;
        }
    };
    private Delegate<Integer> mStreamingPercentageDelegate = new Delegate<Integer>() {
        @Override
        public Integer value() {
            return 0;
        }
    };
    /**
     * Starts null and is read in the started, downloading and paused states, so it must be set
     * before any of those statuses is reported.
     */
    private Delegate<DigitalUtil.DownloadPercentages> mDownloadPercentageDelegate = null;
    private Delegate<String> mCompletedDownloadFileSizeDelegate  = new Delegate<String>() {
        @Override
        public String value() {
            return "";
        }
    };
    /**
     * Starts null and is read only when the continue-playback delegate returns true, so it must be
     * set whenever that delegate can return true.
     */
    private Delegate<Integer> mPlaybackPercentageDelegate = null;

    private View mView;

    private Button mStartStream;

    private RelativeLayout mContinueStreamFrame;
    private Button mContinueStreamButton;
    private ProgressBar mContinueStreamProgress;

    private Button mStartDownload;
    private Button mStartPlayDownload;

    private RelativeLayout mContinuePlaybackFrame;
    private Button mContinuePlaybackButton;
    private ProgressBar mContinuePlaybackProgress;
    private LinearLayout mProgressFrame;
    private ProgressBar mProgressBar;
    private TextView mProgressText;
    private TextView mActionText;
    private ImageButton mPause;
    private ImageButton mResume;
    private ImageButton mInProgressDelete;

    private LinearLayout mCompletedDeleteFrame;
    private ImageButton mCompletedDelete;
    private TextView mCompletedDeleteFileSize;

    private LinearLayout mErroredFrame;
    private ImageButton mErroredDelete;

    private LinearLayout mSuspendedFrame;
    private LinearLayout mQueuedFrame;

    /**
     * The setters only store these listeners; refresh attaches them to the buttons, so a listener
     * set after a refresh takes effect at the next refresh.
     */
    private View.OnClickListener mStreamListener = null;
    private View.OnClickListener mStartDownloadListener = null;
    private View.OnClickListener mPauseListener = null;
    private View.OnClickListener mResumeListener = null;
    private View.OnClickListener mDeleteListener = null;
    private View.OnClickListener mPlaybackListener = null;

    @SuppressLint("NewApi")
    public DigitalActionButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating with this view as parent and attachToRoot true adds the layout's children
        // directly under this LinearLayout and returns this view, so every lookup below searches
        // this view's own tree.
        mView = LayoutInflater.from(context).inflate(R.layout.view_digital_watch_action_buttons, this, true);

        mStartStream = (Button) mView.findViewById(R.id.digital_action_button_start_stream);

        mContinueStreamFrame = (RelativeLayout) mView.findViewById(R.id.digital_action_button_continue_stream_frame);
        mContinueStreamButton = (Button) mView.findViewById(R.id.digital_action_button_continue_stream_button);
        mContinueStreamProgress = (ProgressBar) mView.findViewById(R.id.digital_action_button_continue_stream_progress_bar);

        mStartDownload = (Button) mView.findViewById(R.id.digital_action_button_start_download);
        mStartPlayDownload = (Button) mView.findViewById(R.id.digital_action_button_start_playback_button);

        mContinuePlaybackFrame = (RelativeLayout) mView.findViewById(R.id.digital_action_button_continue_playback_download_frame);
        mContinuePlaybackButton = (Button) mView.findViewById(R.id.digital_action_button_continue_playback_download_button);
        mContinuePlaybackProgress = (ProgressBar) mView.findViewById(R.id.digital_action_button_continue_playback_download_progress_bar);

        mProgressFrame = (LinearLayout) mView.findViewById(R.id.digital_action_progress_frame);

        mProgressBar = (ProgressBar) mView.findViewById(R.id.digital_action_download_progress_bar);
        mProgressText = (TextView) mView.findViewById(R.id.digital_action_progress_percent);
        mActionText = (TextView) mView.findViewById(R.id.digital_action_text);

        mProgressText = (TextView) mView.findViewById(R.id.digital_action_progress_percent);
        mActionText = (TextView) mView.findViewById(R.id.digital_action_text);
        mPause = (ImageButton) mView.findViewById(R.id.digital_action_button_pause);
        mResume = (ImageButton) mView.findViewById(R.id.digital_action_button_resume);
        mInProgressDelete = (ImageButton) mView.findViewById(R.id.digital_action_button_in_progress_delete);

        mCompletedDeleteFrame = (LinearLayout) mView.findViewById(R.id.digital_action_button_completed_delete_frame);
        mCompletedDelete = (ImageButton) mView.findViewById(R.id.digital_action_button_completed_delete);
        mCompletedDeleteFileSize = (TextView) mView.findViewById(R.id.digital_action_button_completed_delete_file_size);

        mErroredFrame = (LinearLayout) mView.findViewById(R.id.digital_action_button_errored_frame);
        mErroredDelete = (ImageButton) mView.findViewById(R.id.digital_action_button_errored_delete);

        mSuspendedFrame = (LinearLayout) mView.findViewById(R.id.digital_action_button_suspended_frame);

        mQueuedFrame = (LinearLayout) mView.findViewById(R.id.digital_action_button_queued_frame);
    }

    /**
     * Chains to the three-argument constructor with null attributes and then style 0.
     */
    public DigitalActionButtonsView(Context context) {
        this(context, null);
    }

    public DigitalActionButtonsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each delegate setter only replaces the reference; the new source is read at the next
     * refresh.
     */
    public void setCanStartStreamingDelegate(Delegate<Boolean> delegate) {
        mCanStartStreamingDelegate = delegate;
    }

    public void setDownloadStatusDelegate(Delegate<Enums.CDDLStatus> delegate) {
        mDownloadStatusDelegate = delegate;
    }

    public void setCanStartPlaybackDelegate(Delegate<Boolean> delegate) {
        mCanStartPlaybackDelegate = delegate;
    }

    public void setCanContinuePlaybackDelegate(Delegate<Boolean> delegate) {
        mCanContinuePlaybackDelegate = delegate;
    }

    public void setIsExpiredDelegate(Delegate<Boolean> delegate) {
        mIsExpiredDelegate = delegate;
    }

    public void setCanContinueStreamingDelegate(Delegate<Boolean> delegate) {
        mCanContinueStreamingDelegate = delegate;
    }

    public void setIsDownloadableDelegate(Delegate<Boolean> delegate) {
        mIsDownloadableDelegate = delegate;
    }

    public void setStreamingPercentageDelegate(Delegate<Integer> delegate) {
        mStreamingPercentageDelegate = delegate;
    }

    public void setDownloadPercentagesDelegate(Delegate<DigitalUtil.DownloadPercentages> delegate) {
        mDownloadPercentageDelegate = delegate;
    }

    public void setCompletedDownloadFileSizeDelegate(Delegate<String> delegate) {
        mCompletedDownloadFileSizeDelegate = delegate;
    }

    public void setPlaybackPercentageDelegate(Delegate<Integer> delegate) {
        mPlaybackPercentageDelegate = delegate;
    }

    public void setStreamListener(View.OnClickListener listener) {
        mStreamListener = listener;
    }

    public void setStartDownloadListener(View.OnClickListener listener) {
        mStartDownloadListener = listener;
    }

    public void setPauseListener(View.OnClickListener listener) {
        mPauseListener = listener;
    }

    public void setResumeListener(View.OnClickListener listener) {
        mResumeListener = listener;
    }

    public void setDeleteListener(View.OnClickListener listener) {
        mDeleteListener = listener;
    }

    public void setPlaybackListener(View.OnClickListener listener) {
        mPlaybackListener = listener;
    }

    /**
     * Same as refresh with null callbacks, so no state is reported.
     */
    public void refresh() {
        refresh(null);
    }

    /**
     * Redraws all controls from the delegates' current values. An expired title overrides
     * everything: all controls are hidden and the streaming and download state is ignored.
     * Otherwise the streaming buttons follow their delegates, and the download area is either
     * driven by the status delegate or hidden when the title is not downloadable. callbacks may be
     * null. Only the queued, downloading, suspended, complete and errored states are reported;
     * paused, not loaded, started and deleted draw their views without a callback.
     */
    public void refresh(UpdateCompleteCallbacks callbacks) {
        if (mIsExpiredDelegate.value()) {
            hideAllControls();
        } else {
            // Streaming controls
            mStartStream.setVisibility(mCanStartStreamingDelegate.value() ? VISIBLE : GONE);
            // The start and continue buttons share mStreamListener, so one listener handles both.
            mStartStream.setOnClickListener(mStreamListener);

            mContinueStreamFrame.setVisibility(mCanContinueStreamingDelegate.value() ? VISIBLE : GONE);
            mContinueStreamButton.setOnClickListener(mStreamListener);
            // Progress is set even when the continue frame is hidden.
            mContinueStreamProgress.setProgress(mStreamingPercentageDelegate.value());

            if (mIsDownloadableDelegate.value()) {
                // The playback buttons are updated before the status delegate is checked, so they
                // change even when refresh then throws for a missing status delegate.
                setStartPlaybackControls();
                setContinuePlaybackControls();

                if (mDownloadStatusDelegate == null) {
                    throw new RuntimeException("Download Status Delegate cannot be null!");
                }

                // Only the listed statuses have a case; a value without one leaves the download
                // frames as the previous refresh set them.
                switch (mDownloadStatusDelegate.value()) {
                    case CDDLStatusDownloadQueued:
                        setDownloadQueuedView();

                        if (callbacks != null) {
                            callbacks.downloadQueued();
                        }

                        break;
                    case CDDLStatusDownloading:
                        setDownloadingView();

                        if (callbacks != null) {
                            callbacks.downloading();
                        }

                        break;
                    case CDDLStatusDownloadPaused:
                        setDownloadPausedView();

                        break;
                    case CDDLStatusDownloadSuspended:
                        setDownloadSuspendedView();

                        if (callbacks != null) {
                            callbacks.downloadSuspended();
                        }

                        break;
                    case CDDLStatusDownloadComplete:
                        setDownloadCompleteView();

                        if (callbacks != null) {
                            callbacks.downloadComplete();
                        }

                        break;
                    case CDDLStatusDownloadErrored:
                        setDownloadErroredView();

                        if (callbacks != null) {
                            callbacks.downloadErrored();
                        }

                        break;
                    case CDDLStatusNotLoaded:
                        setDownloadNotLoadedView();

                        break;
                    case CDDLStatusDownloadStarted:
                        setDownloadStartedView();

                        break;
                    case CDDLStatusDownloadDeleted:
                        setDownloadDeletedView();

                        break;
                }
            } else {
                hideDownloadControls();
            }
        }
    }

    /**
     * Offers the start-download button and hides every other download-state frame, the same layout
     * as the deleted state.
     */
    private void setDownloadNotLoadedView() {
        mStartDownload.setVisibility(VISIBLE);

        mProgressFrame.setVisibility(GONE);

        mCompletedDeleteFrame.setVisibility(GONE);

        mErroredFrame.setVisibility(GONE);

        mSuspendedFrame.setVisibility(GONE);

        mQueuedFrame.setVisibility(GONE);

        mStartDownload.setOnClickListener(mStartDownloadListener);
    }

    /**
     * Shows only the queued frame; no click listener is attached in this state.
     */
    private void setDownloadQueuedView() {
        mStartDownload.setVisibility(GONE);

        mProgressFrame.setVisibility(GONE);

        mCompletedDeleteFrame.setVisibility(GONE);

        mErroredFrame.setVisibility(GONE);

        mSuspendedFrame.setVisibility(GONE);

        mQueuedFrame.setVisibility(VISIBLE);
    }

    /**
     * This matches setDownloadingView().
     */
    private void setDownloadStartedView() {
        // Unlike the downloading state, refresh fires no callback for this one.
        mStartDownload.setVisibility(GONE);

        mProgressFrame.setVisibility(VISIBLE);

        mCompletedDeleteFrame.setVisibility(GONE);

        mErroredFrame.setVisibility(GONE);

        mSuspendedFrame.setVisibility(GONE);

        mQueuedFrame.setVisibility(GONE);

        setDownloadPercentages();

        mPause.setVisibility(VISIBLE);
        mResume.setVisibility(GONE);

        mInProgressDelete.setVisibility(VISIBLE);

        mActionText.setText(R.string.downloading);

        mPause.setOnClickListener(mPauseListener);
        mInProgressDelete.setOnClickListener(mDeleteListener);
    }

    /**
     * Shows the progress frame with pause and delete buttons. Resume is hidden, so only one of
     * pause and resume is visible at a time. Reads the download percentage delegate.
     */
    private void setDownloadingView() {
        mStartDownload.setVisibility(GONE);

        mProgressFrame.setVisibility(VISIBLE);

        mCompletedDeleteFrame.setVisibility(GONE);

        mErroredFrame.setVisibility(GONE);

        mSuspendedFrame.setVisibility(GONE);

        mQueuedFrame.setVisibility(GONE);

        setDownloadPercentages();

        mPause.setVisibility(VISIBLE);
        mResume.setVisibility(GONE);

        mInProgressDelete.setVisibility(VISIBLE);

        mActionText.setText(R.string.downloading);

        mPause.setOnClickListener(mPauseListener);
        mInProgressDelete.setOnClickListener(mDeleteListener);
    }

    /**
     * Uses the same frame as downloading but swaps pause for resume and shows the paused label;
     * this is the only state that attaches the resume listener.
     */
    private void setDownloadPausedView() {
        mStartDownload.setVisibility(GONE);

        mProgressFrame.setVisibility(VISIBLE);

        mCompletedDeleteFrame.setVisibility(GONE);

        mErroredFrame.setVisibility(GONE);

        mSuspendedFrame.setVisibility(GONE);

        mQueuedFrame.setVisibility(GONE);

        setDownloadPercentages();

        mPause.setVisibility(GONE);
        mResume.setVisibility(VISIBLE);

        mInProgressDelete.setVisibility(VISIBLE);

        mActionText.setText(R.string.download_paused);

        mResume.setOnClickListener(mResumeListener);
        mInProgressDelete.setOnClickListener(mDeleteListener);
    }

    /**
     * Shows only the suspended frame and, like the queued state, attaches no listeners.
     */
    private void setDownloadSuspendedView() {
        mStartDownload.setVisibility(GONE);

        mProgressFrame.setVisibility(GONE);

        mCompletedDeleteFrame.setVisibility(GONE);

        mErroredFrame.setVisibility(GONE);

        mSuspendedFrame.setVisibility(VISIBLE);

        mQueuedFrame.setVisibility(GONE);
    }

    /**
     * Returns to the not-loaded layout, so a deleted download can be started again.
     */
    private void setDownloadDeletedView() {
        mStartDownload.setVisibility(VISIBLE);

        mProgressFrame.setVisibility(GONE);

        mCompletedDeleteFrame.setVisibility(GONE);

        mErroredFrame.setVisibility(GONE);

        mSuspendedFrame.setVisibility(GONE);

        mQueuedFrame.setVisibility(GONE);

        mStartDownload.setOnClickListener(mStartDownloadListener);
    }

    /**
     * Shows the delete frame with the size text from its delegate, which defaults to an empty
     * string.
     */
    private void setDownloadCompleteView() {
        mStartDownload.setVisibility(GONE);

        mProgressFrame.setVisibility(GONE);

        mCompletedDeleteFrame.setVisibility(VISIBLE);

        mErroredFrame.setVisibility(GONE);

        mSuspendedFrame.setVisibility(GONE);

        mQueuedFrame.setVisibility(GONE);

        mCompletedDeleteFileSize.setText(mCompletedDownloadFileSizeDelegate.value());

        mCompletedDelete.setOnClickListener(mDeleteListener);
    }

    /**
     * An errored download can only be deleted, through the same delete listener used by the other
     * states.
     */
    private void setDownloadErroredView() {
        mStartDownload.setVisibility(GONE);

        mProgressFrame.setVisibility(GONE);

        mCompletedDeleteFrame.setVisibility(GONE);

        mErroredFrame.setVisibility(VISIBLE);

        mSuspendedFrame.setVisibility(GONE);

        mQueuedFrame.setVisibility(GONE);

        mErroredDelete.setOnClickListener(mDeleteListener);
    }

    /**
     * The playback listener is attached only when the button is shown.
     */
    private void setStartPlaybackControls() {
        if (mCanStartPlaybackDelegate.value()) {
            mStartPlayDownload.setVisibility(VISIBLE);
            mStartPlayDownload.setOnClickListener(mPlaybackListener);
        } else {
            mStartPlayDownload.setVisibility(GONE);
        }
    }

    /**
     * Shows the continue frame and its progress only when the delegate allows it.
     */
    private void setContinuePlaybackControls() {
        if (mCanContinuePlaybackDelegate.value()) {
            mContinuePlaybackFrame.setVisibility(VISIBLE);
            mContinuePlaybackButton.setOnClickListener(mPlaybackListener);

            // Reads the playback percentage delegate, which has no default.
            mContinuePlaybackProgress.setProgress(mPlaybackPercentageDelegate.value());
        } else {
            mContinuePlaybackFrame.setVisibility(GONE);
        }
    }

    /**
     * The bar takes the whole-number percentage and the label the decimal one, formatted to two
     * places in the default locale; for example, a decimal value of 42.5 is shown as 42.50%.
     */
    private void setDownloadPercentages() {
        DigitalUtil.DownloadPercentages percentages = mDownloadPercentageDelegate.value();

        mProgressBar.setProgress(percentages.getWhole());
        mProgressText.setText(String.format("%.2f%%", percentages.getDecimal()));
    }

    private void hideAllControls() {
        hideStreamingControls();
        hideDownloadControls();
    }

    private void hideStreamingControls() {
        mStartStream.setVisibility(GONE);
        mContinueStreamFrame.setVisibility(GONE);
    }

    /**
     * Hides every download-related control, including the pause, resume and delete buttons that
     * the state views otherwise toggle individually.
     */
    private void hideDownloadControls() {
        mStartDownload.setVisibility(GONE);

        mStartPlayDownload.setVisibility(GONE);

        mContinuePlaybackFrame.setVisibility(GONE);

        mProgressFrame.setVisibility(GONE);

        mCompletedDeleteFrame.setVisibility(GONE);

        mErroredFrame.setVisibility(GONE);

        mPause.setVisibility(GONE);

        mResume.setVisibility(GONE);

        mInProgressDelete.setVisibility(GONE);

        mSuspendedFrame.setVisibility(GONE);

        mQueuedFrame.setVisibility(GONE);
    }

    /**
     * Optional notifications from refresh(UpdateCompleteCallbacks), called synchronously right
     * after the matching state view is drawn.
     */
    public interface UpdateCompleteCallbacks {
        public void downloadQueued();

        public void downloading();

        public void downloadSuspended();

        public void downloadComplete();

        public void downloadErrored();
    }
}

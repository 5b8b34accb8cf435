/*
 * Runs a full-screen video player that builds a DRM-capable player over a SurfaceView, prepares
 * the content, and tears everything down when the user leaves. onCreate wires up the player, the
 * fade animations, the presenter and the cast button. onResume then takes one of two paths: for
 * downloaded titles it loads sideloaded captions and plays at once, and for streams it runs a
 * verification-and-license delegate whose callbacks update a spinner and end in initializePlay.
 * The playback event listener feeds the position into the seek bar and mPlayingTimeSeconds, and
 * each progress report (updateContentProgress, contentStopped, contentViewingComplete) sends that
 * value out. onPause reports progress and calls finish, and the overridden finish closes the
 * progress updater and the session validator, so playback never outlives the visible screen.
 */
package com.lanvarel.android.digital.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.MediaRouteButton;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import asc.sdk.an.cast.ASCVideoCastManager;
import asc.sdk.an.cast.BaseCastManager;

import cd.sdk.interfaces.IApplicationSettings;
import cd.sdk.interfaces.IDisposable;

import com.cd.sdk.lib.daandexoplayer.DaandExoContentInfo;
import com.cd.sdk.lib.daandexoplayer.DaandExoPlayer;
import com.cd.sdk.lib.daandexoplayer.DaandExoPlayerInitArgs;
import com.cd.sdk.lib.obmelia.drm.CDDrmAgent;
import com.cd.sdk.lib.obmelia.drm.LicenseAcquirer;
import com.cd.sdk.lib.interfaces.drm.IPlayreadyResourceProvider;
import com.cd.sdk.lib.interfaces.playback.ICaptionManager;
import com.cd.sdk.lib.interfaces.playback.IMediaPlayer;
import com.cd.sdk.lib.interfaces.playback.IMediaProgressUpdater;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.cd.sdk.lib.models.playback.SideloadedCaptions;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.cd.sdk.lib.playback.ContentInfoAndLicenseHelper;
import com.cd.sdk.lib.playback.DownloadMediaProgressUpdater;
import com.cd.sdk.lib.playback.MediaInitializationDelegate;
import com.cd.sdk.lib.playback.MediaPlaybackDelegate;
import com.cd.sdk.lib.playback.MediaPlaybackInfo;
import com.cd.sdk.lib.playback.OnDemandEstContentRequestArgs;
import com.cd.sdk.lib.playback.PlaybackSessionValidator;
import com.cd.sdk.lib.playback.PlayerHelper;
import com.cd.sdk.lib.playback.StreamingMediaProgressUpdater;
import com.cd.sdk.lib.playback.StreamingSideloadedCaptionManager;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;
import com.google.android.gms.cast.ApplicationMetadata;
import com.obmelia.drmagent.v2.DRMAgent;
import com.obmelia.drmagent.v2.DRMAgentConfiguration;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.digital.fragment.LanguageSettingsFragment;
import com.lanvarel.android.digital.fragment.LanguageSettingsFragmentInitArgs;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.util.CastManagerInstance;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.digital.util.PlayreadyResourceProvider;
import com.lanvarel.android.digital.util.RedboxMediaInitializationDelegate;
import com.lanvarel.android.digital.util.RedboxPreviewViewContentLicenseHelper;
import com.lanvarel.android.digital.util.RedboxVideoCastConsumer;
import com.lanvarel.android.digital.util.RedboxViewContentLicenseHelper;
import com.lanvarel.android.digital.util.UpdateContentProgressSync;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.SharedPreferencesManager;
import com.urbanairship.analytics.Analytics;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.JsonConverter;
import sdk.contentdirect.common.interfaces.ILicenseAcquirer;
import sdk.contentdirect.common.utilities.DownloadHelper;
import sdk.contentdirect.common.utilities.FileStorageProvider;
import sdk.contentdirect.common.utilities.StorageHelper;
import sdk.contentdirect.common.utilities.StreamUtility;
import sdk.contentdirect.common.utilities.Tools;
import sdk.contentdirect.db.helper.DownloadDbHelper;
import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.message.UpdateContentProgress;
import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

public class DaandExoPlayerActivity extends AppCompatActivity implements DaandExoPlayerPresenter.INexPlayer {
		public static final int HIDE_CONTROLS_DELAY = 4000;
		protected SurfaceView mSurfaceView;
		/**
		 * Current position in whole seconds, set by onPlaybackProgress (its argument divided by
		 * 1000) and reset to 0 on end of content or a general player error; each progress report
		 * sends this value.
		 */
		public int mPlayingTimeSeconds;
		/**
		 * Static, so all instances post UI work to one queue; cleanupDialog removes every pending
		 * callback on it, including status and spinner updates still waiting to run.
		 */
		public static final Handler mHandler = new Handler();
		/**
		 * Dialog id handled by onCreateDialog, which hands back mErrorDialog for it.
		 */
		public static final int ERROR_REPORTED = 1;
		/**
		 * Weak references to sideloaded captions that implement IDisposable; Dispose in onStop
		 * releases only those not yet collected, and a cleared reference is skipped.
		 */
		List<WeakReference<IDisposable>> disposables = new ArrayList<WeakReference<IDisposable>>();
		private static final String TAG = CDLog.makeLogTag(DaandExoPlayerActivity.class);
		/**
		 * While the user drags the seek bar this is true, and onPlaybackProgress stops moving the
		 * bar so the drag is not overwritten.
		 */
		private boolean mSeekBarTracking = false;
		/**
		 * Seek target in seconds, taken from the seek bar only when the user moves it; -1 until
		 * then.
		 */
		private int mDesiredPosition = -1;
		private PowerManager mPowerManager;
		private IMediaProgressUpdater mMediaProgressUpdater;
		private SeekBar mSeekBar;
		private TextView mStatusText;
		private TextView mTimeCountdownText;
		private ImageButton mButtonPlayPause;
		private DownloadDbHelper mDownloadHelper;
		private LinearLayout mControlPanelLinearLayout;
		private RelativeLayout mMovieInfoRelativeLayout;
		private RelativeLayout mMainRelativeLayout;
		private TextView mTitleText;
		private TextView mRatingText;
		private IMediaPlayer mPlayer;
		private ProgressDialog mProgDialog;
		private Dialog mErrorDialog;
		private Button buttonChapters;
		private ImageView mAudioCCCog;
		/**
		 * One-shot six-second timer whose finish hides the controls; it is restarted on taps and
		 * cancelled while seeking or paused.
		 */
		private CountDownTimer mToggleTimer;
		/**
		 * When true the time label shows remaining time with a leading minus instead of elapsed
		 * time.
		 */
		private boolean mIsCountdownTimeOn;
		/**
		 * Set once a stream has been opened for this request; contentStopped and
		 * contentViewingComplete report to the progress updater only while it is set, and they
		 * clear it so the stream is closed only once.
		 */
		private boolean mIsStreamOpen;
		private PlayerHelper mPlaybackManager;
		private Animation mControlPanelLinearLayoutFadeIn;
		private Animation mControlPanelLinearLayoutFadeOut;
		private Animation mMovieInfoLinearLayoutFadeIn;
		private Animation mMovieInfoLinearLayoutFadeOut;
		private Animation mLanguageAudioCCPanelFadeIn;
		private Animation mLanguageAudioCcPanelFadeOut;
		private Animation mAnimfadeOut;
		private Button mRewindButton;
		private ProgressBar mRewindSpinner;
		FrameLayout languageFragmentContainer;
		LanguageSettingsFragment mLanguageFragment;
		private DaandExoPlayerPresenter mPresenter;
		private boolean mShowSubtitles = false;
		private boolean mShowSubtitlesPreviousState;
		private long mStartTime;
		/**
		 * Live-stream seek window in milliseconds as [start, end]; when non-null,
		 * onStopTrackingTouch clamps the desired second into it.
		 */
		private long[] mSeekableRange = null;
		/**
		 * Holds the raw value from onPlaybackProgress, which the code treats as milliseconds (it
		 * divides by 1000 to get seconds); flipDurationTimer reuses it while paused.
		 */
		private Integer mContentSec = 0;
		MediaPlaybackDelegate mediaPlaybackDelegate;
		private CastConsumer mCastConsumer;
		private MediaRouteButton mMediaRouteButton;
		private RedboxViewContentLicenseHelper mViewContentLicenseHelper;
		/**
		 * Static so it can be set before an instance exists; CastConsumer fires it at most once
		 * and then clears it.
		 */
		private static CastConsumerCallback mCastCallback;
		/**
		 * Present only for non-preview streaming playback; pausing stops it, resuming restarts it,
		 * and finish or onPlaybackStopped drop it.
		 */
		private PlaybackSessionValidator mSessionValidator;

		/**
		 * Registers the action to run when a cast session connects from this screen; a later call
		 * replaces any callback that has not yet fired.
		 */
		public static void setCastConsumerCallback(CastConsumerCallback castCallback) {
			mCastCallback = castCallback;
		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        protected void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            // The license acquirer needs the configured services domain; PlayerHelper reads the
            // launching intent into mPlayMediaRequest, which the rest of this class reads and
            // writes as shared state.
            String servicesDomain = Whiteboard.getInstance().getConfig().getServicesDomain();
            IPlayreadyResourceProvider playreadyResourceProvider = PlayreadyResourceProvider.getInstance(this.getApplicationContext());
            LicenseAcquirer licenseAcquirer = new LicenseAcquirer(playreadyResourceProvider, this.getApplicationContext(), servicesDomain);
	        mPlaybackManager = new PlayerHelper(this, getIntent(), licenseAcquirer);
			mDownloadHelper = new DownloadDbHelper(this);
			// RESULT_OK stays the result unless a failure path replaces it with
			// 994, 996, 997 or 998.
			mPlaybackManager.playbackResultCode = RESULT_OK;
            setResult(mPlaybackManager.playbackResultCode);
            CDLog.d(TAG, String.format("Preparing to play video with the following parameters:\n Content Url: %s \n Caption Url: %s \nStart Playback From: %d",
                    mPlaybackManager.mPlayMediaRequest.contentUrl,
    				mPlaybackManager.closedCaptionUrl,
                    mPlaybackManager.mPlayMediaRequest.startPosition));

			// Subclass hook; the base version returns true, so the screen is forced to sensor
			// landscape.
			if (getLockScreenLandscape()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}

			// Total and interval are both six seconds, so onTick has nothing to do; on finish,
			// forceHide true means controls that are already hidden stay hidden rather than being
			// shown.
			mToggleTimer = new CountDownTimer(6000L, 6000L) {
				@Override
				public void onTick(long millis) {}

				@Override
				public void onFinish() {
					toggleVideoControls(true);
				}
			};
			
			mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
			// With the screen off, onCreate only logs: no layout, surface or player is created,
			// which is why onPause and onStop check mPlayer for null.
			if (!mPowerManager.isScreenOn()) {
				CDLog.i(TAG, "Received onCreate & screen if off, will reset state");

			} else {
				setContentView(getContentView());

				mSurfaceView = (SurfaceView) findViewById(getSurfaceView());

				mMainRelativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayout01);
				// Low profile dims the system bars during playback; toggleVideoControls switches
				// between this and fully visible bars.
				int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
				mMainRelativeLayout.setSystemUiVisibility(uiOptions);

				// On API 16 and up the decor view is also made fullscreen with a stable layout, so
				// hiding and showing the bars does not resize the video.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					final View decorView = getWindow().getDecorView();
					decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				}

				mTitleText = (TextView) findViewById(R.id.nowPlayingTitle);
				mRatingText = (TextView) findViewById(R.id.nowPlayingRating);



				// The init args carry the resource provider, the event listener field declared
				// below, the text of two raw resources, and the display width and height for the
				// first sizing of the video.
				DaandExoPlayerInitArgs playbackInitArgs = new DaandExoPlayerInitArgs(
						PlayreadyResourceProvider.getInstance(getApplicationContext()),
						mPlaybackEventListener,
						StreamUtility.getString(getResources().openRawResource(R.raw.nexplayer_license_file)),
						StreamUtility.getString(getResources().openRawResource(R.raw.inside)),
						getWindowManager().getDefaultDisplay().getWidth(),
						getWindowManager().getDefaultDisplay().getHeight());

				// A tap on the video calls toggleVideoControls with forceHide false, so it can
				// show hidden controls as well as hide visible ones.
				mSurfaceView.setClickable(true);
				mSurfaceView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						toggleVideoControls(false);
					}
				});

				// The subtitle TextView is handed to the player so captions render over the video.
				mPlayer = new DaandExoPlayer(this, (TextView) findViewById(getSubtitlesTextView()), playbackInitArgs, mSurfaceView);
				createFadeAnimations();
				createRewindAnimation();
				// The presenter gets this activity as its INexPlayer view, through which it
				// reaches getPlayer and executeOnUiThread.
				mPresenter = new DaandExoPlayerPresenter(this);

				initializeLanguageCCView();

				// The cast button is optional in the layout; a CastConsumer is created only when
				// the button exists and the cast manager has been initialized, and onResume and
				// onPause add and remove it.
				mMediaRouteButton = (MediaRouteButton) findViewById(R.id.hovering_media_route_button);
				if (mMediaRouteButton != null && CastManagerInstance.isInitialized()) {
					ASCVideoCastManager instance = CastManagerInstance.get();
					instance.addMediaRouterButton(mMediaRouteButton);
					mCastConsumer = new CastConsumer(DaandExoPlayerActivity.this, instance, mMediaRouteButton);
				}
			}
		}
		
		@Override
		protected void onStart(){
			super.onStart();

			// Reports the activity start to the analytics library.
			Analytics.activityStarted(this);
		}

	    @Override
	    protected void onResume() {
	        super.onResume();
	        // Start of the resume clock that getElapsedTime measures from in the debug logs.
	        mStartTime = System.currentTimeMillis();
	        CDLog.d(TAG, "Resuming activity: " + this.getElapsedTime());
	        // Downloaded content: captions come from the download database, get tracked for
	        // disposal, have their files opened as streams, and playback starts at once without
	        // any license step.
	        if (!mPlaybackManager.mPlayMediaRequest.isStreamingPlayback()) {
		        List<SideloadedCaption> sideloadedCaptions = getSideloadedCaptions(mPlaybackManager.mPlayMediaRequest.downloadedInfoDbId);
		        if (sideloadedCaptions != null) {
			        AddToDisposables(sideloadedCaptions);
		        }

		        initializePlay(mPlaybackManager.mPlayMediaRequest, convertToFileStreamMap(sideloadedCaptions));

	        } else {

		        // Streaming: each callback of this delegate moves the spinner text forward, and
		        // onComplete finally calls initializePlay with the resolved URL.
		        RedboxMediaInitializationDelegate initDelegate = new RedboxMediaInitializationDelegate(this) {
                    @Override
                    public void onFailure(Enum<MediaInitializationDelegate.MediaInitializationSteps> currentStep, Enum<MediaInitializationDelegate.MediaInitializationStates> state, Exception... exceptions) {
                        // A failed step hides the spinner and hands the error to the inherited
                        // dialog handler; only the negative button is supplied, and it sets result
                        // 994 with the init-failed message before finishing.
                        hideSpinner();

                        DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent mIntent = new Intent("app.contentdirect.shared.player.INTENT_PLAYBACK_MEDIA_PLAYER_INIT_FAILED");
                                mIntent.putExtra("app.contentdirect.shared.player.INTENT_PLAYBACK_STRING_EXTRA_ERR_MSG", getInitFailedMessage());

                                mPlaybackManager.playbackResultCode = 994;
                                setResult(mPlaybackManager.playbackResultCode, mIntent);

                                dialogInterface.dismiss();
                                finish();
		                }
                    };

                    handleContentVerificationErrorDialogs(currentStep, state, null, negativeClickListener, exceptions);
		        }

                    @Override
                    public void onContentVerificationInProgress(Enum<MediaInitializationDelegate.MediaInitializationSteps> currentStep, Enum<MediaInitializationDelegate.MediaInitializationStates> state) {

                        super.onContentVerificationInProgress(currentStep, state);

                        updateSpinnerStatusFromPlayer(getResources().getString(R.string.digital_player_initializing));
                    }

                    @Override
                    public void onContentVerificationSuccess(Enum<MediaInitializationDelegate.MediaInitializationSteps> currentStep, Enum<MediaInitializationDelegate.MediaInitializationStates> state, Object args) {
                        // The verification result carries the view-content reference. It is stored
                        // before the progress updater is built because
                        // StreamingMediaProgressUpdater takes it at construction as the stream to
                        // close.
                        ContentInfoAndLicenseHelper.Result result = (ContentInfoAndLicenseHelper.Result)args;

                        mPlaybackManager.mPlayMediaRequest.viewContentStreamToClose = result.getViewContentReference();

                        // Builds the streaming progress updater and starts session validation
                        // before the license step, so a stream opened here can be closed if
                        // licensing then fails.
                        initializeProgressUpdaterForStream();
                        super.onContentVerificationSuccess(currentStep, state, args);
                        updateSpinnerStatusFromPlayer(getResources().getString(R.string.digital_player_contentVerification_success));
                    }

                    @Override
                    public void onContentVerificationFailed(Enum<MediaInitializationDelegate.MediaInitializationSteps> currentStep, Enum<MediaInitializationDelegate.MediaInitializationStates> state, Exception... exceptions) {
                        super.onContentVerificationFailed(currentStep, state, exceptions);

                        updateSpinnerStatusFromPlayer(getResources().getString(R.string.digital_player_contentVerification_failure));

                        // Only the first exception is shown, in a dialog whose Cancel button
                        // finishes the screen; with no exceptions, only the failure text appears
                        // in the spinner.
                        if (exceptions.length > 0) {
                            Exception e = exceptions[0];

                            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            };
                            showAlertDialog("Player Error", e
                                    .getMessage(), null, null, true, "Cancel", cancelListener);
                        }
                    }

                    @Override
                    public void onAcquireLicenseInProgress(Enum<MediaInitializationDelegate.MediaInitializationSteps> currentStep, Enum<MediaInitializationDelegate.MediaInitializationStates> state) {
                        super.onAcquireLicenseInProgress(currentStep, state);
                        updateSpinnerStatusFromPlayer(getResources().getString(R.string.digital_player_streaming_progress_acquire_license));
                    }

                    @Override
                    public void onAcquireLicenseSuccess(Enum<MediaInitializationDelegate.MediaInitializationSteps> currentStep, Enum<MediaInitializationDelegate.MediaInitializationStates> state) {
                        super.onAcquireLicenseSuccess(currentStep, state);
                        updateSpinnerStatusFromPlayer(getResources().getString(R.string.digital_player_initializing_playback));
                    }

                    @Override
                    public void onAcquireLicenseFailed(Enum<MediaInitializationDelegate.MediaInitializationSteps> currentStep, Enum<MediaInitializationDelegate.MediaInitializationStates> state, Exception... exceptions) {

				// Close a stream that was already opened before licensing failed
				if (DaandExoPlayerActivity.this.mIsStreamOpen && DaandExoPlayerActivity.this.mMediaProgressUpdater != null){
					// Closes the opened stream with position zero, since nothing has played yet.
					DaandExoPlayerActivity.this.mMediaProgressUpdater.contentStopped(0);
				}

                        super.onAcquireLicenseFailed(currentStep, state, exceptions);
                        // Also sends the current position (0 at this point) through the service
                        // and the progress sync.
                        updateContentProgress();
                        updateSpinnerStatusFromPlayer(getResources().getString(R.string.digital_player_acquireLicense_failure));
                    }

                    @Override
                    public void onComplete(Enum<MediaInitializationDelegate.MediaInitializationSteps> currentStep, Enum<MediaInitializationDelegate.MediaInitializationStates> state, Object args) {
                        super.onComplete(currentStep, state);

                        ContentInfoAndLicenseHelper.Result result = (ContentInfoAndLicenseHelper.Result)args;

                        // Copies the resolved URL, protection flag, start second and caption list
                        // into the shared request, which initializePlay reads.
                        mPlaybackManager.mPlayMediaRequest.contentUrl = result.getContentUrl();
                        mPlaybackManager.mPlayMediaRequest.isProtected = result.getIsProtected();
                        mPlaybackManager.mPlayMediaRequest.startPosition = result.getStartPositionSeconds();
                        mPlaybackManager.mPlayMediaRequest.sideloadedCaptions = result.getSideLoadedCaptions();

                        // mIsStreamOpen is set only for a URL that is not empty; initializePlay
                        // cleans up and finishes when the URL is null.
                        if (!"".equals(mPlaybackManager.mPlayMediaRequest.contentUrl)) {
                            mIsStreamOpen = true;
                        }

                        // With sideloaded captions, the files are downloaded into an emptied temp
                        // folder first; a partial load and a full load both call initializePlay
                        // with the local captions they have, and a failed load plays without
                        // captions.
                        if (mPlaybackManager.mPlayMediaRequest.sideloadedCaptions != null && mPlaybackManager.mPlayMediaRequest.sideloadedCaptions.size() > 0) {

                            String tempCCFolder = getCleanTempCCFolder();
                            StreamingSideloadedCaptionManager captionManager =
                                    new StreamingSideloadedCaptionManager(getApplicationContext(), tempCCFolder);

                            ICaptionManager.IListener listener = new ICaptionManager.IListener() {
                                @Override
                                public void onCaptionsPartiallyLoaded(List<SideloadedCaption> localCaptionPaths) {

                                    AddToDisposables(localCaptionPaths);
                                    updateSpinnerStatusFromPlayer(getResources().getString(R.string.digital_player_initializing_playback));
                                    initializePlay(mPlaybackManager.mPlayMediaRequest,
                                            convertToFileStreamMap(localCaptionPaths));
                                }

                                @Override
                                public void onCaptionsLoaded(List<SideloadedCaption> localCaptionPaths) {

                                    AddToDisposables(localCaptionPaths);
                                    updateSpinnerStatusFromPlayer(getResources().getString(R.string.digital_player_initializing_playback));
                                    initializePlay(mPlaybackManager.mPlayMediaRequest,
                                            convertToFileStreamMap(localCaptionPaths));
                                }

                                @Override
                                public void onCaptionsLoadFailed() {
                                    updateSpinnerStatusFromPlayer(getResources().getString(R.string.digital_player_initializing_playback));
                                    initializePlay(mPlaybackManager.mPlayMediaRequest, null);
                                }
                            };

                            captionManager.loadCaptions(listener, mPlaybackManager.mPlayMediaRequest.sideloadedCaptions);
                        } else {
                            initializePlay(mPlaybackManager.mPlayMediaRequest, null);
                        }
                    }

			        // The temp caption folder sits under the local video download folder and is
			        // emptied each time, so caption files from an earlier title are not picked up.
			        private String getCleanTempCCFolder() {
				        String tempCCFolder = StorageHelper.getLocalVideoDownloadFolder(getApplicationContext(), "Movies/MediaMojo", false) + "/ClosedCaptions/temp/";
				        CDLog.d(TAG, "Calculated temp caption folder: " + tempCCFolder);
				        FileStorageProvider.DeleteDirectoryContents(tempCCFolder);
				        return tempCCFolder;
				}

				};

				// Initialize based on the type of playback requested: preview or regular stream.

				if (mPlaybackManager.mPlayMediaRequest.isStreamingPreview()) {
					OnDemandEstContentRequestArgs onDemandEstContentRequestArgs = new OnDemandEstContentRequestArgs(
							mPlaybackManager.mPlayMediaRequest.productId,
							null,
							mPlaybackManager.mPlayMediaRequest.deliveryCapabilityId,
							mPlaybackManager.mPlayMediaRequest.productExternalReferenceType,
							mPlaybackManager.mPlayMediaRequest.productExternalReference,
							mPlaybackManager.mPlayMediaRequest.contentItemId);

                    Context context = ApplicationContext.getAndroidApplicationContext();
                    IPlayreadyResourceProvider playreadyResourceProvider = PlayreadyResourceProvider.getInstance(context);
                    String servicesDomain = Whiteboard.getInstance().getConfig().getServicesDomain();
                    ILicenseAcquirer isLicenseAcquirer = new LicenseAcquirer(playreadyResourceProvider, context,servicesDomain);

					// A preview is set up from product, pricing plan and delivery capability only;
					// initializeProgressUpdaterForStream skips previews, so no progress is
					// reported for them.
					RedboxPreviewViewContentLicenseHelper rbHelper = new RedboxPreviewViewContentLicenseHelper(isLicenseAcquirer);
					rbHelper.initialize(mPlaybackManager.mPlayMediaRequest.productId,
							mPlaybackManager.mPlayMediaRequest.pricingPlanId,
							mPlaybackManager.mPlayMediaRequest.deliveryCapabilityId,
							initDelegate);

				} else if (mPlaybackManager.mPlayMediaRequest.isStreamingPlayback()) {

					OnDemandEstContentRequestArgs onDemandEstContentRequestArgs =
							new OnDemandEstContentRequestArgs(mPlaybackManager.mPlayMediaRequest.productId,
									mPlaybackManager.mPlayMediaRequest.pricingPlanId,
									mPlaybackManager.mPlayMediaRequest.deliveryCapabilityId,
									mPlaybackManager.mPlayMediaRequest.productExternalReferenceType,
									mPlaybackManager.mPlayMediaRequest.productExternalReference,
									mPlaybackManager.mPlayMediaRequest.contentItemId);

                    Context context = ApplicationContext.getAndroidApplicationContext();
                    IPlayreadyResourceProvider playreadyResourceProvider = PlayreadyResourceProvider.getInstance(context);
                    String servicesDomain = Whiteboard.getInstance().getConfig().getServicesDomain();
                    ILicenseAcquirer isLicenseAcquirer = new LicenseAcquirer(playreadyResourceProvider, context,servicesDomain);

					// Kept in a field so onPause can cancel a licensing step still in flight;
					// initializePlay clears it once playback starts.
					mViewContentLicenseHelper = new RedboxViewContentLicenseHelper(isLicenseAcquirer);

                    mViewContentLicenseHelper.initialize(mPlaybackManager, initDelegate);
				}
	        }

	        // The cast consumer is added and the UI counter incremented on each resume; onPause
	        // removes and decrements, keeping the counter balanced.
	        if (CastManagerInstance.isInitialized()) {
		        ASCVideoCastManager mgr = CastManagerInstance.get();
		        if (mCastConsumer != null) {
			        mgr.addVideoCastConsumer(mCastConsumer);
		        }
		        mgr.incrementUiCounter();
	        }
	    }


	/**
	 * Builds the progress reporter for the request: a streaming updater plus session validator for
	 * non-preview streams, or a download updater when the download row id is positive. Any other
	 * request gets no updater.
	 */
	private void initializeProgressUpdater() {
		if (mPlaybackManager.mPlayMediaRequest.isStreamingPlayback() && !mPlaybackManager.mPlayMediaRequest.isStreamingPreview()) {
			mIsStreamOpen = true;

			//Create content progress delegate
			JsonClientDelegate<UpdateContentProgress.Response> updateContentProgressDelegate = new JsonClientDelegate<UpdateContentProgress.Response>(getContext()) {
				@Override
				public void OnRequestError(WebServiceException error) {
					// Any fault code stops the player, marks the stream closed and finishes.
					// Because mIsStreamOpen is cleared first, the contentStopped inside finish
					// does not close this stream again; concurrency and expired-session faults
					// also pause before finishing.
					if (error.faultCode != null) {
						// Stop player

						mPlayer.stop();
						mIsStreamOpen = false;

						if ((error.faultCode == Fault.ErrorTypeEnum.ConcurrencyLimitExceeded.getValue()) || (error.faultCode == Fault.ErrorTypeEnum.SessionExpired.getValue())) {
							pausePlayer();
							CDLog.e(TAG, "Session validation failed. Closing player. error.faultCode: " + error.faultCode);
						} else {
							CDLog.e(TAG, "Update content progress failed. Closing player. error.faultCode: " + error.faultCode);
						}
                        finish();

						CDLog.w(TAG, "Handle update content progress error!");
					}
					super.OnRequestError(error);
				}
			};

			mMediaProgressUpdater = new StreamingMediaProgressUpdater(getContext(), updateContentProgressDelegate, mPlaybackManager.mPlayMediaRequest.productId,
					mPlaybackManager.mPlayMediaRequest.productExternalReference, mPlaybackManager.mPlayMediaRequest.productExternalReferenceType,
					mPlaybackManager.mPlayMediaRequest.pricingPlanId, mPlaybackManager.mPlayMediaRequest.viewContentStreamToClose);

			mSessionValidator = new PlaybackSessionValidator(mPlayer, mMediaProgressUpdater);
			startSessionValidation();

		} else if (mPlaybackManager.mPlayMediaRequest.downloadedInfoDbId > 0) {
			mMediaProgressUpdater = new DownloadMediaProgressUpdater(getContext(),
					mPlaybackManager.mPlayMediaRequest.downloadedInfoDbId);
		}
	}

	/**
	 * Null-safe and pauses only a player in the PLAYING state, so it is a no-op on a paused or
	 * stopped player.
	 */
	private void pausePlayer() {
		if (mPlayer != null) {
			if (mPlayer.getPlayerState() == IMediaPlayer.PlayerState.PLAYING.getValue()) {
				mPlayer.pause();
			}
		}
	}

	/**
	 * Only captions that implement IDisposable are tracked; the list must be non-null, which each
	 * caller checks first.
	 */
	private void AddToDisposables(List<SideloadedCaption> localCaptionPaths) {
		for (SideloadedCaption localCaptionPath : localCaptionPaths) {
			if (localCaptionPath instanceof IDisposable) {
				disposables.add(new WeakReference<IDisposable>((IDisposable) localCaptionPath));
			}
		}
	}

	/**
	 * Reads the download row for the id and picks one of three cases: no caption path gives null,
	 * a path ending in .dfxp gives one caption with the generic name numbered 1, and any other
	 * path is treated as a directory holding captions.json.
	 */
	private List<SideloadedCaption> getSideloadedCaptions(int downloadedInfoDbId) {
		List<SideloadedCaption> captions = null;
		DownloadedInfo info = mDownloadHelper.getDownloadInfo(downloadedInfoDbId);

		if (info.ClosedCaptionFilePath == null) {
			CDLog.d(TAG, "No closed captions url found in DB, will not sideload captions");
		} else if (info.ClosedCaptionFilePath.endsWith(".dfxp")) {

			// Single DFXP caption file
			String captionName = SideloadedCaption.getGenericCaptionName(getResources().getString(R.string.digital_player_caption_generic_name_text), 1);
			captions = new ArrayList<SideloadedCaption>();
            SideloadedCaption generic = new SideloadedCaption(captionName, captionName, info.ClosedCaptionURL);
            generic.setLocalPath(info.ClosedCaptionFilePath);
			captions.add(generic);
		} else {

			String captionsDirectory = info.ClosedCaptionFilePath;
			File file = new File(captionsDirectory, "captions.json");

			StringBuffer fileContent = new StringBuffer("");

			// If captions.json is missing or a read fails, fileContent stays empty or partial and
			// is still handed to the JSON converter below.
			if (file.exists()) {
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(file);
					// Reads in 1 KB chunks into a byte buffer; toString then decodes with the
					// platform default charset.
					byte[] buffer = new byte[1024];
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					try {
						int n;
						while ((n = fis.read(buffer)) != -1){
							bytes.write(buffer, 0, n);
						}
						fileContent.append(bytes.toString());
					} catch (IOException e) {
						CDLog.e(TAG, "Error reading contents of caption metadata", e);
					}
				} catch (FileNotFoundException e) {
					CDLog.e(TAG, "Error loading captions from: " + file.getAbsolutePath(), e);
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							CDLog.e(TAG, "Error closing caption metadata", e);
						}
					}
				}
			}

			JsonConverter<SideloadedCaptions> converter = new JsonConverter<SideloadedCaptions>();
			SideloadedCaptions sideloadedCaptions = converter.fromJson(fileContent.toString(), SideloadedCaptions.class);
			captions = sideloadedCaptions == null ? null : sideloadedCaptions.getSideloadedCaptions();
		}
		return captions;
	}

	/**
	 * Mutates the given captions in place and returns the same list: each caption gets a buffered
	 * stream on its local file. A missing file is logged, and that caption is left without a
	 * stream.
	 */
	private List<SideloadedCaption> convertToFileStreamMap(List<SideloadedCaption> localCaptionPaths) {

		List<SideloadedCaption> retVal = localCaptionPaths;
		if (localCaptionPaths != null) {
			for (SideloadedCaption caption : retVal) {
				String localPath = caption.getLocalPath();
				File file = new File(localPath);

				InputStream in = null;
				try {
					in = new BufferedInputStream(new FileInputStream(file));
					caption.setLocalFileInputStream(in);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					CDLog.e(TAG, e);
				}
			}
		}
		return retVal;
	}

	/**
	 * Leaving the screen always ends playback: a pending license step is cancelled, progress is
	 * reported, dialogs are cleared, the player is cleaned up, and finish reports the stop and
	 * shuts down session validation.
	 */
	@Override
		protected void onPause(){
			super.onPause();
			if(mViewContentLicenseHelper != null) {
				mViewContentLicenseHelper.cancel();
			}

			updateContentProgress();

			CDLog.i(TAG, "onPause detected");
			cleanupDialog();
			if (mPlayer != null) {
				mPlayer.cleanup();
			}

			finish();


			if (CastManagerInstance.isInitialized()) {
				ASCVideoCastManager mgr = CastManagerInstance.get();
				if (mCastConsumer != null) {
					mgr.removeVideoCastConsumer(mCastConsumer);
				}
				mgr.decrementUiCounter();
			}
		}
		
		/**
		 * Releases the tracked caption objects before stopping the player.
		 */
		@Override
		protected void onStop(){
			super.onStop();
			cleanupDialog();
			Dispose();
			if (mPlayer != null) {
				mPlayer.stop();
			}
			CDLog.i(TAG, "onStop detected");
		}

	private void Dispose() {
		for (WeakReference<IDisposable> disposable : disposables) {
			IDisposable reference = disposable.get();
			if (reference != null) {
				reference.Dispose();
			}
		}
	}

	/**
	 * The cog hides the controls and opens the audio and caption panel; the container consumes
	 * touches only while the language fragment is visible, so taps on the panel do not reach the
	 * video.
	 */
	public void initializeLanguageCCView() {
		mAudioCCCog = (ImageView) findViewById(R.id.audio_cc_language_cog);
		mAudioCCCog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleVideoControls(true);
				ShowAudioCCOptions();
			}
		});
		languageFragmentContainer = (FrameLayout) findViewById(R.id.language_fragment_container);
		languageFragmentContainer.setOnTouchListener( new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if(mLanguageFragment == null || !mLanguageFragment.isVisible()) {
					return false;
				} else {
					return true;
				}
			}
		});

	}

	/**
	 * Builds a fresh fragment each time from the presenter's current audio and caption lists and
	 * selections; showLanguageSettingsScreen hides the controls and saves the subtitle state
	 * before the fragment is added.
	 */
	private void ShowAudioCCOptions() {
		LanguageSettingsFragmentInitArgs initArgs  = new LanguageSettingsFragmentInitArgs(
				mPresenter,
				mPresenter.getAllAudioLanguages(),
				mPresenter.getAudioSelection(),
				mPresenter.getAllCCLanguages(),
				mPresenter.getCCSelection());
		mLanguageFragment = new LanguageSettingsFragment(initArgs);

		showLanguageSettingsScreen();

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.add(R.id.language_fragment_container, mLanguageFragment);
		ft.show(mLanguageFragment);
		ft.commit();
	}

	/**
	 * After a rewind tap the spinner fades out starting one second later, and when the fade ends
	 * the rewind button replaces it.
	 */
	private void createRewindAnimation() {
		mAnimfadeOut = AnimationUtils.loadAnimation(getBaseContext(), R.anim.digital_player_button_fade_out);
		mAnimfadeOut.setStartOffset(1000);
		mAnimfadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				mRewindSpinner.setVisibility(View.GONE);
				mRewindButton.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Fade-ins make their panel visible when they start, and fade-outs make it INVISIBLE (not
	 * GONE) when they end, so the layout keeps its space and toggleVideoControls can test isShown.
	 */
	private void createFadeAnimations() {
		mControlPanelLinearLayoutFadeIn = AnimationUtils.loadAnimation(this,R.anim.digital_player_button_fade_in);
		mControlPanelLinearLayoutFadeOut = AnimationUtils.loadAnimation(this,R.anim.digital_player_button_fade_out);

		mControlPanelLinearLayoutFadeIn.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mControlPanelLinearLayout.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		mControlPanelLinearLayoutFadeOut.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				mControlPanelLinearLayout.setVisibility(View.INVISIBLE);
			}
		});

		mMovieInfoLinearLayoutFadeIn = AnimationUtils.loadAnimation(this,R.anim.digital_player_button_fade_in);
		mMovieInfoLinearLayoutFadeOut = AnimationUtils.loadAnimation(this,R.anim.digital_player_button_fade_out);

		mMovieInfoLinearLayoutFadeIn.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mMovieInfoRelativeLayout.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		mMovieInfoLinearLayoutFadeOut.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				mMovieInfoRelativeLayout.setVisibility(View.INVISIBLE);
			}
		});

		mLanguageAudioCCPanelFadeIn = AnimationUtils.loadAnimation(this, R.anim.digital_player_button_fade_in);
		mLanguageAudioCcPanelFadeOut = AnimationUtils.loadAnimation(this, R.anim.digital_player_button_fade_out);

		mLanguageAudioCCPanelFadeIn.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		mLanguageAudioCcPanelFadeOut.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});


	}
	
	@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
	
			// Portrait and landscape both resize the video to the new display size; any other
			// orientation value is ignored.
			if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
				resizeVideo();
			}
			else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){	
	    		resizeVideo();
			}
		}
	
		/**
		 * Sizes the video to the full display in pixels; it runs on orientation changes and each
		 * time the progress dialog is cancelled.
		 */
		private void resizeVideo(){
			DisplayMetrics mMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
	
			int videoViewWidth = mMetrics.widthPixels ;
			int videoViewHeight = mMetrics.heightPixels ;
			((DaandExoPlayer) mPlayer).resize(videoViewWidth, videoViewHeight);
		}
		
		/**
		 * Subclasses return false to allow rotation.
		 */
		protected boolean getLockScreenLandscape(){
			return true;
		}
		
		/**
		 * Starts the player from the request and wires up every playback control. Any exception
		 * sets result 996 with the init-failed message and finishes.
		 */
		private void initializePlay(final PlayMediaRequest playRequest, List<SideloadedCaption> sideloadedCaptions){
			try {
                // Initialization is over, so onPause must no longer cancel a license helper.
                mViewContentLicenseHelper = null;

				// The DRM agent is told which media player is in use before play is called.
				DRMAgent drmAgent = CDDrmAgent.getInstance(ApplicationContext.getAndroidApplicationContext()).getDRMAgent();
				DRMAgentConfiguration config = drmAgent.getDRMAgentConfiguration();
				config.getDeviceProperties().put("general.selected-media-player", "EXOPLAYER");
				drmAgent.setDRMAgentConfiguration(config);

                // The content url may be missing if initialization failed earlier
                if (playRequest.contentUrl == null) {
					mPlayer.cleanup();
					finish();
					return;
                }

				mPlayer.play(playRequest.contentUrl, playRequest.isProtected, playRequest.startPosition, playRequest.captionTypePreference, sideloadedCaptions);

				mControlPanelLinearLayout = (LinearLayout) findViewById(getControlPanelLinearLayout());
				mMovieInfoRelativeLayout = (RelativeLayout) findViewById(getMovieInfoLinearLayout());

				mControlPanelLinearLayout.setVisibility(View.VISIBLE);
				mControlPanelLinearLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mToggleTimer != null) resetTimer(mToggleTimer);
					}
				});
				mMovieInfoRelativeLayout.setVisibility(View.VISIBLE);

				mButtonPlayPause = (ImageButton) findViewById(getPlayPauseImageButton());
				mButtonPlayPause.setOnClickListener(mPlayPauseOnClickListener);
	
				mButtonPlayPause.setImageDrawable(getResources().getDrawable(getButtonDrawablePlay()));


				mRewindSpinner = (ProgressBar) findViewById(R.id.rewind_spinner);
				// The rewind button appears only when the request has rewindSeconds. Example: at
				// 45 s with 10 s it seeks to 35000 ms, and at 7 s it clamps to 0.
				final Integer rewindAmount = playRequest.rewindSeconds;
				if (rewindAmount != null) {
					mRewindButton = (Button) findViewById(R.id.button_rewind);
					mRewindButton.setVisibility(View.VISIBLE);
					mRewindButton.setText(rewindAmount.toString());
					mRewindButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							if (mPlayer.getPlayerState() == IMediaPlayer.PlayerState.PLAYING.getValue()) {
								mPlayer.clearCaptions();
								resetTimer(mToggleTimer);
								mRewindButton.setVisibility(View.GONE);

								mRewindSpinner.setVisibility(View.VISIBLE);
								mRewindSpinner.startAnimation(mAnimfadeOut);

								CDLog.d(TAG, "Attempting to rewind " + String.valueOf(rewindAmount) + " seconds...");
								CDLog.d(TAG, "Rewinding back to: " + (mPlayingTimeSeconds > rewindAmount ? mPlayingTimeSeconds - rewindAmount : 0));
								// The seek is posted so it runs after the button, spinner and
								// caption changes made in this click.
								Handler handlerRewind = new Handler();
								Runnable runnableRewind = new Runnable() {
									@Override
									public void run() {
										int rewindPosition = (mPlayingTimeSeconds > rewindAmount ? mPlayingTimeSeconds - rewindAmount : 0);
										mPlayer.seekTo(rewindPosition * 1000);
									}
								};
								handlerRewind.post(runnableRewind);
							}
						}
					});
				}

				// The bar counts seconds and its max stays 0 until the duration is known from
				// content info or playback start; a progress value set while the max is 0 is
				// clamped to 0 by the SeekBar.
				mSeekBar = (SeekBar) findViewById(getSeekBar());
	
				mSeekBar.setProgress(playRequest.startPosition * 1000);
				mSeekBar.setSecondaryProgress(0);
				mSeekBar.setMax(0);
				mSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						CDLog.v(TAG, "Seekbar - Progress changed: " + progress
								+ (fromUser ? " (tracking)" : " (not tracking)"));

						if (fromUser) {
							mDesiredPosition = progress;
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						CDLog.v(TAG, "SeekBar - tracking started");
						mSeekBarTracking = true;
						mToggleTimer.cancel();
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						CDLog.v(TAG, "SeekBar - tracking stopped");
						mToggleTimer.start();
						if (mPlayer.getPlayerState() == IMediaPlayer.PlayerState.PLAYING.getValue()) {

							if (mPlayer.getIsLiveStream()) {
								mPlayer.setLiveStreamSought(true);
								// Clamps into the live window. Example: a range of [60000, 600000]
								// ms with a desired 30 gives 60, and a desired 700 gives 600.
								if (mSeekableRange != null) {
									if (mDesiredPosition < mSeekableRange[0] / 1000) {
										mDesiredPosition = (int) mSeekableRange[0] / 1000;
									}
									if (mDesiredPosition > mSeekableRange[1] / 1000) {
										mDesiredPosition = (int) mSeekableRange[1] / 1000;
									}
								}
							}

							// A seek happens only while playing; dragging while paused just moves
							// the bar and restarts the hide timer.
							final int seek = mPlayer.seekTo(mDesiredPosition * 1000);
							CDLog.d(TAG, "Seekbar - Seek operation status: " + seek);
						}
						mSeekBarTracking = false;
					}
				});
	
				mStatusText = (TextView) findViewById(getStatusTextView());

				mTimeCountdownText = (TextView) findViewById(R.id.timeCountDownDisplay);
				mTimeCountdownText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// While playing, the next progress callback redraws the label; when paused
						// nothing else would, so the flipped value is drawn here from mContentSec.
						mIsCountdownTimeOn = !mIsCountdownTimeOn;
						resetTimer(mToggleTimer);
						if (mPlayer.getPlayerState() == IMediaPlayer.PlayerState.PAUSED.getValue())
							flipDurationTimer(mContentSec);
					}});

                // Controls start hidden once wired; the first tap on the video shows them.
                mControlPanelLinearLayout.setVisibility(View.INVISIBLE);
                mMovieInfoRelativeLayout.setVisibility(View.INVISIBLE);

            } catch (Exception e) {
				cancelPlayerProgressDialog();
				CDLog.e(TAG, "initializePlay error: ", e);
				Intent mIntent = new Intent("app.contentdirect.shared.player.INTENT_PLAYBACK_MEDIA_PLAYER_INIT_FAILED");
				mIntent.putExtra("app.contentdirect.shared.player.INTENT_PLAYBACK_STRING_EXTRA_ERR_MSG", getInitFailedMessage());
	
				mPlaybackManager.playbackResultCode = 996;
				setResult(mPlaybackManager.playbackResultCode, mIntent);
				
				finish();
			}
		}
	
		/**
		 * Controls count as shown only when both panels exist and are shown. Otherwise they are
		 * faded in, unless forceHide is set, in which case nothing happens; when both are shown,
		 * they are faded out. Example: the hide timer firing while they are already hidden changes
		 * nothing.
		 */
		@TargetApi(14)
		private void toggleVideoControls(boolean forceHide){
			CDLog.d(TAG, "toggleVideoControls called");
			if(mControlPanelLinearLayout == null || !mControlPanelLinearLayout.isShown() || mMovieInfoRelativeLayout == null || !mMovieInfoRelativeLayout.isShown()){
				if(!forceHide) {
					if (mToggleTimer != null) mToggleTimer.start(); // Restart the hide timer
				if(mControlPanelLinearLayout != null){
					mControlPanelLinearLayout.clearAnimation();
					mControlPanelLinearLayout.startAnimation(mControlPanelLinearLayoutFadeIn);
				}
	
				if(mMovieInfoRelativeLayout != null){
					mMovieInfoRelativeLayout.clearAnimation();
					mMovieInfoRelativeLayout.startAnimation(mMovieInfoLinearLayoutFadeIn);
				}

					// While the controls show, the system bars are visible and
					// FORCE_NOT_FULLSCREEN is set; the hide branch restores low profile and clears
					// the flag.
					mMainRelativeLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
					}
				}
			}
			else{
				mToggleTimer.cancel();
				mControlPanelLinearLayout.clearAnimation();
				mMovieInfoRelativeLayout.clearAnimation();
				mControlPanelLinearLayout.startAnimation(mControlPanelLinearLayoutFadeOut);
				mMovieInfoRelativeLayout.startAnimation(mMovieInfoLinearLayoutFadeOut);
				mMainRelativeLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				}

			}
		}

		/**
		 * contentStopped must run before the updater is nulled, or the stream close would not be
		 * sent; once nulled, later finish calls from other paths no longer report progress.
		 */
		@Override
		public void finish() {
			CDLog.d(TAG, "Finishing and sending player progress...");
			contentStopped();

			stopSessionValidation();
			mSessionValidator = null;
			mMediaProgressUpdater = null;

			super.finish();
	}
	
	private long getElapsedTime() {
		return System.currentTimeMillis() - this.mStartTime;
	}

	/**
	 * Called on verification success for non-preview streams. Unlike initializeProgressUpdater,
	 * only expired-session and concurrency faults finish the player; other faults go straight to
	 * the base handler.
	 */
	private void initializeProgressUpdaterForStream() {
		if (mPlaybackManager.mPlayMediaRequest.isStreamingPlayback() && !mPlaybackManager.mPlayMediaRequest.isStreamingPreview()) {

			//Create content progress delegate
			JsonClientDelegate<UpdateContentProgress.Response> updateContentProgressDelegate = new JsonClientDelegate<UpdateContentProgress.Response>(getContext()) {
				@Override
				public void OnRequestError(WebServiceException error) {
					if ((error.faultCode != null) &&
							((error.faultCode == Fault.ErrorTypeEnum.SessionExpired.getValue()) ||
									(error.faultCode == Fault.ErrorTypeEnum.ConcurrencyLimitExceeded.getValue()))) {
						CDLog.w(TAG, "Handle update content progress error!");

						finish(); //exit player immediately

					}

					super.OnRequestError(error);
				}
			};

			mMediaProgressUpdater = new StreamingMediaProgressUpdater(getContext(), updateContentProgressDelegate, mPlaybackManager.mPlayMediaRequest.productId,
					mPlaybackManager.mPlayMediaRequest.productExternalReference, mPlaybackManager.mPlayMediaRequest.productExternalReferenceType,
					mPlaybackManager.mPlayMediaRequest.pricingPlanId, mPlaybackManager.mPlayMediaRequest.viewContentStreamToClose);

			mSessionValidator = new PlaybackSessionValidator(mPlayer, mMediaProgressUpdater);
			startSessionValidation();
		}
	}

	/**
	 * Created when content info arrives for a download with a positive row id, so download
	 * progress is recorded through the database row.
	 */
	private void initializeProgressUpdaterForDownload() {

		mMediaProgressUpdater = new DownloadMediaProgressUpdater(getContext(),
				mPlaybackManager.mPlayMediaRequest.downloadedInfoDbId);
	}

	/**
	 * Sends mPlayingTimeSeconds to three places: the digital service (flags false, true, where
	 * contentViewingComplete passes true, true), the progress sync, and the media progress updater
	 * if there is one.
	 */
	private void updateContentProgress() {
		AsyncCallback callback = new AsyncCallback() {
			@Override
			public void onComplete(Object result) {
				Map<String, Object> contextResponse = (Map) result;
				// The callback only logs success; errors are ignored here.
				if (retrieveProductContextCallDoesNotHaveError(contextResponse)) {
					RBLogger.d(this, "UpdateContentProgress Successful");
				}
			}
		};
		DigitalService.getInstance().updateContentProgress(mPlaybackManager.mPlayMediaRequest.productId,
				mPlaybackManager.mPlayMediaRequest.pricingPlanId,
				mPlayingTimeSeconds, false, true, mPlaybackManager.mPlayMediaRequest.viewContentStreamToClose, callback);

		UpdateContentProgressSync.update(mPlaybackManager.mPlayMediaRequest.productId, mPlayingTimeSeconds);

		if (mMediaProgressUpdater != null) {
			mMediaProgressUpdater.updateContentProgress(mPlayingTimeSeconds);
		}
	}

	/**
	 * Reports the stop position when a stream is open or the request is not streaming playback,
	 * then clears mIsStreamOpen so an open stream is closed only once.
	 */
	private void contentStopped() {


		if (mMediaProgressUpdater != null){
			if (mIsStreamOpen || ((!mPlaybackManager.mPlayMediaRequest.isStreamingPlayback()) && (!mPlaybackManager.mPlayMediaRequest.isStreamingPlayback()))) { // If Streaming stream is open or is download
                mMediaProgressUpdater.contentStopped(mPlayingTimeSeconds);
				mIsStreamOpen = false;
			}
		}


	}

	/**
	 * Marks viewing complete on the updater only for an open stream, then always sends a completed
	 * progress update and clears the title in the progress sync.
	 */
	private void contentViewingComplete() {
		if (mMediaProgressUpdater != null){
			if (mIsStreamOpen) {
				mMediaProgressUpdater.contentViewingComplete();
				mIsStreamOpen = false;
			}
		}

		AsyncCallback callback = new AsyncCallback() {
			@Override
			public void onComplete(Object result) {
				Map<String, Object> contextResponse = (Map) result;
				if (retrieveProductContextCallDoesNotHaveError(contextResponse)) {
					RBLogger.d("EXo Player", "UpdateContentProgress Successful");
				}
			}
		};
		DigitalService.getInstance().updateContentProgress(mPlaybackManager.mPlayMediaRequest.productId,
				mPlaybackManager.mPlayMediaRequest.pricingPlanId,
				mPlayingTimeSeconds, true, true, mPlaybackManager.mPlayMediaRequest.viewContentStreamToClose, callback);

		UpdateContentProgressSync.complete(mPlaybackManager.mPlayMediaRequest.productId);
	}

	/**
	 * Returns true only when the response map has neither an "error" nor a "Fault" key.
	 */
	private boolean retrieveProductContextCallDoesNotHaveError(Object result) {
		boolean success = false;
		Map<String, Object> contextResponse = (Map<String, Object>) result;



		if (contextResponse.containsKey("error")) {
			RBError err = (RBError) contextResponse.get("error");
		} else if (contextResponse.containsKey("Fault")) {

		} else {
			success = true;
		}

		return success;
	}


	/**
	 * Both validation helpers are null-safe, since downloads and previews have no validator.
	 */
	private void startSessionValidation() {
		if (mSessionValidator != null) {
			mSessionValidator.start();
		}
	}

	private void stopSessionValidation() {
		if (mSessionValidator != null) {
			mSessionValidator.stop();
		}
	}
	
		/**
		 * Posted to the main handler so callers on any thread can use it; a Throwable is caught,
		 * for example when mStatusText is not yet found because initializePlay has not run.
		 */
		protected void updateUserMessage(final String strMsg) {
			mHandler.post(new Runnable() {
				public void run() {
					try {
						mStatusText.setText(strMsg);
	
					} catch (Throwable e) {
						CDLog.w(TAG, "Unable to update user message: " + strMsg, e);
					}
				}
			});
		}
		
		protected void updateStatusTextView(final String strMsg, final TextView tv) {
			mHandler.post(new Runnable() {
				public void run() {
					try {
						tv.setText(strMsg);
	
					} catch (Throwable e) {
						CDLog.w(TAG, "Unable to update status message: " + strMsg, e);
					}
				}
			});
		}

	/**
	 * Both the argument and the player duration are in milliseconds. Example: duration 7200000 and
	 * sec 1800000 in countdown mode show a minus before the nice form of 5400000.
	 */
	private void flipDurationTimer(int sec) {
		if (mIsCountdownTimeOn)
			updateStatusTextView("-" + Tools.convertToNiceTime(mPlayer.getContentDuration() - sec), mTimeCountdownText);
		else
			updateStatusTextView(Tools.convertToNiceTime(sec), mTimeCountdownText);
	}

	
		/**
		 * Skipped once the activity is finishing or destroyed; posted at the front of the queue so
		 * the error dialog appears before other pending UI work.
		 */
		private void reportError() {
			if(!isFinishing() && !isDestroyed()){
			mHandler.postAtFrontOfQueue(new Runnable() {
				public void run() {
					updateErrorDialog();
					mErrorDialog.show();
					
				}
			});
			}
		}
	
		/**
		 * The error dialog is built once and reused; its OK button cancels it and finishes the
		 * player.
		 */
		private void updateErrorDialog() {
			if (mErrorDialog == null) {
				DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
	
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						finish();
					}
				};
	
				mErrorDialog = Tools.createAlertDialog(this, 
						getString(R.string.digital_player_dialog_error_unexpected_header),
						getString(R.string.digital_player_dialog_error_unexpected_playback), 
						false, 
						getString(R.string.digital_player_ok), 
						positiveListener, null, null);
	
			}
		}
	
	
		/**
		 * Legacy dialog hook: ERROR_REPORTED returns mErrorDialog, which is null until
		 * updateErrorDialog has run, and any other id returns null.
		 */
		@Override 
		protected Dialog onCreateDialog(int id) { 
			Dialog dialog;
		    switch(id) { 
            case ERROR_REPORTED:
    			dialog = mErrorDialog;
    			break;
            default:
                CDLog.d(TAG, "No such dialog");
                dialog = null;
                break;
	        }
	        return dialog;
	    }
	
	
		public void printContentInformation(){
			if (CDLog.getLogLevel() <= 3){
			
			}
		}

	/**
	 * One spinner dialog is reused and only its message changes; it cannot be cancelled by the
	 * user and is never shown once the activity is finishing or destroyed.
	 */
	private void showPlayerProgress(String text) {
		if(!isFinishing() && !isDestroyed()){
        if (mProgDialog == null) {
            mProgDialog = new ProgressDialog(this, R.style.Theme_AppCompat_Redbox_Dialog);
            mProgDialog.setIndeterminate(false);
            mProgDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgDialog.setCancelable(false);
        }
        mProgDialog.setMessage(text);
        mProgDialog.show();
        }
    }

	
		/**
		 * Nulls the dialog so the next status builds a fresh one, and resizes the video now that
		 * the spinner is gone.
		 */
		private void cancelPlayerProgressDialog() {
			if (mProgDialog != null) {
				mProgDialog.cancel();
				mProgDialog = null;
			}
			
			resizeVideo();
		}
	
		/**
		 * Removes every pending callback on the static handler and dismisses the spinner, but
		 * keeps the reference, so a later show reuses the same dialog.
		 */
		private void cleanupDialog() {
			mHandler.removeCallbacksAndMessages(null);
			if (mProgDialog != null)
				mProgDialog.dismiss();
		}
	
		/**
		 * Status updates jump to the front of the queue while hideSpinner posts to the back, so a
		 * hide queued earlier still runs after a later status update.
		 */
		private void updateSpinnerStatusFromPlayer(final String status) {
			mHandler.postAtFrontOfQueue(new Runnable() {
				public void run() {
					showPlayerProgress(status);
				}
			});
		}
		
		private void hideSpinner() {
			mHandler.post(new Runnable() {
				public void run() {
					cancelPlayerProgressDialog();
				}
			});
		}

		/**
		 * Cancel and start together restart the full six-second countdown.
		 */
		private void resetTimer(CountDownTimer cdTimer) {
			cdTimer.cancel();
			cdTimer.start();
		}
		
		/**
		 * Pausing reports progress, stops session validation and keeps the controls up by
		 * cancelling the hide timer; resuming restarts validation and the timer. A paused live
		 * stream is flagged as sought.
		 */
		OnClickListener mPlayPauseOnClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				CDLog.i(TAG, "Play listener entered");
				if (mPlayer.getPlayerState() == IMediaPlayer.PlayerState.PLAYING.getValue()) {
					mPlayer.pause();
					mButtonPlayPause.setImageDrawable(getResources().getDrawable(getButtonDrawablePlay()));
					mToggleTimer.cancel();

					if (mPlayer.getIsLiveStream()) {
						mPlayer.setLiveStreamSought(true);
					}

					updateContentProgress();
					stopSessionValidation();
				} else {
					mPlayer.resume();
					startSessionValidation();
					mButtonPlayPause.setImageDrawable(getResources().getDrawable(getButtonDrawablePause()));
					mToggleTimer.start();
				}
			}
		};
	
		/**
		 * Receives every player event; progress, errors, content info and end of content all
		 * change the shared position, result code and progress-reporting state above.
		 */
		PlaybackEventListener mPlaybackEventListener = new PlaybackEventListener() {
			// Last content info seen.
			private MediaPlaybackInfo mMediaPlaybackInfo = null;

			@Override
			public void onInitializingPlayback() {
				CDLog.d(TAG, "Initializing play: " + DaandExoPlayerActivity.this.getElapsedTime());
				showPlayerProgress(getResources().getString(R.string.digital_player_connecting));
			}

			// The value arrives in milliseconds. Example: 125000 sets the bar to 125 (unless the
			// user is dragging) and mPlayingTimeSeconds to 125; each tick also re-checks the Wi-Fi
			// and cellular setting.
			@Override
			public void onPlaybackProgress(int sec) {
				if (!mSeekBarTracking) {
					mSeekBar.setProgress(sec/1000);
				}
				mContentSec = sec;
				flipDurationTimer(sec);
				mPlayingTimeSeconds = sec / 1000;
				handledIfStreamingAndWifiDisabledAndUseCellularDataOff();
			}

			@Override
			public void onError(PlaybackErrorType errorType, Object additionalInfo) {
				// Progress is sent for every error type except a general error already handled by
				// the cellular prompt.
				boolean sendUpdateContent = true;
				// DRM errors finish with result 998, license errors with 997; a content-open error
				// finishes with whatever result is already set.
				if (errorType == PlaybackErrorType.DRM_GENERAL) {
					Intent mIntent = new Intent("app.contentdirect.shared.player.INTENT_PLAYBACK_ERR_DRM_GENERAL");
					mIntent.putExtra("app.contentdirect.shared.player.INTENT_PLAYBACK_STRING_EXTRA_ERR_MSG", getInitFailedMessage());

					mPlaybackManager.playbackResultCode = 998;
					setResult(mPlaybackManager.playbackResultCode, mIntent);

					finish();

				} else if (errorType == PlaybackErrorType.CANNOT_OPEN_CONTENT_ERROR) {
					Exception error = null;
					if (additionalInfo instanceof Exception) {
						error = (Exception) additionalInfo;
					}

					CDLog.e(TAG, "Error when opening content", error);

					finish();

				} else if (errorType == PlaybackErrorType.LICENSE_UNAVAILABLE) {
					CDLog.d(TAG, "No rights available, going back to licensing activity");
					Intent mIntent = new Intent("app.contentdirect.shared.player.INTENT_PLAYBACK_NO_RIGHTS_AVAILABLE");
					mIntent.putExtra("app.contentdirect.shared.player.INTENT_PLAYBACK_STRING_EXTRA_ERR_MSG", getLicenseAcquisitionFailed());

					mPlaybackManager.playbackResultCode = 997;
					setResult(mPlaybackManager.playbackResultCode, mIntent);

					finish();

				} else if (errorType == PlaybackErrorType.PLAYER_GENERAL) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mButtonPlayPause.setImageDrawable(getResources().getDrawable(getButtonDrawablePlay()));
							mSeekBar.setProgress(0);
							mPlayingTimeSeconds = 0;
							}
						});
						// Runs before the posted runnable that zeroes mPlayingTimeSeconds, so the
						// stop report carries the last real position.
						contentStopped();
					if(!handledIfStreamingAndWifiDisabledAndUseCellularDataOff()) {
						reportError();
					} else {
						sendUpdateContent = false;
					}
				}
				if(sendUpdateContent) {
					updateContentProgress();
				}
			}
			
			// Only non-streaming playback reports progress here; streams report through their
			// updater and session flow.
			@Override
			public void onBeforePlaybackStopped() {
				cancelPlayerProgressDialog();
				if (!mPlaybackManager.mPlayMediaRequest.isStreamingPlayback()){
					updateContentProgress();
				}
			}
			
			@Override
			public void onPlaybackContentInformationAvailable(MediaPlaybackInfo mediaPlaybackInfo) {
				mMediaPlaybackInfo = mediaPlaybackInfo;
					// For a download, the first play date is stamped on its row and the download
					// progress updater is created.
					if (mPlaybackManager.mPlayMediaRequest.downloadedInfoDbId > 0) {
						mDownloadHelper.getDownloadedInfoAndUpdateFirstPlayDateById(

							mPlaybackManager.mPlayMediaRequest.downloadedInfoDbId,
							new Date());

					initializeProgressUpdaterForDownload();
				}
					// Duration is in milliseconds; the bar max is set in seconds, and the status
					// text shows the formatted duration.
					if (mediaPlaybackInfo.getDuration() > 0) {
						mSeekBar.setMax(mediaPlaybackInfo.getDuration() / 1000);
						updateUserMessage(Tools.convertToNiceTime(mediaPlaybackInfo.getDuration()));
					}

				if (!mPlaybackManager.mPlayMediaRequest.isStreamingPlayback() && DownloadHelper.isManifest(mPlaybackManager.mPlayMediaRequest.contentUrl)) {

                }
				// The presenter gets the track info and whether sideloaded captions are preferred
				// over in-stream ones.
				mPresenter.setContentInfo((DaandExoContentInfo) mediaPlaybackInfo.getContentInfo(),
					mPlaybackManager.mPlayMediaRequest.captionTypePreference == Enums.CaptionTypePreference.SideLoadedOverInStream);
        	}

			// The presenter's selections become the player's starting audio and subtitle tracks.
			@Override
			public Integer getInitialAudioTrack() {
				return mPresenter.getAudioSelectionInManifest();
			}

			@Override
			public Integer getInitialSubtitleTrack() {
				return mPresenter.getCCSelection();
			}

			@Override
			public void onPlaybackStarted() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							// The max is still 0 when no content info has given a duration, so the
							// player's own duration is used.
							if (mSeekBar.getMax() == 0) {
								int playerDurationInSeconds = mPlayer.getContentDuration() / 1000; // fall back to the player's duration if none was set yet
								mSeekBar.setMax(playerDurationInSeconds);
								updateStatusTextView(Tools.convertToNiceTime(mPlayer.getContentDuration()), mStatusText);
							}
							hideSpinner();
							mButtonPlayPause.setImageDrawable(getResources().getDrawable(getButtonDrawablePause()));

						} catch (Throwable e) {
							CDLog.w(TAG, "Error setting drawable pause button:", e);
						}
					}
				});
				handledIfStreamingAndWifiDisabledAndUseCellularDataOff();
			}

			// Only sessions with a validator, meaning streams, are torn down here; the progress
			// updater is dropped with it, so a later contentStopped has nothing to report to,
			// while a download keeps its updater.
			@Override
			public void onPlaybackStopped() {
				if (mSessionValidator != null) {
					mSessionValidator.stop();
					mSessionValidator = null;
					mMediaProgressUpdater = null;
				}
			}
			
			@Override
			public void onBufferingBegin() {
				updateSpinnerStatusFromPlayer(getResources().getString(R.string.digital_player_buffering));
				handledIfStreamingAndWifiDisabledAndUseCellularDataOff();
			}
			
			@Override
			public void onBufferingEnd() {
				hideSpinner();
			}

			// mPlayingTimeSeconds is zeroed before contentViewingComplete runs, so the completion
			// update sends position 0.
			@Override
			public void onEndOfContent() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mButtonPlayPause.setImageDrawable(getResources().getDrawable(getButtonDrawablePlay()));
						mSeekBar.setProgress(0);
						mPlayingTimeSeconds = 0;
						contentViewingComplete();

                        finish();
					}
				});
			}

			@Override
			public void onSeekComplete()
			{
				handledIfStreamingAndWifiDisabledAndUseCellularDataOff();
			}

			// For streaming with Wi-Fi disabled and the cellular preference off, playback is
			// paused and the user is prompted. Enable stores the preference as true, and cancel
			// reports progress and finishes. Returns whether the prompt was shown.
			private boolean handledIfStreamingAndWifiDisabledAndUseCellularDataOff() {
				boolean handle = false;
				if(mPlaybackManager.mPlayMediaRequest.isStreamingPlayback() && DigitalUtil.wifiDisabledAndUseCellularDataOff(DaandExoPlayerActivity.this, "is_cellular_streaming_enabled")) {
					View.OnClickListener enable = new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							SharedPreferencesManager.lazyPutBoolean("is_cellular_streaming_enabled", true);
						}
					};

					View.OnClickListener cancel = new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							updateContentProgress();
							finish();
						}
					};
					pausePlayer();
					DigitalUtil.promptUserToTurnOnCellularData(DaandExoPlayerActivity.this,
							enable,
							cancel);
					handle = true;
				}
				return handle;
			}

		};
		
		/**
		 * GONE removes the cog from the layout when there is no language choice to offer.
		 */
		@Override
			public void setLanguageIconVisibility(boolean visibility) {
			mAudioCCCog.setVisibility(visibility ? View.VISIBLE : View.GONE);
			}
			
			@Override
			public void showLanguageSettingsScreen() {
				toggleVideoControls(true);
				// Saves the subtitle state from before the panel opened.
				mShowSubtitlesPreviousState = mShowSubtitles;
			}

	/**
	 * Hides and then removes the fragment, so the next ShowAudioCCOptions adds a new one.
	 */
	public void hideLanguageSettingsScreen() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(mLanguageFragment);
		ft.remove(mLanguageFragment);
		ft.commit();
	}

	/**
	 * Progress is reported on every back press, even one that only closes the language panel.
	 */
	@Override
	public void onBackPressed() {
		updateContentProgress();

		if (mLanguageFragment != null && mLanguageFragment.isVisible()) {

			hideLanguageSettingsScreen();
		} else {
			super.onBackPressed();
		}
		}

	@Override
	public Context getContext() {
		return getBaseContext();
	}

	@Override
	public void updateVideoContent() {
		mPresenter.updateVideoContent();
	}

	@Override
	public IApplicationSettings getApplicationSettings() {
		return null;
	}

	@Override
	public void showProcessing(boolean processing) {

	}

	@Override
	public void showUnknownError() {

	}

	@Override
	public void showNetworkConnectionError() {

	}

	@Override
	public void showMaintenanceError() {

	}

	@Override
	public void showTechnicalDifficultiesError() {

	}

	/*
	 * Resource ids and messages that subclasses can override
	 */
	protected int getSubtitlesTextView() { return R.id.subtitleTextView; }
	protected int getSurfaceView() { return R.id.surfaceview; }
	protected int getContentView() { return R.layout.digital_player_videoview_au; }
	protected int getSeekBar() { return R.id.SeekBar; }
	public String getInitFailedMessage(){ return getString(R.string.digital_player_cp_init_failed); }
	public String getLicenseAcquisitionFailed(){ return getString(R.string.digital_player_dialog_error_license_msg); }
	protected int getBrightnessSeekbar() { return R.id.Brightness_Slider; }
	protected int getContrastSeekbar() { return R.id.Contrast_Slider; }
	protected int getButtonChapters() { return R.id.button_chapters; }
	protected int getButtonSettings() { return R.id.button_settings; }
	protected int getCCToggleButton() { return R.id.CCButton; }
	protected int getStatusTextView() { return R.id.StatusTextView; }
	protected int getAudioOnlyDrawable() { return R.drawable.digital_player_audio_only_3color; }
	protected int getAudioOnlyImageView() { return R.id.noAudioImageView; }
	protected int getPlayPauseImageButton() { return R.id.PlayPauseButton; }
	protected int getButtonDrawablePlay() { return R.drawable.digital_player_play_selector; }
	protected int getControlPanelLinearLayout() { return R.id.ControlPanel; }
	protected int getMovieInfoLinearLayout() { return R.id.movieInfo; }
	protected int getButtonDrawablePause() { return R.drawable.digital_player_pause_selector; }

	/**
	 * When a cast app connects, this screen finishes (reporting the stop) and the registered
	 * callback fires once, then is cleared so a later connection does not fire it again.
	 */
	private class CastConsumer extends RedboxVideoCastConsumer {

		public CastConsumer(Context context, BaseCastManager castManager, MediaRouteButton button) {
			super(context, castManager, button);
		}

		@Override
		public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId,
				boolean wasLaunched) {
			super.onApplicationConnected(appMetadata, sessionId, wasLaunched);
			RBLogger.d(this, "DaandExoPlayerActivity.CastConsumer.onApplicationConnected() - appMetadata: " + appMetadata + ", wasLaunched: " + wasLaunched + ", sessionId: " + sessionId + ", wasLaunched: " + wasLaunched);
			DaandExoPlayerActivity.this.finish();
			if (mCastCallback != null) {
				mCastCallback.fireCastStream();
				mCastCallback = null;
			}
		}
	}

	public static interface CastConsumerCallback {
		public void fireCastStream();
	}
	/**
	 * Exposed to the presenter; null when onCreate ran with the screen off.
	 */
	@Override
	public IMediaPlayer getPlayer() {
		return this.mPlayer;
	}

	/**
	 * Lets the presenter run its updates on the UI thread.
	 */
	@Override
	public void executeOnUiThread(Runnable runnable) {
		this.runOnUiThread(runnable);
	}

}

/*
 * Shows the detail screen for one digital title, parsed from the "LockerItemJson" intent extra,
 * and drives its watch actions (stream, download, play a download, trailer) and checkout actions
 * (rent or buy). onCreate hands the watch-button view a set of delegates that read the parsed
 * model on demand, attaches click listeners, fills the text, images and rental policy, and starts
 * the PluckService ratings and reviews lookups. Download broadcasts, engine notifications and
 * playback-progress updates each update mData and then call setWatchActionButtons to redraw the
 * buttons, and several of them dismiss the progress dialog shown when a download or delete begins.
 * Checkout runs as a chain: format choice, then add to cart, then a checkout update with the
 * preferred card, then the checkout screen with the cart JSON. Progress updates are registered
 * from onCreate to onDestroy, download feedback from onStart to onStop, and the lookups are
 * cancelled in onStop.
 */
package com.lanvarel.android.digital.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.UserReviewsActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.digital.activity.base.RBBaseCastAppCompatActivity;
import com.lanvarel.android.digital.activity.base.RBBaseDownloadAwareAppCompatActivity;
import com.lanvarel.android.digital.download.DownloadFeedbackSync;
import com.lanvarel.android.digital.model.DigitalTitleDetailData;
import com.lanvarel.android.digital.model.Fault;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.digital.util.StartNewDownloadInitializer;
import com.lanvarel.android.digital.util.UpdateContentProgressSync;
import com.lanvarel.android.digital.view.DigitalActionButtonsView;
import com.lanvarel.android.digital.view.DigitalCheckoutActionButtonsView;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.pluck.Item;
import com.lanvarel.android.pluckservices.PluckService;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.SharedPreferencesManager;
import com.lanvarel.android.view.AspectCacheableImageView;
import com.lanvarel.android.view.MoreLessTextView;
import com.lanvarel.android.view.NetworkedCacheableImageView;
import com.lanvarel.android.view.RatingNameDateView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.contentdirect.common.message.DownloadStatusBroadcastMessage;
import sdk.contentdirect.webservice.models.PricingPlan;

/**
 * The shown overrides fall into three groups: download broadcast phases, download engine
 * notifications, and playback or download progress sinks. Most of them update mData and then
 * redraw the watch buttons, and some only dismiss the progress dialog.
 */
public class DigitalTitleDetailActivity extends RBBaseDownloadAwareAppCompatActivity
        implements DownloadFeedbackSync.Notifications, UpdateContentProgressSync.Listener, DigitalActionButtonsView.UpdateCompleteCallbacks {

    // region Data
    //============================================
    private String mDataJSON;
    /**
     * Parsed model behind every delegate and listener below. It is read at call time, so updates
     * from the download and progress callbacks show up the next time the buttons refresh.
     */
    private DigitalTitleDetailData mData;
    /**
     * Watch-side button strip. It pulls its state from the delegates set in onCreate rather than
     * being handed values.
     */
    private DigitalActionButtonsView mActionsView;
    /**
     * Rent and buy buttons, shown only for storefront data whose title is not yet available (see
     * setCheckoutActionButtons).
     */
    private DigitalCheckoutActionButtonsView mCheckoutActionsView;
    /**
     * In-flight ratings request. It is set when the lookup starts and cleared to null when its
     * callback runs or when cancelAllTasks cancels it in onStop.
     */
    private CancellableTask mRatingsTask;
    /**
     * Same lifecycle as mRatingsTask, for the reviews lookup.
     */
    private CancellableTask mReviewsTask;
    //============================================
    // endregion


    // region Callbacks
    //===============================================
    private final DigitalActionButtonsView.Delegate<Enums.CDDLStatus> mDownloadStatusDelegate
            = new DigitalActionButtonsView.Delegate<Enums.CDDLStatus>() {

        // Each delegate below is a lazy getter: the actions view calls value() when it refreshes,
        // and the answer comes straight from mData at that moment, so no copy of the state is kept
        // in this activity.
        @Override
        public Enums.CDDLStatus value() {
            return mData.getDownloadStatus();
        }
    };

    private final DigitalActionButtonsView.Delegate<Boolean> mIsExpiredDelegate
            = new DigitalActionButtonsView.Delegate<Boolean>() {

        @Override
        public Boolean value() {
            return mData.isExpired();
        }
    };

    private final DigitalActionButtonsView.Delegate<Boolean> mCanStartStreamingDelegate
            = new DigitalActionButtonsView.Delegate<Boolean>() {

        @Override
        public Boolean value() {
            // Streaming availability is paired here with the absence of progress, while the
            // continue delegate below pairs it with progress present; both read false whenever the
            // streaming button is unavailable.
            return mData.isStreamingButtonAvailable() && mData.hasNoStreamingProgress();
        }
    };

    private final DigitalActionButtonsView.Delegate<Boolean> mCanContinueStreamingDelegate
            = new DigitalActionButtonsView.Delegate<Boolean>() {

        @Override
        public Boolean value() {
            return mData.isStreamingButtonAvailable() && mData.hasStreamingProgress();
        }
    };

    private final DigitalActionButtonsView.Delegate<Boolean> mCanStartPlaybackDelegate
            = new DigitalActionButtonsView.Delegate<Boolean>() {

        @Override
        public Boolean value() {
            // Start and continue for a downloaded copy are decided separately by the model, unlike
            // the streaming pair above, which is built from one availability test plus a progress
            // test.
            return mData.canStartPlayingDownload();
        }
    };

    private final DigitalActionButtonsView.Delegate<Boolean> mCanContinuePlaybackDelegate
            = new DigitalActionButtonsView.Delegate<Boolean>() {

        @Override
        public Boolean value() {
            return mData.canContinuePlayingDownload();
        }
    };

    private final DigitalActionButtonsView.Delegate<Boolean> mIsDownloadableDelegate
            = new DigitalActionButtonsView.Delegate<Boolean>() {

        @Override
        public Boolean value() {
            return mData.isDownloadable();
        }
    };
    
    private final DigitalActionButtonsView.Delegate<Integer> mStreamingPercentageDelegate
            = new DigitalActionButtonsView.Delegate<Integer>() {

        @Override
        public Integer value() {
            return mData.getStreamingPercent();
        }
    };
    
    private final DigitalActionButtonsView.Delegate<DigitalUtil.DownloadPercentages> mDownloadPercentagesDelegate
            = new DigitalActionButtonsView.Delegate<DigitalUtil.DownloadPercentages>() {

        @Override
        public DigitalUtil.DownloadPercentages value() {
            return mData.getDownloadPercentages();
        }
    };
    
    private final DigitalActionButtonsView.Delegate<String> mCompletedDownloadFileSizeDelegate
            = new DigitalActionButtonsView.Delegate<String>() {

        @Override
        public String value() {
            return mData.getCompletedDownloadFileSize();
        }
    };
    
    private final DigitalActionButtonsView.Delegate<Integer> mPlaybackPercentageDelegate
            = new DigitalActionButtonsView.Delegate<Integer>() {

        @Override
        public Integer value() {
            return mData.getPlaybackPercentage();
        }
    };
    
    //===============================================
    // endregion


    // region Life cycle
    //===============================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base class builds its menu first, then the cast entry is appended; returning true
        // lets the menu be shown.
        super.onCreateOptionsMenu(menu);
        addCastOptionsMenu(menu);
        return true;
    }

    /**
     * mData is read by nearly every step below, so the LockerItemJson extra must hold JSON that
     * DigitalTitleDetailData.fromJson can parse. Views and delegates are wired before the set*
     * calls because setWatchActionButtons refreshes the actions view, which reads those delegates.
     */
    @Override protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent startingIntent = getIntent();

        if (!startingIntent.hasExtra("LockerItemJson")) {
            // Cannot proceed without the JSON string, but nothing is done about it here.
        }

        // The raw JSON is kept alongside the parsed model because the stream and download
        // listeners forward this exact string to DigitalActivity when the user must sign in.
        mDataJSON = startingIntent.getStringExtra("LockerItemJson");
        mData = DigitalTitleDetailData.fromJson(mDataJSON);

        if (mData == null) {
            // The JSON string was received but the data did not parse successfully
        }

        mActionsView = (DigitalActionButtonsView) findViewById(R.id.digital_title_detail_watch_action_buttons_view);
        mCheckoutActionsView = (DigitalCheckoutActionButtonsView) findViewById(R.id.digital_title_detail_checkout_action_buttons_view);

        // Every delegate field declared above is handed to the actions view here; the view decides
        // which buttons appear by calling them.
        mActionsView.setDownloadStatusDelegate(mDownloadStatusDelegate);
        mActionsView.setIsExpiredDelegate(mIsExpiredDelegate);
        mActionsView.setIsDownloadableDelegate(mIsDownloadableDelegate);
        mActionsView.setCanStartStreamingDelegate(mCanStartStreamingDelegate);
        mActionsView.setCanContinueStreamingDelegate(mCanContinueStreamingDelegate);
        mActionsView.setCanStartPlaybackDelegate(mCanStartPlaybackDelegate);
        mActionsView.setCanContinuePlaybackDelegate(mCanContinuePlaybackDelegate);
        mActionsView.setStreamingPercentageDelegate(mStreamingPercentageDelegate);
        mActionsView.setDownloadPercentagesDelegate(mDownloadPercentagesDelegate);
        mActionsView.setCompletedDownloadFileSizeDelegate(mCompletedDownloadFileSizeDelegate);
        mActionsView.setPlaybackPercentageDelegate(mPlaybackPercentageDelegate);

        // The six listeners only handle taps; which of the buttons are visible is left to the
        // actions view and its delegates.
        mActionsView.setStreamListener(mStreamListener);
        mActionsView.setStartDownloadListener(mStartDownloadListener);
        mActionsView.setPauseListener(mPauseListener);
        mActionsView.setResumeListener(mResumeListener);
        mActionsView.setDeleteListener(mDeleteListener);
        mActionsView.setPlaybackListener(mPlaybackListener);

        // Rent and buy share one listener builder and differ only in the plan group and the three
        // string resources (dialog title, SD label, HD label). The plan objects are looked up once
        // here and captured by the listeners.
        mCheckoutActionsView.setRentListener(
                buildCheckoutActionListener(
                        mData.getPricingPlans().getRental(), R.string.rent_on_demand,R.string.rent_sd,
                        R.string.rent_hd));
        mCheckoutActionsView.setBuyListener(
                buildCheckoutActionListener(
                        mData.getPricingPlans().getPurchase(), R.string.buy_on_demand,R.string.buy_sd,
                        R.string.buy_hd));

        // Each step reads mData and fills one part of the screen. adjustPlayTrailerTab runs here
        // once before any layout pass, and again later from the thumbnail's layout listener and
        // from updateTrailorButton, once sizes and the thumbnail are known.
        drawThumbnailImage();
        setWatchActionButtons();
        setCheckoutActionButtons();
        setRentalPolicy();
        setTitleDetails();
        setLearnMore();
        // Both lookups are started only here, keyed by mData.getRatingTitleID(). Because onStop
        // cancels them, they are not requested again on a later onStart.
        fireRatingsLookup();
        fireReviewsLookup();
        drawBackgroundImage();
        adjustPlayTrailerTab();
        trackPage();

        // Progress updates are registered by product id for the whole life of the activity, from
        // here to onDestroy. Download feedback, by contrast, is registered only between onStart
        // and onStop.
        UpdateContentProgressSync.register(mData.getProductId(), this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Must use the same product id as the register call in onCreate so the same registration
        // is removed.
        UpdateContentProgressSync.unregister(mData.getProductId(), this);
    }
    
    @Override protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Download feedback callbacks reach this screen only between this register call and the
        // unregister call in onStop.
        DownloadFeedbackSync.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DownloadFeedbackSync.unregister(this);
        // Cancelling in onStop pairs with the lookups started in onCreate; afterwards both task
        // fields are null.
        cancelAllTasks();
    }
    //===============================================
    // endregion


    // region Overridables
    //===============================================
    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_digital_title_details;
    }
    @Override
    protected int getTitleResourceId() {
        // The toolbar shows an empty title with title display disabled; the title name is shown
        // instead in the page's own title view by setTitleDetails.
        return R.string.empty_title;
    }
    @Override
    protected boolean getToolbarTitleEnabled() { return false; }
    //===============================================
    // endregion


    // region Callbacks
    //===============================================
    private final View.OnClickListener mRentalPolicyClickListerner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Builds the full rental policy dialog: a custom TextView title styled like the
            // checkout dialogs, the policy text as the body, and a single OK button that dismisses
            // it.
            View dialogView = LayoutInflater.from(DigitalTitleDetailActivity.this).inflate(R.layout.rental_policy_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(DigitalTitleDetailActivity.this, R.style.Theme_AppCompat_Redbox_Dialog);
            TextView title = new TextView(DigitalTitleDetailActivity.this);
            Resources r = getResources();
            title.setText(getString(R.string.rental_policy_title));
            title.setBackgroundColor(r.getColor(R.color.dialog_digital_choice_title_background));
            title.setGravity(Gravity.LEFT);

            int horizontalPadding = r.getDimensionPixelSize(R.dimen.dialog_digital_choice_title_horizontal_padding);
            int verticalPadding = r.getDimensionPixelSize(R.dimen.dialog_digital_choice_title_vertical_padding);
            title.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            title.setTextColor(r.getColor(R.color.blue));

            TextView tempTextView = (TextView) dialogView.findViewById(R.id.help_center_dialog_text);
            // The title is sized relative to the body text: a 40px body gives a 52px title (40 ×
            // 1.3). COMPLEX_UNIT_PX is needed because getTextSize returns pixels.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (tempTextView.getTextSize() * 1.3f));

            builder.setView(dialogView);
            builder.setCustomTitle(title);
            TextView textView = (TextView) dialogView.findViewById(R.id.help_center_dialog_text);
            textView.setText(mData.getRentalPolicy());
            // The dialog is created before the OK listener is attached because that listener needs
            // the dialog instance in order to dismiss it.
            final AlertDialog dialog = builder.create();

            Button btnGo = (Button) dialogView.findViewById(R.id.help_center_btn_go);
            btnGo.setText(DigitalTitleDetailActivity.this.getResources().getString(asc.sdk.an.R.string.ok));
            btnGo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    private final View.OnClickListener mPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Pause and resume only forward to the model and trigger no redraw here. The screen
            // redraws only when a download callback or progress update calls
            // setWatchActionButtons.
            mData.pauseDownload();
        }
    };

    private final View.OnClickListener mResumeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mData.resumeDownload();
        }
    };

    private final View.OnClickListener mDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            
            // Confirming shows a progress dialog before deleteDownload. That dialog is dismissed
            // in onDownloadDeleted or onDownloadErrored, not here.
            final OnClickListener okCallback = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProgressDialog(getString(R.string.delete_download_progress));
                    mData.deleteDownload();
                }
            };
            final OnClickListener cancelCallback = new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            };
            final String rawMessage = getString(R.string.delete_title_text);
            // The delete_title_text string is a format string, and the title name is substituted
            // into its placeholder.
            final String interpolatedMessage = String.format(rawMessage, mData.getName());
            // Argument order: the cancel label and callback come first, then the delete label and
            // the confirm callback.
            DigitalUtil.buildAndShowChoiceDialog(DigitalTitleDetailActivity.this, R.string.delete_alert_title, interpolatedMessage, asc.sdk.an.R.string.cancel, cancelCallback, R.string.delete, okCallback);
        }
    };

    private final View.OnClickListener mPreviewHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // With a cast session, the trailer goes to the cast device through fireCastPreview;
            // otherwise it plays locally in DaandExoPlayerActivity.
            if (RBBaseCastAppCompatActivity.isCastConnected())
                fireCastPreview(mData.getName(), mData.getProductId(), mData.getThumbnailUrl());
            else {
                // The player activity receives mCastCallback through a static setter before it
                // starts, so a cast request made inside the player comes back to this screen's
                // playback listener.
                DaandExoPlayerActivity.setCastConsumerCallback(mCastCallback);
                PlayMediaRequest request = mData.createPlayPreviewRequest();
                startActivity(request.getIntent(DigitalTitleDetailActivity.this, DaandExoPlayerActivity.class));
            }
        }
    };

    private final View.OnClickListener mPlaybackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // While casting, fireCastStream is called with the entitled pricing plan's term and
            // id, resuming at mData.getPlaybackSeconds(). When no entitled plan exists, nothing
            // happens.
            if (RBBaseCastAppCompatActivity.isCastConnected()) {

                DigitalTitleDetailData.EntitledPricingPlanPieces data = mData.getEntitledPricingPlanData();

                if (data.exists())
                    fireCastStream(mData.getName(), mData.getProductId(), mData.getThumbnailUrl(),
                            data.formatTerm(), data.id(), mData.getPlaybackSeconds());
            }
            else {
                DaandExoPlayerActivity.setCastConsumerCallback(mCastCallback);
                // Without cast, the downloaded copy is played locally through a play-download
                // request.
                PlayMediaRequest request = mData.createPlayDownloadRequest();
                startActivity(request.getIntent(DigitalTitleDetailActivity.this, DaandExoPlayerActivity.class));
            }
        }
    };

    private final DaandExoPlayerActivity.CastConsumerCallback mCastCallback =
            new DaandExoPlayerActivity.CastConsumerCallback() {

        @Override
        public void fireCastStream() {
            // The player's cast request is replayed as a tap on the playback button, with a null
            // view that the listener never reads. While a cast session is connected this takes the
            // casting branch, whichever button originally started the player.
            mPlaybackListener.onClick(null);
        }
    };

    private final View.OnClickListener mStreamListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Not logged in: prompt and come back to this item.
            if (!DigitalUtil.AuthenticationKey.exists()) {

                // The original LockerItemJson string, not a re-serialized model, is what is passed
                // on to DigitalActivity.
                final Intent i = new Intent(DigitalTitleDetailActivity.this, DigitalActivity.class);
                i.putExtra("LockerItemJson", mDataJSON);
                startActivity(i);
            }
            // Digital DRM uninitialized
            else if (!Whiteboard.getInstance().isDigitalDRMInitialized())
                Toast.makeText(DigitalTitleDetailActivity.this, R.string.digital_title_details_drm_not_initialized, Toast.LENGTH_LONG).show();
            // Wi-Fi off and streaming over cellular data disabled: offer to enable it.
            else if(DigitalUtil.wifiDisabledAndUseCellularDataOff(DigitalTitleDetailActivity.this, "is_cellular_streaming_enabled")) {

                final OnClickListener enable = new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The preference is stored first, then the whole stream click runs again,
                        // so the sign-in and DRM checks are repeated. The key matches the one
                        // given to wifiDisabledAndUseCellularDataOff above.
                        SharedPreferencesManager.lazyPutBoolean("is_cellular_streaming_enabled", true);
                        mStreamListener.onClick(null);
                    }
                };

                final OnClickListener cancel = new OnClickListener() {

                    @Override
                    public void onClick(View v) {}
                };

                DigitalUtil.promptUserToTurnOnCellularData(DigitalTitleDetailActivity.this, enable, cancel);
            }
            else {

                // The checks run in order: sign-in, DRM initialized, cellular data. Only when all
                // three pass does a stream start, on the cast device if one is connected and
                // locally otherwise.
                if (RBBaseCastAppCompatActivity.isCastConnected()) {

                    DigitalTitleDetailData.EntitledPricingPlanPieces data =
                            mData.getEntitledPricingPlanData();

                    if (data.exists()) {
                        fireCastStream(mData.getName(), mData.getProductId(),
                                mData.getThumbnailUrl(), data.formatTerm(), data.id(),
                                mData.getPlaybackSeconds());
                    }
                } else {
                    DaandExoPlayerActivity.setCastConsumerCallback(mCastCallback);
                    PlayMediaRequest request = mData.createPlayStreamingRequest();
                    startActivity(request.getIntent(DigitalTitleDetailActivity.this, DaandExoPlayerActivity.class));
                }
                // trackWatchNow runs after either branch, including the casting case where no
                // entitled plan exists and nothing is cast.
                RBTracker.trackWatchNow();
            }
        }
    };

    private final View.OnClickListener mStartDownloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click is tracked before any check, so it is counted even when the user is sent
            // to sign in or declines cellular data.
            RBTracker.trackDownloadClick();

            // Not authenticated: prompt and come back to this item.
            if (!DigitalUtil.AuthenticationKey.exists()) {

                final Intent i = new Intent(DigitalTitleDetailActivity.this, DigitalActivity.class);
                i.putExtra("LockerItemJson", mDataJSON);
                // The flag is the string "true", not a boolean, so a reader must fetch it with
                // getStringExtra.
                i.putExtra("DigitalDownload", "true");
                startActivity(i);
            }
            else if(DigitalUtil.wifiDisabledAndUseCellularDataOff(DigitalTitleDetailActivity.this, "is_cellular_download_enabled")) {

                // There is no DRM check on the download path; DRM failures come back through the
                // StartNewDownloadInitializer callbacks. Enabling cellular download goes straight
                // to the confirmation dialog instead of rerunning the click.
                final OnClickListener enable = new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SharedPreferencesManager.lazyPutBoolean("is_cellular_download_enabled",true);
                        alertandStartDownload();
                    }
                };

                final OnClickListener cancel = new OnClickListener() {

                    @Override
                    public void onClick(View v) {}
                };

                DigitalUtil.promptUserToTurnOnCellularData(DigitalTitleDetailActivity.this, enable, cancel);
            }
            else
                alertandStartDownload();
        }
    };

    /**
     * Returns a listener for one plan group (rental or purchase). When the account has no digital
     * credit card it shows an alert instead of the dialog. Otherwise the dialog offers one SD and
     * one HD button, each enabled only when the plan offers that format.
     */
    private final View.OnClickListener buildCheckoutActionListener(
            final DigitalTitleDetailData.PricingPlans.Plan plan,
            final int titleResId, final int sdResId, final int hdResId) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Whiteboard.getInstance().userHasNoDigitalCreditCards())
                    showNoDigitalPaymentsAvailable();
                else {
                    View dialogView = LayoutInflater.from(DigitalTitleDetailActivity.this).inflate(R.layout.buy_rental_dialog, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(DigitalTitleDetailActivity.this, R.style.Theme_AppCompat_Redbox_Dialog);
                    builder.setView(dialogView);

                    TextView title = new TextView(DigitalTitleDetailActivity.this);
                    title.setText(getString(titleResId));
                    Resources r = getResources();
                    title.setBackgroundColor(r.getColor(R.color.dialog_digital_choice_title_background));
                    title.setGravity(Gravity.LEFT);

                    int horizontalPadding = r.getDimensionPixelSize(R.dimen.dialog_digital_choice_title_horizontal_padding);
                    int verticalPadding = r.getDimensionPixelSize(R.dimen.dialog_digital_choice_title_vertical_padding);
                    title.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

                    title.setTextColor(r.getColor(R.color.blue));

                    builder.setView(dialogView);
                    builder.setCustomTitle(title);
                    final AlertDialog dialog = builder.create();

                    Button btnSD = (Button) dialogView.findViewById(R.id.buy_rent_sd);
                    // Each button gets its SD or HD sub-plan. Tapping an enabled one dismisses the
                    // dialog and starts add-to-cart through makePricingSelectionCallback and
                    // fireAddToCart.
                    DigitalTitleDetailActivity.this.setFormatSelectionButton(dialog, btnSD, plan.hasSDFormat(), plan.getSDPlan(), sdResId);

                    Button btnHD = (Button) dialogView.findViewById(R.id.buy_rent_hd);
                    DigitalTitleDetailActivity.this.setFormatSelectionButton(dialog, btnHD, plan.hasHDFormat(), plan.getHDPlan(), hdResId);

                    Button btnClose = (Button) dialogView.findViewById(R.id.close_btn);
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // The title size follows the close button's text size times 1.3, in pixels;
                    // for example, 30px becomes 39px.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (btnClose.getTextSize() * 1.3f));
                    // trackRentModal fires for both the rent and the buy dialog, because both are
                    // built here.
                    RBTracker.trackRentModal();

                    dialog.show();
                }
            }
        };
    }

    
    
    /**
     * The null checks make repeated calls harmless, since a finished lookup has already nulled its
     * own field in its callback.
     */
    private void cancelAllTasks() {
        if (mRatingsTask != null) {
            mRatingsTask.cancelTask();
            mRatingsTask = null;
        }
        if (mReviewsTask != null) {
            mReviewsTask.cancelTask();
            mReviewsTask = null;
        }
    }
    
    // Called from onCreate and again whenever the thumbnail is laid out.
    private void drawBackgroundImage() {

        final NetworkedCacheableImageView titlePosterArtImageView = (NetworkedCacheableImageView) findViewById(R.id.box_art_bg);

        // Each call creates a new listener and reloads mData.getImageUrl(), so every thumbnail
        // layout change triggers a fresh load and mask.
        final NetworkedCacheableImageView.OnImageLoadCompleteListener listener =
                new NetworkedCacheableImageView.OnImageLoadCompleteListener() {

            @Override
            public void onLoadComplete(ImageView iv, Bitmap src) {
                // A recycled bitmap cannot be read, so the result is dropped and the view keeps
                // its current image.
                if (src.isRecycled())
                    return;

                Bitmap b = cropAndMask(src, getResources());
                iv.setImageBitmap(b);
            }

            // Stretches the poster to the height of the detail header, then darkens and tints it
            // in a single draw onto a copy.
            private Bitmap cropAndMask(Bitmap src, Resources res) {
                // We can calculate a height based on the detail info section and the thumb artwork. We need an additional 1x vertical spacing added in.
                final int imageHeight = findViewById(R.id.browse_detail_thumb_frame).getMeasuredHeight();
                final int actionHeight = findViewById(R.id.browse_detail_info_action_frame).getMeasuredHeight();

                // Example: a 400px thumb frame, a 520px action frame and an 8px half_margin give
                // 520 + 16 = 536. Before the first layout both measured heights are 0, leaving
                // only 2 × half_margin.
                int height = Math.max(imageHeight, actionHeight);
                height += res.getDimensionPixelSize(R.dimen.half_margin) * 2;

                RBLogger.d("TITLE HEIGHT", "IMAGE HEIGHT: " + imageHeight + " ACTION HEIGHT: " + actionHeight + "   -  HEIGHT : " + height);

                // Only the height changes and the width stays the source width, so the aspect
                // ratio is not preserved.
                Bitmap b = Bitmap.createScaledBitmap(src, src.getWidth(), height, true); // True = filter/smooth the image when scaling up.

                // Two fixed ARGB colors: the first is multiplied into the image, the second is
                // laid over the result.
                int[] colors = { 0xFF6C7379, 0x33FFFFFF };

                BitmapShader cropShader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

                // The start and end colors are the same, so this gradient is a uniform fill, used
                // only as a solid-color shader that ComposeShader can combine.
                Shader alphamask = new LinearGradient(0, 0, b.getWidth(), b.getHeight(), colors[0], colors[0], Shader.TileMode.CLAMP);
                // MULTIPLY scales each image channel by the matching channel of the first color.
                ComposeShader multipliedShader = new ComposeShader(cropShader, alphamask, PorterDuff.Mode.MULTIPLY);

                alphamask = new LinearGradient(0, 0, b.getWidth(), b.getHeight(), colors[1], colors[1], Shader.TileMode.CLAMP);
                // SRC_ATOP lays the second, partly transparent color over the multiplied image
                // only where the image itself has coverage.
                ComposeShader tintedShader = new ComposeShader(multipliedShader, alphamask, PorterDuff.Mode.SRC_ATOP);

                Paint p = new Paint();
                p.setShader(tintedShader);

                Bitmap dest = null;
                try {
                    // The Canvas needs a mutable ARGB_8888 target, so the scaled bitmap is copied,
                    // and the composed shader is drawn across the whole copy.
                    dest = b.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(dest);
                    canvas.drawRect(0, 0, dest.getWidth(), dest.getHeight(), p);

                    // Attempt to allow GC to get rid of mem if it can.
                    if (src != b)
                        b.recycle();
                }
                catch (OutOfMemoryError e) {
                    // If the copy or the canvas runs out of memory, the recycle step was never
                    // reached, so b is still intact and usable as the result.
                    RBLogger.e(DigitalTitleDetailActivity.this, "OutOfMemory error during mask");
                    // Just fall back on the scaled image.
                    dest = b;
                }

                return dest;
            }
        };

        titlePosterArtImageView.loadImage(mData.getImageUrl(), listener);
    }

    /**
     * Last step of checkout. It dismisses the progress dialog and, when the result has no error,
     * reads the cart from result "data" then "cart", then opens DigitalTitleCheckoutActivity with
     * the title, the cart JSON and a cart type.
     */
    private AsyncCallback makeCheckoutUpdateCallback(final PricingPlan plan) {

        return new AsyncCallback() {
            @Override
            public void onComplete(Object result) {
                removeProgressDialog();

                // The result is assumed to be a map; the cast is unchecked.
                @SuppressWarnings("unchecked") Map<String, Object> datasourceResult = (Map)(result);

                if (DigitalUtil.resultDoesNotHaveError(datasourceResult, DigitalTitleDetailActivity.this)) {
                    JSONObject response = (JSONObject) datasourceResult.get("data");

                    try {
                        JSONObject JSONCart = (JSONObject) response.get("cart");
                        RBLogger.d(this, "CART! " + JSONCart);
                        final Intent intent = new Intent(DigitalTitleDetailActivity.this, DigitalTitleCheckoutActivity.class);
                        // mData is re-serialized with Gson here, so the checkout screen gets the
                        // current model state rather than the original extra.
                        intent.putExtra("LockerItemJson", new GsonBuilder().create().toJson(mData));
                        intent.putExtra("CartJson", JSONCart.toString());
                        // Plan names are compared ignoring case: a plan named "rent hd" gives
                        // CartType "HD Rental". Only the two rental branches are tracked, and a
                        // name matching none of the four leaves CartType unset.
                        if (plan.Name.equalsIgnoreCase("Rent HD")) {
                            intent.putExtra("CartType", "HD Rental");
                            RBTracker.trackRentHD();
                        }
                        else if (plan.Name.equalsIgnoreCase("Rent SD")) {
                            intent.putExtra("CartType", "SD Rental");
                            RBTracker.trackRentSD();
                        }
                        else if (plan.Name.equalsIgnoreCase("Buy HD"))
                            intent.putExtra("CartType", "HD Purchase");
                        else if (plan.Name.equalsIgnoreCase("Buy SD"))
                            intent.putExtra("CartType", "SD Purchase");
                        startActivity(intent);
                    } catch (JSONException e) {
                        // JSON errors are only printed; no activity starts, and the progress
                        // dialog has already been removed.
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Loads the thumbnail with Picasso over a DVD-case background and reveals the trailer tab once
     * the image loads. The NewApi suppression covers View.OnLayoutChangeListener, which exists
     * only from API level 11.
     */
    @SuppressLint("NewApi")
    private void drawThumbnailImage() {

        Callback picassoCallback = new Callback() {
			
			@Override
			public void onSuccess() {
			    // Only a successful load reveals the tab; on error the placeholder is shown and
			    // the tab keeps its current visibility.
			    updateTrailorButton();
			}
			
			@Override
			public void onError() {	}
		};

		View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs whenever the thumbnail's layout changes, resizing the trailer tab and
                // reloading and re-masking the background image each time.
                adjustPlayTrailerTab();
                drawBackgroundImage();
            }
        };

        final AspectCacheableImageView thumbnailImageView = (AspectCacheableImageView) findViewById(R.id.browse_detail_thumb);
        thumbnailImageView.addOnLayoutChangeListener(listener);
        thumbnailImageView.setBackgroundResource(R.drawable.bg_dvd);
        Picasso.with(this)
        		.load(mData.getThumbnailUrl())
        		.error(R.drawable.place_holder_empty)
        		.into(thumbnailImageView, picassoCallback);
    }

    /**
     * Maps the ratings result to a CallResult. Completed needs a map with a Success value parsing
     * to true, no Error key, and an AverageRating. A null, non-map, Success-less or Error-bearing
     * result is Errored, and anything else stays Unavailable; both failure outcomes hide the
     * rating views.
     */
    private void fireRatingsLookup() {
        AsyncCallback callback = new AsyncCallback() {
            public void onComplete(Object result) {
                mRatingsTask = null;
                CallResult outcome = CallResult.Unavailable;

                RBError queryParamError = new RBError("GetRatings call failed!", 101);
                queryParamError.setApplicationOffline(false);

                float averageRating = 0.0f;

                if(result == null){
                    outcome = CallResult.Errored;

                } else if(!(result instanceof Map)){
                    outcome = CallResult.Errored;

                } else {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> results = (Map<String,Object>)result;

                    if(!results.containsKey("Success")) {
                        outcome = CallResult.Errored;

                    } else if(results.containsKey("Error")) {
                        RBError error = (RBError)results.get("Error");
                        RBLogger.d(this, "Pluck GetRating call returned error: " + error);
                        outcome = CallResult.Errored;

                    } else {
                        // Boolean.parseBoolean returns true only for the text "true" in any letter
                        // case, so "TRUE" counts as success and "1" does not.
                        boolean success = Boolean.parseBoolean(results.get("Success").toString());

                        if(success && results.containsKey("AverageRating")) {
                            // AverageRating is read through toString, so both a Number and a
                            // numeric string work; "4.5" gives 4.5f, and non-numeric text throws
                            // NumberFormatException inside the callback.
                            averageRating = Float.parseFloat(results.get("AverageRating").toString());
                            outcome = CallResult.Completed;
                        }
                    }
                }

                switch(outcome) {
                    case Completed:
                        showRatings(averageRating);
                        break;
                    case Errored:
                        hideRatings();
                        break;
                    case Unavailable:
                        hideRatings();
                        break;
                }
            }
        };

        // The task handle is kept so that onStop can cancel the lookup.
        mRatingsTask = PluckService.getInstance().getRatings(mData.getRatingTitleID(), callback);
    }

    /**
     * Completed needs a positive TotalItems and a non-null, non-empty Items list with no null entries. A
     * missing TotalItems, a zero count, a null entry, or a positive count without an Items key all
     * give Unavailable. A null list or a false Success gives Errored.
     */
    private void fireReviewsLookup() {
        AsyncCallback callback = new AsyncCallback() {
            public void onComplete(Object result) {
                // Clearing the field first marks the lookup as finished, so cancelAllTasks has
                // nothing left to cancel.
                mReviewsTask = null;
                CallResult outcome = CallResult.Unavailable;

                RBError queryParamError = new RBError("GetRatings call failed!", 101);
                queryParamError.setApplicationOffline(false);

                int reviewCount = 0;
                List<Item> items = null;

                if(result == null){
                    outcome = CallResult.Errored;

                } else if(!(result instanceof Map)){
                    outcome = CallResult.Errored;

                } else {
                    @SuppressWarnings("unchecked") Map<String,Object> results = (Map<String,Object>)result;

                    if(!results.containsKey("Success")) {
                        outcome = CallResult.Errored;

                    } else if(results.containsKey("Error")) {
                        RBError error = (RBError)results.get("Error");
                        RBLogger.d(this, "Pluck GetReviews call returned error: " + error);
                        outcome = CallResult.Errored;

                    } else {
                        boolean success = Boolean.parseBoolean(results.get("Success").toString());

                        if(success) {
                            if(results.containsKey("TotalItems")) {
                                // TotalItems is parsed from its text form; a non-numeric value
                                // throws NumberFormatException inside the callback.
                                reviewCount = Integer.parseInt(results.get("TotalItems").toString());

                                if(reviewCount > 0) {
                                    if(results.containsKey("Items")) {
                                        @SuppressWarnings("unchecked")
                                        List<Item> reviews = (List<Item>)results.get("Items");
                                        items = reviews;

                                        boolean isGood = true;

                                        if(items != null) {
                                            // One null entry anywhere rejects the whole list,
                                            // because showReviews binds the first item and the
                                            // full list is later passed on to the reviews screen.
                                            for (Item item : items) {
                                                if (item == null) {
                                                    isGood = false;
                                                    break;
                                                }
                                            }

                                            if (isGood && !items.isEmpty()) {
                                                outcome = CallResult.Completed;
                                            } else {
                                                outcome = CallResult.Unavailable;
                                            }

                                        } else {
                                            RBLogger.d(this, "Pluck GetReviews call returned null items list");

                                            outcome = CallResult.Errored;
                                        }
                                    }

                                } else {
                                    RBLogger.d(this, "Pluck GetReviews call returned 0 review items");
                                    outcome = CallResult.Unavailable;
                                }
                            }
                        } else {
                            RBLogger.d(this, "Pluck GetReviews call was not successful");
                            outcome = CallResult.Errored;
                        }

                    }
                }

                switch(outcome) {
                    case Completed:
                        // reviewCount is TotalItems, which can exceed the list size: TotalItems 12
                        // with a three-item list shows 12 as the count and the first item as the
                        // top review.
                        showReviews(reviewCount, items);
                        break;
                    case Errored:
                        hideReviews();
                        break;
                    case Unavailable:
                        hideReviews();
                        break;
                }
            }
        };

        mReviewsTask = PluckService.getInstance().getReviews(mData.getRatingTitleID(), 1, callback);
    }

    /**
     * Outcome of a Pluck ratings or reviews lookup.
     */
    public enum CallResult  {
        Completed,
        /**
         * The shown switch statements treat Errored and Unavailable the same, both hiding the
         * section; only Completed shows data.
         */
        Errored,
        Unavailable
    }

    /**
     * The star bar and the average label are hidden together, matching showRatings, which shows
     * both.
     */
    private void hideRatings() {
        findViewById(R.id.browse_detail_rating_bar).setVisibility(View.GONE);
        findViewById(R.id.browse_detail_pluck_rating).setVisibility(View.GONE);
    }

    /**
     * One container holds the top review, the count and the see-all link, so hiding it hides all
     * three.
     */
    private void hideReviews() {
        findViewById(R.id.browse_detail_review_layout).setVisibility(View.GONE);
    }

    /**
     * Second step of checkout: after add-to-cart succeeds, it runs a checkout update with the
     * account's preferred digital card and passes the same plan on so the cart type can be chosen
     * at the end.
     */
    private final AsyncCallback makeAddItemCallback(final PricingPlan plan) {
        return new AsyncCallback() {
            @Override
            public void onComplete(Object result) {

                // The progress dialog from fireAddToCart is dismissed here, before the checkout
                // update starts, so no dialog is shown while that second call runs.
                removeProgressDialog();

                @SuppressWarnings("unchecked")
                Map<String, Object> datasourceResult = (Map<String, Object>) result;

                if (DigitalUtil.resultDoesNotHaveError(datasourceResult, DigitalTitleDetailActivity.this)) {
                    // Relies on the account having a preferred digital card; the checkout dialog
                    // opens only when userHasNoDigitalCreditCards is false.
                    RBLogger.d(this, "Payment instrument ID: " + Whiteboard.getInstance().getAccount().getDigitalPreferredCreditCard().getPaymentInstrumentId());
                    DigitalService.getInstance().digitalCheckoutUpdate(Whiteboard.getInstance().getAccount().getDigitalPreferredCreditCard().getPaymentInstrumentId(), null, DigitalTitleDetailActivity.this.makeCheckoutUpdateCallback(plan));
                }
            }
        };
    }

    /**
     * Dismissing first means the format dialog is gone before fireAddToCart shows its progress
     * dialog.
     */
    private View.OnClickListener makePricingSelectionCallback(final AlertDialog dialog, final PricingPlan plan) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DigitalTitleDetailActivity.this.fireAddToCart(plan);
            }
        };
    }

    private void fireAddToCart(PricingPlan plan) {
        showProgressDialog(getString(R.string.adding_item_to_cart));
        // First checkout call: adds the product to the cart with the chosen plan's Id.
        DigitalService.getInstance().digitalAddCart(mData.getProductId(), plan.Id, makeAddItemCallback(plan));
    }


    // region Refreshables
    //================================================
    private void setCheckoutActionButtons() {
        // Storefront data for a title not yet available shows checkout. Storefront data for an
        // available title, or any data that is not storefront data, hides it.
        final boolean readyForCheckout = mData.isStoreFrontData() && !mData.isTitleAvailable();

        if (readyForCheckout) {
            mCheckoutActionsView.setDetails(mData.getPricingPlans());
            // The policy row is made visible even when getRentalPolicy is null; in that case the
            // text is left as the layout provides it.
            findViewById(R.id.digital_title_detail_checkout_rental_policy).setVisibility(View.VISIBLE);

            if (mData.getRentalPolicy() != null) {
                TextView v = ((TextView)findViewById(R.id.digital_title_detail_rental_policy));
                v.setText(getString(R.string.rental_policy_title) + ": " +  mData.getRentalPolicy());
            }
        }

        mCheckoutActionsView.setVisibility(readyForCheckout ? View.VISIBLE : View.GONE);
    }

    /**
     * With no previews the tab is hidden and no listeners are set. Otherwise the tab, and the
     * thumbnail once the tab is visible, open the trailer, and the tab width follows the
     * thumbnail's measured width.
     */
    private void adjustPlayTrailerTab() {
        final Button playTrailerTab = (Button) findViewById(R.id.browse_detail_play_trailer_tab);
        
        // This also reverses updateTrailorButton, which makes the tab visible just before calling
        // here.
        if(mData.getPreviews() == null){
        	playTrailerTab.setVisibility(View.GONE);
        } else {
	        playTrailerTab.setOnClickListener(mPreviewHandler);
	
	        // The tab's visibility is the only signal used. It becomes VISIBLE in
	        // updateTrailorButton after Picasso loads the thumbnail, so before that only the tab
	        // gets the click listener.
	        final boolean thumbnailAvailable = playTrailerTab.getVisibility() == View.VISIBLE;
	
	        if (thumbnailAvailable) {
	            final AspectCacheableImageView thumbnailImageView = (AspectCacheableImageView) findViewById(R.id.browse_detail_thumb);
	            thumbnailImageView.setOnClickListener(mPreviewHandler);
	
	            // The tab spans 95% of the thumbnail width.
	            final int w = (int) Math.round(thumbnailImageView.getMeasuredWidth() * 0.95);
	            // Example: a measured width of 300px gives round(285.0) = 285px. Before layout the
	            // measured width is 0, so the tab width stays 0 until the layout listener runs
	            // again.
	            playTrailerTab.setWidth(w);
	        }
        }
    }
    
    /**
     * An available format gets its label plus the price on a second line (ChargeAmount 5.99 shows
     * "$5.99"), a blue background and the add-to-cart listener. An unavailable one gets "Not
     * Available", a gray-multiplied background and white text, and is disabled. plan is read only
     * on the available branch, so it may be null when available is false.
     */
    private void setFormatSelectionButton(AlertDialog dialog, final Button button,
            boolean available, final PricingPlan plan, int plusTextResourceId) {
        
        if (available) {
            button.setText(getResources().getString(plusTextResourceId) + " \n$" + plan.ChargeAmount);
            button.setOnClickListener(makePricingSelectionCallback(dialog, plan));
            button.setBackgroundColor(getResources().getColor(R.color.blue));
            button.setEnabled(true);
        } else {
            button.setText(getResources().getString(plusTextResourceId) + " \nNot Available");
            button.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            button.setEnabled(false);
            button.setTextColor(Color.WHITE);
        }
    }

    /**
     * Called from onCreate and after every download or progress update that changes mData. The
     * strip is shown for locker or download data, or for an available title, and is refreshed only
     * in that case; runOnUiThread runs the refresh at once on the UI thread and posts it from any
     * other thread.
     */
    private void setWatchActionButtons() {

        final boolean waveToPreviousScreen = mData.isLockerItemOrDownloadData() || mData.isTitleAvailable();

        if (waveToPreviousScreen) {
            runOnUiThread(new Runnable() {
                public void run() {
                    mActionsView.refresh(DigitalTitleDetailActivity.this);
                }
            });
        }

        mActionsView.setVisibility(waveToPreviousScreen ? View.VISIBLE : View.GONE);
    }

    private void setDateRunningTimeMPAAFormatLine() {
        // sample input: "2016 | 1hr 30min | PG-13 | BLU-RAY + DIGITAL HD"
        final String mpaaAndFormatMask = "%s | %s | %s | <b><i>%s</i></b>";

        // Only the format piece is bold italic, but the whole string goes through Html.fromHtml,
        // so any markup or entities in the model values are interpreted as well.
        final CharSequence lineWithBoldPiece = Html.fromHtml(String.format(
                mpaaAndFormatMask, mData.getYear(), mData.getRunningTime(), mData.getRating(), mData.getFormat()));

        ((TextView)findViewById(R.id.digital_title_detail_date_runningtime_mpaa_format)).setText(lineWithBoldPiece);
    }

    /**
     * LinkMovementMethod makes the links in the learn-more text tappable; the text itself comes
     * from the layout.
     */
    private void setLearnMore() {
        ((TextView)findViewById(R.id.digital_title_detail_learn_more)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setTitleDetails() {
        ((TextView)findViewById(R.id.digital_title_detail_title)).setText(mData.getName());
        setDateRunningTimeMPAAFormatLine();
        ((TextView)findViewById(R.id.digital_title_detail_plot)).setText(mData.getPlot());
        ((TextView)findViewById(R.id.digital_title_detail_starring_text)).setText(mData.getStarring());
        ((TextView)findViewById(R.id.digital_title_detail_genres)).setText(mData.getGenres());
    }

    /**
     * Shown only for locker data that is rented. The expiry date goes into the value field, and
     * the link opens the rental policy dialog.
     */
    private void setRentalPolicy() {
        if(mData.isLockerItemData() && mData.isRented()) {
            findViewById(R.id.policy_container).setVisibility(View.VISIBLE);

            // Uses the default locale: "MMM" is the abbreviated month name, "hh" the 01–12 hour,
            // and "aa" the AM/PM marker.
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy, hh:mm aa");
            String dateString = formatter.format(mData.getExpirationDate());
            ((TextView) findViewById(R.id.rental_policy_value)).setText(dateString);
            findViewById(R.id.rental_policy_link).setOnClickListener(mRentalPolicyClickListerner);

        } else {
            findViewById(R.id.policy_container).setVisibility(View.GONE);
        }
    }

    /**
     * The link's current text is re-wrapped with an underline. Tapping it opens
     * UserReviewsActivity with the rollup id, the title name, the total count and the fetched
     * reviews serialized to JSON.
     */
    private void setSeeAllReviewsLink(int reviewCount, List<Item> reviews) {
        final int totalReviews = reviewCount;
        final List<Item> topReviews = reviews;

        final OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(DigitalTitleDetailActivity.this, UserReviewsActivity.class);

                // Top reviews are passed on as JSON
                String topReviewsJson = new Gson().toJson(topReviews);

                // Place reviews and rollup id into the intent extras
                i.putExtra("rollupId", mData.getRatingTitleID());
                i.putExtra("name", mData.getName());
                i.putExtra("totalReviews", totalReviews);
                // topReviews holds only what the single reviews call returned, while totalReviews
                // is the TotalItems count, so the two can differ.
                i.putExtra("topReviews", topReviewsJson);

                // We don't bother using for result here
                (DigitalTitleDetailActivity.this).startActivity(i);
            }
        };

        final TextView view = (TextView) findViewById(R.id.browse_details_see_all_reviews);
        final CharSequence underlinedText = view.getText();

        SpannableString spanString = new SpannableString(underlinedText);
        // The span runs from 0 to the full length, so the whole label is underlined; flags 0
        // applies the default span behavior.
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);

        view.setText(spanString);
        view.setOnClickListener(listener);
    }

    /**
     * Binds the item's rating, name and date into one view and its body into the expandable text;
     * item must be non-null, which the reviews check guarantees.
     */
    private void setTopUserReview(Item item) {
        (((RatingNameDateView) findViewById(R.id.user_review_rating_name_date_view))).bind(item);
        ((MoreLessTextView) findViewById(R.id.user_review_item_review)).setText(item.body());
    }

    /**
     * A count of 1 picks the single-review string, and 2 or more the plural one; 0 would also pick
     * the single form, but showReviews calls this only for positive counts.
     */
    private void setTotalReviewsView(int count) {
        // Sets the subheading total reviews number
        final int id = count > 1 ? R.string.multiple_reviews_count : R.string.single_review_count;
        String r = getString(id);
        // The chosen string is a format string that takes the count: count 7 fills in "7".
        final String formattedAmount = String.format(r, count);
        ((TextView)findViewById(R.id.browse_details_total_reviews)).setText(formattedAmount);
    }

    /**
     * Shown in place of the rent or buy dialog when the account has no digital credit card.
     */
    private void showNoDigitalPaymentsAvailable() {
        showAlertDialog(getString(R.string.digital_title_detail_add_card_to_checkout));
    }

    /**
     * Layer 2 of a RatingBar progress LayerDrawable is the progress layer (after background and
     * secondary progress), so the tint affects only the filled stars; the drawable must have at
     * least three layers.
     */
    private void showRatings(float averageRating) {
        // Yellow tint for the filled stars
        final String yellow = "#ffb107";

        RatingBar ratingBar = (RatingBar)findViewById(R.id.browse_detail_rating_bar);

        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        Drawable star = stars.getDrawable(2);
        star.setColorFilter(Color.parseColor(yellow), PorterDuff.Mode.SRC_ATOP);

        ratingBar.setRating(averageRating);
        ratingBar.setVisibility(View.VISIBLE);

        TextView averageRatingLabelTextView = (TextView) findViewById(R.id.browse_detail_pluck_rating);
        averageRatingLabelTextView
                .setText(String.format(getString(R.string.browse_detail_pluck_average_mask), averageRating));

        averageRatingLabelTextView.setVisibility(View.VISIBLE);
    }

    /**
     * The Completed outcome guarantees a non-empty list with no null entries, which the get(0)
     * call below relies on.
     */
    private void showReviews(int reviewCount, List<Item> reviews) {
        if (reviewCount > 0) {
            // Load top review into layout
            setTopUserReview(reviews.get(0));
            setTotalReviewsView(reviewCount);
            setSeeAllReviewsLink(reviewCount, reviews);
            View reviewLayout = findViewById(R.id.browse_detail_review_layout);
            reviewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Locker or download data is checked first, ahead of storefront data; data that is neither is
     * not tracked.
     */
    private void trackPage() {
        if (mData.isLockerItemOrDownloadData())
            RBTracker.trackDigitalTitleDetailsWatchPage(mData.getName());
        else if (mData.isStoreFrontData())
            RBTracker.trackDigitalTitleDetailsCheckoutPage(mData.getName());
    }

    /**
     * Called from Picasso's onSuccess. It makes the tab visible, then lets adjustPlayTrailerTab
     * attach listeners and size it, or hide it again when there are no previews.
     */
    private void updateTrailorButton() {
        // Always true for now; kept as a flag so the visibility can depend on other factors.
        final boolean previewAvailableForTitle = true;
        final View tab = findViewById(R.id.browse_detail_play_trailer_tab);
        final int visibility = previewAvailableForTitle ? View.VISIBLE : View.GONE;
        tab.setVisibility(visibility);

        if(previewAvailableForTitle)
            adjustPlayTrailerTab();
    }
    //================================================
    // endregion

    // Asks the user to confirm the download and starts preparing it once confirmed.
    private void alertandStartDownload() {
        // Confirming records the event, shows a progress dialog and starts the new download. The
        // dialog is dismissed by the failure callbacks below, or later by the progress sinks
        // (downloadQueued, downloading and the rest) and by onDownloadErrored.
        final OnClickListener okCallback = new OnClickListener() {
            @Override
            public void onClick(View view) {

                RBTracker.trackDownloadConfirm();

                // Only the failure callbacks act. DRM, delivery-capability, initial-content-call
                // and licence failures dismiss the dialog and show an alert; a null initial
                // response or failed captions only dismiss it. Successful phases and onComplete
                // leave the dialog up.
                final StartNewDownloadInitializer.Callbacks callbacks = new StartNewDownloadInitializer.Callbacks() {

                    @Override
                    public void onDRMInitializedFailure() {
                        removeProgressDialog();
                        showAlertDialog(getString(R.string.drm_initialization_for_download_failed));
                    }

                    @Override
                    public void onDeliveryCapablitiesFailure() {
                        removeProgressDialog();
                        showAlertDialog(getString(R.string.delivery_capability_not_available_for_download));
                    }

                    @Override
                    public void onInitialViewContentStart() {
                        // Data-specific customization. None for this implementation.
                    }

                    @Override
                    public void onInitialViewContentFinished() {
                        // Data-specific customization. None for this implementation.
                    }

                    @Override
                    public void onNullInitialViewContentResponseFailure() {
                        removeProgressDialog();
                    }

                    @Override
                    public void onInitialViewContentCallFailure(Object error) {
                        // A Fault supplies its own message; any other error object, including
                        // null, gives the generic string.
                        final String message = (error instanceof Fault) ? ((Fault) error).getMessage() :
                                getString(R.string.download_initial_view_content_call_failure_generic_error);
                        removeProgressDialog();
                        showAlertDialog(message);
                    }

                    @Override
                    public void onAcquireLicenseStart() {
                        // Data-specific customization. None for this implementation.
                    }

                    @Override
                    public void onAcquireLicenseFinish() {
                        // Data-specific customization. None for this implementation.
                    }

                    @Override
                    public void onAcquireLicenseEmpty() {
                        // Data-specific customization. None for this implementation.
                    }

                    @Override
                    public void onAcquireLicenseFailure(DRMDownloadException e) {
                        removeProgressDialog();
                        // The alert text is the exception's own message.
                        showAlertDialog(e.getMessage());
                    }

                    @Override
                    public void onCaptionsStart() {
                        // Data-specific customization. None for this implementation.
                    }

                    @Override
                    public void onCaptionsNotPresent() {
                        // Data-specific customization. None for this implementation.
                    }

                    @Override
                    public void onCaptionsLoaded() {
                        // Data-specific customization. None for this implementation.
                    }

                    @Override
                    public void onCaptionsLoadFailed() {
                        removeProgressDialog();
                    }

                    @Override
                    public void onComplete(DownloadedInfo o) {
                        // Data-specific customization. None for this implementation.
                    }
                };

                DigitalTitleDetailActivity.this.showProgressDialog(getString(R.string.preparing_download));
                mData.initializeNewDownload(callbacks);
            }
        };

        final OnClickListener cancelCallback = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only records the event; no download is started.
                RBTracker.trackDownloadCancel();
            }
        };

        final String rawMessage = getString(R.string.download_alert);
        // The alert string is a format string filled with the free storage, given as a GB string
        // by DigitalUtil.
        final String interpolatedMessage = String.format(rawMessage, DigitalUtil.getGBStorageAvailableString());

        DigitalUtil.buildAndShowChoiceDialog(DigitalTitleDetailActivity.this, R.string.download_alert_title,
                interpolatedMessage, asc.sdk.an.R.string.cancel, cancelCallback, R.string.download_button, okCallback);
    }


    // region Download Receiver notifications
    //===============================================
    // Success Phases
    //=======================
    @Override
    public void onDownloadAddedToQueue(DownloadStatusBroadcastMessage item) {
        // All nine broadcast phases share onEventStandardProcessing: the message updates mData's
        // download info, and the watch buttons are redrawn.
        onEventStandardProcessing(item);
    }

    @Override
    public void onDownloadStarted(DownloadStatusBroadcastMessage item) {
        onEventStandardProcessing(item);
    }

    @Override
    public void onDownloadProgress(DownloadStatusBroadcastMessage item) {
        onEventStandardProcessing(item);
    }

    @Override
    public void onDownloadPaused(DownloadStatusBroadcastMessage item) {
        onEventStandardProcessing(item);
    }

    @Override
    public void onDownloadCompleted(DownloadStatusBroadcastMessage item) {
        onEventStandardProcessing(item);
    }
    //=======================

    // Failure / Interrupt Phases
    //=======================
    @Override
    public void onDownloadErrored(DownloadStatusBroadcastMessage item) {
        // Errored and deleted also dismiss the progress dialog, closing the one shown by the
        // delete confirmation or by download preparation.
        onEventStandardProcessing(item);
        removeProgressDialog();
    }

    @Override
    public void onDownloadDeleted(DownloadStatusBroadcastMessage item) {
        onEventStandardProcessing(item);
        removeProgressDialog();
    }

    @Override
    public void onDownloadSuspended(DownloadStatusBroadcastMessage item) {
        onEventStandardProcessing(item);
    }

    @Override
    public void onDownloaderInterruptCompleted(DownloadStatusBroadcastMessage item) {
        onEventStandardProcessing(item);
    }
    //=======================
    //===============================================
    // endregion


    // region Download Engine notifications
    //===============================================
    @Override
    public void showDownloadErrorNotification(DownloadedInfo downloadedInfo) {
        // Engine notifications that carry a DownloadedInfo update mData from that object rather
        // than from a broadcast message, then redraw the same way.
        onEngineStandardProcessing(downloadedInfo);
    }

    /**
     * This notification and the queue-size and network-error ones below have empty bodies, so they
     * leave mData and the buttons unchanged.
     */
    @Override
    public void cancelDownloadingNotification() {

    }

    @Override
    public void showDownloadCompleteNotification(DownloadedInfo downloadedInfo) {
        onEngineStandardProcessing(downloadedInfo);
    }

    @Override
    public void updateDownloadingNotificationStatus(DownloadedInfo downloadedInfo) {
        onEngineStandardProcessing(downloadedInfo);
    }

    @Override
    public void createDownloadingNotificationStatus(DownloadedInfo download, int queueSize) {
        // queueSize is not used; only the download itself updates mData.
        onEngineStandardProcessing(download);
    }

    @Override
    public void updateDownloadingNotificationQueuedStatus(int queueSize) {

    }

    @Override
    public void showNetworkConnectionError() {

    }
    //===============================================
    // endregion


    // region Standard processing
    //================================================
    private void onEventStandardProcessing(DownloadStatusBroadcastMessage message) {
        // Both helpers update mData before redrawing, because the actions view reads mData through
        // the delegates during refresh.
        mData.updateDownloadedInfoFromReceiverMessage(message);
        setWatchActionButtons();
    }

    private void onEngineStandardProcessing(DownloadedInfo message) {
        mData.updateDownloadedInfoFromSame(message);
        setWatchActionButtons();
    }
    //================================================
    // endregion


    // region Content Progress update sink
    //================================================
    @Override
    public void updateSecondsWatched(int seconds) {
        // The seconds watched are stored in the model, so the progress delegates report the new
        // position on the redraw.
        mData.updatePlaybackSeconds(seconds);
        setWatchActionButtons();
    }

    @Override
    public void completeWatch() {
        // Finishing a watch stores zero seconds before the redraw.
        mData.updatePlaybackSeconds(0);
        setWatchActionButtons();
    }

    @Override
    public void downloadQueued() {
        // These download-state sinks only dismiss the progress dialog shown while a download is
        // prepared; the button redraw comes from the download callbacks through
        // onEventStandardProcessing.
        removeProgressDialog();
    }

    @Override
    public void downloading() {
        removeProgressDialog();
    }

    @Override
    public void downloadSuspended() {
        removeProgressDialog();
    }

    @Override
    public void downloadComplete() {
        removeProgressDialog();
    }

    @Override
    public void downloadErrored() {
        removeProgressDialog();
    }
    //================================================
    // endregion
}

/*
 * Displays one downloaded title as a list row and keeps its action buttons in step with
 * download-engine events and playback progress. bindData registers the holder with
 * DownloadFeedbackSync and UpdateContentProgressSync, stores the DownloadedInfo and gives
 * DigitalActionButtonsView delegates that read the current mInfo each time the view refreshes.
 * Broadcast and engine callbacks patch or replace mInfo when the product id matches, then post a
 * refresh to the UI thread. Click listeners pause, resume or delete through the DownloadEngine
 * singleton, start local or cast playback, or open the title detail screen after login and a
 * product lookup. The callbacks and listeners read mInfo, which bindData sets.
 */
package com.lanvarel.android.digital.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.digital.activity.DaandExoPlayerActivity;
import com.lanvarel.android.digital.activity.DigitalTitleDetailActivity;
import com.lanvarel.android.digital.activity.DownloadsActivity;
import com.lanvarel.android.digital.download.DownloadEngine;
import com.lanvarel.android.digital.download.DownloadFeedbackSync;
import com.lanvarel.android.digital.model.DigitalTitleDetailData;
import com.lanvarel.android.digital.model.RedboxMergedProduct;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.services.RetrieveProductContextTask;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.digital.util.UpdateContentProgressSync;
import com.lanvarel.android.digital.view.DigitalActionButtonsView;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.C;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.contentdirect.common.message.DownloadStatusBroadcastMessage;

/**
 * A {@link RecyclerView.ViewHolder} that can hold a row of a displayable {@link com.cd.sdk.lib.models.download.DownloadedInfo} instances.
 *
 */
public class DownloadsViewHolder extends RecyclerView.ViewHolder implements DownloadFeedbackSync.Notifications, UpdateContentProgressSync.Listener {
    /**
     * Owning screen, used to show and remove progress dialogs, start activities, run refreshes on
     * the UI thread and reload the list after a delete.
     */
    private final DownloadsActivity mActivity;
    private final View mLayoutView;
    private final DigitalActionButtonsView mActionsView;
    /**
     * Download record for the row. Broadcasts patch it field by field, engine callbacks replace it
     * whole, and every delegate and listener reads it when it runs, not when it is created.
     */
    private DownloadedInfo mInfo;

    public DownloadsViewHolder(DownloadsActivity activity, View layoutView) {
        super(layoutView);
        this.mActivity = activity;
        this.mLayoutView = layoutView;
        // This view's buttons are driven entirely by the delegates and listeners installed in
        // bindData.
        this.mActionsView = (DigitalActionButtonsView)mLayoutView.findViewById(R.id.digital_title_detail_watch_action_buttons_view);
    }

    /**
     * Quality is sent as "HD" or "SD" from IsHDQuality, along with the pricing plan id and the
     * stored PlaybackProgress in seconds.
     */
    private void fireActivityCastStream() {
        this.mActivity.fireCastStream(this.mInfo.ProductName, this.mInfo.ProductId,
                this.mInfo.ProductThumbnailUrl, this.mInfo.IsHDQuality ? "HD" : "SD", this.mInfo.EntitledPricingPlanId,
                this.mInfo.PlaybackProgress);
    }

    /**
     * Both registrations are made again on each bind, with progress updates keyed by the new
     * ProductId. The delegates are installed before setActionButtons so the first refresh reads
     * this row's values. The thumbnail, name and details are then rebuilt from the passed info.
     */
    public void bindData(DownloadedInfo info) {
        DownloadFeedbackSync.register(this);
        UpdateContentProgressSync.register(info.ProductId, this);
        this.mInfo = info;
        this.mActionsView.setDownloadStatusDelegate(mDownloadStatusDelegate);
        this.mActionsView.setCanStartPlaybackDelegate(mCanStartPlaybackDelegate);
        this.mActionsView.setCanContinuePlaybackDelegate(mCanContinuePlaybackDelegate);
        this.mActionsView.setDownloadPercentagesDelegate(mDownloadPercentagesDelegate);
        this.mActionsView.setCompletedDownloadFileSizeDelegate(mCompletedDownloadFileSizeDelegate);
        this.mActionsView.setPlaybackPercentageDelegate(mPlaybackPercentageDelegate);
        this.mActionsView.setPauseListener(mPauseListener);
        this.mActionsView.setResumeListener(mResumeListener);
        this.mActionsView.setDeleteListener(mDeleteListener);
        this.mActionsView.setPlaybackListener(mPlaybackListener);
        this.setActionButtons();
        this.setThumbnail(info);
        this.setName(info);
        this.setDetails(info);
    }


    private final DigitalActionButtonsView.Delegate<Enums.CDDLStatus> mDownloadStatusDelegate = new DigitalActionButtonsView.Delegate<Enums.CDDLStatus>() {
        @Override
        public Enums.CDDLStatus value() {
            // A null mInfo reports CDDLStatusNotLoaded, so the view can query status before any
            // record is bound.
            return mInfo == null ? Enums.CDDLStatus.CDDLStatusNotLoaded : mInfo.DownloadStatus;
        }
    };

    /**
     * Like the other delegates, this one evaluates mInfo at call time, so later patches show up on
     * the next refresh without rebinding.
     */
    private final DigitalActionButtonsView.Delegate<Boolean> mCanStartPlaybackDelegate = new DigitalActionButtonsView.Delegate<Boolean>() {
        @Override
        public Boolean value() {
            return DigitalUtil.canStartPlayingDownload(mInfo);
        }
    };

    private final DigitalActionButtonsView.Delegate<Boolean> mCanContinuePlaybackDelegate = new DigitalActionButtonsView.Delegate<Boolean>() {
        @Override
        public Boolean value() {
            return DigitalUtil.canContinuePlayingDownload(mInfo);
        }
    };

    private final DigitalActionButtonsView.Delegate<String> mCompletedDownloadFileSizeDelegate = new DigitalActionButtonsView.Delegate<String>() {
        @Override
        public String value() {
            return DigitalUtil.getCompletedDownloadFileSize(mInfo);
        }
    };

    private final DigitalActionButtonsView.Delegate<Integer> mPlaybackPercentageDelegate = new DigitalActionButtonsView.Delegate<Integer>() {
        @Override
        public Integer value() {
            return DigitalUtil.getPlaybackPercentage(mInfo);
        }
    };

    private final View.OnClickListener mPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DownloadEngine.getInstance().pause(mInfo);
        }
    };

    private final View.OnClickListener mResumeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DownloadEngine.getInstance().resume(mInfo);
        }
    };

    private final View.OnClickListener mDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Deletion runs only after the user confirms. The progress dialog shown here is
            // cleared in onDownloadDeleted or onDownloadErrored.
            View.OnClickListener okCallback = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.showProgressDialog(mActivity.getString(R.string.delete_download_progress));
                    DownloadEngine.getInstance().delete(mInfo);
                }
            };
            // Cancel takes no action of its own.
            View.OnClickListener cancelCallback = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
            // The message fills delete_title_text with the product name. The cancel label comes
            // from the SDK's resources, the delete label from the app's.
            DigitalUtil.buildAndShowChoiceDialog(mActivity, R.string.delete_alert_title,
                    String.format(mActivity.getString(R.string.delete_title_text), mInfo.ProductName),
                    asc.sdk.an.R.string.cancel, cancelCallback, R.string.delete, okCallback);
        }
    };

    private final View.OnClickListener mPlaybackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // If digital DRM is not initialized, the tap does nothing and gives no feedback.
            if(Whiteboard.getInstance().isDigitalDRMInitialized()) {

                // While a cast session is connected, the title is cast by pricing plan id instead
                // of playing the file. With no entitled id, a toast is shown and nothing else
                // happens.
                if(DownloadsActivity.isCastConnected()) {
                    if(mInfo.EntitledPricingPlanId == null) {
                        Toast.makeText(mActivity, R.string.downloaded_movie_has_no_entitled_id_set, Toast.LENGTH_LONG).show();
                    } else {
                        fireActivityCastStream();
                    }
                } else {
                    String pathToSend;

                    if (!mInfo.LocalVideoFilePath.toLowerCase().startsWith("http")) {
                        File localFile = new File(mInfo.LocalVideoFilePath);
                        pathToSend = "file://" + localFile.getAbsolutePath();

                    } else {
                        pathToSend = mInfo.LocalVideoFilePath;
                    }

                    // The callback is stored statically on the player activity, so the player can
                    // later ask this row to cast its title.
                    DaandExoPlayerActivity.CastConsumerCallback castConsumerCallback = new DaandExoPlayerActivity.CastConsumerCallback() {
                        @Override
                        public void fireCastStream() {
                            fireActivityCastStream();
                        }
                    };
                    DaandExoPlayerActivity.setCastConsumerCallback(castConsumerCallback);

                    // The request carries the current PlaybackProgress, dbId, name, guidance
                    // rating and the configured device type code. A null EntitledPricingPlanId is
                    // sent as 0.
                    PlayMediaRequest request = PlayMediaRequest.createDownloadedRequest(pathToSend, mInfo.IsContentProtected,
                            mInfo.PlaybackProgress, mInfo.dbId, mInfo.ProductName,
                            mInfo.ProductGuidanceRating, null, Whiteboard.getInstance().getConfig().getDeviceTypeCode(),
                            30, C.Digital.Constants.CAPTION_PREFERENCE_TYPE,
                            "Movies/MediaMojo", "/ClosedCaptions/",
                            0, false, mInfo.ProductId,
                            mInfo.EntitledPricingPlanId == null ? 0 : mInfo.EntitledPricingPlanId, 0);

                    mActivity.startActivity(request.getIntent(mActivity, DaandExoPlayerActivity.class));
                }
            }
        }
    };

    private DigitalActionButtonsView.Delegate<DigitalUtil.DownloadPercentages> mDownloadPercentagesDelegate = new DigitalActionButtonsView.Delegate<DigitalUtil.DownloadPercentages>() {
        @Override
        public DigitalUtil.DownloadPercentages value() {
            return DigitalUtil.getDownloadPercentages(mInfo);
        }
    };

    /**
     * Every download broadcast goes through onEventStandardProcessing, which ignores messages for
     * other products.
     */
    @Override
    public void onDownloadAddedToQueue(DownloadStatusBroadcastMessage message) {
        onEventStandardProcessing(message);
    }

    @Override
    public void onDownloadStarted(DownloadStatusBroadcastMessage message) {
        onEventStandardProcessing(message);
    }

    @Override
    public void onDownloadProgress(DownloadStatusBroadcastMessage message) {
        onEventStandardProcessing(message);
    }

    @Override
    public void onDownloadPaused(DownloadStatusBroadcastMessage message) {
        onEventStandardProcessing(message);
    }

    @Override
    public void onDownloadCompleted(DownloadStatusBroadcastMessage message) {
        onEventStandardProcessing(message);
    }

    @Override
    public void onDownloadErrored(DownloadStatusBroadcastMessage message) {
        onEventStandardProcessing(message);
        // Also dismisses the progress dialog opened by the delete confirmation.
        this.mActivity.removeProgressDialog();
    }

    @Override
    public void onDownloadDeleted(DownloadStatusBroadcastMessage message) {
        onEventStandardProcessing(message);
        // Unlike the status update, the reload and dialog removal here run whether or not the
        // message matches this row's product, so each registered holder triggers them.
        this.mActivity.reload();
        this.mActivity.removeProgressDialog();
    }

    @Override
    public void onDownloadSuspended(DownloadStatusBroadcastMessage message) {
        onEventStandardProcessing(message);
    }

    @Override
    public void onDownloaderInterruptCompleted(DownloadStatusBroadcastMessage message) {
        onEventStandardProcessing(message);
    }

    /**
     * Engine notification hooks swap in the engine's DownloadedInfo when the product matches, then
     * refresh.
     */
    @Override public void showDownloadCompleteNotification(DownloadedInfo info) { onEngineStandardProcessing(info); }
    @Override public void showDownloadErrorNotification(DownloadedInfo info) { onEngineStandardProcessing(info); }
    @Override public void updateDownloadingNotificationStatus(DownloadedInfo downloadedInfo) { onEngineStandardProcessing(downloadedInfo); }
    @Override public void createDownloadingNotificationStatus(DownloadedInfo info, int numberQueuedDownloads) { onEngineStandardProcessing(info); }
    /**
     * We don't care about this event.
     */
    @Override public void updateDownloadingNotificationQueuedStatus(int numberQueuedDownloads) { }
    /**
     * We don't care about this.
     */
    @Override public void cancelDownloadingNotification() { }
    /**
     * We don't care about this.
     */
    @Override public void showNetworkConnectionError() { }

    /**
     * User watched some stuff do some work.
     * @param secondsWatched - The number of seconds watched previously
     */
    @Override
    public void updateSecondsWatched(int secondsWatched) {
        // The seconds are stored on mInfo, so the continue-playback and playback-percentage
        // delegates see them on the refresh that follows.
        this.mInfo.PlaybackProgress = secondsWatched;
        this.setActionButtons();
    }

    /**
     * User finished viewing; reset the playback progress.
     */
    @Override
    public void completeWatch() { this.mInfo.PlaybackProgress = 0; this.setActionButtons(); }

    /**
     * Matches on ProductId, so mInfo.ProductId must be non-null. It copies db id, status, byte
     * counts, file path, available seconds, duration and caption path from the message.
     * PlaybackProgress and the title metadata are left as they were.
     */
    private void onEventStandardProcessing(DownloadStatusBroadcastMessage message) {
        if(mInfo.ProductId.equals(message.getDownloadedProductId())) {
            mInfo.dbId = message.getDownloadedInfoId();
            mInfo.DownloadStatus = message.getCDDLStatus();
            mInfo.FileSizeDownloadedBytes = message.getFileSizeDownloadedBytes();
            mInfo.FileSizeTotalBytes = message.getFileSizeTotalBytes();
            mInfo.LocalVideoFilePath = message.getLocalVideoFilePath();
            mInfo.PlaybackSecondsAvailable = message.getPlaybackSecondsAvailable();
            mInfo.PlaybackDuration = message.getPlaybackDuration();
            mInfo.ClosedCaptionFilePath = message.getLocalCCFilePath();

            this.setActionButtons();
        }
    }

    /**
     * Replacing the whole object means a PlaybackProgress set locally by updateSecondsWatched is
     * overwritten by whatever the engine's copy holds.
     */
    private void onEngineStandardProcessing(DownloadedInfo info) {
        if(mInfo.ProductId.equals(info.ProductId)) {
            mInfo = info;
            this.setActionButtons();
        }
    }

    /**
     * Callbacks can call this from any thread, so the refresh is posted with runOnUiThread. The
     * view pulls its values through the delegates rather than taking them as arguments.
     */
    private void setActionButtons() {
        this.mActivity.runOnUiThread(new Runnable() {
            @Override public void run() {
                mActionsView.refresh();
            }
        });
    }

    private void setName(DownloadedInfo item) {
        TextView name = (TextView) mLayoutView.findViewById(R.id.title_name);
        name.setText(item.ProductName);
        // A null typeface with BOLD renders the default font family in bold.
        name.setTypeface(null, Typeface.BOLD);
    }

    private void setDetails(DownloadedInfo info) {
        TextView details = (TextView) mLayoutView.findViewById(R.id.details_name);
        // The details line is HTML, so the quality field shows bold and italic. If parsing failed,
        // only a single space is shown.
        details.setText(Html.fromHtml(buildDetailsLine(info) + " "));
    }

    private String buildDetailsLine(DownloadedInfo info) {
        String returnMe;
        try {
            // Parses the string form of AdditionalInfo as JSON. Year, GuidanceRatings and Quality
            // are required, because getString throws when they are missing. Runtime is optional,
            // since optString gives "" when it is absent. For example, Year 2015, rating PG and
            // Quality HD give "2015 | <runtime> | PG | <b><i>HD</i></b>". Any missing required key
            // is logged and yields "".
            JSONObject movieInfo = new JSONObject(info.AdditionalInfo.toString());
            String year = movieInfo.getString("Year");
            String runtime = DigitalUtil.formatRunningTime(movieInfo.optString("Runtime"));
            String rating = movieInfo.getString("GuidanceRatings");
            String quality = movieInfo.getString("Quality");
            returnMe = String.format("%s | %s | %s | <b><i>%s</i></b>", year, runtime, rating, quality);
        } catch(JSONException e) {
            RBLogger.e(this, "Exception setting title detail info line!", e);
            returnMe = "";
        }
        return returnMe;
    }

    private void setThumbnail(DownloadedInfo item) {

        // One listener is shared by the thumbnail and the title name, and it opens the detail
        // screen for this download.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Runs when the product lookup finishes. It clears the dialog and stops if the
                // result has an error. Otherwise it merges the downloaded info with the fetched
                // product and passes the result as a JSON extra, but only if DRM is initialized;
                // if not, it shows a toast.
                final AsyncCallback callback = new AsyncCallback() {
                    @Override public void onComplete(Object object) {
                        mActivity.removeProgressDialog();
                        Map<String, Object> results = (Map<String, Object>) object;
                        if(RetrieveProductContextTask.retrieveProductContextCallDoesNotHaveError(mActivity, results)) {
                            RedboxMergedProduct mergedProduct = (RedboxMergedProduct) results.get("data");
                            DigitalTitleDetailData.DownloadBuilder builder = new DigitalTitleDetailData.DownloadBuilder();
                            builder.scrapeDownloadedInfo(item);
                            builder.embedMergedProduct(mergedProduct);
                            if(Whiteboard.getInstance().isDigitalDRMInitialized()) {
                                Intent intent = new Intent(mActivity, DigitalTitleDetailActivity.class);
                                intent.putExtra("LockerItemJson", builder.toJson());
                                mActivity.startActivity(intent);
                            } else {
                                Toast.makeText(mActivity, R.string.digital_drm_init_failure, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                };

                // Continuation used after a login succeeds: it shows progress and starts the same
                // product lookup as the logged-in path.
                AsyncCallback completeCallbackAction = new AsyncCallback() {
                    @Override public void onComplete(Object object) {
                        mActivity.showProgressDialog(mActivity.getString(R.string.retrieving_product_information));
                        DigitalService.getInstance().retrieveProductContext(item.ProductId, callback);
                    }
                };

                // There are three routes. A logged-in user goes straight to the lookup. If a
                // persistent login is possible, a background login is tried, falling back to the
                // interactive login on failure. Otherwise the interactive login is forced.
                if(!Whiteboard.getInstance().isLoggedIn()) {
                    if(PersistentLogInUtils.persistentLoginIsDoable()) {
                        mActivity.showProgressDialog(mActivity.getString(R.string.authenticating));
                        AsyncCallback fail = new AsyncCallback() {
                            @Override public void onComplete(Object object) {
                                mActivity.removeProgressDialog();
                                // Something went wrong, try a regular login
                                DigitalUtil.unpersistentLoginAndAction(mActivity, completeCallbackAction);
                                RBLogger.d(this, "Background login failed");
                            }
                        };
                        PersistentLogInUtils.attemptBackgroundLogIn(completeCallbackAction, fail);
                    } else {
                        RBLogger.d(this, "UNPERSISTENT user, force login page");
                        DigitalUtil.unpersistentLoginAndAction(mActivity, completeCallbackAction);
                    }
                } else {
                    mActivity.showProgressDialog(mActivity.getString(R.string.retrieving_product_information));
                    DigitalService.getInstance().retrieveProductContext(item.ProductId, callback);
                }
            }
        };

        ImageView thumbnail = ((ImageView) mLayoutView.findViewById(R.id.movie_thumbnail_image));
        // The old drawable is cleared and the DVD background set before Picasso loads, so a
        // recycled row does not briefly show the previous title's image. A failed load falls back
        // to the movie placeholder.
        thumbnail.setImageDrawable(null);
        thumbnail.setBackgroundResource(R.drawable.bg_dvd);

        Picasso.with(mLayoutView.getContext()).load(item.ProductThumbnailUrl).
                placeholder(R.drawable.place_holder_movies).error(R.drawable.place_holder_movies).into(thumbnail);

        thumbnail.setOnClickListener(listener);
        ((TextView) mLayoutView.findViewById(R.id.title_name)).setOnClickListener(listener);
    }
}

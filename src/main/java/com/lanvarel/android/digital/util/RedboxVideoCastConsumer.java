/*
 * Abstract cast-session listener. Each override first forwards its callback to the SDK base class
 * and then writes a debug log line, so base behaviour stays intact and subclasses supply the rest.
 * Beyond logging, two overrides act. Cast availability shows or hides the optional route button
 * passed to the constructor. Content progress is also reported to the digital service, and the
 * response map is logged by an asynchronous callback. The button is the only state this class
 * keeps itself.
 */
package com.lanvarel.android.digital.util;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouter;
import android.view.View;

import asc.sdk.an.cast.BaseCastManager;
import asc.sdk.an.cast.callbacks.ASCVideoCastConsumer;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.common.ConnectionResult;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.utils.RBLogger;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Redbox specific Video Cast Class
 */
public abstract class RedboxVideoCastConsumer extends ASCVideoCastConsumer {

    /**
     * Route button whose visibility follows cast availability; it may be null, and then
     * availability changes are only logged.
     */
    private MediaRouteButton mMediaRouteButton;

    /**
     * Base Constructor
     * @param homeActivity:Context
     * @param mgr:BaseCastManager
     * @param mediaButton:MediaRouteButton
     */
    protected RedboxVideoCastConsumer(Context homeActivity, BaseCastManager mgr, MediaRouteButton mediaButton) {
        // The context and cast manager go to the base constructor; this class keeps neither
        // itself, only the button.
        super(homeActivity, mgr);
        this.mMediaRouteButton = mediaButton;
    }

    /**
     * Every override below calls super before logging. Moving the log first would record an event
     * before the base class has handled it, and dropping the super call would skip the base
     * implementation entirely.
     */
    @Override
    public void onConnected() {
        super.onConnected();
        RBLogger.d(this, "RedboxVideoCastConsumer.onConnected()");
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        RBLogger.d(this, "RedboxVideoCastConsumer.onDisconnected()");
    }

    @Override
    public void onDisconnectionReason(int reason) {
        // The reason code is logged as a raw integer, with no mapping to a name here.
        super.onDisconnectionReason(reason);
        RBLogger.d(this, "RedboxVideoCastConsumer.onDisconnectionReason() - reason: " + reason);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // The ConnectionResult is logged through its string conversion, so what appears depends on
        // that class's toString.
        super.onConnectionFailed(result);
        RBLogger.d(this, "RedboxVideoCastConsumer.onConnectionFailed() - result: " + result);
    }

    @Override
    public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
        super.onCastDeviceDetected(info);
        RBLogger.d(this, "RedboxVideoCastConsumer.onCastDeviceDetected() - info: " + info);
    }

    @Override
    public void onCastAvailabilityChanged(boolean castPresent) {
        super.onCastAvailabilityChanged(castPresent);
        RBLogger.d(this, "RedboxVideoCastConsumer.onCastAvailabilityChanged() - castPresent: " + castPresent);
        // The null check lets consumers built without a button still receive availability changes.
        // For example, castPresent true makes the button VISIBLE, while false makes it GONE, which
        // also removes it from layout instead of leaving blank space.
        if (mMediaRouteButton != null) {
            mMediaRouteButton.setVisibility(castPresent ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void onConnectionSuspended(int cause) {
        super.onConnectionSuspended(cause);
        // The suspension cause is only forwarded and logged; no reconnection is started from this
        // class.
        RBLogger.d(this, "RedboxVideoCastConsumer.onConnectionSuspended() - cause: " + cause);
    }

    @Override
    public void onConnectivityRecovered() {
        super.onConnectivityRecovered();
        RBLogger.d(this, "RedboxVideoCastConsumer.onConnectivityRecovered()");
    }

    @Override
    public void onUiVisibilityChanged(boolean visible) {
        super.onUiVisibilityChanged(visible);
        RBLogger.d(this, "RedboxVideoCastConsumer.onUiVisibilityChanged() - visible: " + visible);
    }

    @Override
    public void onReconnectionStatusChanged(int status) {
        super.onReconnectionStatusChanged(status);
        RBLogger.d(this, "RedboxVideoCastConsumer.onReconnectionStatusChanged() - status: " + status);
    }

    @Override
    public void onDeviceSelected(CastDevice device) {
        super.onDeviceSelected(device);
        // The selected device, which may be null on deselection depending on the base class, is
        // logged through its string form after the base class has handled it.
        RBLogger.d(this, "RedboxVideoCastConsumer.onDeviceSelected() - device: " + device);
    }


    @Override
    public void onFailed(int resourceId, int statusCode) {
        super.onFailed(resourceId, statusCode);
        RBLogger.d(this, "RedboxVideoCastConsumer.onFailed() - resourceId: " + resourceId + ", statusCode: " + statusCode);
    }


    @Override
    public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
        super.onApplicationConnected(appMetadata, sessionId, wasLaunched);
        RBLogger.d(this, "RedboxVideoCastConsumer.onApplicationConnected() - appMetadata: " + appMetadata + ", wasLaunched: " + wasLaunched);
    }

    @Override
    public void onApplicationConnectionFailed(int errorCode) {
        super.onApplicationConnectionFailed(errorCode);
        RBLogger.d(this, "RedboxVideoCastConsumer.onApplicationConnectionFailed() - errorCode: " + errorCode);
    }

    @Override
    public void onApplicationStatusChanged(String appStatus) {
        super.onApplicationStatusChanged(appStatus);
        RBLogger.d(this, "RedboxVideoCastConsumer.onApplicationStatusChanged() - appStatus: " + appStatus);
    }

    @Override
    public void onApplicationDisconnected(int errorCode) {
        super.onApplicationDisconnected(errorCode);
        RBLogger.d(this, "RedboxVideoCastConsumer.onApplicationDisconnected(0) - errorCode: " + errorCode);
    }

    @Override
    public void onRemoteMediaPlayerMetadataUpdated() {
        super.onRemoteMediaPlayerMetadataUpdated();
        RBLogger.d(this, "RedboxVideoCastConsumer.onRemoteMediaPlayerMetadataUpdated()");
    }

    @Override
    public void onRemoteMediaPlayerStatusUpdated() {
        super.onRemoteMediaPlayerStatusUpdated();
        RBLogger.d(this, "RedboxVideoCastConsumer.onRemoteMediaPlayerStatusUpdated()");
    }

    @Override
    public void onVolumeChanged(double value, boolean isMute) {
        // Volume value and mute flag are passed through untouched; the step size used for volume
        // changes is set where the cast manager is configured, not here.
        super.onVolumeChanged(value, isMute);
        RBLogger.d(this, "RedboxVideoCastConsumer.onVolumeChanged() - value: " + value + ", isMute: " + isMute);
    }


    @Override
    public void onApplicationStopFailed(int errorCode) {
        super.onApplicationStopFailed(errorCode);
        RBLogger.d(this, "RedboxVideoCastConsumer.onApplicationStopFailed() - errorCode: " + errorCode);
    }


    @Override
    public void onNamespaceRemoved() {
        super.onNamespaceRemoved();
        RBLogger.d(this, "RedboxVideoCastConsumer.onNamespaceRemoved()");
    }


    @Override
    public void onDataMessageSendFailed(int errorCode) {
        super.onDataMessageSendFailed(errorCode);
        RBLogger.d(this, "RedboxVideoCastConsumer.onDataMessageSendFailed() - errorCode" + errorCode);
    }


    @Override
    public void onDataMessageReceived(String message) {
        super.onDataMessageReceived(message);
        RBLogger.d(this, "RedboxVideoCastConsumer.onDataMessageRecieved() - message: " + message);
    }

    @Override
    public void onTextTrackStyleChanged(TextTrackStyle style) {
        super.onTextTrackStyleChanged(style);
        RBLogger.d(this, "RedboxVideoCastConsumer.onTextTrackStyleChanged() - style: " + style);
    }


    @Override
    public void onTextTrackEnabledChanged(boolean isEnabled) {
        super.onTextTrackEnabledChanged(isEnabled);
        RBLogger.d(this, "RedboxVideoCastConsumer.onTextTrackEnabledChanged() - isEnabled: " + isEnabled);
    }


    @Override
    public void onTextTrackLocaleChanged(Locale locale) {
        super.onTextTrackLocaleChanged(locale);
        RBLogger.d(this, "RedboxVideoCastConsumer.onTextTrackLocaleChanged() - locale: " + locale);
    }


    @Override
    public void onMediaLoadResult(int statusCode) {
        super.onMediaLoadResult(statusCode);
        RBLogger.d(this, "RedboxVideoCastConsumer.onMediaLoadResult() - statusCode: " + statusCode);
    }


    @Override
    public void onMediaQueueUpdated(List<MediaQueueItem> queueItems, MediaQueueItem item, int repeatMode, boolean shuffle) {
        super.onMediaQueueUpdated(queueItems, item, repeatMode, shuffle);
        // The whole queue list is concatenated into the log through its toString, so long queues
        // produce long log lines.
        RBLogger.d(this, "RedboxVideoCastConsumer.onMediaQueueUpdated() - queueItems: " + queueItems + ", item: " + item + ", repeatMode: " + repeatMode + ", shuffle: " + shuffle);
    }


    @Override
    public void onRemoteMediaPreloadStatusUpdated(MediaQueueItem item) {
        super.onRemoteMediaPreloadStatusUpdated(item);
        RBLogger.d(this, "RedboxVideoCastConsumer.onRemoteMediaPreloadStatusUpdated() - item: " + item);
    }


    @Override
    public void onUpcomingPlayClicked(View view, MediaQueueItem item) {
        super.onUpcomingPlayClicked(view, item);
        RBLogger.d(this, "RedboxVideoCastConsumer.onUpcomingPlayClicked() - v: " + view + ", item: " + item);
    }


    @Override
    public void onUpcomingStopClicked(View view, MediaQueueItem upcomingItem) {
        super.onUpcomingStopClicked(view, upcomingItem);
        RBLogger.d(this, "RedboxVideoCastConsumer.onUpcomingStopClicked() - view: " + view + ", upcomingItem: " + upcomingItem);
    }


    @Override
    public void onMediaQueueOperationResult(int operationId, int statusCode) {
        super.onMediaQueueOperationResult(operationId, statusCode);
        RBLogger.d(this, "RedboxVideoCastConsumer.onMediaQueueOperationResult() - operationId: " + operationId + ", statusCode: " + statusCode);
    }

    /**
     * Updates and reports with new content progress.
     * @param productId:Integer
     * @param pricingPlanId:Integer
     * @param progressSeconds:Integer
     * @param viewContentReference:String
     * @param sessionId:String
     */
    @Override
    public void updateContentProgress(Integer productId, Integer pricingPlanId, Integer progressSeconds, String viewContentReference, String sessionId) {
        // Base progress handling runs first; the same values are then logged and sent to the
        // digital service, so each progress event is reported through both paths.
        super.updateContentProgress(productId, pricingPlanId, progressSeconds, viewContentReference, sessionId);
        RBLogger.d(this, "RedboxVideoCastConsumer.updateContentProgress() - productId: " + productId
                + ", pricingPlanId: " + pricingPlanId + ", progressSeconds: " + progressSeconds + ", viewContentReference: " + viewContentReference + ", sessionId:" + sessionId);
        AsyncCallback callback = new AsyncCallback() {

            @Override
            public void onComplete(Object result) {
                // The result is cast straight to a map, so a result of any other type would throw
                // ClassCastException inside onComplete.
                Map<String, Object> map = (Map<String, Object>) result;
                // Inside this anonymous class, this refers to the callback rather than the
                // consumer, so the log call receives the callback object.
                RBLogger.d(this, "RedboxVideoCastConsumer.updateContentProgress().onComplete() - map: " + Arrays.toString(map.entrySet().toArray()));
            }
        };

        // All five caller-supplied values are passed straight through, together with the fixed
        // flags false and true. The response reaches the callback above and is only logged, with
        // no effect on playback state here.
        DigitalService.getInstance().updateContentProgress(productId, pricingPlanId, progressSeconds, false, true, viewContentReference, sessionId, callback);
    }

}

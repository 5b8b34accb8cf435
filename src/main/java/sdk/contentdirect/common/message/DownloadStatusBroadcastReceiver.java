/*
 * Receives downloader broadcasts and turns each one into a typed callback on an IListener. A
 * DOWNLOAD_STATUS_UPDATE intent carries a DownloadStatusBroadcastMessage, and its status ordinal
 * picks the callback. When the receiver was built with a DownloadedInfo, only messages for that
 * download's database id get through. A DOWNLOADER_STATUS_UPDATE intent goes straight to
 * OnDownloaderInterruptCompleted without filtering, and DownloadStatusDelegate is an empty
 * IListener for callers that handle only some events.
 */
package sdk.contentdirect.common.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;

import sdk.contentdirect.common.CDLog;

public class DownloadStatusBroadcastReceiver extends BroadcastReceiver {
    private static final String logTag = DownloadStatusBroadcastReceiver.class.getSimpleName();

    public static final String INTENT_DOWNLOAD_STATUS_UPDATE = "intent.contentdirect.shared.service.DownloaderService.DOWNLOAD_STATUS_UPDATE";
    public static final String INTENT_DOWNLOADER_STATUS_UPDATE = "intent.contentdirect.shared.service.DownloaderService.DOWNLOADER_STATUS_UPDATE";
    /**
     * Extra key under which both actions carry the parcelled message.
     */
    public static final String INTENT_ARG_DOWNLOAD_STATUS_MESSAGE = "__DOWNLOAD_STATUS_MESSAGE";

    private IListener listener;
    /**
     * Optional filter; when it is null, every status message is delivered. The receiver may write
     * into its dbId, which changes the caller's object.
     */
    private DownloadedInfo downloadedInfo;

    public DownloadStatusBroadcastReceiver(Context context, IListener listener, DownloadedInfo downloadedInfo) {
        this(context, listener);
        this.downloadedInfo = downloadedInfo;
    }

    public DownloadStatusBroadcastReceiver(Context context, IListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CDLog.v(logTag, "DownloadStatusBroadcastReceiver action received: " + intent.getAction());
        String action = intent.getAction();
        if (action.equalsIgnoreCase(INTENT_DOWNLOAD_STATUS_UPDATE)) {
            DownloadStatusBroadcastMessage statusBroadcastMessage = intent.getParcelableExtra(INTENT_ARG_DOWNLOAD_STATUS_MESSAGE);
            CDLog.v(logTag, "Processing action for broadcast message: " + statusBroadcastMessage);

            // Stays true when no DownloadedInfo filter was supplied.
            boolean processAll = true;
            /*
            validate if the downloaded info is same
             */
            if (downloadedInfo != null) {
                // A filter without an id takes the id of the first message received, which ties
                // the receiver to that download. For example, with dbId null and a message id of
                // 7, dbId becomes 7 and the message passes, while a later message with id 9 is
                // skipped.
                if (downloadedInfo.dbId == null) {
                    downloadedInfo.dbId = statusBroadcastMessage.getDownloadedInfoId();
                }
                // A skipped message produces no callback and no log line.
                processAll = (downloadedInfo.dbId != null && downloadedInfo.dbId.equals(statusBroadcastMessage.getDownloadedInfoId()));
            }
            if (processAll) {
                CDLog.v(logTag, "Entitlement validation successful...");
                // Decoded from the ordinal stored in the message, so an out-of-range ordinal
                // throws here.
                Enums.CDDLStatus status = statusBroadcastMessage.getCDDLStatus();
                CDLog.v(logTag, "processStatusMessageAction for : " + status.name());

                switch (status) {
                    case CDDLStatusDownloadQueued:
                        listener.OnDownloadAddedToQueue(statusBroadcastMessage);
                        break;
                    case CDDLStatusDownloadStarted:
                        listener.OnDownloadStarted(statusBroadcastMessage);
                        break;
                    case CDDLStatusDownloading:
                        listener.OnDownloadProgress(statusBroadcastMessage);
                        break;
                    case CDDLStatusDownloadPaused:
                        listener.OnDownloadPaused(statusBroadcastMessage);
                        break;
                    case CDDLStatusDownloadComplete:
                        listener.OnDownloadCompleted(statusBroadcastMessage);
                        break;
                    case CDDLStatusDownloadSuspended:
                        listener.OnDownloadSuspended(statusBroadcastMessage);
                        break;
                    case CDDLStatusDownloadErrored:
                        listener.OnDownloadErrored(statusBroadcastMessage);
                        break;
                    case CDDLStatusDownloadDeleted:
                        listener.OnDownloadDeleted(statusBroadcastMessage);
                        break;
                    case CDDLStatusNotLoaded:
                        // A not-loaded status counts as an error only when the message carries an
                        // error message; otherwise it is dropped without a callback.
                        if (statusBroadcastMessage.getErrorMessage() != null) {
                            listener.OnDownloadErrored(statusBroadcastMessage);
                        }
                        break;
                    // Any other status constant is logged as a warning, and no callback runs.
                    default:
                        CDLog.w(logTag, "Unmatched state, Not calling any delegates :" + statusBroadcastMessage);
                        break;
                }
            }
        } else if (action.equalsIgnoreCase(INTENT_DOWNLOADER_STATUS_UPDATE)) {
            // No DownloadedInfo filter applies to this action, so the listener is notified
            // whatever download the receiver was built for.
            DownloadStatusBroadcastMessage statusBroadcastMessage = intent.getParcelableExtra(INTENT_ARG_DOWNLOAD_STATUS_MESSAGE);
            listener.OnDownloaderInterruptCompleted(statusBroadcastMessage);
        } else {
            CDLog.w(logTag, "DownloadStatusBroadcastReceiver invalid action received: " + action);
        }
    }

    /**
     * Callbacks for decoded broadcasts; each one receives the message itself, not a
     * DownloadedInfo.
     */
    public interface IListener {
        void OnDownloadAddedToQueue(DownloadStatusBroadcastMessage statusBroadcastMessage);

        void OnDownloadStarted(DownloadStatusBroadcastMessage statusBroadcastMessage);

        void OnDownloadProgress(DownloadStatusBroadcastMessage statusBroadcastMessage);

        void OnDownloadPaused(DownloadStatusBroadcastMessage statusBroadcastMessage);

        void OnDownloadCompleted(DownloadStatusBroadcastMessage statusBroadcastMessage);

        void OnDownloadErrored(DownloadStatusBroadcastMessage statusBroadcastMessage);

        void OnDownloadDeleted(DownloadStatusBroadcastMessage statusBroadcastMessage);

        void OnDownloadSuspended(DownloadStatusBroadcastMessage statusBroadcastMessage);

        void OnDownloaderInterruptCompleted(DownloadStatusBroadcastMessage statusBroadcastMessage);
    }

    /**
     * Empty implementation of every IListener callback, usable as-is to ignore events or as a base
     * that overrides only some of them.
     */
    public static class DownloadStatusDelegate implements IListener {

        @Override
        public void OnDownloadAddedToQueue(DownloadStatusBroadcastMessage statusBroadcastMessage) {

        }

        @Override
        public void OnDownloadStarted(DownloadStatusBroadcastMessage statusBroadcastMessage) {

        }

        @Override
        public void OnDownloadProgress(DownloadStatusBroadcastMessage statusBroadcastMessage) {

        }

        @Override
        public void OnDownloadPaused(DownloadStatusBroadcastMessage statusBroadcastMessage) {

        }

        @Override
        public void OnDownloadCompleted(DownloadStatusBroadcastMessage statusBroadcastMessage) {

        }

        @Override
        public void OnDownloadErrored(DownloadStatusBroadcastMessage statusBroadcastMessage) {

        }

        @Override
        public void OnDownloadDeleted(DownloadStatusBroadcastMessage statusBroadcastMessage) {

        }

        @Override
        public void OnDownloadSuspended(DownloadStatusBroadcastMessage statusBroadcastMessage) {

        }

        @Override
        public void OnDownloaderInterruptCompleted(DownloadStatusBroadcastMessage statusBroadcastMessage) {

        }
    }
}

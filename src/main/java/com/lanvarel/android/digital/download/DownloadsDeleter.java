/*
 * Deletes every download known to DigitalUtil and reports back once none is left in an active or
 * completed state. fire builds an instance that records one DownloadStopStatus per product id and
 * posts a sweep to a Handler. Each sweep asks the first unfinished entry to request a delete
 * through DownloadEngine and reposts itself after five seconds. When a sweep finds nothing left to
 * do, it calls Callbacks.onComplete. After fire returns, the posted runnable is what keeps the
 * instance reachable, so callers need not hold it.
 */
package com.lanvarel.android.digital.download;

import android.os.Handler;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;
import java.util.List;

public class DownloadsDeleter {

    // ============================================================
    // Public interfaces
    // ============================================================
    public interface Callbacks {
        void onComplete();
    }

    // ============================================================
    // Public static methods
    // ============================================================
    public static void fire(Callbacks callbacks) {
        // callbacks must not be null, because onComplete is called on it without a check.
        new DownloadsDeleter(callbacks);
    }

    // ============================================================
    // Private instance methods
    // ============================================================
    private DownloadsDeleter(Callbacks callbacks) {
        mCallbacks = callbacks;
        List<DownloadedInfo> infos = DigitalUtil.getDownloads();
        // With no download list, onComplete runs synchronously before fire returns. An empty list
        // instead goes through one sweep and completes later on the Handler's thread.
        if (infos == null) {
            mCallbacks.onComplete();
        } else {
            for (DownloadedInfo info : infos) {
                mStatuses.add(new DownloadStopStatus(info.ProductId));
            }
            mStatuses.sweep();
        }
    }

    // ============================================================
    // Private instance members
    // ============================================================
    private Callbacks mCallbacks;
    private DownloadDeleteStatuses mStatuses = new DownloadDeleteStatuses();

    // ============================================================
    // Innerclasses
    // ============================================================
    private class DownloadDeleteStatuses extends ArrayList<DownloadStopStatus> {
        /**
         * Each pass scans from index 0 and stops at the first entry that still needs work, so only
         * one entry is acted on per pass. Example: three downloading items take at least three
         * passes five seconds apart, one delete each, and then a fourth pass that finds no work
         * and fires onComplete.
         */
        private final Runnable mSweepRunnable = new Runnable() {
            @Override
            public void run() {
                boolean stillWorkToDo = false;
                for (int i = 0; !stillWorkToDo && i < size(); i++) {
                    DownloadStopStatus status = get(i);
                    if (status.notInADeletedStatus()) {
                        status.moveTowardsADeletedStatus();
                        stillWorkToDo = true;
                    }
                }
                if (stillWorkToDo) {
                    mHandler.postDelayed(mSweepRunnable, 5000L);
                } else {
                    RBLogger.d(this, "DownloadDeleter.DownloadDeleteStatuses.mSweepRunnable - firing onComplete()");
                    mCallbacks.onComplete();
                }
            }
        };

        /**
         * The no-argument Handler binds to the Looper of the thread that runs fire, so that thread
         * needs a Looper, and every sweep and onComplete call runs there.
         */
        private final Handler mHandler = new Handler();

        public void sweep() {
            mHandler.post(mSweepRunnable);
        }
    }

    private class DownloadStopStatus {
        private int mProductId;
        private int mAttempts;

        public DownloadStopStatus(int productId) {
            mProductId = productId;
            mAttempts = 0;
        }

        /**
         * Below ten attempts, an item counts as still to delete if DigitalUtil returns it as
         * queued, downloading, paused, suspended or complete. A missing item or any other status
         * counts as done.
         */
        public boolean notInADeletedStatus() {
            RBLogger.d(this, "DownloadDeleter.DownloadStopStatuses.notInADeletedStatus() - mProductId: " + mProductId + "mAttempts: " + mAttempts);
            boolean result;
            // From 10 attempts on, the entry is given up and counts as finished without being looked up.
            if (mAttempts >= 10) {
                result = false;
            } else {
                DownloadedInfo info = DigitalUtil.getDownloadForProductId(mProductId);
                RBLogger.d(this, "DownloadDeleter.DownloadStopStatuses.notInADeletedStatus() - info == null: " + (info == null));
                if (info == null) {
                    result = false;
                } else {
                    RBLogger.d(this, "DownloadDeleter.DownloadStopStatuses.notInADeletedStatus() - info.DownloadStatus: " + info.DownloadStatus);
                    switch (info.DownloadStatus) {
                        case CDDLStatusDownloadQueued:
                        case CDDLStatusDownloading:
                        case CDDLStatusDownloadPaused:
                        case CDDLStatusDownloadSuspended:
                        case CDDLStatusDownloadComplete:
                            result = true;
                            break;
                        default:
                            result = false;
                            break;
                    }
                }
            }

            RBLogger.d(this, "DownloadDeleter.DownloadStopStatuses.notInADeletedStatus() - result: " + result);
            return result;
        }

        /**
         * A queued item gets no delete request, so it only uses up attempts. If it stays queued,
         * ten passes about five seconds apart go by before the eleventh finds the limit reached
         * and the sweep moves on.
         */
        public void moveTowardsADeletedStatus() {
            // The attempt is counted before the lookup, so passes that send nothing, such as for a
            // queued item, still count toward the ten-attempt limit.
            mAttempts++;
            DownloadedInfo info = DigitalUtil.getDownloadForProductId(mProductId);
            if (info == null) {
                return;
            }
            switch (info.DownloadStatus) {
                case CDDLStatusDownloading:
                case CDDLStatusDownloadPaused:
                case CDDLStatusDownloadSuspended:
                case CDDLStatusDownloadComplete:
                    DownloadEngine.getInstance().delete(info);
                    break;
            }
        }
    }
}

/*
 * Pauses or deletes every active download known to DigitalUtil, without reporting when it is done.
 * fire builds an instance holding one DownloadStopStatus per product id and posts a sweep to a
 * Handler. Each sweep finds the first entry that is queued, downloading or suspended, asks
 * DownloadEngine to pause a downloading item or delete a suspended one, and reposts itself every
 * five seconds until no entry needs work.
 */
package com.lanvarel.android.digital.download;

import android.os.Handler;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.lanvarel.android.digital.util.DigitalUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadsStopper {

    // ============================================================
    // Public static methods
    // ============================================================
    public static void fire() {
        new DownloadsStopper();
    }

    // ============================================================
    // Private instance methods
    // ============================================================
    private DownloadsStopper() {
        List<DownloadedInfo> infos = DigitalUtil.getDownloads();
        // With a null list nothing is scheduled, while an empty list schedules one sweep that
        // finds no work.
        if (infos != null) {
            for (DownloadedInfo info : infos) {
                mStatuses.add(new DownloadStopStatus(info.ProductId));
            }
            mStatuses.sweep();
        }
    }

    // ============================================================
    // Private instance members
    // ============================================================
    private DownloadStopStatuses mStatuses = new DownloadStopStatuses();

    // ============================================================
    // Innerclasses
    // ============================================================
    private class DownloadStopStatuses extends ArrayList<DownloadStopStatus> {
        /**
         * As in DownloadsDeleter, only the first unfinished entry is handled per pass. Once no
         * work is left, the runnable simply stops reposting and nothing is notified.
         */
        private final Runnable mSweepRunnable = new Runnable() {
            @Override
            public void run() {
                boolean stillWorkToDo = false;
                for (int i = 0; !stillWorkToDo && i < size(); i++) {
                    DownloadStopStatus status = get(i);
                    if (status.notInAStoppedStatus()) {
                        status.moveTowardsAStoppedStatus();
                        stillWorkToDo = true;
                    }
                }
                if (stillWorkToDo) {
                    mHandler.postDelayed(mSweepRunnable, 5000L);
                }
            }
        };

        /**
         * Created on the thread that calls fire, which therefore needs a Looper, and every sweep
         * runs on that thread.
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
         * At exactly ten attempts, the entry counts as unfinished without a lookup. At any other
         * count, only a queued, downloading or suspended item counts as unfinished, and a paused,
         * complete, missing or other item is treated as stopped.
         */
        public boolean notInAStoppedStatus() {
            boolean result;
            if (mAttempts == 10) {
                result = true;
            } else {
                DownloadedInfo info = DigitalUtil.getDownloadForProductId(mProductId);
                if (info == null) {
                    result = false;
                } else {
                    switch (info.DownloadStatus) {
                        case CDDLStatusDownloadQueued:
                        case CDDLStatusDownloading:
                        case CDDLStatusDownloadSuspended:
                            result = true;
                            break;
                        default:
                            result = false;
                            break;
                    }
                }
            }

            return result;
        }

        /**
         * Example: a downloading item gets a pause request on the first pass, and if it reports
         * paused five seconds later, the sweep moves on. A queued item gets no request and only
         * has its attempt count raised.
         */
        public void moveTowardsAStoppedStatus() {
            mAttempts++;
            DownloadedInfo info = DigitalUtil.getDownloadForProductId(mProductId);
            if (info == null) {
                return;
            }
            switch (info.DownloadStatus) {
                case CDDLStatusDownloading:
                    DownloadEngine.getInstance().pause(info);
                    break;
                case CDDLStatusDownloadSuspended:
                    DownloadEngine.getInstance().delete(info);
                    break;
            }
        }
    }
}

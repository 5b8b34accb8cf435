/*
 * Downloads sideloaded caption files for streaming playback, starting one parallel DownloadTask
 * for each caption that has no local path yet. Each file is saved at basePath plus the language
 * plus a fixed file name. Every download's CaptionDownloadDelegate shares one copy of the caption
 * list, so the listener is called from whichever download finishes the set. A null list reports
 * onCaptionsLoaded(null) at once.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;
import android.os.AsyncTask;

import com.cd.sdk.lib.interfaces.playback.ICaptionManager;
import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.cd.sdk.lib.models.requests.DownloadExtraFileRequest;

import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.utilities.DownloadTask;
import sdk.contentdirect.common.utilities.FileDownloadObj;

public class StreamingSideloadedCaptionManager implements ICaptionManager {
    public final String LOG_TAG = CDLog.makeLogTag(StreamingSideloadedCaptionManager.class);
    private Context context;
    private String basePath;

    public StreamingSideloadedCaptionManager(Context context, String basePath) {
        this.context = context;
        this.basePath = basePath;
    }


    /**
     * Plain concatenation with no separator, so root must end with one; for example, root "/cc/"
     * and language "en" give "/cc/enclosedCaptions.dfxp".
     */
    public String getStreamingClosedCaptionDFXPFilePath(String root, String language) {
        return root + language + "closedCaptions.dfxp";
    }

    @Override
    public void loadCaptions(final IListener listener, List<SideloadedCaption> captions) {
        if (captions == null) {
            listener.onCaptionsLoaded(null);
        } else {
            // The delegates update and remove entries on this copy, not on the caller's list.
            final List<SideloadedCaption> captionObjects = new ArrayList<>(captions);
            int captionsCount = captions == null ? 0 : captions.size();
            CDLog.d(LOG_TAG, "Number of captions to load: " + captionsCount);

            for (SideloadedCaption caption : captions) {
                // Captions that already have a local path are skipped; if every caption has one,
                // or the list is empty, no download starts and the listener is not called here.
                if (caption.getLocalPath() == null) {
                    String language = caption.getLanguage();
                    String urlStr = caption.getUrl();

                    DownloadExtraFileRequest downloadCloseCaptionsRequest = new DownloadExtraFileRequest(context);
                    downloadCloseCaptionsRequest.fileURL = urlStr;
                    downloadCloseCaptionsRequest.savePath = getStreamingClosedCaptionDFXPFilePath(basePath, caption.getLanguage());
                    //Passing the token back so that we can attempt to download all the files asynchronously
                    downloadCloseCaptionsRequest.token = language;
                    // The downloaded file's size is not checked.
                    downloadCloseCaptionsRequest.checkFileSize = false;

                    // Each download gets its own delegate, but all of them share captionObjects
                    // and the listener.
                    CaptionDownloadDelegate delegate = new CaptionDownloadDelegate(this, captionObjects, listener);

                    DownloadTask task = new DownloadTask();
                    FileDownloadObj obj = new FileDownloadObj();
                    obj.delegate = delegate;
                    obj.request = downloadCloseCaptionsRequest;
                    // THREAD_POOL_EXECUTOR runs the downloads in parallel instead of one after
                    // another.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, obj);
                }
            }
        }
    }
}

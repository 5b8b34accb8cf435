/*
 * Tracks the download of one caption file for StreamingSideloadedCaptionManager. Every delegate
 * created by one loadCaptions call shares the same captions list, and the caption's language comes
 * back as the download token. A success stores the saved path on the matching caption and calls
 * onCaptionsLoaded once every caption in the list has a local path. An error removes the failed
 * caption, then reports onCaptionsLoadFailed if the list is empty, or onCaptionsPartiallyLoaded if
 * all remaining captions have paths.
 */
package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.interfaces.playback.ICaptionManager;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;
import com.cd.sdk.lib.models.responses.DownloadExtraFileResponse;

import java.util.List;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;

final class CaptionDownloadDelegate extends DRMDownloadClientDelegate {
    private StreamingSideloadedCaptionManager manager;
    /**
     * Raw list shared with the sibling delegates; it is cast to SideloadedCaption elements when
     * iterated.
     */
    private List captions;
    private ICaptionManager.IListener listener;

    CaptionDownloadDelegate(StreamingSideloadedCaptionManager manager, List captions, ICaptionManager.IListener listener) {
        this.manager = manager;
        this.captions = captions;
        this.listener = listener;
    }


    @Override
    public final void OnRequestSuccessful(DRMDownloadResponseBase response) {
        DownloadExtraFileResponse dfxpResponse = (DownloadExtraFileResponse) response;
        handleDownloadedCaption(dfxpResponse);
    }

    private synchronized void handleDownloadedCaption(DownloadExtraFileResponse response) {
        CDLog.i(manager.LOG_TAG, "Successfully downloaded CC file. File path: " + response.savePath);

        boolean allCaptionsDownloaded = true;
        for (SideloadedCaption c : (List<SideloadedCaption>) this.captions) {
            // Matching is by language against the token, so every caption with that language
            // receives the same saved path.
            if (c.getLanguage().equals(response.token))
                c.setLocalPath(response.savePath);

            // The flag stays true only if every caption, before and after the match, already has a
            // local path.
            allCaptionsDownloaded = allCaptionsDownloaded && c.getLocalPath() != null;
        }

        // Example: three captions, two already saved, the third arriving now; the flag stays true
        // and the listener fires once.
        if (allCaptionsDownloaded) {
            CDLog.i(manager.LOG_TAG, "Done downloading all caption files.");
            listener.onCaptionsLoaded(captions);
        }
    }

    @Override
    public final synchronized void OnRequestError(Object token, DRMDownloadException ex) {
        Integer indexOfItemToRemove = null;
        for (SideloadedCaption c : (List<SideloadedCaption>) this.captions) {
            // If several captions share the language, the last match wins, but indexOf returns the
            // position of the first equal element.
            indexOfItemToRemove = c.getLanguage().equals(token.toString()) ? Integer.valueOf(this.captions.indexOf(c)) : indexOfItemToRemove;
        }

        //Remove the caption that failed to download
        if (indexOfItemToRemove != null)
            this.captions.remove(indexOfItemToRemove.intValue());

        //Once all the captions have "downloaded or attempted to download", check if the partial list has downloaded or if all have failed
        boolean allCaptionsDownloaded = true;
        for (SideloadedCaption c : (List<SideloadedCaption>) this.captions) {
            allCaptionsDownloaded = allCaptionsDownloaded && c.getLocalPath() != null;
        }

        // An empty list means every caption has failed and been removed.
        if (this.captions.size() == 0)
            listener.onCaptionsLoadFailed();
        else if (allCaptionsDownloaded){
            CDLog.i(manager.LOG_TAG, "Done downloading all caption files although some with errors.");
            listener.onCaptionsPartiallyLoaded(captions);
        }
        // The logged path is built with a null root, so it does not include the manager's base
        // path.
        CDLog.e(manager.LOG_TAG, "Failed to download CC file. file: " + manager.getStreamingClosedCaptionDFXPFilePath(null, token.toString()));
    }
}

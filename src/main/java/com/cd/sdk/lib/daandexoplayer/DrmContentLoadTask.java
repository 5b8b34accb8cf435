package com.cd.sdk.lib.daandexoplayer;

import android.os.AsyncTask;

import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMContentFormat;
import com.obmelia.drmagent.v2.DRMScheme;

import java.net.URI;

import sdk.contentdirect.common.CDLog;

/**
 * Loads DRMContent off the main thread. The result is the loaded content, or null when loading
 * fails.
 */
final class DrmContentLoadTask extends AsyncTask {

    /**
     * The player whose DRM agent loads the content
     */
    private DaandExoPlayer player;

    private URI uri;
    private DRMContentFormat format;
    private DRMScheme scheme;
    private String customData;


    /**
     * Creates a task to load DRM content through the referenced player's DRM agent
     *
     * @param player whose DRM agent is used to load the content
     */
    DrmContentLoadTask(
            DaandExoPlayer player,
            URI uri,
            DRMContentFormat format,
            DRMScheme scheme,
            String customData) {
        super();

        this.player = player;
        this.uri = uri;
        this.format = format;
        this.scheme = scheme;
        this.customData = customData;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return loadContent();
    }

    private DRMContent loadContent() {
        DRMContent drmContent;
        // Any exception, whether from the agent or from setCustomData, is logged and turned into a
        // null result, so callers must check for null.
        try {
            drmContent = this.player.getDRMAgent().getDRMContent(
                    uri,
                    format,
                    scheme);
            // Custom data is attached only after the content object exists.
            drmContent.setCustomData(customData);
        } catch (Exception e) {
            drmContent = null;

            CDLog.e(DaandExoPlayer.TAG, "Error while loading descriptor: " + e.getMessage(), e);
        }

        return drmContent;
    }
}

// Stand-in for the DRM agent SDK's download manager (com.obmelia.drmagent.v2.download; the SDK is
// not served): only the listener type that the player code hands to a content for download and play.
package com.obmelia.drmagent.v2.download;

public class DownloadManager {

    public interface DownloadEventListener {
    }
}

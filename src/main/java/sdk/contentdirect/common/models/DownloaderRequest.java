/*
 * Holds the state one download needs: a Handler and lock object fixed at construction, plus the
 * download info, listener, context and downloader that a downloader fills in and reads back later.
 */
package sdk.contentdirect.common.models;

import android.content.Context;
import android.os.Handler;

import com.cd.sdk.lib.interfaces.downloads.IMultiDownloadManager;
import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.base.DownloaderBase;

public class DownloaderRequest {
    public final Handler Handler;
    public final Object LockObject;

    //used by downloader class to access/store and use these
    public DownloadedInfo downloadInfo;
    public IMultiDownloadManager.IListener delegate;
    public Context context;
    public DownloaderBase Downloader;

    public DownloaderRequest(Handler handler, Object lockObject) {
        Handler = handler;
        LockObject = lockObject;
    }
}

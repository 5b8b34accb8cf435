/*
 * Builds a downloader for a content URL and request, so that SdkDownloaderFactory.getInstance can
 * return another implementation.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IDownloader;

import sdk.contentdirect.common.models.DownloaderRequest;

public interface IDownloaderFactory {
    IDownloader MakeDownloader(String contentUrl, DownloaderRequest downloaderRequest,Context context);
}

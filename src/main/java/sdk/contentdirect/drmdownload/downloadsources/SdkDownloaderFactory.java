/*
 * Supplies the default downloader factory, which picks a manifest downloader or a byte-range
 * downloader for each content URL.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import android.content.Context;

import com.asc.sdk.lib.isdownload.ISManifestDownloader;
import com.cd.sdk.lib.interfaces.drm.ICDDrmAgentInitDependencyContainer;

import sdk.contentdirect.common.base.DownloaderBase;
import sdk.contentdirect.common.models.DownloaderRequest;

public class SdkDownloaderFactory implements IDownloaderFactory {
    /**
     * Public and non-final, so other code may assign its own factory, which getInstance then
     * returns instead of creating the default.
     */
    public static IDownloaderFactory _downloaderFactory = null;

    private SdkDownloaderFactory(){}

    public static IDownloaderFactory getInstance() {
        // Created lazily on first use, without locking.
        if(_downloaderFactory == null) {
            _downloaderFactory = new SdkDownloaderFactory();
        }
        return _downloaderFactory;
    }

    @Override
    public DownloaderBase MakeDownloader(String contentUrl, DownloaderRequest downloaderRequest, Context context) {
        DownloaderBase downloader = null;
        // DownloadHelper.isManifest decides the type. The manifest path casts the application
        // context to ICDDrmAgentInitDependencyContainer and throws ClassCastException if the
        // context does not implement it.
        if(DownloadHelper.isManifest(contentUrl)) {
            ICDDrmAgentInitDependencyContainer dependencyContainer = (ICDDrmAgentInitDependencyContainer) context.getApplicationContext();
            downloader = new ISManifestDownloader(downloaderRequest, dependencyContainer);
        } else {
            downloader = new ByteRangeDownloader(downloaderRequest);
        }

        return downloader;
    }


}

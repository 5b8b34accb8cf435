/*
 * Reacts to connectivity callbacks by starting or suspending the download manager passed in at
 * construction. WiFi always resumes downloads, mobile data resumes them only when resumeOnData was
 * set, and any disconnect suspends them.
 */
package sdk.contentdirect.common.utilities;

import com.cd.sdk.lib.interfaces.downloads.IMultiDownloadManager;
import com.cd.sdk.lib.interfaces.utilities.IConnectivityManager;

import sdk.contentdirect.common.CDLog;

public class QueueSuspender implements IConnectivityManager.IListener
{
	private IMultiDownloadManager downloadManager;
	private final String logTag = CDLog.makeLogTag(QueueSuspender.class);
	private boolean resumeOnData;

	public QueueSuspender(IMultiDownloadManager manager, boolean _resumeOnData)
	{
		downloadManager = manager;
		resumeOnData = _resumeOnData;
	}

	@Override
	public void OnWiFiConnected()
	{
		CDLog.w(logTag, "WiFi Connected: Resume downloads");
		downloadManager.startDownloader();
	}

	@Override
	public void OnDataConnected()
	{
		// When resumeOnData is false, a data connection leaves the downloader untouched, so
		// downloads suspended by a disconnect stay suspended until WiFi returns.
		if (resumeOnData)
		{
			CDLog.w(logTag, "Data Connected: Resume downloads");
			downloadManager.startDownloader();
		}
	}

	@Override
	public void OnDisconnected()
	{
		CDLog.w(logTag, "Network unavailable: Suspend downloads");
		downloadManager.suspendDownloader();
	}
}

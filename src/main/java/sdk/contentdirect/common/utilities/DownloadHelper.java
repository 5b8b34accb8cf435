/*
 * Static helpers for download URLs and progress: manifest detection, a percentage from byte
 * counts, and formatting that percentage for display.
 */
package sdk.contentdirect.common.utilities;

import java.net.URI;
import java.text.DecimalFormat;

import sdk.contentdirect.common.CDLog;

public class DownloadHelper {

	private static String logTag = CDLog.makeLogTag(DownloadHelper.class);

	public static Boolean isManifest(String url) {
		Boolean result = false;

		if (url != null && url.length() > 0
				&& (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))) {

			if ((!url.contains("?") && url.toLowerCase().endsWith("/manifest"))
					|| hostEndsWithManifest(url)) {
				result = true;
			}
		}
		return result;
	}

	private static boolean hostEndsWithManifest(String url) {
		try {
			String host = URI.create(url).getHost();
			return host != null && host.toLowerCase().endsWith("/manifest");
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/**
	 * Takes a 0–100 percentage and divides by 100 because the % pattern multiplies by 100, so 42.5
	 * gives "42.50%". Zero or negative progress gives an empty string.
	 */
	public static String formatDownloadProgressForDisplay(double progress) {
		String progressFormatted = "";
		if( progress > 0 ) {
			DecimalFormat decimalFormat = new DecimalFormat("#0.00%");
			progressFormatted = decimalFormat.format(progress / 100);
		}
		return progressFormatted;
	}

	/**
	 * Gives 0 when no bytes are counted or the total is zero; for example, 512 of 2048 bytes gives
	 * 25.0.
	 */
	public static double getDownloadPercentage(long bytesSoFar, long sizeOfSet) {
		double progress = 0;
		if( bytesSoFar > 0 && sizeOfSet != 0 ) {
			progress = (bytesSoFar * 100d) / (sizeOfSet );
		}

		return progress;
	}
}

// Stand-in for com.cd.sdk.lib.daandexoplayer.Tools of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.daandexoplayer;

import android.os.Environment;

import java.io.File;
import java.net.URI;

/** The player's helpers for side-loaded subtitle files. */
public final class Tools {
	private Tools() {
	}

	public static boolean isHTTPScheme(URI uri) {
		String scheme = uri.getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	/**
	 * The subtitle file dropped on the device's external storage for this title (the title with
	 * the first of the extensions that is there), or null when none is.
	 */
	public static String getSubtitlePath(String contentTitle, String[] extensions) {
		File dir = Environment.getExternalStorageDirectory();
		for (String extension : extensions) {
			File file = new File(dir, contentTitle + "." + extension);
			if (file.exists())
				return file.getPath();
		}
		return null;
	}
}

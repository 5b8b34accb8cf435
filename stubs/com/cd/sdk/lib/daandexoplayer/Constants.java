// Stand-in for com.cd.sdk.lib.daandexoplayer.Constants of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.daandexoplayer;

/** The player's intent extras for side-loaded subtitles (named like the player's other extras). */
public final class Constants {
	/** A java.net.URI of a local subtitle file. */
	public static final String CONTENT_SUBTITLE_FILE_URI = "app.contentdirect.shared.player.CONTENT_SUBTITLE_FILE_URI";
	/** The title whose dropped subtitle file is looked up. */
	public static final String CONTENT_TITLE = "app.contentdirect.shared.player.CONTENT_TITLE";

	private Constants() {
	}
}

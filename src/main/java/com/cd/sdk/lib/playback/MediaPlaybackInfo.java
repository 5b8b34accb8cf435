/*
 * Mutable holder pairing a playback duration and a live flag with the ContentInfo that supplies
 * caption and audio track data.
 */
package com.cd.sdk.lib.playback;

public class MediaPlaybackInfo {
	private int duration;
	private boolean isLive;
	/**
	 * Held by reference; the setter replaces it without copying.
	 */
	private ContentInfo contentInfo;
	
	public MediaPlaybackInfo(int duration, boolean isLive, ContentInfo contentInfo) {
		super();
		this.duration = duration;
		this.isLive = isLive;
		this.contentInfo = contentInfo;
	}
	
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public boolean isIsLive() {
		return isLive;
	}
	public void setIsLive(boolean isLive) {
		this.isLive = isLive;
	}
	public ContentInfo getContentInfo() {
		return contentInfo;
	}
	public void setContentInfo(ContentInfo contentInfo) {
		this.contentInfo = contentInfo;
	}
}

/*
 * Holds a single flag for whether a store is online.
 */
package com.lanvarel.android.model;

public class Status
{
	private boolean online;

	public boolean getOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}
}

package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;

/**
 * Holds the listener handed to the player. It cannot be changed after construction.
 */
public class PlayerInitArgs {
	//Private Fields
	private PlaybackEventListener eventListener;
	
	//Constructor
	public PlayerInitArgs(PlaybackEventListener eventListener){
		this.eventListener = eventListener;
	}
	
	//Getters
	/**
	 * 
	 * @return the event listener for player events.
	 */
	public PlaybackEventListener getEventListener(){
		return this.eventListener;
	}
}

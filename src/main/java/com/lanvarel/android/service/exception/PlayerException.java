/*
 * Checked exception for playback failures, carrying an error type, a context string, a title id
 * and an optional Fault. No message is stored; getMessage and getLocalizedMessage both rebuild it
 * from these fields on every call.
 */
package com.lanvarel.android.service.exception;

import com.lanvarel.android.sdk.model.Fault;
import com.lanvarel.android.sdk.player.PlayerController.PlayerErrorType;

/**
 * Exception for player exceptions
 */

public class PlayerException extends Exception {
	private final Fault fault;
	private final PlayerErrorType errorCode;
	private final int titleId;
	private final String context;

	/**
	 * Constructor
	 */
	public PlayerException(PlayerErrorType errorCode, String context, Integer titleId, Fault fault)
	{
		this.errorCode = errorCode;
		// A null titleId is kept as 0, so the message shows a number.
		this.titleId = (titleId==null) ? 0 : titleId;
		this.context = context;
		this.fault = fault;
	}

	private String buildMessage()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Error code: ");
		
		// Six error types map to fixed labels and every other value prints PLAYER_GENERAL;
		// errorCode must be non-null or the switch throws.
		switch (errorCode) {
			case LICENSE_EXPIRED:
				sb.append("LICENSE_EXPIRED");
				break;
			case LICENSE_UNAVAILABLE:
				sb.append("LICENSE_UNAVAILABLE");
				break;
			case DRM_NOT_SUPPORTED:
				sb.append("DRM_NOT_SUPPORTED");
				break;
			case DRM_GENERAL:
				sb.append("DRM");
				break;
			case IO_NO_NETWORK:
				sb.append("NO_NETWORK");
				break;
			case CANNOT_OPEN_CONTENT_ERROR:
				sb.append("CANNOT_OPEN_CONTENT");
				break;
			default:
				sb.append("PLAYER_GENERAL");
		}
		
		sb.append(" on playback of titleID: ");
		sb.append(titleId);
		sb.append(", ");
		sb.append(context);
		
		// With LICENSE_EXPIRED, title 42, context "start" and a fault cause "timeout", this gives
		// "Error code: LICENSE_EXPIRED on playback of titleID: 42, start, timeout"; without a
		// cause the last part is left off.
		if(fault != null && fault.getCause() != null) {
			sb.append(", ");
			sb.append(fault.getCause().getMessage());
		}
		
		return sb.toString();
	}
	
	@Override
	public String getLocalizedMessage() {
	    return buildMessage();
	}
	
    @Override
	public String getMessage() {
	    return buildMessage();
	}
}

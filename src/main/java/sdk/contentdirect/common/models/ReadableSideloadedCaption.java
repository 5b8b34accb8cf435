/*
 * Adds disposal to a sideloaded caption: Dispose closes the inherited local file input stream when
 * one is open.
 */
package sdk.contentdirect.common.models;

import cd.sdk.interfaces.IDisposable;

import com.cd.sdk.lib.models.playback.SideloadedCaption;

import java.io.IOException;

import sdk.contentdirect.common.CDLog;

public class ReadableSideloadedCaption extends SideloadedCaption implements IDisposable {
	
	private static String logTag = CDLog.makeLogTag(ReadableSideloadedCaption.class);

	public ReadableSideloadedCaption(String name, String language, String captionURI) {
		super(name, language, captionURI);
	}
	
	@Override
	public void Dispose() {
    	if(this.mLocalFileInputStream != null) {
    		try {
    			this.mLocalFileInputStream.close();
    		} catch (IOException e) {
    			CDLog.e(logTag, "Error disposing", e);
    		}
    	}
    }

}

/*
 * Serves one media fragment at a time from native code to the player. open() asks MP4NativeBridge
 * for the fragment whose path matches the requested URI's path. read() copies bytes from the
 * returned buffer until its stated length is used up. close() hands the buffer back to
 * NativeBufferManager. Each instance holds a single fragment and read position, and open must run
 * before read.
 */
package com.obmelia.drmagent.v2.internal.exoplayer.mp4;

import android.util.Pair;

import com.obmelia.android.exoplayer.upstream.DataSource;
import com.obmelia.android.exoplayer.upstream.DataSpec;
import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.internal.CacheLog;
import com.obmelia.drmagent.v2.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.v2.internal.DRMContentImpl;
import com.obmelia.drmagent.v2.internal.buffer.NativeBufferManager;
import com.obmelia.drmagent.v2.internal.nativeplayer.mp4.MP4Manifest;
import com.obmelia.drmagent.v2.internal.nativeplayer.mp4.MP4NativeBridge;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Adapter class wrapping the native call to the MP4 Manifest and fetching the required fragment
 * into a Java ByteBuffer so that this can be handed up to the Exoplayer.
 */
public final class Mp4DataSource implements DataSource {

    /**
     * Bytes already handed out from the current fragment; reset by each open().
     */
    private int bytesRead = 0; 

    private MP4Manifest manifest;
    /**
     * first is the fragment buffer and second is its valid byte count, which bounds every read().
     */
    private Pair<ByteBuffer, Integer> fragment;

    private String logTag = "MP4DataSource";

	private String path;
	private DRMContentImpl content;

    public Mp4DataSource(DRMContentImpl content) {
    	this.content = content;
    	this.manifest = content.getMp4Manifest();
	}

    @Override
    public long open(DataSpec requestedUrl) throws IOException {

        fragment = null;
        bytesRead = 0;

		path = requestedUrl.uri.getPath(); 

		// HTTP caching is turned on for the calling thread only, and only in download-and-play
		// mode, so the native fetch below runs with it enabled.
		if (this.content.isDownloadAndPlay()) {
			DRMAgentNativeBridge.enableHTTPCachingForThread();
		}

		// wrap in try-finally to ensure that the caching flag is disabled again on any error
        try {
        	// The buffer is rewound so that reads start at position 0 regardless of where the
        	// native side left it.
        	fragment = MP4NativeBridge.fetchFragment(manifest, path, true);
    		
            ((Buffer) fragment.first).rewind();
            
            long length = fragment.second.intValue();
            
            return length;
        } catch (DRMAgentException dae) {
        	CacheLog.e(logTag, "Error while retrieving fragment: " + dae.getMessage() + " (" + dae.getDRMError() + ")", dae);
			throw new IOException("Error while retrieving fragment: " + dae.getMessage(), dae);                       
		} catch (IOException ioe) {
			// An IOException is rethrown unchanged so that it is not wrapped by the generic catch
			// below.
			throw ioe;
		} catch (Exception e) {
			CacheLog.e(logTag, "Error while retrieving fragment: " + e.getMessage(), e);
			throw new IOException("Error while retrieving fragment: " + e.getMessage(), e);
		} finally {
			if (this.content.isDownloadAndPlay()) {
				DRMAgentNativeBridge.disableHTTPCachingForThread();
			}
		}
    }

    @Override
    public void close() throws IOException {
        // The buffer is released to the shared manager rather than dropped, since
        // NativeBufferManager hands it out.
        if (fragment != null && fragment.first != null) {
            NativeBufferManager.getInstance().release(fragment.first);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {

        int read = -1;

        if (bytesRead >= fragment.second.intValue()) {
        	read = -1;
        } else {   
            // For example, with a 1000-byte fragment, 900 bytes already read and readLength 512,
            // this reads 100 bytes; the next call returns -1.
            read = Math.min(readLength, fragment.second.intValue() - bytesRead);
            fragment.first.get(buffer, offset, read);
            bytesRead += read;
        }

        return read;
    }

}

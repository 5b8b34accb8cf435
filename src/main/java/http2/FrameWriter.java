package http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * Writes HTTP/2 frames.
 */
public interface FrameWriter extends Closeable {
	/**
	 * Applies settings received from the peer, so later frames follow the peer's limits.
	 */
	void applySettings(Settings settings) throws IOException;

	/**
	 * Writes the connection preface.
	 */
	void connectionPreface() throws IOException;

	/** Writes any buffered frames to the transport. */
	void flush() throws IOException;

	void rstStream(int streamId, ErrorCode errorCode) throws IOException;

	/**
	 * byteCount bytes are taken from source. outFinished marks the last frame the stream sends.
	 */
	void data(boolean outFinished, int streamId, okio.Buffer source, int byteCount) throws IOException;

	/**
	 * Writes the given settings.
	 */
	void settings(Settings settings) throws IOException;

	/**
	 * Send a ping to verify a reply is returned.
	 */
	void ping(boolean ack, int payload1, int payload2) throws IOException;

	/**
	 * Tell the peer to ignore streams greater than {@code lastGoodStreamId}, the
	 * last known stream.
	 */
	void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

	/**
	 * Inform peer that an additional {@code windowSizeIncrement} bytes can be
	 * transmitted.
	 */
	void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

	/**
	 * associatedStreamId ties pushed streams to the stream that caused them.
	 */
	void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
			List<Header> headerBlock) throws IOException;

	/**
	 * The byteCount passed to data should not exceed this.
	 */
	int maxDataLength();

}

package http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * Reads HTTP/2 frames.
 */
public interface FrameReader extends Closeable {
	  /**
	   * Receives each frame that nextFrame reads, with one method for each HTTP/2 frame type.
	   */
	  interface Handler2 {

	    /**
	     * A data frame was received.
	     */
	    void data(boolean inFinished, int streamId, okio.BufferedSource source, int length) throws IOException;

	    /**
	     * A headers frame was received.
	     *
	     * @param outFinished true if the sender will not send further frames.
	     * @param inFinished  true if the receiver will not receive further frames.
	     * @param associatedStreamId
	     */
	    void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
	        List<Header> headerBlock, HeadersMode headersMode);

	    /**
	     * A push promise frame was received. Optional.
	     *
	     * @param streamId
	     * @param promisedStreamId
	     */
	    void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders)
	        throws IOException;

	    /**
	     * The peer has ended streamId with errorCode, and no more frames follow on that stream.
	     */
	    void rstStream(int streamId, ErrorCode errorCode);

	    /**
	     * Settings were received.
	     */
	    void settings(boolean clearPrevious, Settings settings);

	    /**
	     * Acknowledge receipt of settings. Optional
	     */
	    void ackSettings();

	    /**
	     * A ping was received.
	     *
	     * @param reply true if this ping is a reply to an initiated ping
	     * @param payload1 the first 4 bytes of the ping payload. In well formed pings the
	     * values of payload1 and payload2 are identical.
	     * @param payload2 the second 4 bytes of the ping payload. In malformed pings the
	     * values of payload1 and payload2 may be different.
	     */
	    void ping(boolean reply, int payload1, int payload2);

	    /**
	     * The peer tells us to stop sending frames but we may finish reading the current
	     * frames we have already received.
	     *
	     * @param lastGoodStreamId the last stream ID received by the peer. It is safe to
	     * retry all streams with ids greater than this value.
	     */
	    void goAway(int lastGoodStreamId, ErrorCode errorCode, okio.ByteString debugData);

	    /**
	     * Notification that the peer can accept {@code windowSizeIncrement} more bytes
	     * on the given stream.
	     */
	    void windowUpdate(int streamId, long windowSizeIncrement);

	    /**
	     * An HTTP/2 priority advisement. Optional.
	     *
	     * @param streamId the stream ID whose priority is being advised
	     * @param streamDependency the stream ID which streamID depends on when writing
	     * @param weight relative proportion value of this stream among streams sharing
	     * streamDependency
	     * @param exclusive indicates that the stream is the exclusive dependency of
	     * streamDependency
	     */
	    void priority(int streamId, int streamDependency, int weight, boolean exclusive);
	  }

	  /**
	   * Each call reads frames and reports them through the handler.
	   */
	  boolean nextFrame(Handler2 handler) throws IOException;

}

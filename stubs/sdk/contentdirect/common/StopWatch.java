// Stand-in for sdk.contentdirect.common.StopWatch of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.common;

/** Measures elapsed time between start and stop (or now, while running). */
public class StopWatch {
	private long startTime;
	private long stopTime;
	private boolean running;

	public void start() {
		startTime = System.currentTimeMillis();
		running = true;
	}

	public void stop() {
		stopTime = System.currentTimeMillis();
		running = false;
	}

	/** Milliseconds. */
	public long getElapsedTime() {
		return (running ? System.currentTimeMillis() : stopTime) - startTime;
	}

	/** Whole seconds. */
	public long getElapsedTimeSecs() {
		return getElapsedTime() / 1000;
	}
}

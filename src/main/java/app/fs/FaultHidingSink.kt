package app.fs

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * The first IOException from write, close or flush goes to onFailure and is never rethrown. onFailure
 * runs only once, because every later call checks hasFailed first.
 */
open class FaultHidingSink(delegate: Sink) : ForwardingSink(delegate) {
    private var hasFailed: Boolean = false

    protected open fun onFailure(e: IOException) {}

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        if (this.hasFailed) {
            // Skipping still drains the source, so after a failure written bytes are discarded
            // instead of left buffered.
            source.skip(byteCount)
        } else {
            try {
                super.write(source, byteCount)
            } catch (e: IOException) {
                this.hasFailed = true
                this.onFailure(e)
            }
        }
    }

    @Throws(IOException::class)
    override fun close() {
        if (this.hasFailed) return
        try {
            super.close()
        } catch (e: IOException) {
            this.hasFailed = true
            this.onFailure(e)
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        if (this.hasFailed) return
        try {
            super.flush()
        } catch (e: IOException) {
            this.hasFailed = true
            this.onFailure(e)
        }
    }
}

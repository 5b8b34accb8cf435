package app.fs

import java.io.IOException
import app.okio.f0_2
import app.okio.k_2

/**
 * The first IOException from D, close or flush goes to onFailure and is never rethrown. onFailure
 * runs only once, because every later call checks hasFailed first.
 */
open class FaultHidingSink(delegate: f0_2) : k_2(delegate) {
    private var hasFailed: Boolean = false

    protected open fun onFailure(e: IOException) {}

    @Throws(IOException::class)
    override fun D(source: za.c, byteCount: Long) {
        if (this.hasFailed) {
            // Skipping still drains the source, so after a failure written bytes are discarded
            // instead of left buffered.
            source.skip(byteCount)
        } else {
            try {
                super.D(source, byteCount)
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

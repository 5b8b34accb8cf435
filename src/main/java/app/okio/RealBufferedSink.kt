/*
 * Wraps a downstream sink with an in-memory buffer so that small writes are collected and passed
 * on in whole segments. Each write method fails with IllegalStateException once closed is set,
 * appends to buffer, then calls emitCompleteSegments. That call passes on only the bytes in full
 * segments and keeps the partly filled tail. emit and flush push the whole buffer, and flush also
 * flushes the sink. close writes whatever remains, closes the sink and sets closed, after which no
 * write, emit or flush may follow.
 */
package app.okio

import java.nio.ByteBuffer

class RealBufferedSink(@JvmField val sink: Sink) : BufferedSink {
    /**
     * Holds bytes not yet given to sink. It is also returned by buffer(), so callers can write
     * into it directly. Such bytes reach sink only through a later emit, emitCompleteSegments,
     * write, flush or close.
     */
    @JvmField
    val buffer: Buffer = Buffer()

    /**
     * Set only by close. The write, emit and flush methods check it before touching buffer.
     */
    @JvmField
    var closed: Boolean = false

    override fun timeout(): Timeout {
        return this.sink.timeout()
    }

    /**
     * A second call does nothing, because closed is already true.
     */
    override fun close() {
        if (!this.closed) {
            // The first failure is kept so that sink.close still runs even if writing the leftover
            // bytes threw. A close failure is dropped when an earlier failure is already held.
            var thrown: Throwable? = null
            try {
                if (this.buffer.size() > 0) {
                    val buffered = this.buffer
                    this.sink.write(buffered, buffered.size())
                }
            } catch (e: Throwable) {
                thrown = e

            }

            try {
                this.sink.close()
            } catch (e: Throwable) {
                if (thrown == null) {
                    thrown = e
                }
            }

            // Set before rethrowing, so a failed close still leaves the wrapper closed and a
            // repeat call will not retry.
            this.closed = true
            if (thrown != null) {
                throw thrown as Throwable
            }

        }
    }

    override fun emitCompleteSegments(): BufferedSink {
        if (this.closed) {
            throw (IllegalStateException("closed".toString()) as Throwable)
        } else {
            // Counts only bytes in completed segments. The last, partly filled segment stays here
            // so later writes can keep filling it instead of sending many small chunks.
            val completeSegmentByteCount = this.buffer.completeSegmentByteCount()
            if (completeSegmentByteCount > 0L) {
                this.sink.write(this.buffer, completeSegmentByteCount)
            }

            return this
        }
    }

    /**
     * Unlike emitCompleteSegments, this sends every buffered byte, including the partial tail, but
     * it does not flush sink.
     */
    override fun emit(): BufferedSink {
        if (this.closed) {
            throw (IllegalStateException("closed".toString()) as Throwable)
        } else {
            val byteCount = this.buffer.size()
            if (byteCount > 0L) {
                this.sink.write(this.buffer, byteCount)
            }

            return this
        }
    }

    override fun isOpen(): Boolean {
        return !this.closed
    }

    /**
     * Buffered bytes are written first so that sink.flush covers them; otherwise bytes still held
     * here would be left out.
     */
    override fun flush() {
        if (this.closed) {
            throw (IllegalStateException("closed".toString()) as Throwable)
        } else {
            if (this.buffer.size() > 0) {
                val buffered = this.buffer
                this.sink.write(buffered, buffered.size())
            }

            this.sink.flush()
        }
    }

    /**
     * Moves byteCount bytes from source into buffer before emitting, so even a direct
     * buffer-to-buffer transfer goes through the segment batching.
     */
    override fun write(source: Buffer, byteCount: Long) {
        if (this.closed) {
            throw (IllegalStateException("closed".toString()) as Throwable)
        } else {
            this.buffer.write(source, byteCount)
            this.emitCompleteSegments()
        }
    }

    override fun writeUtf8(string: String): BufferedSink {
        if (this.closed) {
            throw (IllegalStateException("closed".toString()) as Throwable)
        } else {
            this.buffer.writeUtf8(string)
            return this.emitCompleteSegments()
        }
    }

    override fun writeUtf8(string: String, beginIndex: Int, endIndex: Int): BufferedSink {
        if (this.closed) {
            throw (IllegalStateException("closed".toString()) as Throwable)
        } else {
            this.buffer.writeUtf8(string, beginIndex, endIndex)
            return this.emitCompleteSegments()
        }
    }

    override fun writeDecimalLong(value: Long): BufferedSink {
        if (this.closed) {
            throw (IllegalStateException("closed".toString()) as Throwable)
        } else {
            this.buffer.writeDecimalLong(value)
            return this.emitCompleteSegments()
        }
    }

    override fun writeHexadecimalUnsignedLong(value: Long): BufferedSink {
        if (this.closed) {
            throw (IllegalStateException("closed".toString()) as Throwable)
        } else {
            this.buffer.writeHexadecimalUnsignedLong(value)
            return this.emitCompleteSegments()
        }
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
        if (this.closed) {
            throw (IllegalStateException("closed".toString()) as Throwable)
        } else {
            this.buffer.write(source, offset, byteCount)
            return this.emitCompleteSegments()
        }
    }

    /**
     * Returns the live buffer, not a copy.
     */
    override fun buffer(): Buffer {
        return this.buffer
    }

    /**
     * Shows the wrapped sink, for example buffer(X) when sink prints as X.
     */
    override fun toString(): String {
        return "buffer($sink)"
    }

    override fun write(byteString: ByteString): BufferedSink {
        if (this.closed) {
            throw (IllegalStateException("closed".toString()) as Throwable)
        } else {
            this.buffer.write(byteString)
            return this.emitCompleteSegments()
        }
    }

    override fun write(source: ByteArray): BufferedSink {
        if (closed) throw IllegalStateException("closed".toString())
        buffer.write(source)
        return emitCompleteSegments()
    }

    /**
     * The count from buffer.write is captured before emitting and returned, because
     * emitCompleteSegments returns the sink, not a count.
     */
    override fun write(source: ByteBuffer): Int {
        if (closed) throw IllegalStateException("closed".toString())
        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun writeByte(value: Int): BufferedSink {
        if (closed) throw IllegalStateException("closed".toString())
        buffer.writeByte(value)
        return emitCompleteSegments()
    }

    override fun writeShort(value: Int): BufferedSink {
        if (closed) throw IllegalStateException("closed".toString())
        buffer.writeShort(value)
        return emitCompleteSegments()
    }

    override fun writeInt(value: Int): BufferedSink {
        if (closed) throw IllegalStateException("closed".toString())
        buffer.writeInt(value)
        return emitCompleteSegments()
    }
}

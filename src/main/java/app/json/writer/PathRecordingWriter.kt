/*
 * Wraps a JsonWriter and forwards every structural and value call to it unchanged, returning
 * itself so calls chain on this wrapper rather than on the wrapped writer. The exception is
 * putValue: it stores the PathValue in a map keyed by the wrapped writer's current path string and
 * writes a JSON null at that spot in the output. Callers read the collected values back through
 * recordedValues. Putting two values at the same path keeps only the later one.
 */
package app.json.writer

import app.api.PathValue
import app.json.JsonLiteral
import app.json.JsonWriter

class PathRecordingWriter(
    private val wrappedWriter: JsonWriter
) : JsonWriter {

    private val values = mutableMapOf<String,PathValue>()

    /**
     * Returns the backing mutable map itself behind a read-only type, so a reference taken early
     * still sees later putValue calls.
     */
    val recordedValues: Map<String,PathValue> get() = values

    override fun beginObject(): PathRecordingWriter {
        wrappedWriter.beginObject()
        return this
    }

    override fun endObject(): PathRecordingWriter {
        wrappedWriter.endObject()
        return this
    }

    override fun beginArray(): PathRecordingWriter {
        wrappedWriter.beginArray()
        return this
    }

    override fun endArray(): PathRecordingWriter {
        wrappedWriter.endArray()
        return this
    }

    override fun name(name: String): PathRecordingWriter {
        wrappedWriter.name(name)
        return this
    }

    override fun valueString(value: String): PathRecordingWriter {
        wrappedWriter.valueString(value)
        return this
    }

    override fun valueInt(value: Int): PathRecordingWriter {
        wrappedWriter.valueInt(value)
        return this
    }

    override fun valueLong(value: Long): PathRecordingWriter {
        wrappedWriter.valueLong(value)
        return this
    }

    override fun valueDouble(value: Double): PathRecordingWriter {
        wrappedWriter.valueDouble(value)
        return this
    }

    override fun valueBoolean(value: Boolean): PathRecordingWriter {
        wrappedWriter.valueBoolean(value)
        return this
    }

    override fun valueJson(value: JsonLiteral): PathRecordingWriter {
        wrappedWriter.valueJson(value)
        return this
    }

    override fun nullValue(): PathRecordingWriter {
        wrappedWriter.nullValue()
        return this
    }

    /**
     * Delegated so that recorded keys use exactly the wrapped writer's path format.
     */
    override val path: String get() = wrappedWriter.path

    override fun close() = wrappedWriter.close()

    // Records the value under the current path and writes null in its place.
    override fun putValue(value: PathValue): PathRecordingWriter {
        // The path is read before nullValue is written, so the key is the position the value
        // fills, not the position after the write.
        values[path] = value
        wrappedWriter.nullValue()
        return this
    }

}

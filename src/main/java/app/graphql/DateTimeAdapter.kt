/*
 * Converts the GraphQL DateTime scalar between JSON strings and Date for the Apollo client.
 * Reading tries each pattern in order and keeps the first that parses, while writing uses the
 * first pattern, with milliseconds.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The GraphQL DateTime scalar as a [Date]: ISO 8601 text in UTC, read with or without
 * milliseconds.
 */
class DateTimeAdapter : Adapter<Date> {

    /**
     * Builds a new formatter on each call, so no SimpleDateFormat instance is shared between
     * calls; UTC and the US locale make parsing and output the same on every device.
     */
    private fun format(pattern: String) =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date {
        val text = reader.nextString()!!
        // With milliseconds first, then without: "2021-03-04T05:06:07Z" fails the first pattern at
        // the missing '.' and parses with the second.
        for (pattern in PATTERNS) {
            try {
                return format(pattern).parse(text)!!
            } catch (ignored: ParseException) {
            }
        }
        // Reached only when every pattern fails; offset 0 does not mark where the text went wrong.
        throw ParseException("Not a DateTime: $text", 0)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
        // XXX prints a zero offset as "Z", so output looks like "2021-03-04T05:06:07.000Z".
        writer.value(format(PATTERNS[0]).format(value))
    }

    companion object {
        private val PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX")
    }
}

/*
 * Parses an HTTP header block from a buffered source into OkHttp Headers.
 */
package app.http.headers

import okhttp3.Headers
import okio.BufferedSource

/**
 * Reads header lines until an empty line.
 */
class HeadersReader(
  private val source: BufferedSource,
) {
  private var headerLimit: Long = 262144

  fun readHeaders(): Headers {
    val result = Headers.Builder()
    while (true) {
      val line = readLine()
      if (line.isEmpty()) break
      result.addLenient(line)
    }
    return result.build()
  }

  fun readLine(): String {
    val line = source.readUtf8LineStrict(headerLimit)
    // One budget is shared by every line, so 262144 caps the whole block.
    headerLimit -= line.length
    return line
  }

  companion object
}

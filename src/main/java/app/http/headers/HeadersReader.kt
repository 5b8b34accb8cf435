package app.http.headers

import ka.r_2
import app.okio.e_2

/**
 * Reads header lines until an empty line.
 */
class HeadersReader(
  private val source: e_2,
) {
  /**
   * One 256 × 1024 budget shared by all lines; readLine subtracts each line's length.
   */
  private var headerLimit: Long = 262144

  fun readHeaders(): r_2 {
    val result = r_2.a()
    while (true) {
      val line = readLine()
      if (line.isEmpty()) break
      result.c(line)
    }
    return result.e()
  }

  fun readLine(): String {
    val line = source.P(headerLimit)
    headerLimit -= line.length
    return line
  }

  companion object
}

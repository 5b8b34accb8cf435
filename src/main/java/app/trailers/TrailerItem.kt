/*
 * Holds one trailer's fields, which outside code can read but not set, while Gson fills them by
 * reflection during parsing.
 */
package app.trailers

class TrailerItem {
    var id: Int = 0
        private set
    var posterUrl: String? = null
        private set
    var title: String? = null
        private set
    var previewUrl: String? = null
        private set
    var copyright: String? = null
        private set
}

package app.di2

/**
 * Enum representing different types of content on the platform.
 */
enum class ContentKind {
    /** Movie content. */
    MOVIE,
    /** TV series content. */
    TVSERIES,
    /** TV season content. */
    TVSEASON,
    /** TV episode content. */
    TVEPISODE,
    /** Bundle content. */
    BUNDLE,
    /** Unknown content type. */
    UNKNOWN
}

package app.di2

/**
 * Enum representing different monetization models available in the content.
 */
enum class MonetizationModel(val value: String) {
    /** Advertising-based monetization model. */
    AVOD("avod"),
    /** Transactional video on demand monetization model. */
    TVOD("tvod"),
    /** Free live television monetization model. */
    FLTV("fltv")
}

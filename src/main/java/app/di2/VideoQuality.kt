package app.di2

/**
 * Enum representing different video quality options available for playback.
 */
enum class VideoQuality(val value: Int) {
    /** Standard definition. */
    SD(1),
    /** High definition. */
    HD(0)
}

package app.di2

/**
 * Enum representing different DRM schemes.
 */
enum class DrmScheme(val value: String) {
    /** Represents the Widevine DRM scheme. */
    WIDEVINE("widevine")
}

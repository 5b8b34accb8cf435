package app.di2

/**
 * Enum representing different types of channels for content display.
 */
enum class ChannelType(val value: String) {
    /** Represents an app-related channel. */
    APP("APP"),
    /** Represents a watchnext-related channel. */
    WATCH_NEXT("WATCHNEXT"),
    /** Represents a preview channel. */
    PREVIEW("PREVIEW"),
    /** Represents a push notification channel. */
    PUSH_NOTIFICATION("Push Notification")
}

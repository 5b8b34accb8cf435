package app.di2

/**
 * Enum representing possible entitlement events.
 */
enum class EntitlementEvent(val value: Long) {
    /** Indicates a check-in event. */
    CHECKIN(0),
    /** Indicates a cancellation event. */
    CANCEL(1),
    /** Indicates an error event. */
    ERROR(2)
}

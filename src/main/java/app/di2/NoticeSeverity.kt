package app.di2

/**
 * Enum representing different notice severities.
 */
enum class NoticeSeverity(val value: Int) {
    /** Indicates an informational notice. */
    INFO(0),
    /** Indicates a warning notice. */
    WARNING(1),
    /** Indicates a success notice. */
    SUCCESS(2),
    /** Indicates an error notice. */
    ERROR(3)
}

package app.di2

/**
 * value and displayName are the same for every rating; only PG_13 has a value that differs from
 * its constant name, using a hyphen.
 */
enum class ContentRating(val value: String, val displayName: String) {
    /** Content suitable for general audiences. */
    G("G", "G"),
    /** Content that may require parental guidance. */
    PG("PG", "PG"),
    /** Content that may contain some material unsuitable for children under 13. */
    PG_13("PG-13", "PG-13"),
    /** Content that is restricted and should not be seen by individuals under 17. */
    R("R", "R"),
    /** Content that is not rated. */
    NR("NR", "NR")
}

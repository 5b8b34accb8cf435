package app.di2

/**
 * Enum representing different types of offers.
 */
enum class OfferType(val value: Int) {
    /**
     * Codes 0 to 2 follow declaration order, so each value equals its ordinal.
     */
    REDBOX_PLUS(0),
    /** A promotional offer. */
    PROMO(1),
    /** A regular offer. */
    OFFER(2)
}

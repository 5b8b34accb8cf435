package events

/**
 * The common supertype of every event, identified or not.
 */
interface CheckoutPromoCodeAutoStoreAdapter

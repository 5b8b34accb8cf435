package events

/**
 * Marker Event type.
 */
interface Event : CheckoutPromoCodeAutoStoreAdapter

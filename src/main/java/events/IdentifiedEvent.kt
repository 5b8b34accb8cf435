/*
 * Contract for events that expose a nullable string id.
 */
package events

interface IdentifiedEvent : CheckoutPromoCodeAutoStoreAdapter {
    val id: String?
}

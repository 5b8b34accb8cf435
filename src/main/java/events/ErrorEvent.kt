/*
 * Wraps a Throwable as an identified event whose id is always null.
 */
package events

class ErrorEvent(
    val cause: Throwable
) : IdentifiedEvent {
    override val id: String?
        get() = null
}

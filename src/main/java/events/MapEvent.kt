/*
 * Holds an optional payload map, and its id getter always returns null.
 */
package events

class MapEvent(
    val payload: Map<String, Any>?
) : IdentifiedEvent {
    override val id: String?
        get() = null
}

/*
 * Identified event like IdPayloadEvent, except its payload map is never null.
 */
package events

class KeyedPayloadEvent(
    override val id: String?,
    val payload: Map<String, Any>
) : IdentifiedEvent

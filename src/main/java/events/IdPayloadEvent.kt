/*
 * Identified event that carries an optional id and an optional payload map.
 */
package events

class IdPayloadEvent(
    override val id: String?,
    val payload: Map<String, Any>?
) : IdentifiedEvent

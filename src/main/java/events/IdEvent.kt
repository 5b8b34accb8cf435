package events

/**
 * Event that carries only an ID.
 * */
class IdEvent(override val id: String?) : IdentifiedEvent

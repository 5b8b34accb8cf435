/*
 * A single shared event instance that carries no data.
 */
package events

object EmptyEvent : Event

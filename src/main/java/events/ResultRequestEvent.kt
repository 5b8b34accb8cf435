package events

import s.f_2
import s.p0_2

/**
 * Same shape as RequestEvent; being a separate class, type checks tell them apart.
 */
class ResultRequestEvent<D : p0_2.a>(val request: f_2<D>) : Event

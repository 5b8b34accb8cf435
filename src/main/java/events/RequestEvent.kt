package events

import s.f_2
import s.p0_2

/**
 * The request's type argument D must be a subtype of p0_2.a.
 */
class RequestEvent<D : p0_2.a>(val request: f_2<D>) : Event

package annotations

import java.lang.annotation.Annotation

/**
 * A mutable list, so holders can add or remove annotations in place.
 */
typealias Annotations = MutableList<Annotation>

/**
 * Implementers can qualify their entity with an arbitrary number of [Annotation]s.
 */
interface Annotated {
    /**
     * The collection of annotations for this entity.
     */
    val annotations: Annotations?
}

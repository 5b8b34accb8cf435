/*
 * Maps each KClass to the name given by KoinHolder.getClassName; name() computes and caches it on
 * a cache miss.
 */
package app.reflect

import kotlin.reflect.KClass
import app.platform.KoinHolder

private val cache: MutableMap<KClass<*>, String> = KoinHolder.createMap()

fun KClass<*>.name(): String {
    return cache[this] ?: this.computeName()
}

fun KClass<*>.computeName(): String {
    val klass = this

    val name = KoinHolder.getClassName(klass)

    cache[klass] = name

    return name
}

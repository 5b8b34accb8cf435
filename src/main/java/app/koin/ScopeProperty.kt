/*
 * Generic read-only delegate from a LifecycleOwner to a Koin Scope, with static reset and getScope
 * helpers; getValue, reset and getScope all throw NullPointerException on every call.
 */
package app.koin

import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.koin.core.scope.Scope

/**
 * Read-only delegate providing a Koin [Scope] for a [LifecycleOwner].
 */
class ScopeProperty<T> : ReadOnlyProperty<LifecycleOwner, Scope> {

    override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): Scope = throw NullPointerException()

    companion object {
        // @JvmStatic makes these companion functions callable as static methods from Java.
        @JvmStatic
        fun reset(property: ScopeProperty<*>): Unit = throw NullPointerException()

        @JvmStatic
        fun getScope(property: ScopeProperty<*>): Scope = throw NullPointerException()
    }
}

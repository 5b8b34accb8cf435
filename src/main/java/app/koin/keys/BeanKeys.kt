/*
 * Builds a colon-joined key from class name, qualifier value (empty when null) and scope
 * qualifier.
 */
package app.koin.keys

import app.reflect.nameOf
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object BeanKeys {

    fun createKey(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String {
        val qual = qualifier?.value.orEmpty()
        return "${clazz.nameOf}:$qual:$scopeQualifier"
    }
}

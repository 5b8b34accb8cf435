/*
 * Caches the first created instance and returns it on every later get.
 */
package koin.definition

import bean.BeanDefinition
import koin.KoinHolder

internal class SingleInstanceDefinition<T>(beanDefinition: BeanDefinition<T>): Definition<T>(beanDefinition) {

    /**
     * Null means not created yet. If create yields null, get throws IllegalStateException, and the
     * next get tries to create again.
     */
    private var instance: T? = null

    private fun setInstance(value: T?) {
        instance = value
    }

    private fun requireInstance(): T = instance ?:
        throw IllegalStateException("Single instance created couldn't return value")

    /**
     * Returns the cached value once it is set, so a direct call to create does not build a second
     * instance.
     */
    override fun create(context: InstanceContext): T =
        if (instance == null) super.create(context) else requireInstance()

    override fun get(context: InstanceContext): T {
        // Creates the instance at most once, locked on this definition
        KoinHolder.runSynchronized(this) {
            if (!isCreated(context)) {
                this.setInstance(create(context))
            }
        }
        return requireInstance()
    }

    @Suppress("UNUSED_PARAMETER")
    internal fun isCreated(context: InstanceContext): Boolean = instance != null
}

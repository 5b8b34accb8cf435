/*
 * Builds a fresh instance on every get by delegating to create.
 */
package koin.definition

import bean.BeanDefinition

internal class FactoryDefinition<T>(beanDefinition: BeanDefinition<T>): Definition<T>(beanDefinition) {

    override fun get(context: InstanceContext): T = create(context)
}

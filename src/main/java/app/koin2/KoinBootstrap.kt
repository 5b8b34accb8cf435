package app.koin2

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module

/**
 * Abstracts how the Koin application is created, extended with modules and looked up.
 */
interface KoinBootstrap {
    /**
     * appDeclaration runs with the new KoinApplication as receiver, so it can configure the app before it is
     * returned.
     */
    fun createApp(appDeclaration: KoinApplication.() -> Unit): KoinApplication

    fun loadModule(module: Module)

    fun get(): Koin
}

package app.koin2

import org.koin.core.Koin

/**
 * Abstracts how the Koin application is created, extended with modules and looked up.
 */
interface KoinBootstrap {
    /**
     * appDeclaration runs with the new kb.a as receiver, so it can configure the app before it is
     * returned.
     */
    fun createApp(appDeclaration: kb.a.() -> Unit): kb.a

    fun loadModule(module: qb.a)

    fun get(): Koin
}

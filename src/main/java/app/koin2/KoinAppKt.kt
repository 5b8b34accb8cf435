/*
 * Top-level entry points that forward module loading and app creation to whatever b_2.a_4.a()
 * returns.
 */
package app.koin2

import org.koin.core.KoinApplication
import org.koin.core.module.Module
import yb.b_2

fun loadKoinModule(module: Module) = b_2.a_4.a().loadModule(module)

fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication = b_2.a_4.a().createApp(appDeclaration)

package app.koin2

import yb.b_2

/**
 * Delegates to the bootstrap returned by b_2.a_4.a().
 */
fun loadKoinModule(module: qb.a) = b_2.a_4.a().loadModule(module)

fun startKoin(appDeclaration: kb.a.() -> Unit): kb.a = b_2.a_4.a().createApp(appDeclaration)

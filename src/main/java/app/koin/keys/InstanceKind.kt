/*
 * Enumerates three instance kinds: Singleton, Factory and Scoped.
 */
package app.koin.keys

enum class InstanceKind {
    Singleton,
    Factory,
    Scoped,
}

package app.koin.keys

/**
 * Holds optional lifecycle callbacks.
 *
 * Supports invoking a callback when an instance is closed.
 *
 * @property onClose Optional function to invoke with the instance when it is closed. Defaults to
 *   null if not provided.
 */
data class Callbacks<T>(val onClose: ((T) -> Unit)? = null)

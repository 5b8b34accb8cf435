package app.product.buttons

/**
 * What the 4K confirmation dialog reports: its reserve button confirms; closing it reports nothing.
 */
interface ConfirmationCallback {
    fun onConfirm()
}

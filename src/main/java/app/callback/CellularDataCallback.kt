package app.callback

/**
 * The answer to a two-button confirmation (app.ui.alert.ConfirmationDialog): onConfirm for the
 * positive button, onCancel for the negative one or for closing the dialog.
 */
interface CellularDataCallback {
    fun onCancel()
    fun onConfirm()
}

/*
 * Callbacks through which player dialogs report confirmed choices and their own destruction.
 */
package app.player.dialog

interface DialogActionListener {

    fun onDialogDestroyed()

    fun onConfirm(audioLanguage: Int?, subtitle: Int?)

    fun onQualitySelected(selectedPosition: Int?)

}

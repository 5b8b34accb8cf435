package com.lanvarel.android.util

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

/**
 * Shows the screens' dialogs, skipping a dialog whose activity is already finishing (showing it
 * then would throw a BadTokenException).
 */
object DialogHelper {

    @JvmStatic
    fun getInstance(): DialogHelper = this

    @JvmStatic
    fun show(dialog: Dialog) {
        var context = dialog.context
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        if ((context as? Activity)?.isFinishing != true) {
            dialog.show()
        }
    }
}

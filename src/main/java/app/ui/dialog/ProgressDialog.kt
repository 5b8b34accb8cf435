/*
 * An AlertDialog with a custom layout whose message goes to its own TextView. That view exists
 * only after onCreate, so setMessage keeps the text in pendingMessage and also sets it on the view
 * when present. onCreate inflates the layout, installs it with setView before super.onCreate, and
 * reapplies any pending message. show builds, titles and fills the dialog, then passes it to
 * showIfResumed.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.base.TitleProvider
import ui.extensions.showIfResumed
import com.lanvarel.android.activity.R

class ProgressDialog(context: Context) : AlertDialog(context), TitleProvider {

    private var messageView: TextView? = null
    private var pendingMessage: CharSequence? = null

    /** Screen name for analytics: the class's own name, as the dialog shows no page of its own. */
    override fun getTitle(): String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        val dialogView = View.inflate(context, R.layout.alert_dialog_progress, null).apply {
            messageView = findViewById<View>(R.id.message) as TextView
        }
        // setView has to come before super.onCreate, where AlertDialog builds its content from the
        // view set so far.
        setView(dialogView)
        pendingMessage?.let { setMessage(it) }
        super.onCreate(savedInstanceState)
    }

    override fun setMessage(message: CharSequence?) {
        messageView?.text = message
        pendingMessage = message
    }

    companion object Companion {

        fun show(context: Context?, title: CharSequence?, message: CharSequence?): ProgressDialog? {
            // A null context gives a null dialog; every later safe call is skipped and show
            // returns null.
            val dialog = context?.let { ProgressDialog(it) }
            dialog?.setTitle(title)
            // A null message leaves the message view empty.
            dialog?.setMessage(message)
            dialog?.showIfResumed()
            return dialog
        }

    }
}

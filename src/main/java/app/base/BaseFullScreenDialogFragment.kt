/*
 * Builds a full-window dialog for a fragment and keeps its tablet sizing. On tablets, the tablet
 * theme is chosen before the dialog is constructed, and the full-window size is applied again on
 * each resume. A back press first runs the overridable onDialogBackPressed hook, then dismisses.
 * The screen title is sent to analytics once, when the view is first created. A separate progress
 * dialog can be shown; it is dismissed in onDestroy.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.AnalyticsTracker
import app.ui.dialog.ProgressDialog
import org.koin.android.ext.android.inject

abstract class BaseFullScreenDialogFragment : DialogFragment(), TitleProvider {
    /**
     * Default theme; on tablets onCreateDialog replaces it before building the dialog, so the new
     * value only takes effect there.
     */
    private var themeResId = R.style.FullScreenDialogStyle
    private var dialog: ComponentDialog? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * Adds nothing to ComponentDialog; that base class supplies the onBackPressedDispatcher used
     * in onCreateDialog.
     */
    private class FullScreenDialog(activity: FragmentActivity, themeId: Int) : ComponentDialog(activity, themeId)


    /**
     * Resolved through Koin on first access.
     */
    protected val preferencesManager: SharedPreferencesManager by inject()

    private fun isTablet(): Boolean = resources.getBoolean(R.bool.is_tablet)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogLayout = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        /**
         * Both setStyle and themeResId must change before FullScreenDialog is constructed below,
         * since the theme id is passed to its constructor.
         */
        if (isTablet()) {
            setStyle(STYLE_NORMAL, R.style.CustomDialogTheme)
            themeResId = R.style.CustomDialogTheme
        }

        dialog = FullScreenDialog(requireActivity(), themeResId).apply {
            // Window features must be requested before setContentView, otherwise Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setContentView(dialogLayout)
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            window?.setSoftInputMode(getSoftInputMode())
            // Registered with the fragment as lifecycle owner, so the callback is removed when the
            // fragment is destroyed; the hook runs first, and dismissAllowingStateLoss avoids
            // throwing if state was already saved.
            onBackPressedDispatcher.addCallback(this@BaseFullScreenDialogFragment, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onDialogBackPressed()
                    dismissAllowingStateLoss()
                }
            })
        }

        return dialog as Dialog
    }

    override fun onDestroy() {
        dismissProgressDialog()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Tablets re-apply MATCH_PARENT sizing on every resume, after the dialog is shown; phones
        // keep the sizing set in onCreateDialog.
        if (isTablet() && getDialog()?.window != null) {
            getDialog()?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    protected open fun getSoftInputMode(): Int =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // savedInstanceState is null only on a fresh creation, so recreation after a configuration
        // change is not tracked again.
        if (savedInstanceState == null) {
            AnalyticsTracker.track(getTitle())
        }
    }

    protected open fun onDialogBackPressed() {

    }

    /**
     * Does nothing if no progress dialog was created or it is hidden; the reference is kept after
     * dismissal.
     */
    protected fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Each call stores the newly shown dialog in progressDialog. With message null, it gets a
     * transparent background and the dialog_progress layout, and it never cancels on an outside
     * touch, whatever cancelOnTouchOutside says. With a message, that flag applies. For example,
     * showProgressDialog(ctx) gives the bare custom layout, and outside taps are ignored.
     */
    protected fun showProgressDialog(context: Context, message: String? = null, cancelOnTouchOutside: Boolean = true) {
        progressDialog = ProgressDialog.show(context, null, message)
        if (message == null && progressDialog?.window != null) {
            progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog?.setContentView(R.layout.dialog_progress)
            progressDialog?.setCanceledOnTouchOutside(false)
        } else {
            progressDialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)
        }
    }

}

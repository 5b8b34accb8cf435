/*
 * Base for dialogs that inflate a subclass layout into a shared container with a title and a close
 * button, filling the whole window over a transparent background. onCreate reads the tablet flag,
 * sizes the content (centered and fixed-width on tablets, full-width at the bottom on phones),
 * plays the show animations and wires close handling when cancelable. On phones dismissal takes
 * two passes: the first plays the hide animation and sets isDismissing, and a delayed second call
 * takes the real path. onStop drops any delayed callbacks still pending.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.get
import app.base.TitleProvider
import app.binding.DialogBaseContainerBinding
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.singletons.SharedPreferencesManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseDialog(
    private val dialogContext: Context,
    private val cancelable: Boolean = true
) : Dialog(dialogContext), KoinComponent,
    TitleProvider {

    @LayoutRes
    abstract fun getLayoutResource(): Int

    @StringRes
    abstract fun getTitleResource(): Int?

    /** Screen name for analytics; a dialog that names no other is known by its class name. */
    override fun getTitle(): String = javaClass.simpleName

    private lateinit var binding: DialogBaseContainerBinding
    protected var dialogView: View? = null
        private set
    private var isTablet = false
    protected val preferences: SharedPreferencesManager by inject()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set only by startHideAnimation and never cleared, so every later dismiss call goes straight
     * to the delayed super.dismiss branch.
     */
    private var isDismissing = false

    @Suppress("WeakerAccess")
    open fun closeDialog() {
        this.dismiss()
    }

    @Suppress("WeakerAccess")
    public fun setTitleResource(titleId: Int) {
        // binding is lateinit, so this and setTitleText throw if called before onCreate.
        binding.title.text = context.resources.getString(titleId)
    }

    @Suppress("WeakerAccess")
    public fun setTitleText(titleText: String) {
        binding.title.text = titleText
    }

    override fun dismiss() {
        // Trace on a phone: the first call starts the hide animation; 100 ms later dismiss runs
        // again, sees isDismissing, and posts super.dismiss for another 100 ms, about 200 ms in
        // all. Tablets skip the animation.
        if (isDismissing || isTablet) {
            (dialogContext as? MainActivity)?.let {
                // In this branch the dialog closes only when its context is a resumed MainActivity
                // and the dialog is showing; otherwise nothing happens.
                if (it.isResumed && isShowing)
                    handler.postDelayed({
                        super.dismiss()
                    }, 100)
            }
        } else {
            startHideAnimation()
        }
    }

    public fun getDialogBaseParent(): View {
        return binding.dialogContainer
    }

    protected fun hideKeyboard() {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // The token is null when there is no dialogView or it is not attached; then the keyboard
        // is left as it is.
        val token = dialogView?.windowToken
        if (token != null) {
            imm.hideSoftInputFromWindow(token, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(cancelable)

        // A resource boolean, so its value can differ by device configuration; it picks the layout
        // below and the dismiss path.
        isTablet = context.resources.getBoolean(R.bool.is_tablet)

        binding = DialogBaseContainerBinding.inflate(LayoutInflater.from(context))

        setContentView(binding.root)

        // With a root given, inflate attaches to dialogBaseContainer and returns that container.
        // dialogView is therefore its first child, and stays null unless the container is a
        // ScrollView.
        dialogView =
            (LayoutInflater.from(context).inflate(
                getLayoutResource(),
                binding.dialogBaseContainer
            ) as? ScrollView)?.get(0)

        dialogView?.isClickable = true
        dialogView?.isFocusable = true

        val originalWindowAttributes = window?.attributes

        // Tablet: width from tablet_dialog_width, centered. Phone: full width, anchored to the
        // bottom so the slide animations start from the screen edge.
        if (isTablet) {
            val params = FrameLayout.LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.tablet_dialog_width),
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            binding.dialogContent.layoutParams = params
        } else {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            binding.dialogContent.layoutParams = params
        }

        startShowAnimation()

        // The window fills the screen and is transparent, so dialogContainer covers the whole area
        // and receives taps around the content.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window?.attributes = originalWindowAttributes

        // When cancelable, a tap on the container dismisses with animation, while the close button
        // goes through closeDialog, which subclasses may override; setCancelable above governs the
        // back key.
        if (cancelable) {
            binding.closeDialog.visibility = View.VISIBLE
            binding.dialogContainer.setOnClickListener { dismiss() }
            binding.closeDialog.setOnClickListener { closeDialog() }
        } else {
            binding.closeDialog.visibility = View.GONE
        }
        getTitleResource()?.let { binding.title.text = context.getString(it) }
    }

    override fun onStop() {
        super.onStop()
        // Removes pending delayed dismiss runnables so none run after the dialog has stopped.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val progressBar: FrameLayout? = findViewById(R.id.layout_progress_bar)
        val layoutParams = progressBar?.layoutParams
        // Sizes the progress overlay to the content height; this relies on dialogView being set,
        // since the !! throws when it is null.
        layoutParams?.height = dialogView!!.height
        progressBar?.layoutParams = layoutParams
    }

    // Shows or hides the title view.
    public fun setProgressVisible(visible: Boolean) {
        binding.title.visibility = when (visible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun startShowAnimation() {
        binding.dialogContainer.startAnimation(
            AnimationUtils.loadAnimation(
                getContext(),
                R.anim.fade_in
            )
        )

        binding.dialogContent.startAnimation(
            AnimationUtils.loadAnimation(
                getContext(),
                R.anim.slide_up
            )
        )
    }

    private fun startHideAnimation() {
        isDismissing = true
        binding.dialogContainer.startAnimation(
            AnimationUtils.loadAnimation(
                getContext(),
                R.anim.fade_out
            )
        )
        binding.dialogContent.startAnimation(
            AnimationUtils.loadAnimation(
                getContext(),
                R.anim.slide_down
            )
        )

        // The delay gives the animations time to run before dismiss runs again and takes the
        // isDismissing branch.
        handler.postDelayed({
            dismiss()
        }, 100)
    }

}

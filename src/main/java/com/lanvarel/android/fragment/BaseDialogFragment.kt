/*
 * Wraps a subclass-supplied layout in a shared container with a title, a close button and a
 * backdrop, and animates it in and out. Subclasses provide the layout and an optional title
 * resource. onCreateView inflates the container, and onViewCreated inflates the subclass layout
 * into it. onResume sizes the content and plays the enter animations. On phones, a dismiss request
 * plays the exit animations, sets isDismissing, and re-enters dismissAllowingStateLoss after 200
 * ms to perform the real dismissal.
 */
package com.lanvarel.android.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.base.TitleProvider
import app.binding.DialogBaseContainerBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.AnalyticsTracker
import org.koin.android.ext.android.inject

abstract class BaseDialogFragment : DialogFragment(), TitleProvider {
    private val sharedPreferencesManager: SharedPreferencesManager by inject()
    private var binding: DialogBaseContainerBinding? = null
    protected var contentView: View? = null
        private set
    private val handler = Handler(Looper.getMainLooper())
    private var isTablet = false
    /**
     * Once set, a second pass through dismiss or dismissAllowingStateLoss goes straight to the
     * superclass instead of animating again. It is never reset.
     */
    private var isDismissing = false

    @JvmName("contentViewOrNull")
    protected fun getContentView(): View? = contentView

    @LayoutRes
    abstract fun getLayoutResId(): Int

    @StringRes
    abstract fun getMessageResId(): Int?

    protected open val enterAnimationRes: Int
        get() = R.anim.slide_up

    protected open val exitAnimationRes: Int
        get() = R.anim.slide_down

    /**
     * Does nothing until contentView is attached to a window, because the window token is null
     * before that.
     */
    protected fun hideKeyboard() {
        val inputManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val binder = contentView?.windowToken
        if (binder != null && inputManager != null) {
            inputManager.hideSoftInputFromWindow(binder, 0)
        }
    }

    private fun onCloseClicked(fragment: BaseDialogFragment, v: View) {
        fragment.closeDialog()
    }

    private fun onDismissClicked(fragment: BaseDialogFragment, v: View) =
        fragment.dismissAllowingStateLoss()

    fun setupButtons() {
        binding?.closeDialog?.visibility = VISIBLE
        binding?.closeDialog?.setOnClickListener { onCloseClicked(this, it) }
        // Tapping the outer container dismisses the dialog. The content view is made clickable in
        // onViewCreated so that taps on it are consumed rather than passed to this listener.
        binding?.dialogBaseContainer?.setOnClickListener { onDismissClicked(this, it) }
    }

    private fun animateIn() {
        val ctx = context ?: return
        binding?.dialogContainer?.startAnimation(
            AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
        )
        binding?.dialogContent?.startAnimation(
            AnimationUtils.loadAnimation(ctx, enterAnimationRes)
        )
    }

    /**
     * If there is no context, the animations are skipped, but the delayed dismissal is still
     * scheduled.
     */
    private fun animateOutAndDismiss() {
        isDismissing = true
        val ctx = context
        if (ctx != null) {
            binding?.dialogContainer?.startAnimation(
                AnimationUtils.loadAnimation(ctx, R.anim.fade_out)
            )
            binding?.dialogContent?.startAnimation(
                AnimationUtils.loadAnimation(ctx, exitAnimationRes)
            )
        }

        // When the callback runs, isDismissing is already true, so dismissAllowingStateLoss calls
        // the superclass, provided the fragment is still added.
        handler.postDelayed({
            dismissDelayed(this)
        }, 200L)
    }

    open fun closeDialog() = dismissAllowingStateLoss()

    override fun dismiss() {
        // Only phone dialogs on their first dismiss call animate. Tablets, repeat calls and
        // detached fragments skip the animation, and the superclass is only called while the
        // fragment is added.
        if (isDismissing || isTablet || !isAdded) {
            if (isAdded) super.dismiss()
        } else {
            animateOutAndDismiss()
        }
    }

    override fun dismissAllowingStateLoss() {
        // Unlike dismiss, this also skips the animation when the fragment is not visible, so a
        // hidden dialog closes immediately.
        if (isDismissing || isTablet || !isVisible || !isAdded) {
            if (isAdded) {
                super.dismissAllowingStateLoss()
            }
        } else {
            animateOutAndDismiss()
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Falls back to phone behaviour (false) when there is no context.
        isTablet = context?.resources?.getBoolean(R.bool.is_tablet) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBaseContainerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed dismissal so it cannot fire after destruction.
        handler.removeCallbacksAndMessages(null)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // All binding access below uses safe calls, so the setters become no-ops once the view is
        // destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A transparent, full-screen window leaves positioning and backdrop to the container
        // layout. Tablets get a fixed-width, centred card, and phones get a full-width sheet at
        // the bottom.
        getDialog()?.window?.setBackgroundDrawable(ColorDrawable(0))
        getDialog()?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        if (isTablet) {
            context?.let {
                val width = it.getResources().getDimensionPixelSize(R.dimen.tablet_dialog_width)
                val lp = FrameLayout.LayoutParams(width, WRAP_CONTENT, Gravity.CENTER)
                binding?.dialogContent?.layoutParams = lp
            }
        } else {
            val lp = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM)
            binding?.dialogContent?.layoutParams = lp
        }
        // Runs on every resume, so the enter animation also replays when returning from the
        // background.
        animateIn()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Tracks the screen only on first creation, not when it is restored from saved state.
        if (savedInstanceState == null) {
            AnalyticsTracker.track(getTitle())
        }

        // With a null parent, the layout_ attributes on the subclass layout's root are ignored.
        // addView then applies the container's default parameters.
        contentView = LayoutInflater.from(context).inflate(getLayoutResId(), null)

        contentView?.isClickable = true
        contentView?.isFocusable = true
        binding?.dialogBaseContainer?.addView(contentView)

        // set the title if provided from the implementing class
        getMessageResId()?.let {
            binding?.title?.text = getString(it)
        }

        // show the close button only if the modal is cancelable
        if (isCancelable) {
            setupButtons()
        } else {
            binding?.closeDialog?.visibility = GONE
        }
    }

    /**
     * Re-enters dismissAllowingStateLoss, which at this point takes the non-animated path.
     */
    private fun dismissDelayed(fragment: BaseDialogFragment) = fragment.dismissAllowingStateLoss()

    fun getBackgroundView(): View? = binding?.dialogContainer

    fun setMessageRes(messageRes: Int) {
        // Uses the fragment's resources, which requires the fragment to be attached. If the view
        // has not been created yet, the text is silently dropped.
        binding?.title?.text = resources.getString(messageRes)
    }

    fun setMessage(messageText: CharSequence?) {
        binding?.title?.text = messageText
    }

    fun setMessageText(s: String?) {
        binding?.title?.text = s
    }
}

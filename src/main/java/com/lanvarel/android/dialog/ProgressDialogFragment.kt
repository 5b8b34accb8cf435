/*
 * Shows a dialog with one message line whose text and cancel behaviour come from its arguments
 * bundle. Callers build that bundle with createArguments and set it as the fragment's arguments
 * before showing. The private getters read the bundle again on each access, so missing arguments
 * give a null message and both cancel flags true. The view binding exists only between
 * onCreateView and onDestroyView, and onViewCreated applies the flags and the message once the
 * view exists.
 */
package com.lanvarel.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.binding.ProgressDialogBinding

/**
 * Dialog fragment that displays a message.
 */
class ProgressDialogFragment: DialogFragment() {

    private var binding: ProgressDialogBinding? = null

    /**
     * Falls back to true both when no arguments were set and when the key is absent.
     */
    private val isCancelableOnBackPressed get() = arguments?.getBoolean(EXTRA_CANCELABLE_ON_BACK_PRESSED, true) ?: true
    private val isCancelableOnTouchOutside get() = arguments?.getBoolean(EXTRA_CANCELABLE_ON_TOUCH_OUTSIDE, true) ?: true
    private val message get() = arguments?.getString(EXTRA_MESSAGE)

    /**
     * Fragment lifecycle method to create view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProgressDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the old view tree after its view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog, and then the cancel flags are
        // not applied.
        dialog?.apply {
            setCanceledOnTouchOutside(isCancelableOnTouchOutside)
            setCancelable(isCancelableOnBackPressed)
        }
        binding?.textMessage?.text = message
    }

    companion object {
        private const val EXTRA_MESSAGE = "message"
        private const val EXTRA_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelableOnTouchOutside"
        private const val EXTRA_CANCELABLE_ON_BACK_PRESSED = "cancelableOnBackPressed"

        /**
         * Creates the arguments for a new ProgressDialogFragment.
         */
        fun createArguments(
            message: String?,
            cancelableOnTouchOutside: Boolean,
            cancelableOnBackPressed: Boolean
        ) = bundleOf(
            Pair(EXTRA_MESSAGE, message),
            Pair(EXTRA_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside),
            Pair(EXTRA_CANCELABLE_ON_BACK_PRESSED, cancelableOnBackPressed)
        )
    }
}

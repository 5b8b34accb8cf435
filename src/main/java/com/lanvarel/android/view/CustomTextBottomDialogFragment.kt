/*
 * A dialog fragment that shows caller-supplied text in its layout's text view. The text travels in
 * the fragment arguments under the key "text": createArguments builds that bundle, and
 * onViewCreated reads it back after the base class has set up the view.
 */
package com.lanvarel.android.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment

class CustomTextBottomDialogFragment : BaseDialogFragment() {

    override fun getTitle(): String {
        return "CustomTextBottomDialogFragment"
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_fragment_bottom_custom_text
    }

    override fun getMessageResId(): Int? {
        return R.string.how_to_watch_on_demand
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments are missing, the text view is left with no text.
        getContentView()?.findViewById<TextView>(R.id.text)?.let {
            it.text = arguments?.getString("text")
        }
    }

    companion object {
        /**
         * Set the returned bundle as this fragment's arguments before the fragment is shown.
         */
        fun createArguments(text: String): Bundle {
            return bundleOf("text" to text)
        }
    }
}

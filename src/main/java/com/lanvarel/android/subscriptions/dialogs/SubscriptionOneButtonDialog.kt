package com.lanvarel.android.subscriptions.dialogs

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController

import app.binding.ConfirmDescBinding
import app.deeplink.DeepLinkHandler2

import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment

/**
 * Single-button dialog configured through createArgs. The button either just closes it, opens a
 * deep link, or opens the how-to-watch dialog.
 */
class SubscriptionOneButtonDialog: BaseDialogFragment() {
    private var titleId: Int? = null
    private var descText: String? = null
    private var buttonId: Int? = null
    private var uri: String? = null
    private var dismissOnButtonClick = false
    private var showCloseButton = false

    private fun onButtonClicked(dialog: SubscriptionOneButtonDialog, v: View) {
        // Pops this dialog first, so any follow-up destination opens from the screen beneath it.
        findNavController().navigateUp()

        if (!dialog.dismissOnButtonClick) {
            if (!dialog.uri.isNullOrEmpty()) {
                // The host activity must be MainActivity, or this cast throws.
                DeepLinkHandler2.handleUri(Uri.parse(uri), activity as MainActivity)
                return
            } else {
                // With neither dismiss-only nor a URI set, the button falls back to the
                // how-to-watch dialog.
                findNavController().navigate(R.id.action_global_navigate_to_starz_how_to_watch_dialog)
            }


        }
    }


    override fun getTitle(): String = "SubscriptionOneButtonDialog"

    override fun getLayoutResId(): Int {
        return R.layout.dialog_fragment_starz_one_button
    }

    override fun getMessageResId(): Int? = R.string.starz_one_button_dialog_offer_eligibility


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false

        // A missing key reads as 0, so titleId is null only when there are no arguments at all.
        titleId = arguments?.getInt("titleId")
        descText = arguments?.getString("descText")
        // -1 marks "no button". createArgs leaves the key out when buttonId is null.
        buttonId = arguments?.getInt("buttonId", -1)
        uri = arguments?.getString("uri")
        dismissOnButtonClick = arguments?.getBoolean("dismissOnButtonClick", false)?:false
        showCloseButton = arguments?.getBoolean("showCloseButton", false)?:false
        // The final cancelable state comes from showCloseButton, which is false by default.
        isCancelable = showCloseButton
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // contentView must already exist here, or this throws.
        val binding = ConfirmDescBinding.bind(contentView!!)

        titleId?.let {
            setMessageRes(it)
        }

        descText?.let {
            binding.descText.text = it
        }

        buttonId?.let {
            // With no button id, the confirm button is hidden and setupButtons runs instead of
            // setting a label.
            if (it == -1) {
                binding.confirmButton.visibility = View.GONE

                setupButtons()

            } else {
                binding.confirmButton.setText(it)
            }
        }

        binding.confirmButton.setOnClickListener {
            onButtonClicked(this, it)
        }
    }


    companion object {

        /**
         * A Bundle with the parameters required for this fragment
         * @param titleId Required. String id of the dialog title
         * @param descText Required. String of the dialog description text
         * @param buttonId Optional. String id of the confirm button. If not set, the confirm button is hidden
         * @param uri Optional. The uri to open when the button is clicked
         * @param dismissOnButtonClick Optional. If true, will just dismiss the dialog without going to the uri or anything else when the button is clicked
         * @param showCloseButton Optional. If true, the dialog can be cancelled
         */
        fun createArgs(
            @StringRes titleId: Int,
            descText: String,
            @StringRes buttonId: Int?,
            uri: String? = null,
            dismissOnButtonClick: Boolean = false,
            showCloseButton: Boolean = false
        ) : Bundle = Bundle().apply {
            putInt("titleId", titleId)
            putString("descText", descText)
            buttonId?.let{ putInt("buttonId", it) }
            putBoolean("dismissOnButtonClick", dismissOnButtonClick)
            // A null uri is stored and read back as null, and onButtonClicked treats it like an
            // empty one.
            putString("uri", uri)
            putBoolean("showCloseButton", showCloseButton)
        }
    }
}

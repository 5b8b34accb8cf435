/*
 * Handles a click on the remove-download button by asking for confirmation in a dialog before
 * deleting a title's download. On confirm it deletes the stored file through DownloadUtil using
 * the title's digital id, and puts the layout's download button back in place of the remove button
 * through findCachedView. It then tells the layout's listener via onDownloadRemoved, while cancel
 * changes nothing. It holds the Title and layout given at construction, and
 * showRemoveDownloadState makes a new instance each time the remove state is shown.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.view.View
import android.widget.LinearLayout

import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.ViewIds
import com.lanvarel.android.model.product.Title
import com.lanvarel.android.sdk.Enums
import com.lanvarel.android.sdk.networking.model.graphql.getTitleDetailByType
import com.lanvarel.android.util.DialogHelper
import com.lanvarel.android.util.DownloadUtil
import com.lanvarel.android.view.CellularDataDialog

import shared.common.core.ui.dialog.DialogActionListener

internal class RemoveDownloadClickListener(private val title: Title, private val layout: DownloadAndWatchLayout) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = layout.context
        val downloadConfirmationDialog = CellularDataDialog(context,
            object : DialogActionListener {
                override fun onConfirm() {
                    // Same id derivation as the layout's analytics: 0 when any part of the chain
                    // is null.
                    val redboxTitleId = title.productDetails?.titleDetails
                        ?.getTitleDetailByType(Enums.TitleDetailsTypes.DIGITAL)
                        ?.redboxTitleId?.toInt() ?: 0
                    DownloadUtil.updateProductDownload(redboxTitleId, deleteFile = true)
                    // The buttons are swapped here directly rather than through
                    // updateDownloadState, so the watch button and progress panel keep their
                    // current state.
                    layout.findCachedView<LinearLayout>(ViewIds.download_button)?.visibility = View.VISIBLE
                    layout.findCachedView<LinearLayout>(ViewIds.download_button)?.setOnClickListener {
                        layout.downloadAndWatchListener?.onDownloadClicked()
                    }
                    layout.findCachedView<LinearLayout>(ViewIds.remove_download_button)?.visibility = View.GONE
                    layout.downloadAndWatchListener?.onDownloadRemoved()
                }

                override fun onCancel() {}
            }, R.string.slow_roll,
            0,
            R.string.delete,
            R.string.cancel)
        // The message is set after construction and before DialogHelper shows the dialog.
        downloadConfirmationDialog.setMessage(R.string.delete_download_confirm)
        DialogHelper.show(downloadConfirmationDialog)
    }
}

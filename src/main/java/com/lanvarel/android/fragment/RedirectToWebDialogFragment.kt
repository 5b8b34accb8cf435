/*
 * Asks the user to confirm before leaving the app. Continue first tries to open the app named by
 * "app_package" and falls back to opening "url" in a browser. Both Continue and Cancel then close
 * the dialog.
 */
package com.lanvarel.android.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding.RedirectDialogBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.util.DisplayUtils

class RedirectToWebDialogFragment : BaseDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.dialog_fragment_redirect_to_web

    override fun getTitle(): String = "RedirectToWebDialogFragment"

    override fun getMessageResId(): Int? = R.string.redbox_redirect_to_web_title

    private lateinit var url: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.isCancelable = false
        // The url has to be read before super builds the view. The !! throws if the arguments or
        // the "url" key are missing.
        url = arguments?.getString("url")!!
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = RedirectDialogBinding.bind(contentView!!)
        binding.continueButton.setOnClickListener {
            val packageId = arguments?.getString("app_package")

            // With no package given, the browser is used directly.
            if (packageId != null) {
                // The intent has only ACTION_MAIN and a package. If nothing can handle it, for
                // example when the app isn't installed, startActivity throws
                // ActivityNotFoundException and the browser is opened instead.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.setPackage(packageId)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    DisplayUtils.openInBrowser(context, url)
                }
            } else {
                DisplayUtils.openInBrowser(context, url)
            }
            dismissAllowingStateLoss()
        }

        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {

        /**
         * appPackage may be null, and a null package is treated the same as no package, sending
         * the user straight to the browser.
         */
        fun newInstance(url: String, appPackage: String? = null): Bundle {
            return bundleOf(
                "url" to url,
                "app_package" to appPackage
            )
        }
    }
}

/*
 * Makes the whole share widget clickable and, on click, opens the system chooser with a plain-text
 * message built from the product's name and product page.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.ShareWidgetBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.Product

class ShareLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val binding = ShareWidgetBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The context passed here, not the view's own, is used to build and send the share; if it is
     * null, the click does nothing.
     */
    fun setupShare(context: Context?, product: Product) {
        binding.root.setOnClickListener {
            shareProduct(context, product, it)
        }
    }

    private fun shareProduct(context: Context?, product: Product, view: View) {
        val shareBody = context?.getString(R.string.share_desc,
            product.name,
            product.productPage)
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareBody)
        }
        // createChooser makes the user pick the target app on each share instead of using a
        // remembered default.
        context?.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_title)))
    }
}

/*
 * Fills an inflated row with a product's air date, rating name and duration, showing a divider
 * only between two neighbouring values that are both present. The setter writes text and makes
 * dividers visible but never clears text or hides a divider, so absent values keep whatever the
 * layout already shows.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.AirdateRatingDurationBinding
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.util.DateFormatter

class AirDateRatingDurationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val binding = AirdateRatingDurationBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setAirDateRatingDuration(product: Product?) {
        product?.airDate?.let {
            binding.textAirDate.text = DateFormatter.formatDate(it, "MM/dd/yyyy")
        }
        if (!product?.rating?.name.isNullOrEmpty()) {
            binding.textRating.text = product?.rating?.name
            if (product?.airDate != null) {
                binding.dividerAirDate.visibility = View.VISIBLE
            }
        }
        // The rating divider needs both a rating and a duration, so a product with an air date and
        // a duration but no rating turns on neither divider.
        if (!product?.duration.isNullOrEmpty()) {
            binding.textDuration.text = product?.duration
            if (!product?.rating?.name.isNullOrEmpty()) {
                binding.dividerRating.visibility = View.VISIBLE
            }
        }
    }
}

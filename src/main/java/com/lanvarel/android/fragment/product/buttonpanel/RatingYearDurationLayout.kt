/*
 * Fills a row with the rating name, release year and formatted duration, making each divider
 * visible only when the values on both sides of it are present. It never hides dividers or clears
 * text.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.RatingYearDurationBinding
import com.lanvarel.android.sdk.networking.model.graphql.Product
import redbox.extensions.formatDuration

class RatingYearDurationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val binding = RatingYearDurationBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setRatingYearAndDuration(product: Product?) {

        if (!product?.rating?.name.isNullOrEmpty()) {
            binding.textRating.text = product?.rating?.name
        }

        if (!product?.releaseYear.isNullOrEmpty()) {
            binding.textReleaseYear.text = product?.releaseYear
            if (!product?.rating?.name.isNullOrEmpty()) {
                binding.dividerRating.visibility = VISIBLE
            }
        }

        if (!product?.duration.isNullOrEmpty()) {
            binding.textDuration.text = product?.duration.formatDuration()
            // The year divider sits before the duration, so it shows whenever a duration is
            // present and either a year or a rating comes before it. With a rating and a duration
            // but no year, this divider alone joins them.
            if (!product?.releaseYear.isNullOrEmpty() || !product?.rating?.name.isNullOrEmpty()) {
                binding.dividerYear.visibility = VISIBLE
            }
        }
    }
}

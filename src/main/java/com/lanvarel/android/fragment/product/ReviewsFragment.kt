/*
 * Shows a product's reviews in a vertical list under its name, star rating, review count and
 * average score. onCreate reads the product from the arguments and gives its group id to the view
 * model. onViewCreated binds the views, draws that product, then redraws through bindProduct
 * whenever the view model's user reviews emit a product. Views are held only between onViewCreated
 * and onDestroyView.
 */
package com.lanvarel.android.fragment.product

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BasePageFragment
import app.base.TintedDrawable
import app.binding.ReviewsBinding2
import app.product.buttons.AudienceReviewsAdapter
import analytics.LocalyticsAnalytics
import analytics.adobe.AdobeAnalyticsManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.util.DisplayUtils
import org.koin.android.ext.android.inject
import viewmodel2.TitleDetailsPageViewModel

class ReviewsFragment : BasePageFragment() {

    companion object {
        /**
         * Uses the "product" key that onCreate reads back; arguments built any other way leave the
         * fragment with no product.
         */
        fun createArgs(product: Product): Bundle = bundleOf("product" to product)
    }

    private val viewModel: TitleDetailsPageViewModel by viewModels()

    private var binding: ReviewsBinding2? = null
    private var adapter: AudienceReviewsAdapter? = null

    private var product: Product? = null
    private val localyticsAnalytics: LocalyticsAnalytics by inject()

    private val productObserver = Observer<Product?> { product ->
        onProductChanged(product)
    }
    private fun onProductChanged(product: Product?) {
        bindProduct(product)
    }

    override fun isBottomNavVisible(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_reviews
    }

    override fun getHeaderConfig(): HeaderConfig {
        return HeaderConfig(HeaderType.STRING, R.string.all_reviews_title)
    }

    override fun getHeaderBackground(): TintedDrawable {
        return TintedDrawable(0, ContextCompat.getDrawable(requireContext(), R.drawable.application_background_gradient)!!)
    }
    override fun hasLogoNavigation(): Boolean {
        return true
    }
    override fun showsCartButton(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the argument is missing, the product and the view model's group id both stay null
        // and nothing is drawn.
        product = arguments?.getParcelable("product")
        viewModel.productGroupId = product?.productGroupId
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view; later binding uses are safe calls and do nothing.
        binding = null
    }

    /**
     * Set up views and bind the product
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ReviewsBinding2.bind(view)

        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.observableUserReviews().observe(viewLifecycleOwner, productObserver)

        adapter = AudienceReviewsAdapter(requireContext())
        binding?.reviewsList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding?.reviewsList?.adapter = adapter
        bindProduct(product)

        //fire the track methods Adobe, Localytics
        AdobeAnalyticsManager.trackPage("Reviews", "Browse", "Reviews")
        localyticsAnalytics.tagScreen("Reviews")

    }

    /**
     * Does nothing for a null product. The average label is written only for a non-null, non-zero
     * average; otherwise it keeps its earlier text.
     */
    private fun bindProduct(product: Product?) {
        product?.let {
            binding?.productName?.text = it.name
            val audienceReviews = product.userReviews
            val averageRating = audienceReviews?.summary?.averageRating
            binding?.starRatingsLl?.setRating(averageRating)
            val total = product.userReviews?.reviewsV2?.total ?: 0
            // Missing reviews count as zero: a total of 12 shows as 12 between the open_brace and
            // close_brace strings.
            binding?.numberOfReviews?.text = "${getString(R.string.open_brace)}${total}${getString(R.string.close_brace)}"
            val avgRating = StringBuilder()
            averageRating?.let { allReviews ->
                if (allReviews != 0.0F) {
                    // An average of 4.256 is passed to roundFloat with 2 and shown after the
                    // average string and a space.
                    val roundAvgRating = DisplayUtils.roundFloat(allReviews, 2)
                    avgRating.append(getString(R.string.average))
                    avgRating.append(" ")
                    avgRating.append(roundAvgRating)
                    binding?.averageNumber?.text = avgRating.toString()
                }
            }
            // Null entries are dropped; when the reviews or their items are missing, the adapter
            // receives null.
            adapter?.updateReviews(product.userReviews?.reviewsV2?.items?.filterNotNull())
        }
    }

}

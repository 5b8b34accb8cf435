/*
 * Hosts the title details page: it copies product ids from its arguments into the view model,
 * watches the product details on the first view creation, and picks a movie, TV series or bundle
 * child fragment by the product's type string. The child is swapped into the container only after
 * the progress bar has been visible for at least 350 ms. While the view exists, a non-exported
 * "updateProgress" broadcast receiver forwards each intent to the child tagged "fragmentTdp". That
 * tag links the placement step to the forwarding step.
 */
package com.lanvarel.android.fragment.product

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.base.BasePageFragment
import app.binding.FragmentHostBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.networking.model.graphql.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodel2.TitleDetailsPageViewModel

class TitleDetailsPageFragment : BasePageFragment() {
    private var binding: FragmentHostBinding? = null
    private val viewModel: TitleDetailsPageViewModel by viewModels()
    /**
     * Set when the fragment is constructed and reset on a first load in onViewCreated;
     * onProductLoaded measures the minimum progress time from it.
     */
    private var startTimeMillis: Long = System.currentTimeMillis()

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so broadcasts reach the child
     * only while this view exists.
     */
    private val progressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dispatchIntentToChild(intent)
        }
    }

    private val productObserver = Observer<Product?> { product ->
        onProductLoaded(product)
    }

    private fun onProductLoaded(product: Product?) {
        // The type is compared with each enum's toString(). A null product or any other type gives
        // no child, so only the progress bar is hidden.
        val child: Fragment? = when {
            product?.type == ProductTypeEnum.MOVIE.toString() -> TitleDetailsPageMovieFragment.newInstance(arguments)
            product?.type == ProductTypeEnum.TVSERIES.toString() -> TitleDetailsPageTvShowFragment.newInstance(arguments)
            product?.type == ProductTypeEnum.BUNDLE.toString() -> TitleDetailsPageBundlesFragment.newInstance(arguments)
            else -> null
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Keep the progress indicator visible for at least 350 ms after loading started
            val elapsedTime = System.currentTimeMillis() - startTimeMillis
            // For example, if 120 ms have elapsed, remainingTime is 230 and the coroutine waits
            // 230 ms. If 500 ms have elapsed, it is -150, and delay returns at once for
            // non-positive values.
            val remainingTime = 350 - elapsedTime
            delay(remainingTime)

            // The coroutine runs in viewLifecycleOwner's scope, so it is cancelled if the view is
            // destroyed during the wait.
            binding?.layoutProgressBar?.visibility = View.GONE

            if (child != null) {
                // The "fragmentTdp" tag is how dispatchIntentToChild finds this child later.
                // commitAllowingStateLoss lets the replace go ahead even if it lands after state
                // has been saved.
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, 0, R.anim.fade_in, 0)
                    .replace(R.id.fragment_container_view, child, "fragmentTdp")
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun dispatchIntentToChild(intent: Intent) {
        // Each child type has its own handler. When no fragment has the tag, or it is some other
        // type, the intent is dropped.
        when (val child = childFragmentManager.findFragmentByTag("fragmentTdp")) {
            is TitleDetailsPageMovieFragment -> child.onPlaybackResult(intent)
            is TitleDetailsPageTvShowFragment -> child.onActivityResultData(intent)
            is TitleDetailsPageBundlesFragment -> child.handleIntentData(intent)
        }
    }

    /**
     * Builds the arguments Bundle, not the fragment itself. The keys "productGroupId" and
     * "productPageId" must match those read by getProductGroupId and getProductPageId.
     */
    companion object ArgsBuilder {
        fun newInstance(
            productGroupId: Int?,
            viewedFrom: String?,
            reelName: String? = null,
            showDigitalNotification: Boolean = false,
            queryId: String? = null,
            digitalPathFirst: Boolean = false,
            avodPathFirst: Boolean = false,
            productPageId: String? = null,
            paymentEntitled: Boolean = false,
            seasonNumber: Int? = null,
            episodeNumber: Int? = null,
            referer: String? = null,
            autoPlay: Boolean = false,
        ): Bundle = bundleOf(
            "productGroupId" to productGroupId,
            "viewedFrom" to viewedFrom,
            "reelName" to reelName,
            "showDigitalNotification" to showDigitalNotification,
            "queryId" to queryId,
            "digitalPathFirst" to digitalPathFirst,
            "avodPathFirst" to avodPathFirst,
            "productPageId" to productPageId,
            "paymentEntitled" to paymentEntitled,
            "seasonNumber" to seasonNumber,
            "episodeNumber" to episodeNumber,
            "referer" to referer,
            "autoPlay" to autoPlay,
        )
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // The outline is visible only while the toolbar root holds focus.
            binding?.toolbar?.focusOutlineToolbar?.visibility = View.VISIBLE
        } else {
            binding?.toolbar?.focusOutlineToolbar?.visibility = View.GONE
        }
    }

    /**
     * Bundle.getInt returns 0 when the key is missing or holds null. It returns null only when
     * there are no arguments.
     */
    private fun getProductGroupId(): Int? = arguments?.getInt("productGroupId")

    private fun getProductPageId(): String? = arguments?.getString("productPageId")

    override fun getHeaderConfig(): HeaderConfig = HeaderConfig(HeaderType.STRING, null)
    override fun isBottomNavVisible(): Boolean = false

    override fun getLayoutResId(): Int = R.layout.fragment_title_details_page
    override fun hasLogoNavigation(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A 0 is treated as "no id" and leaves the view model's value alone. Missing arguments
        // give null, which is not 0, so null is assigned.
        if (getProductGroupId() != 0) {
            viewModel.productGroupId = getProductGroupId()
        }
        viewModel.productPageId = getProductPageId()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        activity?.unregisterReceiver(progressReceiver)
    }

    override fun onPause() {
        super.onPause()
        hideCastButton()
    }

    override fun onResume() {
        super.onResume()
        setupCastAndTint()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHostBinding.bind(view)

        // If a child fragment already exists, as when the view is recreated while the fragment
        // stays alive, nothing is reloaded and the progress bar is hidden right away.
        val isFirstLoad = childFragmentManager.fragments.isEmpty()
        if (isFirstLoad) {
            startTimeMillis = System.currentTimeMillis()
            // Bound to viewLifecycleOwner, so the observer detaches when the view is destroyed and
            // is attached again only on a later first load.
            viewModel.observableProductDetails().observe(viewLifecycleOwner, productObserver)
        } else {
            binding?.layoutProgressBar?.visibility = View.GONE
        }
        binding?.toolbar?.root?.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(
                view,
                hasFocus
            )
        }
        // The receiver is registered only when the fragment is attached to an activity.
        activity?.let {
            ContextCompat.registerReceiver(
                it,
                progressReceiver,
                IntentFilter("updateProgress"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

}

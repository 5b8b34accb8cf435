/*
 * Loads a title's product from a view model owned by the parent fragment and shows it in a view
 * supplied by subclasses. Each non-null, valid product goes through setUpProduct: it is handed to
 * the subclass through bindProduct, tracked once, and optionally auto-played, and it starts the
 * observation of a second stream that fills the recommendations list and the review rows. A
 * broadcast receiver lives from onCreate to onDestroy and reloads the product when the
 * rental-expired action arrives. Companion helpers fill TextViews with plain or clickable
 * comma-separated lists, and both info dialogs share one lazily created ComposeView and its state
 * holders.
 */
package com.lanvarel.android.fragment.product

import analytics2.AnalyticsTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.model.Reel
import com.lanvarel.android.myredbox.widget.TermsAndPolicyDisclaimer
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.UserReview
import com.lanvarel.android.sdk.networking.model.graphql.getDigitalTitleId
import com.lanvarel.android.sdk.networking.model.graphql.hasOrderableDigitalPlans
import com.lanvarel.android.sdk.networking.model.graphql.isPurchase
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.NavArgument
import com.lanvarel.android.util.NavArgumentKey
import com.lanvarel.android.view.RatingStarsView
import app.base.NavigationTab
import app.base.ReelTitleAdapter
import app.bottomdialog.SingleButtonInfoDialogLayout
import analytics.LocalyticsAnalytics
import app.ui.extensions.setHeadingAccessibility
import app.ui.extensions.setThrottledClickListener
import org.koin.android.ext.android.inject
import app.remoteconfig.RemoteConfig
import analytics3.LiveTvAnalytics.joinOrNA
import analytics3.LiveTvAnalytics.trackReelClick
import viewmodel2.TitleDetailsPageViewModel
import ui.extensions.findActivity

/**
 * Base fragment for title details pages. Loads the product from the parent fragment's
 * view model and shows recommendations and reviews; subclasses bind the product to their own UI.
 */
abstract class TitleDetailsPageBaseFragment : Fragment() {
    /**
     * Helpers here keep no state and take every view as a nullable parameter, so a null view is
     * skipped and the remaining views are still updated.
     */
    companion object TitleDetailsHelper {
        /**
         * Applies the built rich-text string to the target TextView and makes it visible,
         * optionally showing the reviews container and divider.
         */
        private fun applyLinkText(
            reviewsContainer: View?,
            tvReviews: TextView?,
            builder: SpannableStringBuilder,
            reviewsDivider: View?
        ) {
            // The SPANNABLE buffer type keeps the click spans attached to the text.
            // LinkMovementMethod is what delivers taps to clickable spans; without it the text is
            // shown but taps do nothing.
            tvReviews?.setText(builder, TextView.BufferType.SPANNABLE)
            tvReviews?.visibility = View.VISIBLE
            tvReviews?.movementMethod = LinkMovementMethod.getInstance()
            reviewsContainer?.visibility = View.VISIBLE
            reviewsDivider?.visibility = View.VISIBLE
        }

        /**
         * Shows a single piece of text in the target view and makes it visible.
         */
        fun showSingleText(
            reviewsContainer: View?,
            tvReviews: TextView?,
            reviewsText: String?,
            reviewsDivider: View? = null
        ) {
            // A null reviewsText clears the TextView, yet the container, text view and divider are
            // still made visible.
            tvReviews?.text = reviewsText
            tvReviews?.visibility = View.VISIBLE
            reviewsContainer?.visibility = View.VISIBLE
            reviewsDivider?.visibility = View.VISIBLE
        }

        /**
         * Shows a list of strings joined in one piece of text.
         *
         * @param reviewsContainer container which will be visible with text
         * @param tvReviews Textview holding the text
         * @param reviewItems list of strings to show
         * @param reviewsDivider a line divider
         * @param splitIntoClickableSections whether each item becomes a clickable search link
         */
        fun showTextList(
            reviewsContainer: View?,
            tvReviews: TextView?,
            reviewItems: List<String?>?,
            reviewsDivider: View? = null,
            splitIntoClickableSections: Boolean = false
        ) {
            // A null list returns before any view is touched, and null entries are dropped, so
            // ["Drama", null, "Comedy"] becomes two items. If nothing remains, visibility is left
            // unchanged.
            val reviewList = reviewItems?.filterNotNull()?.toMutableList() ?: return
            if (reviewList.isNotEmpty()) {
                if (splitIntoClickableSections) {
                    // Each item gets its own span covering only its characters. For "Drama" and
                    // "Comedy" the spans are 0..5 and 7..13, with the ", " separator at 5..7 left
                    // unlinked.
                    val stringBuilder = SpannableStringBuilder()
                    for (i in reviewList.indices) {
                        val ref = reviewList[i]
                        val searchLinkClickListener =
                            SearchLinkClickListener(ref)
                        val clickSpan =
                            TermsAndPolicyDisclaimer.DebouncedBoldClickSpan(searchLinkClickListener)
                        
                        val start = stringBuilder.length
                        stringBuilder.append(reviewList[i])
                        val end = stringBuilder.length
                        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing over text inserted
                        // at its end boundary, so the ", " appended next stays outside the link.
                        stringBuilder.setSpan(
                            clickSpan,
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Separators go only between items, so the last item is not followed by a
                        // trailing comma.
                        if (i + 1 < reviewList.size) {
                            stringBuilder.append(", ")
                        }
                    }
                    applyLinkText(reviewsContainer, tvReviews, stringBuilder, reviewsDivider)
                } else {
                    // The non-clickable path uses the same ", " separator but adds no spans and no
                    // movement method.
                    val textGenres = reviewList.joinToString(", ")
                    showSingleText(reviewsContainer, tvReviews, textGenres, reviewsDivider)
                }
            }
        }   

        /**
         * Handles click events for search links.
         */
        private class SearchLinkClickListener constructor(private val ref: String) : Function1<View, Unit> {
            /**
             * Resolves the host activity from the tapped view. Navigation to the search tab, with
             * ref as the search query, happens only when that activity is a MainActivity;
             * otherwise the tap has no effect.
             */
            override fun invoke(it: View) {
                val activity = it.findActivity()
                (activity as? MainActivity)?.navigateToPage(
                    NavigationTab.SEARCH,
                    NavArgument(
                        NavArgumentKey.searchQuery,
                        ref
                    )
                )
            }
        }
        
    }

    /**
     * Scoped to the parent fragment, so this fragment gets the same instance the parent holds. It
     * is created lazily on first access, and requireParentFragment fails if this fragment has no
     * parent.
     */
    val viewModel: TitleDetailsPageViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Both dependencies are resolved lazily through Koin on first use.
     */
    val analytics: AnalyticsTracker by inject()
    val entitlementManager: LocalyticsAnalytics by inject()

    /**
     * Created by the first dialog call and then reused by both dialog functions; later calls only
     * change the state values it reads.
     */
    protected var dialogComposeView: ComposeView? = null
    protected var secondaryComposeView: ComposeView? = null

    /**
     * True until the first successful setUpProduct or a state restore. It gates the error toast,
     * the details analytics event and auto-play, and only this class can change it.
     */
    var isFirstLoad = true
        private set

    protected val dialogVisibleState = mutableStateOf(false)
    /**
     * Passed to the dialog as isDialogOpen. Both dialog functions set it to true before anything
     * else.
     */
    private val dialogShownState = mutableStateOf(false)
    /**
     * Hold string resource ids that the composed dialog reads. They start at 0 and are set before
     * the dialog is first composed.
     */
    private val messageResId = mutableStateOf(0)
    private val titleResId = mutableStateOf(0)
    /**
     * Kept so the previous listener can be removed before a new one is attached in
     * setUpRecommendations.
     */
    private var recommendationScrollTracker: RecyclerView.OnScrollListener? = null

    /**
     * Stored as fields so that the same observer instance is passed on every observe call.
     * LiveData ignores an observer already registered with the same owner, so re-observing does
     * not add a second delivery.
     */
    private val productLoadObserver =
        Observer<Product?> { product ->
            setUpProduct(product)
        }

    private val productUpdateObserver =
        Observer<Product?> { product ->
            onProductChanged(product)
        }

    /**
     * Each getter reads the arguments Bundle on every access. String getters return null when
     * arguments or the key are missing, and boolean getters fall back to false.
     */
    val reelName get() = arguments?.getString("reelName")
    val queryId get() = arguments?.getString("queryId")
    val referer get() = arguments?.getString("referer")
    val isDigitalPathFirst
        get() =
            arguments?.getBoolean("digitalPathFirst") ?: false

    val isAvodPathFirst get() = arguments?.getBoolean("avodPathFirst") ?: false
    val shouldShowDigitalNotification
        get() =
            arguments?.getBoolean(
                "showDigitalNotification",
            )
                ?: false

    val isPaymentEntitled
        get() =
            arguments?.getBoolean(
                "paymentEntitled",
            )
                ?: false

    /**
     * Read only in setUpProduct, and only while isFirstLoad is still true.
     */
    private val isAutoPlay
        get() =
            arguments?.getBoolean(
                "autoPlay",
            )
                ?: false

    val viewedFrom get() = arguments?.getString("viewedFrom")

    /**
     * Called on every successful product load, not just the first, and always with a non-null
     * product that passed validation in setUpProduct.
     */
    abstract fun bindProduct(product: Product)

    abstract fun refreshContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means the fragment is being recreated. Clearing isFirstLoad stops the
        // error toast, the details analytics event and auto-play from repeating. Nothing else
        // shown clears it apart from the first successful load.
        if (savedInstanceState !=
            null
        ) {
            isFirstLoad = false
        }
        // Registered for the fragment's whole lifetime rather than its view's, so a broadcast can
        // arrive while no view exists; refreshProduct checks for that case.
        activity?.registerReceiver(
            rentingExpiredReceiver,
            IntentFilter("com.lanvarel.android.RentingPeriodExpired"),
        )
    }

    override fun onDestroy() {
        // Must mirror the registration in onCreate; the receiver is registered on the activity,
        // not on the fragment.
        activity?.unregisterReceiver(rentingExpiredReceiver)
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observation ends when the view is destroyed and is
        // attached again in each onViewCreated.
        viewModel.observableProductDetails().observe(viewLifecycleOwner, productLoadObserver)
    }

    /**
     * Shows the section only when the product has at least one recommendation item, wrapping each
     * raw item in a TitleItem and passing the list's queryId along; otherwise the whole layout is
     * hidden.
     */
    private fun showMoreLikeThis(product: Product?) {
        val layout = view?.findViewById<LinearLayout?>(R.id.layout_more_like_this)
        if (product?.moreLikeThis
                ?.productList
                ?.items
                ?.isNotEmpty() == true
        ) {
            val items = arrayListOf<TitleItem>()
            // The non-null assertion relies on the non-empty check in the condition above.
            product.moreLikeThis?.productList?.items!!.forEach { item -> items.add(TitleItem(item)) }
            setUpRecommendations(items, layout, product.moreLikeThis?.productList?.queryId)
            val recommendationsTitle = view?.findViewById<TextView?>(R.id.recommendations_title_TitleDetails)
            recommendationsTitle?.setHeadingAccessibility()
        } else {
            layout?.visibility = View.GONE
        }
    }

    /**
     * The order matters: with reviews enabled, the star summary and the container are shown first,
     * and the early return below then hides only the review rows when there are none to list.
     * totalReviews falls back to 0 whenever any link in the chain is null.
     */
    private fun showReviews(c: Product?) {
        val totalReviews = c?.userReviews?.reviewsV2?.total ?: 0
        if (RemoteConfig.configValues.isReviewsEnabled) {
            val summary = c?.userReviews?.summary
            if (summary != null) {
                view
                    ?.findViewById<RatingStarsView>(R.id.layout_star_ratings)
                    ?.setRating(
                        summary.averageRating,
                    )
                if (totalReviews > 0) {
                    val textTotalReviews = view?.findViewById<TextView?>(R.id.text_total_reviews)
                    textTotalReviews?.let {
                        textTotalReviews.visibility = View.VISIBLE
                        // Here the format argument is the bare number, for example "12", unlike
                        // the second use below, which adds a word.
                        textTotalReviews.text = getString(
                            R.string.reviews_total_number,
                            totalReviews.toString()
                        )
                    }
                }
            }
            // The container is shown whenever reviews are enabled, even when the summary is null.
            view?.findViewById<LinearLayout?>(R.id.reviews_container)?.visibility = View.VISIBLE
        }

        val reviews = c?.userReviews?.reviewsV2?.items

        // Runs when reviews are disabled or the item list is null or empty. The summary gets a
        // weight of 1 so it takes the space freed by the hidden reviews layout.
        if (!RemoteConfig.configValues.isReviewsEnabled || reviews.isNullOrEmpty()) {
            val layoutSummary = view?.findViewById<LinearLayout?>(R.id.product_detail_summary)
            val layout = (layoutSummary?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                weight = 1f
            }
            layoutSummary?.setLayoutParams(layout)
            view?.findViewById<LinearLayout?>(R.id.layout_reviews)?.visibility = View.GONE
            return
        }

        // The word depends on the count: 1 gives "1 " plus the singular string, and 5 gives "5 "
        // plus the plural string. If items exist but the total is 0, the reviews layout is left
        // unchanged.
        if (totalReviews > 0) {
            val reviewsNumber =
                getString(
                    R.string.reviews_total_number,
                    when (totalReviews) {
                        1 -> "$totalReviews " + resources.getString(R.string.review)
                        else -> "$totalReviews " + resources.getString(R.string.reviews)
                    },
                )
            
            showSingleText(
                view?.findViewById<View>(R.id.text_reviews_title),
                view?.findViewById<TextView?>(R.id.text_reviews_number),
                reviewsNumber,
            )
            view
                ?.findViewById<TextView?>(R.id.reviews_see_more)
                ?.setThrottledClickListener {
                    // The event is tracked before navigating, and the whole product is passed to
                    // the reviews screen through its argument builder.
                    analytics.track(AnalyticsEventsEnum.OpenScreenEvent("Reviews See More Selected"), AnalyticsTracker.FIREBASE)
                    findNavController().navigate(
                        R.id.action_global_navigate_to_reviews,
                        ReviewsFragment.createArgs(c),
                    )
                }
            val layoutAudienceReviewsDescription =
                view?.findViewById<LinearLayout?>(
                    R.id.layout_audience_reviews_description,
                )
            layoutAudienceReviewsDescription?.visibility = View.VISIBLE
            // addReviewViews clears the layout first, so repeated product updates replace the rows
            // instead of adding to them.
            addReviewViews(reviews?.filterNotNull(), layoutAudienceReviewsDescription)
            view?.findViewById<LinearLayout?>(R.id.layout_reviews)?.visibility = View.VISIBLE
        }
    }

    /**
     * Rejects a detached fragment, a null product, and a TV series product whose episode list is
     * null or empty. The toast appears only on the first load, so later failed refreshes keep the
     * current content without a message.
     */
    private fun setUpProduct(product: Product?) {
        if (context == null || product == null || (
                product.type == ProductTypeEnum.TVSERIES.toString() &&
                    product.productList?.items.isNullOrEmpty()
            )
        ) {
            if (isFirstLoad) {
                showToast(R.string.merge_product_error)
            }
            return
        }
        // Starts the recommendations-and-reviews observation only after a valid product exists.
        // Repeated calls pass the same observer and owner, so deliveries are not doubled.
        viewModel.observableMoreLikeThisAndUserReviews().observe(viewLifecycleOwner, productUpdateObserver)
        bindProduct(product)
        // isFirstLoad is cleared only after tracking and auto-play, because both read it. Clearing
        // it earlier would suppress the event and auto-play on the very first load.
        trackProductDetails(product)
        if (isFirstLoad && isAutoPlay) {
            onAutoPlay()
        }
        isFirstLoad = false
    }
    /**
     * Runs at most once per fragment instance: on the first successful load, when the autoPlay
     * argument is true, and not after a state restore. The default does nothing.
     */
    protected open fun onAutoPlay() {}

    /**
     * Inflates one row per review, with no parent view, and stops after the limit from the
     * user_reviews_count resource, or 3 without resources. With 5 reviews and a limit of 3, the
     * check at index 2 gives 3 == 3 and returns, so three rows are added.
     */
    private fun addReviewViews(userReviews: List<UserReview>?, layoutReviews: LinearLayout?) {
        layoutReviews?.removeAllViews()
        val reviewItems = userReviews?.toMutableList() ?: return
        for (index in reviewItems.indices) {
            val review = reviewItems[index]
            val revLayout =
                (activity?.layoutInflater?.inflate(R.layout.layout_audience_reviews, null))
                    as? RelativeLayout
            revLayout?.run {
                findViewById<RatingStarsView?>(
                    R.id.star_rating_item,
                )?.setRating(review.rating?.toFloat())
                val reviewerName = findViewById<TextView?>(R.id.name_AudReviews)
                reviewerName?.text =
                    review.reviewerName
                        ?.let { name ->
                            if (name.trim { it <= ' ' } ==
                                ""
                            ) {
                                activity?.resources?.getString(R.string.anonymous)
                            } else {
                                name
                            }
                        }
                // Formats the creation time with the pattern "MMM dd, yyyy", for example "Mar 04,
                // 2021".
                findViewById<TextView?>(R.id.date_AudReviews)?.text =
                    DateFormatter.formatDate(
                        review.createdTime,
                        "MMM dd, yyyy",
                    )
                val reviewBody =
                    revLayout.findViewById<TextView?>(
                        R.id.review_body_AudReviews,
                    )?.apply {
                        text = review.body ?: ""
                    }
                DisplayUtils.setExpandableText(
                    reviewBody,
                    3,
                    "More",
                    true,
                )
                layoutReviews?.addView(revLayout)
                val fragmentContext = this@TitleDetailsPageBaseFragment.context
                val numberOfReviews =
                    if (fragmentContext?.resources ==
                        null
                    ) {
                        3
                    } else {
                        fragmentContext.resources?.getInteger(R.integer.user_reviews_count) ?: 3
                    }
                if (index + 1 == numberOfReviews) {
                    return
                }
            }
        }
    }

    /**
     * Skips the toast when the fragment has no activity, because a toast needs a context.
     */
    private fun showToast(@StringRes stringId: Int) {
        if (activity == null) {
            return
        }
        Toast
            .makeText(activity, stringId, Toast.LENGTH_LONG)
            .show()
    }

    private fun setUpRecommendations(
        items: List<TitleItem>?,
        layoutMoreLikeThis: View?,
        queryId: String?,
    ) {
        // The RecyclerView is looked up inside the passed layout. If the layout is null, the list
        // steps are skipped, but the adapter and Reel are still built.
        val recommendationsList =
            layoutMoreLikeThis?.run {
                findViewById<RecyclerView?>(
                    R.id.recommendedProducts_TitleDetails,
                )
            }
        recommendationsList?.layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false,
            )
        // Every recommendation card shares one prototype click event with position 0 and the reel
        // title taken from the "more like this" string.
        val reelTitle = getString(R.string.more_like_this)
        val recommendationCardClickEvent =
            AnalyticsEventsEnum.ClickEvent(
                "More Like This",
                context = "title_tile",
                position = 0,
            )
        // Glide is tied to this fragment, so image loads follow the fragment's lifecycle.
        val requestManager = Glide.with(this)
        val reel = Reel(
            reelName = reelTitle,
            prototypeClickEvent = recommendationCardClickEvent,
            queryId = queryId,
            titleItems = items,
        )
        // A new adapter is set on each call, replacing the previous items.
        recommendationsList?.adapter =
            ReelTitleAdapter(
                requestManager,
                reel,
            )
        // Replaces the scroll listener each time recommendations are set up.
        recommendationScrollTracker?.let { recommendationsList?.removeOnScrollListener(it) }
        // Removing the old listener first keeps listeners from stacking across updates, so each
        // time scrolling settles only one reel event is sent.
        recommendationScrollTracker =
            RecommendationScrollTracker(reelTitle).also { recommendationsList?.addOnScrollListener(it) }

        layoutMoreLikeThis?.visibility = View.VISIBLE
    }

    /**
     * Sent only on the first load. Missing name and placement become empty strings, genres go
     * through joinOrNA, and titleDetails keeps only non-null medium types. The event goes to three
     * trackers.
     */
    private fun trackProductDetails(product: Product) {
        if (isFirstLoad) {
            analytics.track(
                AnalyticsEventsEnum.TitleDetailsViewedEvent(
                    titleId = product.getDigitalTitleId(),
                    name = product.name ?: "",
                    incomingPlacement = viewedFrom ?: "",
                    genre = joinOrNA(product.genres),
                    reelName = reelName,
                    digitalOrderable = product.hasOrderableDigitalPlans(),
                    productGroupId = product.productGroupId,
                    queryId = queryId,
                    titleDetails = product.titleDetails?.mapNotNull { it.mediumType }?.toCollection(ArrayList()),
                    referer = referer
                ),
                AnalyticsTracker.FIREBASE,
                AnalyticsTracker.ON_DEMAND,
                AnalyticsTracker.SEND_ON_DEMAND,
            )
        }
    }

    /**
     * Updates the shared state first, then creates and adds the ComposeView only once. Later calls
     * recompose the existing dialog with the new texts, and their rootView argument is not used. A
     * purchase locker context selects the purchase message; anything else, including null, selects
     * the rental message.
     */
    fun showBlockingDownloadDialog(
        product: Product?,
        rootView: ViewGroup,
    ) {
        dialogShownState.value = true
        titleResId.value = R.string.download_limit_title
        messageResId.value =
            if (product?.lockerContext?.isPurchase() ==
                true
            ) {
                R.string.download_limit_info_purchase
            } else {
                R.string.download_limit_info_rental
            }
        if (dialogComposeView ==
            null
        ) {
            dialogComposeView =
                ComposeView(
                    requireContext(),
                ).also {
                    it.setContent {
                        SingleButtonInfoDialogLayout(
                            title = titleResId,
                            description = messageResId,
                            buttonTitle = remember { mutableStateOf(R.string.okay) },
                            isDialogOpen = dialogShownState,
                            onClick = EmptyDownloadDialogAction
                        )
                    }
                    rootView.addView(it)
                }
        }
    }

    /**
     * Uses the same view and state holders as the download dialog, so whichever function ran last
     * decides the title and message shown.
     */
    fun showDownloadedTitleCastingErrorDialog(rootView: ViewGroup) {
        dialogShownState.value = true
        messageResId.value = R.string.downloaded_cast_error_description
        titleResId.value = R.string.downloaded_cast_error_title
        if (dialogComposeView ==
            null
        ) {
            dialogComposeView =
                ComposeView(
                    requireContext(),
                ).also {
                    it.setContent {
                        SingleButtonInfoDialogLayout(
                            title = titleResId,
                            description = messageResId,
                            buttonTitle = remember { mutableStateOf(R.string.okay) },
                            isDialogOpen = dialogShownState,
                            onClick = EmptyCastingErrorDialogAction
                        )
                    }
                    rootView.addView(it)
                }
        }
    }

    /**
     * Skips updates while the fragment is detached, because both sections need resources and
     * views.
     */
    private fun onProductChanged(item: Product?) {
        if (context == null) {
            return
        }
        showMoreLikeThis(item)
        showReviews(item)
    }

    /**
     * Resets the view model's product data and then re-observes it only when a view exists.
     * viewLifecycleOwner is unavailable without a view, which is the case when the broadcast
     * arrives while the fragment is in the back stack.
     */
    fun refreshProduct() {
        viewModel.resetProductLiveData()
        if (view != null) {
            viewModel.observableProductDetails().observe(viewLifecycleOwner, productLoadObserver)
        }
    }

    /**
     * Ignores the intent's contents; any matching broadcast triggers a reload.
     */
    private val rentingExpiredReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                refreshProduct()
            }
        }

    /**
     * Reports a reel event each time scrolling in the recommendations list comes to rest, always
     * with position 0 rather than a visible item's index.
     */
    private class RecommendationScrollTracker(
        private val reelTitle: String,
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int,
        ) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                trackReelClick("Title Details", reelTitle, 0)
            }
        }
    }

    // No-op dismiss actions for the dialogs
    private object EmptyDownloadDialogAction : Function0<Unit> {
        override fun invoke() {
        }
    }

    private object EmptyCastingErrorDialogAction : Function0<Unit> {
        override fun invoke() {
        }
    }
}

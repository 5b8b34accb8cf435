/*
 * Collects stateless UI helpers behind a Koin-aware singleton: Glide image loading with cached
 * request options, opening links in a browser, expandable "More/Less" text, pausing and resuming
 * ad views, error popups and toasts, and number, currency and date formatting. Image calls go
 * through loadImage, which picks one of three lazily built RequestOptions whose cache and decode
 * settings depend on whether the device counts as high-end. Expandable text works as a cycle:
 * setExpandableText stores the original text in the view tag, a one-shot layout listener truncates
 * it and appends a clickable label, and clicking that label restores the tag text and calls
 * setExpandableText again with the opposite mode. Most date helpers parse with one
 * SimpleDateFormat and print with another, returning the input unchanged when parsing fails.
 */
package com.lanvarel.android.util

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import app.di2.NoticeSeverity
import app.notification.popup.NotificationPopup
import app.remoteconfig.RemoteConfig
import app.ui.alert.UnderlinedLinkSpan
import analytics2.AnalyticsTracker
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.browse.model.GenreIcons
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.glide.CustomImageSizeModelImplementation
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.NetworkServiceException
import com.lanvarel.android.service.exception.HttpErrorResponse
import com.lanvarel.android.service.exception.RemoteServiceException
import com.lanvarel.android.singletons.SharedPreferencesManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Contains various utilities functions that could be used in many classes.
 */
@Suppress("DEPRECATION")
object DisplayUtils : KoinComponent {
    /**
     * Always US formatting regardless of the device locale, so 1234.5 becomes "$1,234.50".
     */
    private val currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US)
    /**
     * One instance is shared by formatDate and normalizeMonthDay, producing two-digit month and
     * day such as "03-05".
     */
    private val monthDayFormat: DateFormat = SimpleDateFormat("MM-dd", Locale.US)

    /**
     * Maps backend genre ids to default and selected icon drawables; several ids reuse the same
     * pair, and ids not listed here make getGenreIcons return null.
     */
    private val genreIconsById = HashMap<Int, GenreIcons>().apply {
        // Movies
        put(1000, GenreIcons(R.drawable.ic_icon_genre_action_default_movies, R.drawable.ic_icon_genre_action_selected_movies)) // Action
        put(1039, GenreIcons(R.drawable.ic_icon_genre_adventure_default_movies, R.drawable.ic_icon_genre_advernture_selected_movies)) // Adventure
        put(1001, GenreIcons(R.drawable.ic_icon_genre_animated_default_movies, R.drawable.ic_icon_genre_animated_selected_movies)) // Animated
        put(1004, GenreIcons(R.drawable.ic_icon_genre_comedy_default_movies, R.drawable.ic_icon_genre_comedy_selected_movies)) // Comedy
        put(1005, GenreIcons(R.drawable.ic_icon_genre_drama_default_movies, R.drawable.ic_icon_genre_drama_selected_movies)) // Drama
        put(1006, GenreIcons(R.drawable.ic_icon_genre_family_default_movies, R.drawable.ic_icon_genre_family_selected_movies)) // Family
        put(1009, GenreIcons(R.drawable.ic_icon_genre_horror_default_movies, R.drawable.ic_icon_genre_horror_selected_movies)) // Horror
        put(1010, GenreIcons(R.drawable.ic_icon_genre_kids_default_movies, R.drawable.ic_icon_genre_kids_selected_movies)) // Kids
        put(1012, GenreIcons(R.drawable.ic_icon_genre_romance_default_movies, R.drawable.ic_icon_genre_romance_selected_movies)) // Romance
        put(1013, GenreIcons(R.drawable.ic_icon_genre_scifi_default_movies, R.drawable.ic_icon_genre_scifi_selected_movies)) // SciFi
        put(1041, GenreIcons(R.drawable.ic_icon_genre_thriller_default_movies, R.drawable.ic_icon_genre_thriller_selected_movies)) // Thriller

        put(1042, GenreIcons(R.drawable.ic_icon_genre_animated_default_movies, R.drawable.ic_icon_genre_animated_selected_movies)) // animation

        // TV Shows
        put(1003, GenreIcons(R.drawable.ic_icon_genre_crime_default_tv, R.drawable.ic_icon_genre_crime_selected_tv))
        put(1049, GenreIcons(R.drawable.ic_icon_genre_foreign_default_tv, R.drawable.ic_icon_genre_foreign_selected_tv))
        put(1051, GenreIcons(R.drawable.ic_icon_genre_mystery_default_tv, R.drawable.ic_icon_genre_mystery_selected_tv))
        put(1047, GenreIcons(R.drawable.ic_icon_genre_western_default_tv, R.drawable.ic_icon_genre_western_selected_tv))
        put(1096, GenreIcons(R.drawable.ic_icon_genre_classic_default_tv, R.drawable.ic_icon_genre_classic_selected_tv)) // Classic

        // Other
        put(1044, GenreIcons(R.drawable.ic_icon_genre_documentary_default_tv, R.drawable.ic_icon_genre_documentary_selected_tv)) // Documentary
        put(1014, GenreIcons(R.drawable.ic_icon_genre_special_interest_default_tv, R.drawable.ic_icon_genre_special_interest_selected_tv)) // Special Interest
        put(1052, GenreIcons(R.drawable.ic_icon_genre_romance_default_movies, R.drawable.ic_icon_genre_romance_selected_movies)) // Romance
        put(1043, GenreIcons(R.drawable.ic_icon_genre_kids_default_movies, R.drawable.ic_icon_genre_kids_selected_movies)) // Kids
        put(1048, GenreIcons(R.drawable.ic_icon_genre_scifi_default_movies, R.drawable.ic_icon_genre_scifi_selected_movies)) // Scifi
        put(1050, GenreIcons(R.drawable.ic_icon_music_default, R.drawable.ic_icon_music_selected)) // Music
        put(1053, GenreIcons(R.drawable.ic_icon_genre_scifi_default_movies, R.drawable.ic_icon_genre_scifi_selected_movies)) // Science Fiction
        put(1040, GenreIcons(R.drawable.ic_icon_seasonal_default, R.drawable.ic_icon_seasonal_selected)) // Seasonal
        put(1016, GenreIcons(R.drawable.ic_icon_genre_thriller_default_movies, R.drawable.ic_icon_genre_thriller_selected_movies)) // Thriller
        put(1046, GenreIcons(R.drawable.ic_icon_genre_thriller_default_movies, R.drawable.ic_icon_genre_thriller_selected_movies)) // Thriller
    }

    /**
     * Computed once, on first access, from the Koin-provided Context; LazyThreadSafetyMode.NONE
     * means the initializer takes no lock.
     */
    val isHighEndDevice: Boolean by lazy(LazyThreadSafetyMode.NONE) { detectHighEndDevice(get()) }

    /**
     * Selects which cached RequestOptions loadImage applies; every style uses the same error
     * drawable.
     */
    enum class PlaceholderStyle {
        STANDARD,
        BLACK_PLACEHOLDER,
        NO_PLACEHOLDER,
    }

    /**
     * Each option set is built once, so the high-end check is fixed for the life of the process.
     */
    private val standardRequestOptions by lazy(LazyThreadSafetyMode.NONE) { buildGlideOptions(PlaceholderStyle.STANDARD) }
    private val blackPlaceholderOptions by lazy(LazyThreadSafetyMode.NONE) { buildGlideOptions(PlaceholderStyle.BLACK_PLACEHOLDER) }
    private val noPlaceholderOptions by lazy(LazyThreadSafetyMode.NONE) { buildGlideOptions(PlaceholderStyle.NO_PLACEHOLDER) }
    private val preferencesManager: SharedPreferencesManager by inject()

    /**
     * Builds the placeholder and error drawables for the chosen style, then adds cache and decode
     * settings based on isHighEndDevice.
     */
    private fun buildGlideOptions(style: PlaceholderStyle): RequestOptions {
        val base = when (style) {
            PlaceholderStyle.STANDARD -> {
                RequestOptions()
                    .placeholder(R.drawable.bg_product_default)
                    .error(R.drawable.bg_product_default)
            }

            PlaceholderStyle.BLACK_PLACEHOLDER -> {
                RequestOptions()
                    .placeholder(ColorDrawable(Color.BLACK))
                    .error(R.drawable.bg_product_default)
            }

            PlaceholderStyle.NO_PLACEHOLDER -> {
                RequestOptions()
                    .error(R.drawable.bg_product_default)
            }
        }

        // Weaker devices use a different cache strategy and decode to RGB_565 to save memory
        return if (isHighEndDevice) {
            base.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        } else {
            base.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_RGB_565)
        }
    }

    /**
     * All three conditions must hold: not flagged low-RAM, more than 4 cores and a memory class of
     * at least 256 MB; for example 8 cores with 512 MB passes, while exactly 4 cores fails.
     */
    private fun detectHighEndDevice(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return !activityManager.isLowRamDevice && Runtime.getRuntime().availableProcessors() > 4 &&
            activityManager.memoryClass >= 256
    }

    /**
     * Used when no URL is available; it loads the placeholder drawable itself as the image.
     */
    private fun loadDefaultPlaceholder(glide: RequestManager, view: ImageView) {
        glide.asBitmap()
            .apply(standardRequestOptions)
            .load(R.drawable.bg_product_default)
            .into(view)
    }

    /**
     * Reading value forces the Koin lookup at the moment of the call.
     */
    private fun resolveAnalytics(analyticsLazy: Lazy<AnalyticsTracker>): AnalyticsTracker {
        return analyticsLazy.value
    }

    /**
     * Milliseconds since the cart start time stored in preferences, converted to whole seconds.
     */
    val secondsSinceCartStart: Int
        get() {
            val cartStartTime = preferencesManager.getStartTimeFromCart()
            // toSeconds truncates before the conversion to Int, so 90,500 ms gives 90.
            return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - cartStartTime).toDouble().roundToInt()
        }

    val secondsSinceSessionStart: Int
        get() {
            val sessionStartTime = preferencesManager.getSessionStartTime()
            return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - sessionStartTime).toDouble().roundToInt()
        }

    /**
     * Two-digit years are widened by SimpleDateFormat's century rule, which places them within the
     * span from 80 years before to 20 years after the current date; text that does not parse is
     * returned as given.
     */
    fun expandYear(year: String): String {
        val inFormat = SimpleDateFormat("yy", Locale.US)
        val outFormat = SimpleDateFormat("yyyy", Locale.US)

        return reformatDate(year, inFormat, outFormat)
    }

    /**
     * Returns null for any id not present in genreIconsById.
     */
    fun getGenreIcons(genreId: Int): GenreIcons? = genreIconsById[genreId]

    /** True on a device that Android marks as low on RAM. */
    fun isLowMemory(): Boolean =
        (get<Context>().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    /**
     * Falls back to 3 columns when no Resources are supplied.
     */
    fun getColumnCount(res: Resources?): Int {
        return res?.getInteger(R.integer.at_the_box_column_count) ?: 3
    }

    /**
     * Does nothing for a null context or an empty URL; otherwise it resolves relative paths, tries
     * Chrome first, then any browser, and finally shows a toast.
     */
    fun openInBrowser(ctx: Context?, url: String?) {
        if (ctx == null) return
        if (url.isNullOrEmpty()) return

        var resolvedUrl: String = url
        // The prefix check matches both "http" and "https" URLs, which are left unchanged.
        if (!resolvedUrl.startsWith("http")) {
            if (resolvedUrl.startsWith("/")) {
                resolvedUrl = resolvedUrl.substring(1)
            }
            // A leading slash was removed above so the path appends cleanly to the configured web
            // base URL; if the joined URL contains mobile.rentals.example, that host is then
            // rewritten to rentals.example.
            resolvedUrl = RemoteConfig.getConfigValues().webBaseUrl + resolvedUrl
            if (resolvedUrl.contains("mobile.rentals.example")) {
                resolvedUrl = resolvedUrl.replace("mobile.rentals.example", "rentals.example")
            }
        }

        // Pins the intent to the Chrome package, so without Chrome installed startActivity throws
        // ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resolvedUrl)).apply { setPackage("com.android.chrome") }
        try {
            ctx.startActivity(intent);
        } catch (e: ActivityNotFoundException) {
            // Chrome is not installed: fall back to a chooser of browser applications
            try {
                // Selector intent limited to apps in the browser category, with the resolved URL
                // attached as its data.
                val intent = android.content.Intent.makeMainSelectorActivity(
                    Intent.ACTION_MAIN,
                    Intent.CATEGORY_APP_BROWSER
                )
                intent.data = Uri.parse(resolvedUrl)
                ctx.startActivity(intent)
            } catch (e2: ActivityNotFoundException) {
                android.widget.Toast.makeText(
                    ctx,
                    ctx.resources.getString(R.string.can_not_find_internet_browser),
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    /**
     * errorLabel is passed on as the content description; relative URLs are prefixed with the
     * image base URL from remote config.
     */
    fun loadImageUrl(
        glide: RequestManager,
        url: String?,
        view: ImageView?,
        errorLabel: String?,
    ) {
        if (view == null) return
        // A null or empty URL shows the default placeholder and sends a Catalog analytics event
        // through Firebase instead of loading anything.
        if (url.isNullOrEmpty()) {
            loadDefaultPlaceholder(glide, view)
            resolveAnalytics(inject<AnalyticsTracker>()).track(AnalyticsEventsEnum.CatalogEvent("Catalog"), AnalyticsTracker.FIREBASE)
            return
        }

        val resolvedUrl = if (url.startsWith("http")) {
            url
        } else {
            RemoteConfig.getConfigValues().getImageBaseUrl() + url
        }

        loadImage(
            glide = glide,
            imageUrl = resolvedUrl,
            view = view,
            contentDescription = errorLabel,
            options = PlaceholderStyle.STANDARD,
            crossFade = true,
        )
    }

    /**
     * The cache signature is (now in ms + url hashCode) divided by 604,800,000, the number of ms
     * in a week, which fits in Int; adding the hash staggers the weekly rollover so different URLs
     * refresh at different moments.
     */
    fun loadImage(
        glide: RequestManager,
        imageUrl: String?,
        view: ImageView?,
        contentDescription: String? = null,
        options: PlaceholderStyle = PlaceholderStyle.STANDARD,
        crossFade: Boolean = true,
    ) {
        // The content description is set before the null check, so it changes even when no image
        // is then loaded.
        view?.contentDescription = contentDescription
        if (view == null || imageUrl == null) return

        val requestOptions = when (options) {
            PlaceholderStyle.STANDARD -> standardRequestOptions
            PlaceholderStyle.BLACK_PLACEHOLDER -> blackPlaceholderOptions
            PlaceholderStyle.NO_PLACEHOLDER -> noPlaceholderOptions
        }

        // The URL is wrapped in a custom model type, which Glide loads through whatever loader
        // handles that type.
        val customImageRequest = CustomImageSizeModelImplementation(imageUrl)

        var requestBuilder = glide.asBitmap()
            .apply(requestOptions)
            .load(customImageRequest)

        if (crossFade) {
            requestBuilder = requestBuilder.transition(BitmapTransitionOptions.withCrossFade(500))
        }

        // Signature changes about once a week, so cached images are refreshed periodically
        requestBuilder.signature(
            ObjectKey((System.currentTimeMillis() + imageUrl.hashCode()) / (1000 * 60 * 60 * 24 * 7))
        ).into(view)
    }

    /**
     * Unlike loadImage, an empty URL or a null view returns before anything is touched, so the
     * content description stays as it was.
     */
    fun loadBlackPlaceholderImage(
        glide: RequestManager,
        imageUrl: String?,
        contentDescription: String?,
        view: ImageView?,
    ) {
        if (imageUrl.isNullOrEmpty() || view == null) return

        loadImage(
            glide = glide,
            imageUrl = imageUrl,
            view = view,
            contentDescription = contentDescription,
            options = PlaceholderStyle.BLACK_PLACEHOLDER,
            crossFade = true,
        )
    }

    /**
     * Schedules truncation for the next layout pass, because line ends are only known after the
     * TextView has been laid out.
     */
    fun setExpandableText(
        view: TextView?,
        maxLine: Int,
        expandedText: String,
        readMore: Boolean,
    ) {
        if (view == null) return

        // The full text is saved only once, so later calls made from the toggle span keep
        // restoring the original text rather than an already truncated one.
        if (view.tag == null) {
            view.tag = view.text
        }

        val vto = view.viewTreeObserver
        // Each call adds a new listener, and that listener removes itself on its first callback.
        vto.addOnGlobalLayoutListener(ExpandableTextLayoutListener(view, maxLine, expandedText, readMore))
    }

    /**
     * Only direct children are checked; ad views nested deeper in the hierarchy are not paused.
     */
    fun pauseAds(viewGroup: ViewGroup?) {
        if (viewGroup == null) return
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is AdManagerAdView) {
                child.pause()
            }
        }
    }

    /**
     * paddingPx is converted from dp before use, so a value of 8 on a 3.0-density screen becomes a
     * 24 px margin on each side.
     */
    fun setTabPadding(
        context: Context?,
        tabLayout: TabLayout?,
        paddingPx: Int,
    ) {
        if (context == null || tabLayout == null) return

        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            paddingPx.toFloat(),
            context.resources.displayMetrics
        ).toInt()

        // Child 0 of the TabLayout is expected to be the strip holding the tab views; if it is not
        // a ViewGroup the method returns without changes.
        val tabStrip = tabLayout.getChildAt(0) as? ViewGroup ?: return
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i)

            if (tabView.layoutParams is ViewGroup.MarginLayoutParams) {
                (tabView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = px
                (tabView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = px
            }
        }

        tabLayout.requestLayout()
    }

    fun resumeAds(viewGroup: ViewGroup?) {
        if (viewGroup == null) return
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is AdManagerAdView) {
                child.resume()
            }
        }
    }

    /**
     * Rounds the float's printed decimal form instead of its binary value, so 1.005f with scale 2
     * becomes 1.01.
     */
    fun roundFloat(value: Float, scale: Int): Float {
        return BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toFloat()
    }

    /**
     * Hides the bottom navigation when offset is at or below threshold, for example offset 0 with
     * threshold 10, and only while the activity is resumed.
     */
    fun updateMainActivityFlag(mainActivity: MainActivity?, offset: Int, threshold: Int) {
        if (mainActivity == null || !mainActivity.isResumed) return
        mainActivity.setBottomNavHidden(offset <= threshold)
    }

    /**
     * Returns null when there is no view or no text; otherwise strips leading and trailing
     * characters at or below a space, which includes control characters.
     */
    fun trimmedText(textView: TextView?): String? {
        val raw = textView?.text?.toString() ?: return null

        var start = 0
        var end = raw.length - 1
        var trimmingStart = true

        // Scans forward until the first non-whitespace character, then backward from the end;
        // all-whitespace text pushes start past end and the result is empty.
        while (start <= end) {
            val currentChar = if (trimmingStart) raw[start] else raw[end]
            val isWhitespace = currentChar <= ' '

            if (trimmingStart) {
                if (!isWhitespace) {
                    trimmingStart = false
                } else {
                    start++
                }
            } else {
                if (!isWhitespace) {
                    break
                }
                end--
            }
        }

        // For empty input, end is -1 and start is 0, so subSequence(0, 0) gives "".
        return raw.subSequence(start, end + 1).toString()
    }

    /**
     * The result is truncated, not rounded: 10 dp at density 2.625 gives 26 px.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Converts "h:mm" or a plain number of minutes to seconds.
     */
    fun timeToSeconds(time: String): Int {
        // "1:30" gives 5400, "45" gives 2700 and "90" gives 5400; plain numbers up to 60 are taken
        // as minutes, and non-numeric parts throw NumberFormatException.
        val hours: Int
        val minutes: Int
        if (time.contains(":")) {
            val parts = time.split(":").toTypedArray()
            hours = parts[0].toInt()
            minutes = parts[1].toInt()
        } else {
            // A plain number above 60 is split into hours and leftover minutes before the shared
            // calculation below.
            if (time.toInt() <= 60) {
                return time.toInt() * 60
            }
            hours = time.toInt() / 60
            minutes = time.toInt() % 60
        }
        return hours * 3600 + minutes * 60
    }

    /**
     * Performs one truncation pass for setExpandableText: maxLine 0 trims to the first line, a
     * positive maxLine trims only when the text is longer, and any other value shows the full
     * laid-out text.
     */
    class ExpandableTextLayoutListener internal constructor(
        private val view: TextView,
        private val maxLine: Int,
        private val expandedText: String,
        private val readMore: Boolean,
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * A StringIndexOutOfBoundsException from any branch is caught and reported to Crashlytics,
         * leaving the text as it was at that point.
         */
        override fun onGlobalLayout() {
            try {
                // Removed first so the text changes below, which cause another layout, do not run
                // this listener again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                when {
                    maxLine == 0 -> {
                        // Leaves room for a space and the label on the first line; with a line end
                        // of 40 and "More", the text is cut at 34, and safeEnd caps it at the last
                        // character index.
                        val end = view.layout.getLineEnd(0) - 2 - expandedText.length
                        val safeEnd = if (end > view.text.length - 1) view.text.length - 1 else end
                        val updatedText = view.text.subSequence(0, safeEnd).toString() + " " + expandedText
                        view.text = updatedText
                        view.movementMethod = LinkMovementMethod.getInstance()
                        view.setText(
                            highlightExpandText(HtmlUtil.toSpanned(view.text.toString()), view, expandedText, readMore),
                            TextView.BufferType.SPANNABLE,
                        )
                    }

                    // Runs only when the text is longer than maxLine lines; shorter text falls
                    // through to the full-text branch.
                    maxLine > 0 && view.lineCount > maxLine -> {
                        if (view.layout == null) return

                        // Five characters are reserved for "... " plus a margin, so a third-line
                        // end of 120 with "More" cuts at 111.
                        val end = view.layout.getLineEnd(maxLine - 1) - 5 - expandedText.length
                        val safeEnd = if (end > view.text.length - 1) view.text.length - 1 else end
                        val updatedText = view.text.subSequence(0, safeEnd).toString() + "... " + expandedText
                        view.text = updatedText
                        view.movementMethod = LinkMovementMethod.getInstance()

                        view.setText(
                            highlightExpandText(HtmlUtil.toSpanned(view.text.toString()), view, expandedText, readMore),
                            TextView.BufferType.SPANNABLE,
                        )
                    }

                    else -> {
                        if (view.layout == null) return

                        // Keeps everything up to the end of the last laid-out line and appends the
                        // label only when it is "Less".
                        val end = view.layout.getLineEnd(view.layout.lineCount - 1)
                        var updatedText = view.text.subSequence(0, end).toString() + " "

                        if (expandedText == "Less") {
                            updatedText += " $expandedText"
                        }

                        view.text = updatedText
                        view.movementMethod = LinkMovementMethod.getInstance()
                        view.setText(
                            highlightExpandText(HtmlUtil.toSpanned(view.text.toString()), view, expandedText, readMore),
                            TextView.BufferType.SPANNABLE,
                        )
                    }
                }
            } catch (e: StringIndexOutOfBoundsException) {
                // The mode and label are logged first so the recorded exception carries them.
                FirebaseCrashlytics.getInstance().log("MaxLine: $maxLine    ExpandedText:$expandedText")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Clickable label that toggles between collapsed and expanded text, restoring the original
     * from the TextView tag saved by setExpandableText.
     */
    class ExpandToggleSpan(
        private val readMore: Boolean,
        private val mTextView: TextView,
        context: Context,
    ) : UnderlinedLinkSpan(context, false) {

        /**
         * When readMore is true the full text is shown with a "Less" label; otherwise the text is
         * collapsed to 3 lines with a "More" label.
         */
        override fun onClick(widget: View) {
            if (readMore) {
                mTextView.layoutParams = mTextView.layoutParams
                mTextView.setText(mTextView.tag.toString(), TextView.BufferType.SPANNABLE)
                mTextView.invalidate()
                // Passing -1 sends the listener to its full-text branch, which appends " Less".
                setExpandableText(mTextView, -1, "Less", false)
            } else {
                mTextView.layoutParams = mTextView.layoutParams
                mTextView.setText(mTextView.tag.toString(), TextView.BufferType.SPANNABLE)
                mTextView.invalidate()
                setExpandableText(mTextView, 3, "More", true)
            }
        }
    }

    /**
     * Text is passed through HtmlUtil.toSpanned first, so markup is interpreted; when the label is
     * absent, the builder comes back without a span.
     */
    private fun highlightExpandText(
        spannable: Spanned,
        view: TextView,
        expandedText: String,
        readMore: Boolean,
    ): SpannableStringBuilder {
        val s = spannable.toString()
        val builder = SpannableStringBuilder(spannable)
        // The span goes on the last occurrence of expandedText. Text is passed through
        // HtmlUtil.toSpanned first, so markup in it is interpreted.
        if (s.contains(expandedText)) {
            builder.setSpan(
                ExpandToggleSpan(readMore, view, view.context),
                s.lastIndexOf(expandedText),
                s.lastIndexOf(expandedText) + expandedText.length,
                0,
            )
        }
        return builder
    }

    /**
     * As with pauseAds, only direct AdManagerAdView children are destroyed.
     */
    fun destroyAds(viewGroup: ViewGroup?) {
        if (viewGroup == null) return
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is AdManagerAdView) {
                child.destroy()
            }
        }
    }

    /**
     * An Activity that is finishing gets no popup; any other Context shows an 8-second warning
     * popup with the message's HTML reduced to plain text.
     */
    fun showErrorSnackbar(context: Context?, anchorView: View?, errorMessage: CharSequence) {
        context?.let {
            val host = it as? Activity
            if (host == null || host.isFinishing.not()) {
                NotificationPopup(it, HtmlUtil.toSpanned(errorMessage.toString()).toString(), NoticeSeverity.WARNING, true)
                    .show(anchorView, 8_000)
            }
        }
    }

    /**
     * Same host checks and 8-second warning popup as showErrorSnackbar, with the message chosen by
     * getErrorMessage.
     */
    fun showThrowableSnackbar(context: Context?, anchorView: View?, throwable: Throwable?) {
        context?.let {
            val host = it as? Activity
            if (host == null || host.isFinishing.not()) {
                val errorMessage = getErrorMessage(it, throwable)
                NotificationPopup(it, HtmlUtil.toSpanned(errorMessage).toString(), NoticeSeverity.WARNING, true)
                    .show(anchorView, 8_000)
            }
        }
    }

    /**
     * A null context shows nothing; a null throwable still shows the generic message.
     */
    fun showErrorToast(context: Context?, throwable: Throwable?) {
        context?.let {
            val errorMessage = getErrorMessage(it, throwable)
            android.widget.Toast.makeText(it, errorMessage, android.widget.Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Joins the market prefix string resource with the app's package id and opens it as a view
     * intent; startActivity is called without a fallback.
     */
    fun openAppPage(@StringRes marketPrefix: Int, activity: Activity) {
        val prefix = activity.resources.getString(marketPrefix)
        val appUrl = prefix + "com.lanvarel.android.activity"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(appUrl))
        activity.startActivity(intent)
    }

    /**
     * Returns month-day text, for example March 5 as "03-05".
     */
    fun formatDate(date: Date): String? {
        return try {
            monthDayFormat.format(date)
        } catch (_: ParseException) {
            null
        }
    }

    /**
     * A null value gives an empty string; 5f with positive true gives "$5.00+", with the sign
     * placed after the amount.
     */
    fun formatSignedCurrency(value: Float?, positive: Boolean): CharSequence {
        if (value == null) return ""
        val formatted = formatPrice(value)
        val sign = if (positive) "+" else ""
        return "$formatted$sign"
    }

    fun formatCurrency(amount: Double): String = currencyFormatter.format(amount)

    fun formatPrice(amount: Float): String = formatCurrency(amount.toDouble())

    /**
     * Removes duplicates while keeping first-seen order, so ["a","b","a"] gives "a; b"; a null or
     * empty list gives "NA".
     */
    fun joinWithSemicolon(it: List<String>?): String {
        return it?.distinct()?.takeIf { nonEmpty -> nonEmpty.isNotEmpty() }?.joinToString("; ") ?: "NA"
    }

    /**
     * Grouping follows the default locale, so 1234567 gives "1,234,567" under US settings.
     */
    fun formatNumber(input: Int): String {
        val formatter = NumberFormat.getInstance()
        formatter.isGroupingUsed = true
        return formatter.format(input.toLong())
    }

    /**
     * A null context gives an empty string, and any error type not matched below, including null,
     * falls back to the generic string resource.
     */
    fun getErrorMessage(context: Context?, error: Throwable?): String {
        if (context == null) return ""

        // An HttpErrorResponse uses its serviceMessage only when it is also a
        // RemoteServiceException; otherwise the generic message is used.
        val message = when (error) {
            is HttpErrorResponse -> (error as? RemoteServiceException)?.serviceMessage
                ?: context.getString(R.string.something_went_wrong)

            is NetworkServiceException -> error.localizedMessage ?: context.getString(R.string.something_went_wrong)

            is Fault -> error.message ?: context.getString(R.string.something_went_wrong)

            else -> context.getString(R.string.something_went_wrong)
        }

        return message
    }

    /**
     * Month "3" with year "24" gives "03/2024"; input that does not parse comes back as "3 24".
     */
    fun formatMonthYear(month: String, year: String): String {
        val inFormat = SimpleDateFormat("M yy", Locale.US)
        val outFormat = SimpleDateFormat("MM/yyyy", Locale.US)
        return reformatDate("$month $year", inFormat, outFormat)
    }

    /**
     * Pads a month number to two digits, so "3" gives "03".
     */
    fun formatMonth(month: String): String {
        val inFormat = SimpleDateFormat("M", Locale.US)
        val outFormat = SimpleDateFormat("MM", Locale.US)

        return reformatDate(month, inFormat, outFormat)
    }

    /**
     * "24-03-05" gives "March 5"; null or empty input gives null.
     */
    fun formatMonthDayName(dateString: String?): String? {
        if (dateString.isNullOrEmpty()) return null
        val inFormat = SimpleDateFormat("yy-MM-dd", Locale.US)
        val outFormat = SimpleDateFormat("MMMM d", Locale.US)
        return reformatDate(dateString, inFormat, outFormat)
    }

    /**
     * Parses and reprints with the shared month-day format, so "3-5" gives "03-05"; text that
     * fails to parse gives null.
     */
    @JvmStatic
    fun normalizeMonthDay(value: String?): String? {
        if (value.isNullOrEmpty()) return null
        return try {
            monthDayFormat.format(monthDayFormat.parse(value) ?: return null)
        } catch (_: ParseException) {
            null
        }
    }

    /**
     * A zero month or day gives "" rather than null; otherwise the parts are joined without
     * padding and passed to formatMonthDayName.
     */
    fun buildDateString(year: Int = 2020, month: Int, day: Int): String? {
        if(day == 0 || month == 0) return ""
        return formatMonthDayName("$year-$month-$day")
    }

    /**
     * Returns the input unchanged when parsing fails, so callers always get a string back.
     */
    private fun reformatDate(
        time: String,
        inFormat: DateFormat,
        outFormat: DateFormat,
    ): String {
        try {
            return inFormat.parse(time)!!.let(outFormat::format)
        } catch (ignored: ParseException) {
            return time
        }
    }
}

/*
 * Gives each page a shared toolbar: it inflates the subclass's layout, binds the view with id
 * toolbar into a ToolbarBinding, and on every resume reapplies the header background, the title or
 * logo, the action bar visibility and the cart, messages, profile and back buttons from the
 * subclass's overridable hooks. Cart count changes arrive through a listener registered in
 * onResume and removed in onPause. Playback and streaming events arrive through a listener
 * registered in onStart and removed in onStop, and both listeners are keyed by the fragment's
 * class. The binding lives from onCreateView to onDestroyView, so every toolbar update goes
 * through null-safe calls and does nothing while no view exists.
 */
package app.base

import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.findNavController
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.Localytics
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.downloads.DownloadsFragment
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.seemore.SeeMoreFragment
import com.lanvarel.android.service.exception.ChromecastException
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.IntCallback
import analytics2.AnalyticsTracker
import app.binding.ToolbarBinding
import app.ui.dialog.ProgressDialog
import app.ui.extensions.setHeadingAccessibility
import app.ui.extensions.setThrottledClickListener
import account.service.GeocoderDefaults
import connectivity.ConnectivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Delay in milliseconds before setupCastAndTint wires the cast button to the media router.
 */
private const val SHOPPING_CART_ICON_DELAY = 200L
/**
 * This base fragment is to allow us to create a common look and feel between
 * the different pages.
 */
abstract class BasePageFragment : Fragment() {

    /**
     * Kept so showProgress can reuse a dialog that is still showing instead of opening a second
     * one, and so onDestroy can dismiss it.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Non-null only between onCreateView and onDestroyView, and only when the layout has a view
     * with id toolbar.
     */
    private var binding : ToolbarBinding? = null

    protected val sharedPrefs: SharedPreferencesManager by inject()
    protected val analytics: AnalyticsTracker by inject()

    /**
     * Null while detached or when the host is any other activity type, which turns every activity
     * call below into a no-op.
     */
    val mainActivity get() = activity as? MainActivity
    protected var toolbarBinding: ToolbarBinding?
        get() = binding
        set(value) {
            binding = value
        }

    /**
     * Defines the background header resource or color, depending on what's provided
     *
     * @return the TintedDrawable
     */
    protected open fun getHeaderBackground(): TintedDrawable {
        // A color of 0 makes applyHeaderBackground use the drawable, here the app gradient; an
        // override can return a nonzero color to get a flat background instead.
        return TintedDrawable(0, ContextCompat.getDrawable(requireContext(), R.drawable.application_background_gradient))
    }

    /**
     * Defines the layout for the fragment to be used
     *
     * @return the resource id representing the fragment layout to be used
     */
    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    /**
     * Defines the header config object
     *
     * @return the HeaderConfig class
     */
    protected abstract fun getHeaderConfig(): HeaderConfig?

    protected open fun showsCartButton(): Boolean = true
    /**
     * These hooks are read on every onResume, so an override may return a different value on each
     * resume.
     */
    protected open fun showsMessagesButton(): Boolean = false
    protected open fun shouldShowActionBar(): Boolean = true
    protected open fun showsMyRedboxButton(): Boolean = false
    protected open fun showsBackButton(): Boolean = false
    /**
     * Passed unchanged to the activity in onResume, so an override may return null.
     */
    protected open fun getActivityFlag(): Boolean? = false

    protected open fun hasLogoNavigation(): Boolean = false

    protected open fun getFullscreenFlag(): Boolean? = false

    abstract fun isBottomNavVisible(): Boolean

    fun hideDownloadsButton() {
        // Only a done button that is currently visible is hidden; any other state is left as it
        // is.
        if (binding?.doneButton?.visibility == View.VISIBLE) {
            binding?.doneButton?.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutResId(), container, false)
        // If the layout has no toolbar view, binding stays null and all header and button setup
        // below is skipped for this page.
        binding = view?.findViewById<Toolbar>(R.id.toolbar)?.let { ToolbarBinding.bind(it) }
        return view
    }

    override fun onDestroy() {
        // Closes a dialog that is still showing before the fragment is destroyed.
        dismissProgress()
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (hasLogoNavigation()) {
            // Hides the back image again that setupLogoNavigation showed during onResume.
            hideLogo()
        }
        // Drops the views of the destroyed hierarchy; later cart count or inbox callbacks then see
        // null and change nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration at the end of onResume under the same class key, so count
        // updates stop while paused.
        GeocoderDefaults.cartManager.unregisterCartCountListener(javaClass)
        // Removes the focus listener that setUpToolbarAccessibility installs on each resume.
        binding?.toolbar?.onFocusChangeListener = null
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.setBottomNavHidden(isBottomNavVisible())
        mainActivity?.onLocationExpandedChanged(getFullscreenFlag())
        mainActivity?.setHomeBannerVisible(getActivityFlag())
        // Also installs the toolbar focus listener, so it has to run on each resume after onPause
        // cleared that listener.
        applyHeaderBackground(getHeaderBackground())
        setActionBarVisible(shouldShowActionBar())
        applyHeaderConfig(getHeaderConfig())
        setMyRedboxButton(showsMyRedboxButton())
        setCartVisibility(showsCartButton())
        setBackButton(showsBackButton())
        if (hasLogoNavigation()) {
            setupLogoNavigation()
        }
        setMessagesButton(showsMessagesButton())
        // Registered after setCartVisibility, so the first count update finds the cart button's
        // visibility already set, which updateCartItemCount copies onto the badge.
        GeocoderDefaults.cartManager.registerCartCountListener(javaClass, object : IntCallback {
            override fun accept(value: Int) {
                updateCartItemCount(value)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Active only while the fragment is started; sessionListener reacts to session failures
        // during that time.
        ConnectivityUtils.registerListener(javaClass, sessionListener)
    }

    override fun onStop() {
        super.onStop()
        ConnectivityUtils.unregisterListener(javaClass)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes this fragment's toolbar the activity's action bar, so setActionBarVisible in
        // onResume shows or hides this toolbar.
        mainActivity?.setSupportActionBar(binding?.toolbar)
        mainActivity?.supportActionBar?.setDisplayShowCustomEnabled(false)

        (arguments?.getSerializable("reelId") as? String)?.let { reelId ->
            if (savedInstanceState == null) {
                // Only on a first creation, so restoring from saved state does not open the
                // see-more screen a second time.
                val bundle = SeeMoreFragment.createBundle(reelId = reelId)

                findNavController().navigate(R.id.action_global_navigate_to_see_more_fragment, bundle)
            }
        }
    }

    /**
     * A streaming failure hides the done button and a playback failure offers it on the downloads
     * page; the other two events are ignored.
     */
    private val sessionListener = object : ConnectivityUtils.PlaybackLifecycleListener {
        override fun onStreamingSessionFailed() {
            hideDownloadsButton()
        }
        override fun onPlaybackSessionFailed() {
            navigateFromDownloads()
        }
        override fun onPlaybackSessionStarted(state: Int) {}
        override fun onPlaybackStarted() {}
    }

    private fun setCartVisibility(isVisible: Boolean) {
        binding?.shoppingCartButton?.visibility = if (isVisible) View.VISIBLE else View.GONE

        // The badge and the button both open the cart, so a tap on the count badge also works.
        binding?.cartItemCount?.setThrottledClickListener { navigateToCart() }
        binding?.shoppingCartButton?.setThrottledClickListener { navigateToCart() }

        // Must follow the visibility change above, because updateCartBadge hides the badge
        // whenever the button is gone.
        updateCartBadge()
    }

    private fun setMessagesButton(isVisible: Boolean) {
        if (isVisible) {
            binding?.messageIcon?.visibility = View.VISIBLE
            binding?.messageIcon?.setThrottledClickListener { navigateToMessages() }
        } else {
            binding?.messageIcon?.visibility = View.GONE
            binding?.messageIcon?.setOnClickListener(null)
        }

        // Runs whether or not the icon is visible, so the unread count and its description stay
        // current; the badge shows only when the icon is visible.
        loadInboxCampaigns()
    }

    protected fun setupCastAndTint() {
        try {
            // Only the media router setup is posted to the main looper and delayed; showing and
            // tinting the button happen at once.
            Handler(Looper.getMainLooper()).postDelayed({
                context?.applicationContext?.also { context ->
                    binding?.toolbar?.findViewById<MediaRouteButton>(R.id.toolbarCastButton)?.also { mediaRouteButton ->
                            CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)
                    }
                }
            }, SHOPPING_CART_ICON_DELAY)
            // Exceptions thrown here or while posting are caught below and reported to Crashlytics
            // instead of crashing the page.
            showCastButton()
            tintCastButton()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ChromecastException(e.localizedMessage ?: ""))
        }
    }

    private fun tintCastButton() {
        // Reads the media router's cast icon from its theme so it can be tinted
        val mediaRouterContextWrapper = ContextThemeWrapper(context, R.style.Theme_MediaRouter)
        // Resolves the MediaRouteButton styleable through mediaRouteButtonStyle in the media
        // router theme to get its cast icon.
        val array: TypedArray = mediaRouterContextWrapper.obtainStyledAttributes(
            null,
            androidx.mediarouter.R.styleable.MediaRouteButton,
            R.attr.mediaRouteButtonStyle,
            0
        )

        val icon = array.getDrawable(2)
        // Recycled as soon as the drawable is read; the array must not be used after this.
        array.recycle()
        icon?.also {
            // The icon is tinted white and then set as the button's remote indicator.
            DrawableCompat.setTint(
                it, ContextCompat.getColor(requireContext(), R.color.white)
            )

            binding?.toolbar?.findViewById<MediaRouteButton>(R.id.toolbarCastButton)?.setRemoteIndicatorDrawable(icon)
        }
    }

    private fun setMyRedboxButton(isVisible: Boolean) {
        if (isVisible) {
            binding?.profileIcon?.visibility = View.VISIBLE
            binding?.profileIcon?.setThrottledClickListener { findNavController().navigate(R.id.action_global_navigate_to_my_redbox_menu) }
        } else {
            binding?.profileIcon?.visibility = View.GONE
            binding?.profileIcon?.setOnClickListener(null)
        }
    }

    private fun setBackButton(isVisible: Boolean) {
        if (isVisible) {
            binding?.closeButton?.visibility = View.VISIBLE
            binding?.closeButton?.setThrottledClickListener { findNavController().navigateUp() }
        } else {
            binding?.closeButton?.visibility = View.GONE
        }
    }

    private fun setUpToolbarAccessibility() {
        // The outline is shown only while the toolbar itself holds focus.
        binding?.toolbar?.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            binding?.focusOutlineToolbar?.visibility = if (hasFocus) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun showCastButton() {
        binding?.toolbar?.findViewById<MediaRouteButton>(R.id.toolbarCastButton)?.visibility = View.VISIBLE
    }

    protected fun hideCastButton() {
        binding?.toolbar?.findViewById<MediaRouteButton>(R.id.toolbarCastButton)?.visibility = View.GONE
    }

    /**
     * Sets the header visible and adjusts fields according to the config object
     *
     * @param headerConfig - the HeaderConfig object
     */
    protected fun applyHeaderConfig(headerConfig: HeaderConfig?) {

        when(headerConfig?.headerType) {
            HeaderType.STRING -> {
                // Cannot be null here, because a null config gives a null headerType, which falls
                // to the else branch.
                val pageTitleId = headerConfig!!.pageTitleId
                when {
                    // A resource id wins over a string: with both set, the id's text is shown;
                    // with neither, the title is cleared.
                    pageTitleId != null -> {
                        binding?.pageTitle?.setText(pageTitleId)
                    }
                    !headerConfig.pageTitleString.isNullOrEmpty() -> {
                        binding?.pageTitle?.text = headerConfig.pageTitleString
                    }
                    else -> {
                        binding?.pageTitle?.text = ""
                    }
                }
                // A string header shows the title and hides the logo and dropdown.
                setHeaderVisibility(View.VISIBLE, View.GONE, View.GONE)

                // Sends a focus event so accessibility services announce the title each time a
                // page resumes.
                binding?.pageTitle?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                binding?.pageTitle?.let {
                    it.setHeadingAccessibility()
                }
            }
            // Add other header types for dropdown filters and others here
            else -> {
                // A null config or any other header type shows only the logo.
                setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE)
            }
        }
    }

    /**
     * Sets the header background to be drawable or color
     *
     * @param tintedDrawable the tintedDrawable object defining the drawable
     */
    private fun applyHeaderBackground(tintedDrawable: TintedDrawable) {
        // For example, the default getHeaderBackground has color 0, so the gradient drawable is
        // set; any nonzero color paints the toolbar flat.
        if (tintedDrawable.color != 0) {
            binding?.toolbar?.setBackgroundColor(tintedDrawable.color)
        } else {
            binding?.toolbar?.background = tintedDrawable.drawable
        }

        setUpToolbarAccessibility()
    }

    private fun setActionBarVisible(isVisible: Boolean) {

        if (isVisible) {
            mainActivity?.supportActionBar?.show()
        } else {
            mainActivity?.supportActionBar?.hide()
        }
    }

    private fun setupLogoNavigation() {
        binding?.backImage?.also { back ->
            back.visibility = View.VISIBLE
            back.setThrottledClickListener {
                findNavController().navigateUp()
            }
        }
    }

    private fun hideLogo() {
        binding?.backImage?.visibility = View.GONE
    }

    /**
     * Each argument is a View visibility constant.
     */
    private fun setHeaderVisibility(pageTitle: Int, logoImage: Int, dropdown: Int) {
        binding?.pageTitle?.visibility = pageTitle
        binding?.logoImage?.visibility = logoImage
        binding?.dropdownLayout?.visibility = dropdown
    }

    protected fun showProgress() {
        context?.also { context ->
            if (progressDialog == null || progressDialog?.isShowing == false) {
                progressDialog = ProgressDialog.show(context, null, null)?.also {
                    // A transparent window and the custom layout leave only the dialog_progress
                    // content visible, and touches outside do not cancel it.
                    it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    it.setContentView(R.layout.dialog_progress)
                    it.setCanceledOnTouchOutside(false)
                }
            }
        }
    }

    protected fun dismissProgress() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    private fun navigateToCart() {
        findNavController().navigate(R.id.action_global_navigate_to_cart_fragment)
    }

    private fun navigateToMessages() {
        findNavController().navigate(R.id.action_global_navigate_to_message_list)

        // Tracked after the navigation call, under both the FIREBASE and ON_DEMAND tracker
        // constants.
        analytics.track(AnalyticsEventsEnum.OpenScreenEvent("View Message Inbox"), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND)
    }

    private fun navigateFromDownloads() {
        // Does anything only when the current destination's label equals the downloads label; on
        // other pages the failure is ignored.
        if (findNavController().currentDestination?.label?.equals(getString(R.string.downloads_fragment_label)) == true) {
            binding?.doneButton?.visibility = View.VISIBLE
            binding?.doneButton?.setThrottledClickListener {
                binding?.doneButton?.visibility = View.GONE
                // Clears DownloadsFragment's active flag before leaving for home.
                DownloadsFragment.setActive(false)
                findNavController().navigate(R.id.action_global_navigate_from_downloads_to_home_fragment)
            }
        }
    }

    private fun updateCartBadge() {
        val cartBadge = binding?.cartItemCount
        val cartButton = binding?.shoppingCartButton

        // hide badge if the cart button is hidden
        if (cartButton?.visibility == View.GONE) {
            cartBadge?.visibility = View.GONE
            return
        }

        // With no cart available, the badge is hidden.
        val cart = GeocoderDefaults.cartManager.getCart2() ?: run {
            cartBadge?.visibility = View.GONE
            return
        }

        val itemCount = cart.itemCount

        // hide badge if count == 0
        if (itemCount == 0) {
            cartBadge?.visibility = View.GONE
            return
        }

        // set count
        cartBadge?.visibility = View.VISIBLE
        // For example, 3 items with a visible button show the badge as 3, and the description uses
        // the plural form for 3.
        cartBadge?.text = String.format(Locale.getDefault(), "%d", itemCount)

        // set content description
        cartButton?.contentDescription = resources.getQuantityString(
            R.plurals.cd_my_bag_description, itemCount, itemCount)
    }

    private fun loadInboxCampaigns() {
        // The callback gets the refreshed campaign list; only campaigns not yet read are counted.
        Localytics.refreshInboxCampaigns { inboxCampaigns: List<InboxCampaign> ->
            var unreadCount = 0

            for (campaign in inboxCampaigns) {
                if (!campaign.isRead) {
                    unreadCount++
                }
            }

            // The text is set even for zero, but the badge is shown only for a visible icon and a
            // positive count.
            binding?.messageCount?.text = unreadCount.toString()
            binding?.messageCount?.visibility =
                if (binding?.messageIcon?.visibility == View.VISIBLE && unreadCount > 0) View.VISIBLE else View.GONE

            // set content description
            binding?.messageIcon?.contentDescription = resources.getQuantityString(
                R.plurals.cd_messages, unreadCount, unreadCount)
        }
    }

    // The cart count may be reported off the main thread, so views are updated on it
    private fun updateCartItemCount(newValue: Int) {
        // Launched in the fragment's lifecycleScope, so a pending update is cancelled once the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            toolbarBinding?.run {
                cartItemCount?.text = newValue.toString()
                // The description is updated for every count, including zero, before the badge
                // visibility is chosen.
                toolbarBinding?.shoppingCartButton?.contentDescription = resources.getQuantityString(
                    R.plurals.cd_my_bag_description, newValue, newValue
                )
                if (newValue > 0) {
                    // The badge copies the cart button's visibility: a count of 2 with the button
                    // gone keeps the badge gone, and a missing button also gives gone.
                    cartItemCount?.visibility = shoppingCartButton?.visibility ?: View.GONE
                } else {
                    cartItemCount?.visibility = View.GONE
                }
            }
        }
    }
}

/*
 * Shows a wishlist icon and label for one product and toggles that product's wishlist membership
 * through WishlistRepository. bind stores the product, section and position, sets the icon and
 * content descriptions from the repository's current state, and sends taps on both views to the
 * same handler. Taps do nothing useful until bind has run. A signed-out user is sent to the
 * sign-in dialog. For a signed-in user, add or remove disables the icon and swaps it straight
 * away. The service callback then sets the final state and enables the icon again. Dependencies
 * are injected lazily through Koin.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.findNavController
import app.binding.WishlistWidgetBinding
import app.signin.LoginOrigin
import app.ui.extensions.setThrottledClickListener
import app.wishlist.WishlistRepository
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.fragment.signin.SignInDialogFragment
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.AppLogger
import session.prefs.PrefsStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WishlistLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    private val binding = WishlistWidgetBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Koin resolves each injected dependency on its first access, not when the view is
     * constructed.
     */
    private val wishlistRepository: WishlistRepository by inject()
    private val sharedPreferencesManager: SharedPreferencesManager by inject()
    private val sdkPreferencesManager: PrefsStore by inject()

    /**
     * These three fields are written only by bind and read later for the toggle, the TitleItem and
     * the content descriptions.
     */
    private var product: Product? = null
    private var section: String? = null
    private var position: String? = null

    private fun addToWishlist(productGroupId: String) {
        // Disabling the icon blocks repeat taps until one of the callbacks enables it again.
        binding.imageWishlist.isEnabled = false

        // Adding also passes a TitleItem built from the bound fields, with "NA" as the section
        // when none was bound.
        wishlistRepository.addToWishlist(productGroupId, object : ServiceCallback<Void?> {
            override fun onSuccess(result: Void?) {
                updateWishlistState(true)
                binding.imageWishlist.isEnabled = true
            }

            override fun onFailure(t: Throwable) {
                // Here this is the anonymous callback, not the layout.
                AppLogger.error(this, t.message, t)
                showWishlistError()
                // On failure the icon and descriptions go back to the not-wishlisted state.
                updateWishlistState(false)
                binding.imageWishlist.isEnabled = true
            }
        }, TitleItem(product, section, position),
            section ?: "NA")

        if (context != null) {
            // The added icon is shown while the request is still pending, before any callback sets
            // the final state.
            binding.imageWishlist.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.ic_added_to_wishlist_button, null
                )
            )
        }
    }

    private fun removeFromWishlist(productGroupId: String) {
        binding.imageWishlist.isEnabled = false

        // Unlike adding, removal passes no TitleItem or section.
        wishlistRepository.removeFromWishlist(productGroupId, object : ServiceCallback<Void?> {
            override fun onSuccess(result: Void?) {
                updateWishlistState(false)
                binding.imageWishlist.isEnabled = true
            }

            override fun onFailure(t: Throwable) {
                AppLogger.error(this, t.message, t)
                showWishlistError()
                // On failure the wishlisted state is restored.
                updateWishlistState(true)
                binding.imageWishlist.isEnabled = true
            }
        })

        if (context != null) {
            binding.imageWishlist.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.ic_add_to_wishlist_button, null
                )
            )
        }
    }

    private fun showWishlistError() {
        val ctx = context ?: return
        Toast.makeText(ctx, R.string.unable_to_update_wish_list, Toast.LENGTH_LONG).show()
    }

    private fun onToggleRequested() {
        // A signed-out user gets the sign-in dialog, with LoginOrigin.WISHLIST as the result key,
        // and no toggle happens on this path.
        if (sharedPreferencesManager.hasAccount()) {
            toggleWishlist()
        } else {
            findNavController().navigate(
                R.id.action_global_navigate_to_sign_in,
                SignInDialogFragment.createArguments(
                    "PRODUCT DETAILS TOGGLE WISHLIST",
                    loginResultKey = LoginOrigin.WISHLIST.toString()
                )
            )
        }
    }

    private fun updateWishlistState(isWishlisted: Boolean) {
        val ctx = context ?: return

        binding.imageWishlist.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                if (isWishlisted) R.drawable.ic_added_to_wishlist_button
                else R.drawable.ic_add_to_wishlist_button,
                null
            )
        )

        // The description names the action the next tap performs: remove when the product is
        // wishlisted, add when it is not.
        if (isWishlisted) {
            val format = ctx.getString(R.string.cd_wishlist_remove)
            val text = String.format(format, product?.name)
            binding.textWishlistLabel.contentDescription = text
            binding.imageWishlist.contentDescription = text
        } else {
            val format = ctx.getString(R.string.cd_wishlist_add)
            val text = String.format(format, product?.name)
            binding.imageWishlist.contentDescription = text
            binding.textWishlistLabel.contentDescription = text
        }
    }

    fun bind(product: Product?, section: String?, position: String?) {
        this.product = product
        this.section = section
        this.position = position

        // A missing product or group id falls back to "0" as the lookup key, so the icon is still
        // set.
        val productGroupId = product?.productGroupId?.toString() ?: "0"
        updateWishlistState(wishlistRepository.isInWishlist(productGroupId))

        // The icon and the label both route to onToggleRequested.
        binding.imageWishlist.setThrottledClickListener { onToggleRequested() }
        binding.textWishlistLabel.setThrottledClickListener { onToggleRequested() }
    }

    /**
     * Toggles the wishlist state for the currently bound product.
     */
    fun toggleWishlist() {
        // Unlike bind, a missing product or id here skips the toggle entirely instead of using
        // "0".
        val productGroupId = product?.productGroupId?.toString() ?: return
        // This cache-refresh flag is set before the branch, whatever the request's outcome.
        sdkPreferencesManager.movieWatchedRefreshCachedPages = true
        // The branch follows the repository's state, not the icon: an id already in the wishlist
        // is removed, and any other id is added.
        if (wishlistRepository.isInWishlist(productGroupId)) {
            removeFromWishlist(productGroupId)
        } else {
            addToWishlist(productGroupId)
        }
    }
}

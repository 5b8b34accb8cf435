/*
 * Declares the wishlist operations for a user: refreshing, observing items as LiveData, adding and
 * removing with callbacks, and checking membership by id.
 */
package app.wishlist

import androidx.lifecycle.LiveData
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.service.util.ServiceCallback

interface WishlistRepository {

    fun refreshWishlist(userId: String, forceRefresh: Boolean = true)

    fun isLoading(): Boolean

    /**
     * The callback and title are optional, and moviePk defaults to "NA".
     */
    fun addToWishlist(userId: String, serviceCallback: ServiceCallback<Void?>? = null, titleItem: TitleItem? = null, moviePk: String = "NA")

    fun getWishlistItems(userId: String): LiveData<List<TitleItem>>

    fun removeFromWishlist(userId: String, serviceCallback: ServiceCallback<Void?>)

    fun isInWishlist(redboxId: String): Boolean
}

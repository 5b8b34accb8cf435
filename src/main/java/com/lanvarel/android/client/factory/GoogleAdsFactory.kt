package com.lanvarel.android.client.factory

import android.text.TextUtils
import app.remoteconfig.RemoteConfig
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.lanvarel.android.client.GoogleAdsInterface
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.singletons.SharedPreferencesManager
import java.text.SimpleDateFormat
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Builds Ad Manager requests; the constants are the custom targeting key names sent with each
 * request.
 */
object GoogleAdsFactory : GoogleAdsInterface, KoinComponent {
    const val ENV = "env"
    private const val LOGIN = "login"
    const val TITLE = "title"
    const val RELEASE = "release"
    private const val RATING = "rating"
    const val PRODTYPE = "prodtype"
    const val PRODGENRE = "prodgen"
    const val CATID = "catid"
    const val FORMAT = "format"
    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    /**
     * Formats release dates as year and month.
     */
    private val yearMonthFormatter =
        SimpleDateFormat("yyyyMM")

    private const val PRODUCT_TYPE_MOVIE = "movies"

    /**
     * Private function to grab standard/common parameters for any given Ad Request
     *
     * @param builder AdManagerAdRequest.Builder
     */
    private fun addStandardKeys(builder: AdManagerAdRequest.Builder) {
        // The publisher provided ID is set only when one is available, so anonymous requests carry
        // none.
        getPublisherProvidedId()?.let { publisherProviderId ->
            builder.setPublisherProvidedId(publisherProviderId)
        }
        builder.addCustomTargeting(ENV, RemoteConfig.getConfigValues().environment)
        // Every request carries env and login, where login is "true" or "false".
        builder.addCustomTargeting(LOGIN, sharedPreferencesManager.hasAccount().toString())
    }

    /**
     * Obtain publisher provider ID if user is logged in, personalization is turned on, and a customer Id exists
     *
     * @return Ad manager publisher ID if available, else null
     */
    private fun getPublisherProvidedId(): String? {
        // Build publisher provided ID
        if (sharedPreferencesManager.hasAccount() && sharedPreferencesManager.account?.isAdPersonalizationOn == true) {
            val customerProfileId = sharedPreferencesManager.customerProfileId
            if (!customerProfileId.isNullOrEmpty()) {
                val userId = StringBuilder(customerProfileId)
                // Left-pads with zeros to 32 characters, so "abc123" gets 26 leading zeros; longer
                // IDs are left unchanged.
                while (userId.length < 32) {
                    userId.insert(0, "0")
                }

                return userId.toString()
            }
        }
        return null
    }

    /**
     * Follows the same account, personalization and profile ID rules as the standard keys.
     */
    override fun getPublisherID(): String? = getPublisherProvidedId()

    /**
     * Obtain a generated AdManagerAdRequest for the home screen
     *
     * @return Ad Manger Request
     */
    override fun createHomeRequest(): AdManagerAdRequest {
        val builder = AdManagerAdRequest.Builder()
        addStandardKeys(builder)
        return builder.build()
    }

    /**
     * Obtain the generated AdManagerAdRequest for the titles detail page based on the product provided
     *
     * @param product values to use for our targeting keys
     * @return ad manager request based on targeting data of the provided product
     */
    override fun createTitleDetailsPageRequest(product: Product?): AdManagerAdRequest {
        val builder = AdManagerAdRequest.Builder()
        addStandardKeys(builder)
        // A null product yields a request with only the standard keys.
        product?.let { singleProduct ->
            val catId: String = singleProduct.genres
                ?.takeIf { genres ->
                    genres.isNotEmpty()
                }?.let { genres ->
                    TextUtils.join(", ", genres)
                } ?: ""

            // Genres ["Drama", "Comedy"] give "Drama, Comedy"; null or empty genres still send
            // catid as an empty string.
            builder.addCustomTargeting(CATID, catId)

            // Prodgen is added only when catid is non-empty, for example "movies-Drama, Comedy".
            val prodGen = catId.takeIf {
                it.isNotEmpty()
            }?.let {
                "$PRODUCT_TYPE_MOVIE-$catId"
            }

            prodGen?.let {
                builder.addCustomTargeting(PRODGENRE, prodGen)
            }

            // The product type is always "movies", whatever the product is.
            builder.addCustomTargeting(
                PRODTYPE,
                PRODUCT_TYPE_MOVIE
            )

            // A missing rating is sent as an empty string.
            val rating = singleProduct.rating?.name ?: ""
            builder.addCustomTargeting(RATING, rating)

            // A missing release date falls back to the current date, formatted as a four-digit
            // year followed by a two-digit month.
            val releaseDate = singleProduct.redboxReleaseDate ?: Date()
            builder.addCustomTargeting(
                RELEASE, yearMonthFormatter.format(releaseDate)
            )

            // A null name still sends title, as an empty string.
            var title = ""
            singleProduct.name?.let { singleName ->
                // Keep only alphanumerics and whitespace in the title
                title = Regex("[^a-zA-Z0-9\\s]").replace(singleName, "")
            }

            builder.addCustomTargeting(TITLE, title)
        }
        return builder.build()
    }
}

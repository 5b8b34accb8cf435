/*
 * Turns analytics events into Android Bundles of event parameters, with one branch per event
 * subtype in toBundle, and formats event names using the same key rule. Most parameter keys pass
 * through a private normalizer that lowercases them with the US locale and turns spaces into
 * underscores, so "Title Id" is sent as "title_id". The object keeps no state of its own. The only
 * outside values it reads are the current on-demand session id and the configured app name, and
 * both are read while a stream bundle is being built. Event kinds without a mapping get null
 * instead of a bundle. Several optional fields are added only when non-null, and some numeric
 * fields fall back to 0 when conversion fails.
 */
package analytics3

import android.os.Bundle
import androidx.core.os.bundleOf
import app.di2.RedboxSdk
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.analytics.trackers.ondemandtracking.model.OnDemandAnalyticsPayload
import java.util.Locale

/**
 * A stateless singleton, so the same mapping rules apply wherever it is called from, and callers
 * need no setup before using it.
 */
object AnalyticsBundleMapper {

    /** The one shared mapper, for callers that write `AnalyticsBundleMapper.instance`. */
    val instance: AnalyticsBundleMapper get() = this

    /**
     * Only spaces are replaced and every other character is kept, so "From voice" becomes
     * "from_voice" while "usedPoints" becomes "usedpoints" with no underscore. Using Locale.US
     * keeps lowercasing independent of the device language, which matters for letters such as the
     * Turkish dotted and dotless i.
     */
    private fun String.normalizeKey(): String =
        lowercase(Locale.US).replace(" ", "_")

    /**
     * Applies the same rule as the parameter keys, so event names and keys look alike; for
     * example, "Add To Cart" becomes "add_to_cart".
     */
    fun formatEventName(eventName: String): String {
        return eventName.normalizeKey()
    }

    /**
     * The result depends only on the event's runtime subtype. Branches that build a Bundle fill it
     * from the event's fields. Branches that return null, plus the final else, produce no
     * parameters for that event.
     */
    fun toBundle(event: AnalyticsEventsEnum): Bundle? {
        // Events without a branch of their own are sent without parameters.
        return when (event) {
            is AnalyticsEventsEnum.LoginEvent -> Bundle().apply {
                // "method" is already lowercase with no spaces, so normalizing leaves it
                // unchanged.
                putString("method".normalizeKey(), event.method)
                putString("Screen Name".normalizeKey(), event.screenName)
                putBoolean("Success".normalizeKey(), event.success)
                // The error text is added only when present and is cut to its first 100
                // characters. A shorter message is kept whole, while a 250-character one keeps
                // characters 0 to 99.
                event.error?.let { putString("Error".normalizeKey(), it.take(100)) }
                putBoolean("Redbox Login".normalizeKey(), event.redboxLogin)
            }

            is AnalyticsEventsEnum.LocationEvent -> Bundle().apply {
                putString("Location".normalizeKey(), event.location)
            }

            is AnalyticsEventsEnum.SignInEvent -> Bundle().apply {
                putString("Location".normalizeKey(), event.location)
                putInt("Sign In Time".normalizeKey(), event.signInTime)
                putString("Sign In Account Type".normalizeKey(), event.signInAccountType)
            }

            is AnalyticsEventsEnum.SignUpEvent -> Bundle().apply {
                putString("Method".normalizeKey(), event.method)
                // The location is converted to text with a safe call. When it is null, the key is
                // still written, but with a null value.
                putString("Sign Up Location".normalizeKey(), event.signUpLocation?.toString())
            }

            is AnalyticsEventsEnum.OpenScreenEvent -> null

            is AnalyticsEventsEnum.SearchEvent -> Bundle().apply {
                // This key is already in normalized form, so it is sent exactly as written.
                putString("search_term".normalizeKey(), event.searchTerm)
                putInt("Results Count".normalizeKey(), event.resultsCount)
                putBoolean("From voice".normalizeKey(), event.fromVoice)
            }

            is AnalyticsEventsEnum.TitleEvent -> Bundle().apply {
                putString("Title Name".normalizeKey(), event.titleName)
                putInt("Title Id".normalizeKey(), event.titleId)
                putString("Format".normalizeKey(), event.format)
                putString("Genre".normalizeKey(), event.genre)
                putString("Added From".normalizeKey(), event.addedFrom)
            }

            is AnalyticsEventsEnum.CampaignEvent -> Bundle().apply {
                putString("Campaign Name".normalizeKey(), event.campaignName)
            }

            is AnalyticsEventsEnum.CartItemEvent -> Bundle().apply {
                putInt("Item Id".normalizeKey(), event.itemId)
                putString("Item Name".normalizeKey(), event.itemName)
                // Only a positive location id is sent. For an id of 0 or below, the key is left
                // out of the bundle entirely rather than being sent as zero.
                if (event.itemLocationId > 0) {
                    putInt("Item Location Id".normalizeKey(), event.itemLocationId)
                }
            }

            is AnalyticsEventsEnum.ItemLocationEvent -> Bundle().apply {
                putInt("Item Location Id".normalizeKey(), event.itemLocationId)
            }

            is AnalyticsEventsEnum.CouponEvent -> Bundle().apply {
                putString("Coupon".normalizeKey(), event.coupon)
                putString("currency".normalizeKey(), "USD") // Set currency to USD
                // If the coupon value text does not parse as a number, 0.0 is sent instead. For
                // example, "4.99" becomes 4.99, while "" or "abc" becomes 0.0.
                putDouble("value".normalizeKey(), event.value.toDoubleOrNull() ?: 0.0) // Convert String to Double
            }

            is AnalyticsEventsEnum.PurchaseEvent -> Bundle().apply {
                // The title id is parsed from its text form. Text that is not a valid Int gives 0,
                // including a number beyond the Int range such as "3000000000".
                putInt("Title Id".normalizeKey(), event.titleId.toString().toIntOrNull() ?: 0)
                putString("item_name".normalizeKey(), event.itemName)
                putString("item_category".normalizeKey(), event.itemCategory?.toString())
                putString("Format".normalizeKey(), event.format?.toString())
                putString("Transaction Type".normalizeKey(), event.transactionType?.toString())
                // Only a Number value is converted. Any other value, including null, is sent as a
                // price of 0.0, while an Int price of 5 is sent as 5.0.
                putDouble("price".normalizeKey(), (event.price as? Number)?.toDouble() ?: 0.0)
                // This literal key already matches the normalized form that the other currency
                // keys produce.
                putString("currency", "USD") // Add explicit USD currency
                event.reelName?.let { putString("Reel Name".normalizeKey(), it) } // Reel Name if available
            }

            is AnalyticsEventsEnum.TransactionEvent -> Bundle().apply {
                putString("Item Id".normalizeKey(), event.itemId)
                // A missing item name is sent as an empty string, so the key is always present
                // with a non-null value.
                putString("Item Name".normalizeKey(), event.itemName ?: "")
                putString("currency", "USD")
                putDouble("value", event.value.toDouble())
                putString("transaction_id", event.transactionId)
                putString("Format".normalizeKey(), event.format)
                putString("Transaction Type".normalizeKey(), event.transactionType)
                // A missing store id is sent as 0 here. CartTypeEvent takes the other approach and
                // leaves the key out.
                putInt("Store Id".normalizeKey(), event.storeId?.toInt() ?: 0)
            }
            is AnalyticsEventsEnum.OrderEvent -> Bundle().apply {
                putString("Coupon".normalizeKey(), event.coupon)
                putString("Currency".normalizeKey(), "USD") // Set currency explicitly to USD
                // Value and tax go out as text exactly as the event holds them, unlike
                // CouponEvent, which parses its value into a double. "Currency" normalizes to the
                // same "currency" key used elsewhere.
                putString("Value".normalizeKey(), event.value)
                putString("Tax".normalizeKey(), event.tax)
                putString("Transaction Id".normalizeKey(), event.transactionId)
            }
            is AnalyticsEventsEnum.ItemViewEvent -> Bundle().apply {
                // These three keys are literals already in snake case. Only the format and
                // entitlement keys go through the normalizer.
                putInt("item_id", event.itemId)
                putString("item_name", event.itemName)
                putString("item_category", event.itemCategory)
                putString("Item Format".normalizeKey(), event.itemFormat)
                putString("Item Entitlement".normalizeKey(), event.itemEntitlement)
            }
            is AnalyticsEventsEnum.TitleViewEvent -> Bundle().apply {
                putInt("Title Id".normalizeKey(), event.titleId)
                putString("Title".normalizeKey(), event.title)
                putString("Genre".normalizeKey(), event.genre)
                putString("Viewed From".normalizeKey(), event.viewedFrom)
                putString("Media Type".normalizeKey(), event.mediaType)
            }

            is AnalyticsEventsEnum.PlayerEvent,
            is AnalyticsEventsEnum.AppEvent,
            is AnalyticsEventsEnum.SearchResultsEvent,
            is AnalyticsEventsEnum.LoadingEvent,
            is AnalyticsEventsEnum.SettingsEvent,
            is AnalyticsEventsEnum.PauseEvent,
            is AnalyticsEventsEnum.NavigationEvent -> null

            is AnalyticsEventsEnum.TitleDetailsViewEvent -> Bundle().apply {
                // Uses the same keys as TitleViewEvent, except that no media type is sent.
                putInt("Title Id".normalizeKey(), event.titleId)
                putString("Title".normalizeKey(), event.title)
                putString("Genre".normalizeKey(), event.genre)
                putString("Viewed From".normalizeKey(), event.viewedFrom)
            }


            is AnalyticsEventsEnum.FilterEvent -> null

            is AnalyticsEventsEnum.BadgeCollectionEvent -> Bundle().apply {
                // Badge, collection and location are each written even when null, since no null
                // check guards them.
                putString("Badge".normalizeKey(), event.badge)
                putString("Collection".normalizeKey(), event.collection)
                putString("Location".normalizeKey(), event.location)
            }

            is AnalyticsEventsEnum.BadgeEvent -> Bundle().apply {
                putString("Badge".normalizeKey(), event.badge)
            }

            is AnalyticsEventsEnum.CollectionEvent -> null

            is AnalyticsEventsEnum.ClickEvent -> null

            is AnalyticsEventsEnum.CollectionViewEvent -> Bundle().apply {
                putString("Collection".normalizeKey(), event.collection)
                putString("Location".normalizeKey(), event.location)
            }

            is AnalyticsEventsEnum.BannerEvent -> null
            is AnalyticsEventsEnum.AboutEvent -> null
            is AnalyticsEventsEnum.ButtonEvent -> null
            is AnalyticsEventsEnum.MenuEvent -> null
            is AnalyticsEventsEnum.KioskEvent -> Bundle().apply {
                // The kiosk count is sent as an Int alongside the title fields, which share key
                // names with the title events.
                putInt("Title Id".normalizeKey(), event.titleId)
                putString("Title Name".normalizeKey(), event.titleName)
                putString("Format".normalizeKey(), event.format)
                putString("Location".normalizeKey(), event.location)
                putInt("Kiosk Count".normalizeKey(), event.kioskCount)
            }

            is AnalyticsEventsEnum.RatingEvent -> null

            
            is AnalyticsEventsEnum.RedeemEvent -> Bundle().apply {
                putString("Title Name".normalizeKey(), event.titleName)
                // The camel-case key has no spaces, so it becomes "usedpoints".
                putInt("usedPoints".normalizeKey(), event.usedPoints)
            }

            is AnalyticsEventsEnum.PageLocationEvent -> Bundle().apply {
                putString("Location".normalizeKey(), event.location)
            }

            is AnalyticsEventsEnum.ProgramEvent -> null

            
            is AnalyticsEventsEnum.TypeEvent -> Bundle().apply {
                putString("type".normalizeKey(), event.type)
                putString("Location".normalizeKey(), event.location)
            }

            is AnalyticsEventsEnum.CartTimeEvent -> Bundle().apply {
                // The cart time bundle carries only the total, under the same "total_time" key
                // that CartSummaryEvent uses.
                putInt("Total Time".normalizeKey(), event.totalTime)
            }

            is AnalyticsEventsEnum.CartSummaryEvent -> Bundle().apply {
                putInt("Total Time".normalizeKey(), event.totalTime)
                putInt("Total Items In Cart".normalizeKey(), event.totalItemsInCart)
            }

            is AnalyticsEventsEnum.ShareEvent -> null
            is AnalyticsEventsEnum.SubscriptionEvent -> null
            is AnalyticsEventsEnum.TabEvent -> null
            is AnalyticsEventsEnum.TitleInfoEvent -> Bundle().apply {
                putInt("Title Id".normalizeKey(), event.titleId)
                putString("Title Name".normalizeKey(), event.titleName)
                putString("Viewed From".normalizeKey(), event.viewedFrom)
                putString("Genre".normalizeKey(), event.titleName) // Genre is reported with the title name
            }

            is AnalyticsEventsEnum.SignUpTimeEvent -> Bundle().apply {
                putInt("Time".normalizeKey(), event.time)
                putString("Sign Up Method".normalizeKey(), event.signUpMethod)
                putString("Sign Up Location".normalizeKey(), event.signUpLocation)
            }

            is AnalyticsEventsEnum.CartTypeEvent -> Bundle().apply {
                putString("Cart Type".normalizeKey(), event.cartType)
                putInt("Number Of Items".normalizeKey(), event.numberOfItems)
                // The store id is added only when present and is passed through toInt() first.
                event.storeId?.let { putInt("Store Id".normalizeKey(), it.toInt()) }
            }

            is AnalyticsEventsEnum.ReelPlayEvent -> Bundle().apply {
                // Play and select events share one key set, so their bundles differ only in the
                // event name they are sent under.
                putString("Location".normalizeKey(), event.location)
                putInt("Reel Position Index".normalizeKey(), event.reelPositionIndex)
                putString("Title".normalizeKey(), event.title)
            }
            is AnalyticsEventsEnum.ReelSelectEvent -> Bundle().apply {
                putString("Location".normalizeKey(), event.location)
                putInt("Reel Position Index".normalizeKey(), event.reelPositionIndex)
                putString("Title".normalizeKey(), event.title)
            }
            is AnalyticsEventsEnum.ReelTitleEvent -> Bundle().apply {
                putInt("Title Id".normalizeKey(), event.titleId)
                putString("Title".normalizeKey(), event.title)
                putString("Viewed From".normalizeKey(), event.viewedFrom)
                putString("Genre".normalizeKey(), event.genre)
                // The reel name is optional and is left out when null, matching the purchase
                // mapping.
                event.reelName?.let { putString("Reel Name".normalizeKey(), it) }
            }
            is AnalyticsEventsEnum.UpdateEvent -> null
            is AnalyticsEventsEnum.DownloadEvent -> null
            is AnalyticsEventsEnum.LocationClickEvent -> Bundle().apply {
                putString("Location".normalizeKey(), event.location)
            }
            is AnalyticsEventsEnum.StreamEvent -> Bundle().apply {
                putString("Source".normalizeKey(), event.source)
                // The session id is read from OnDemandAnalyticsPayload at the moment of mapping,
                // so the bundle carries whatever session is current when toBundle runs.
                putString("Session Id".normalizeKey(), OnDemandAnalyticsPayload.sessionId)

                // The channel id, channel name and content type are added only when non-null. The
                // timing, stream and program fields that follow have no null checks.
                event.channelId?.let { putInt("Channel Id".normalizeKey(), it.toInt()) }
                event.channelName?.let { putString("Channel Name".normalizeKey(), it) }
                event.contentType?.let { putString("Content Type".normalizeKey(), it) }
                putString("Event Time".normalizeKey(), event.eventTime)
                putString("Start Time".normalizeKey(), event.startTime)
                putString("Stream Type".normalizeKey(), event.streamType)
                putString("Program Id".normalizeKey(), event.programId)
                putString("Program Name".normalizeKey(), event.programName)

// Add app context
                putString("App".normalizeKey(), RedboxSdk.config.appName)
            }
            is AnalyticsEventsEnum.ScreenSignUpEvent -> Bundle().apply {
                putString("Screen Name".normalizeKey(), event.screenName)
                putString("Sign Up Method".normalizeKey(), event.signUpMethod)
            }
            is AnalyticsEventsEnum.ProductGroupEvent -> Bundle().apply {
                // When a product group id is present, it is passed through toInt() before
                // toString(), so it is sent as whole-number text; a Double id of 12.0, for
                // instance, would go out as "12". When it is null, the bundle stays empty.
                event.productGroupId?.let { putString("Product Group Id".normalizeKey(), it.toInt().toString()) }
            }
            is AnalyticsEventsEnum.FetchEvent -> Bundle().apply {
                putString("Called From".normalizeKey(), event.calledFrom)
                // The last call time is stored as a Long, so values beyond the Int range are kept
                // intact.
                putLong("Last time called".normalizeKey(), event.lastTimeCalled)
                putString("Fetch source".normalizeKey(), event.fetchSource)
            }

            is AnalyticsEventsEnum.StreamLoadEvent -> Bundle().apply {
                // The mixed-case "LiveTv" collapses to "livetv", giving the key
                // "livetv_program_url".
                putString("LiveTv Program Url".normalizeKey(), event.programUrl)
                putBoolean("Has Context".normalizeKey(), event.hasContext)
                putBoolean("Has Player View".normalizeKey(), event.hasPlayerView)
            }

            is AnalyticsEventsEnum.PlaybackErrorEvent -> bundleOf(
                "Title Id".normalizeKey() to event.titleId,
                "Title".normalizeKey() to event.title
            ).apply {
                // The title id and title are placed by bundleOf, which chooses the put method from
                // each value's runtime type. The optional error code, error text and stream type
                // are then added only when non-null.
                event.errorCode?.let { putInt("Error Code".normalizeKey(), it.toInt()) }
                event.error?.let { putString("Error".normalizeKey(), it) }
                event.streamType?.let { putString("Stream Type".normalizeKey(), it) }
            }

            is AnalyticsEventsEnum.ErrorSourceEvent -> Bundle().apply {
                putString("Error Source", event.errorSource)
                // Like the login error, the error text here is optional and is truncated to 100
                // characters.
                event.error?.let { putString("Error".normalizeKey(), it.take(100)) }
            }

            is AnalyticsEventsEnum.ContentEvent -> null
            is AnalyticsEventsEnum.ProfileEvent -> null
            is AnalyticsEventsEnum.ScreenEvent -> null
            is AnalyticsEventsEnum.PageViewEvent -> null
            is AnalyticsEventsEnum.HideMapsEvent -> bundleOf(
                "Time".normalizeKey() to event.time,
                "Hide maps".normalizeKey() to event.hideMaps
            )
            else -> null
        }
    }
}

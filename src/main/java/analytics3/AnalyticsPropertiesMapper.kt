/*
 * Converts an analytics event into the map of property names to text values sent with it, or null
 * when the event has no properties. A single when on the event's runtime subtype picks the branch,
 * and the else branch also gives null for any subtype not listed. Each branch with properties
 * builds a new HashMap, so key order on iteration is unspecified. Optional fields are added only
 * when present, while the rest are put as they are, so a value in the map can still be null. The
 * live TV branch also reads a session id and an app name from global objects.
 */
package analytics3

import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum.PerksAnalytics
import com.lanvarel.android.sdk.analytics.trackers.ondemandtracking.model.OnDemandAnalyticsPayload
import org.koin.core.component.KoinComponent
import app.di2.RedboxSdk

/**
 * An object with no fields of its own. Each toAnalyticsMap call reads only its argument, plus two
 * global values for live TV events, and returns a new map, so callers can share the single
 * instance.
 */
object AnalyticsPropertiesMapper : KoinComponent {

    /** The one shared mapper, for callers that write `AnalyticsPropertiesMapper.instance`. */
    val instance: AnalyticsPropertiesMapper get() = this

    /**
     * Builds the properties sent along with [event]; events without properties map to null.
     */
    fun toAnalyticsMap(event: AnalyticsEventsEnum): Map<String, String?>? {
        // Events without a branch of their own carry no properties.
        return when (event) {
            is AnalyticsEventsEnum.HiddenEvent -> null
            is AnalyticsEventsEnum.LoginResultEvent -> hashMapOf<String, String?>().apply {
                // Method is put directly, so a null method maps the key to null. Screen name and
                // error below are left out entirely when null, so a consumer sees the key missing
                // rather than mapped to null.
                put("Method", event.method)
                event.screenName?.let { put("Screen Name", it) }
                // Booleans become the text "true" or "false", as does the Redbox Login flag below.
                put("Success", event.success.toString())
                event.error?.let { put("Error", it) }
                put("Redbox Login", event.redboxLogin.toString())
            }
            is AnalyticsEventsEnum.AuthEvent -> null
            is AnalyticsEventsEnum.SignInEvent -> hashMapOf<String, String?>().apply {
                // The Location key exists only when the event has a location, while sign-in time
                // and account type are always written.
                event.location?.let { put("Location", it) }
                put("Sign In Time", event.signInTime.toString())
                put("Sign In Account Type", event.signInAccountType)
            }
            is AnalyticsEventsEnum.SignUpEvent -> hashMapOf<String, String?>(
                Pair("Method", event.method),
                Pair("Sign Up Location", event.signUpLocation.toString())
            )
            is AnalyticsEventsEnum.SearchEvent -> hashMapOf<String, String?>(
                Pair("Search Term", event.searchTerm),
                Pair("Results Count", event.resultsCount.toString()),
                Pair("From voice", event.fromVoice.toString())
            )
            is AnalyticsEventsEnum.TitleEvent -> hashMapOf<String, String?>().apply {
                // Title name may be left out, but Title Id is always sent as text, as are format,
                // added-from and genre.
                event.titleName?.let { put("Title Name", it) }
                put("Title Id", event.titleId.toString())
                put("Format", event.format)
                put("Added From", event.addedFrom)
                put("Genre", event.genre)
            }
            is AnalyticsEventsEnum.QuietEvent -> null
            is AnalyticsEventsEnum.ItemEvent -> hashMapOf<String, String?>().apply {
                // Item Id is always sent, and the item name only when it is non-null.
                put("Item Id", event.itemId.toString())
                event.itemName?.let { put("Item Name", it) }
                // Only positive location ids are reported. A value of 0 or any negative value
                // leaves the key out, while 42 gives "Item Location Id" = "42".
                if (event.itemLocationId > 0) {
                    put("Item Location Id", event.itemLocationId.toString())
                }
            }
            is AnalyticsEventsEnum.MutedEvent -> null
            is AnalyticsEventsEnum.CouponEvent -> hashMapOf<String, String?>().apply {
                event.coupon?.let { put("Coupon", it) }
                // Currency is fixed text, not taken from the event, so every coupon map says "USD"
                // next to the event's value.
                put("Currency", "USD")
                put("Value", event.value)
            }
            is PerksAnalytics -> hashMapOf<String, String?>().apply {
                // Uses the same keys as the title event, but format and added-from are optional
                // here, and reel name and price are added.
                put("Title Id", event.titleId.toString())
                event.titleName?.let { put("Title Name", it) }
                event.format?.let { put("Format", it) }
                event.addedFrom?.let { put("Added From", it) }
                put("Genre", event.genre)
                event.reelName?.let { put("Reel Name", it) }
                // Price is always sent, turned to text.
                put("Price", event.price.toString())
            }
            is AnalyticsEventsEnum.BareEvent -> null
            is AnalyticsEventsEnum.PlainEvent -> null
            is AnalyticsEventsEnum.EmptyEvent -> null
            is AnalyticsEventsEnum.ViewEvent -> hashMapOf<String, String?>(
                Pair("Title", event.title),
                Pair("Title Id", event.titleId.toString()),
                Pair("Genre", event.genre),
                Pair("Viewed From", event.viewedFrom ?: "Undefined"),
                Pair("Media Type", event.mediaType),
            )
            is AnalyticsEventsEnum.KeyValueEvent -> {
                // A single-entry map whose key is taken from the event, so the property name is
                // chosen by whoever built the event rather than fixed here.
                hashMapOf(Pair(event.key, event.value))
            }
            is AnalyticsEventsEnum.KioskEvent -> hashMapOf<String, String?>().apply {
                // The kiosk number is appended to the literal "kiosk", so number 12 becomes
                // "kiosk12".
                put("Selected Kiosk", "kiosk" + event.kioskNumber)
                // isNullOrEmpty covers both null and an empty value, so neither one produces a
                // Products key.
                if (!event.products.isNullOrEmpty()) {
                    // Products get a leading semicolon, so "A1" becomes ";A1". The same leading
                    // ";" is used for the viewed-title id and the wishlist products below.
                    put("Products", ";" + event.products)
                }
            }
            is AnalyticsEventsEnum.MethodEvent -> hashMapOf<String, String?>(
                Pair("Method", event.method)
            )
            is AnalyticsEventsEnum.KioskLocationEvent -> hashMapOf<String, String?>(
                Pair("City", event.city),
                Pair("State", event.state),
                Pair("Kiosk Id", if (event.kioskId != 0) event.kioskId.toString() else "NA"),
            )
            is AnalyticsEventsEnum.RentalEvent -> hashMapOf<String, String?>(
                Pair("Number of Movies", event.numberOfMovies.toString()),
                Pair("Total Price", event.totalPrice),
                Pair("City of Rental", event.city),
                Pair("State of Rental", event.state),
                Pair("Box Id", event.boxId.toString())
            )
            is AnalyticsEventsEnum.RentalSummaryEvent -> hashMapOf<String, String?>().apply {
                put("Number of Movies", event.numberOfMovies.toString())
                // The total price is stored twice, under Total Price and Lifetime Value USD, with
                // the same text.
                put("Total Price", event.totalPrice)
                put("Lifetime Value USD", event.totalPrice)
                // City, state and box id are optional, while the transaction id is always written.
                event.cityOfRental?.let { put("City of Rental", it) }
                event.stateOfRental?.let { put("State of Rental", it) }
                // The box id is turned to text only after the null check, so a missing id leaves
                // no key instead of the text "null".
                event.boxId?.let { put("Box Id", it.toString()) }
                put("Transaction Id", event.transactionId)
            }
            is AnalyticsEventsEnum.RentalDetailEvent -> hashMapOf<String, String?>().apply {
                // Format, title id, genre and price are always written. Title, city and state are
                // added only when present.
                put("Format Type", event.formatType)
                event.title?.let { put("Title", it) }
                put("Title Id", event.titleId)
                put("Genre", event.genre)
                put("Total Price", event.totalPrice)
                event.cityOfRental?.let { put("City of Rental", it) }
                event.stateOfRental?.let { put("State of Rental", it) }
            }
            is AnalyticsEventsEnum.ViewedTitleEvent -> hashMapOf<String, String?>(
                Pair("Title", event.title),
                Pair("Title Id", ";" + event.titleId),
                Pair("Genre", event.genre),
                Pair("Viewed From", event.viewedFrom),
            )
            is AnalyticsEventsEnum.WishlistRemoveEvent -> hashMapOf<String, String?>(
                Pair("Remove From Wishlist", "1"),
                Pair("Products", ";" + event.products)
            )
            is AnalyticsEventsEnum.RentalStartEvent -> hashMapOf<String, String?>(
                Pair("Format Type", event.formatType),
                Pair("Title", event.title),
                Pair("Title Id", event.titleId),
                Pair("City of Rental", event.cityOfRental),
                Pair("State of Rental", event.stateOfRental)
            )
            is AnalyticsEventsEnum.BadgeEvent -> hashMapOf<String, String?>().apply {
                // Badge is always sent. Collection and location are sent only when known.
                put("Badge", event.badge)
                event.collection?.let { put("Collection", it) }
                event.location?.let { put("Location", it) }
            }
            is AnalyticsEventsEnum.BadgeViewEvent -> hashMapOf<String, String?>(
                Pair("Badge", event.badge)
            )
            is AnalyticsEventsEnum.CollectionViewEvent -> hashMapOf<String, String?>(
                Pair("Collection", event.collection),
                Pair("Location", event.location)
            )
            is AnalyticsEventsEnum.KioskTitleEvent -> hashMapOf<String, String?>().apply {
                put("Title Id", event.titleId.toString())
                put("Title Name", event.titleName)
                event.format?.let { put("Format", it) }
                event.location?.let { put("Location", it) }
                // The kiosk count is sent as its decimal text, so 3 becomes "3".
                put("Kiosk Count", event.kioskCount.toString())
            }
            is AnalyticsEventsEnum.PointsEvent -> hashMapOf<String, String?>(
                Pair("Title Name", event.titleName.toString()),
                Pair("usedPoints", event.usedPoints.toString())
            )
            is AnalyticsEventsEnum.BlankEvent -> null
            is AnalyticsEventsEnum.TypeLocationEvent -> hashMapOf<String, String?>(
                Pair("type", event.type),
                Pair("Location", event.location)
            )
            is AnalyticsEventsEnum.SignUpCompleteEvent -> hashMapOf<String, String?>().apply {
                // The time is always sent as text. The sign-up location is added only when the
                // event has one.
                put("Time", event.time.toString())
                put("Sign Up Method", event.signUpMethod)
                event.signUpLocation?.let { put("Sign Up Location", it) }
            }
            is AnalyticsEventsEnum.UntrackedEvent -> null
            is AnalyticsEventsEnum.UnmappedEvent -> null
            is AnalyticsEventsEnum.PassiveEvent -> null
            is AnalyticsEventsEnum.SearchResultEvent -> hashMapOf<String, String?>().apply {
                // Title id, title, viewed-from and genre are always written. Reel name, product
                // group id and query id are written only when non-null.
                put("Title Id", event.titleId.toString())
                put("Title", event.title)
                put("Viewed From", event.viewedFrom)
                put("Genre", event.genre)
                event.reelName?.let { put("Reel Name", it) }
                // The id passes through toInt() before it becomes text, so it appears as a whole
                // number.
                event.productGroupId?.let { put("Product Group Id", it.toInt().toString()) }
                event.queryId?.let { put("Query Id", it) }
            }
            is AnalyticsEventsEnum.InternalEvent -> null
            is AnalyticsEventsEnum.BackgroundEvent -> null
            is AnalyticsEventsEnum.IgnoredEvent -> null
            is AnalyticsEventsEnum.SilentEvent -> null
            is AnalyticsEventsEnum.LiveTvStreamEvent -> hashMapOf<String, String?>(
                Pair("Source", event.source.toString()),
                Pair("Session Id", OnDemandAnalyticsPayload.sessionId),
                Pair("Channel Id", event.channelId.toString()),
                Pair("Channel Name", event.channelName.toString()),
                Pair("Content Type", event.contentType.toString()),
                Pair("Event Time", event.eventTime),
                Pair("Start Time", event.startTime),
                Pair("Stream Type", event.streamType.toString()),
                Pair("Program Id", event.programId.toString()),
                Pair("Program Name", event.programName.toString()),
                Pair("App", RedboxSdk.config.appName)
            )
            is AnalyticsEventsEnum.SignUpScreenEvent -> hashMapOf<String, String?>(
                Pair("Screen Name", event.screenName ?: "NA"),
                Pair("Sign Up Method", event.signUpMethod)
            )
            is AnalyticsEventsEnum.ProductGroupEvent -> hashMapOf<String, String?>(
                Pair("Product Group Id", event.productGroupId.toString())
            )
            is AnalyticsEventsEnum.FetchEvent -> hashMapOf<String, String?>(
                Pair("Called From", event.calledFrom),
                Pair("Last time called", event.lastTimeCalled.toString()),
                Pair("Fetch source", event.fetchSource)
            )
            is AnalyticsEventsEnum.StreamLoadEvent -> hashMapOf<String, String?>(
                Pair("LiveTv Program Url", event.programUrl ?: "null"),
                Pair("Has Context", event.hasContext.toString()),
                Pair("Has Player View", event.hasPlayerView.toString())
            )
            is AnalyticsEventsEnum.ErrorEvent -> hashMapOf<String, String?>().apply {
                // A missing error source becomes "Unknown", so the Error Source key is always
                // present, while Error is left out when null.
                put("Error Source", event.errorSource ?: "Unknown")
                event.error?.let { put("Error", it) }
            }
            is AnalyticsEventsEnum.StreamErrorEvent -> hashMapOf<String, String?>().apply {
                // Title id and title fall back to the text "null", so both keys always carry a
                // non-null value. For example, no title id gives "Title Id" = "null". Error code,
                // error and stream type below are skipped when absent instead.
                put("Title Id", event.titleId?.toString() ?: "null")
                put("Title", event.title ?: "null")
                // The error code passes through toInt() first, so it is sent as whole-number text.
                event.errorCode?.let { put("Error Code", it.toInt().toString()) }
                event.error?.let { put("Error", it) }
                event.streamType?.let { put("Stream Type", it) }
            }
            is AnalyticsEventsEnum.SkippedEvent -> null
            is AnalyticsEventsEnum.DormantEvent -> null
            is AnalyticsEventsEnum.IdleEvent -> null
            is AnalyticsEventsEnum.SparseEvent -> null
            is AnalyticsEventsEnum.MinimalEvent -> null
            is AnalyticsEventsEnum.NoDataEvent -> null
            is AnalyticsEventsEnum.SimpleEvent -> null
            is AnalyticsEventsEnum.LightEvent -> null
            is AnalyticsEventsEnum.BasicEvent -> null
            is AnalyticsEventsEnum.MarkerEvent -> null
            is AnalyticsEventsEnum.SignalEvent -> null
            is AnalyticsEventsEnum.CollectionEvent -> null
            is AnalyticsEventsEnum.PingEvent -> null
            is AnalyticsEventsEnum.ClickEvent -> null
            is AnalyticsEventsEnum.TickEvent -> null
            is AnalyticsEventsEnum.ScreenEvent -> null
            is AnalyticsEventsEnum.NoticeEvent -> null
            else -> null
        }
    }
}

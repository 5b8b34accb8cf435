/*
 * Defines the app's analytics events as one sealed hierarchy. Data classes carry each event's
 * fields, and objects stand for events with no payload. Every subtype inherits eventName. Because
 * the hierarchy is sealed, a when over AnalyticsEventsEnum with no else branch must name each
 * subtype, so adding a class makes those mappings fail to compile until they handle it. Data
 * classes get equals, hashCode, toString and copy from their constructor properties only. Getters
 * declared in a class body are recomputed on each read and take no part in equality.
 */
package com.lanvarel.android.sdk.analytics.events

import java.io.Serializable
import java.math.BigDecimal

/**
 * The analytics events the app reports. Each event carries the fields its callers give it; the
 * trackers map them to each back end's parameters. An event is tagged under its type's name unless
 * its caller gives one.
 */
sealed class AnalyticsEventsEnum {
    /**
     * Read from the runtime class on each access, so a subtype that does not override it reports
     * its own simple name, not the sealed parent's: AddToCart(...).eventName is "AddToCart" and
     * AboutEvent.eventName is "AboutEvent". It is nullable because the overriding subtypes take it
     * from caller data.
     */
    open val eventName: String? get() = javaClass.simpleName

    /**
     * Overrides eventName with the constructor value, so ActionEvent(null).eventName is null and
     * does not fall back to the type name. The same holds for every subtype that takes eventName
     * as a parameter.
     */
    data class ActionEvent(override val eventName: String?) : AnalyticsEventsEnum()
    /**
     * adId, productId and streamType are typed Any?, so nothing here limits their runtime type.
     * Equality uses whatever equals those values have.
     */
    data class AdPlaybackEvent(val status: String?, val adId: Any?, val productId: Any?, val productName: String?, val streamType: Any?) : AnalyticsEventsEnum()
    /**
     * price is a non-null BigDecimal, and data-class equality uses BigDecimal.equals, which
     * compares scale: two events that differ only in a price of 1.0 versus 1.00 are not equal.
     * titleId and isMobile are primitives with no default, so every caller must supply them.
     */
    data class AddToCart(val titleId: Int, val productName: String?, val titleName: String?, val genre: Any?, val viewedFrom: Any?, val reelName: String?, val price: BigDecimal, val purchaseType: Any?, val isMobile: Boolean) : AnalyticsEventsEnum()
    data class AddToWishlist(val titleId: Int, val titleName: String?, val format: String?, val addedFrom: Any?, val genre: String?) : AnalyticsEventsEnum()
    data class AppEvent(val screenName: Any?) : AnalyticsEventsEnum()
    data class BadgeCollectionEvent(val badge: String?, val collection: String?, val location: String?) : AnalyticsEventsEnum()
    /**
     * collection and location default to null, so BadgeEvent("x") equals BadgeEvent("x", null,
     * null). Named arguments let a caller give location without collection.
     */
    data class BadgeEvent(val badge: String?, val collection: String? = null, val location: String? = null) : AnalyticsEventsEnum()
    data class BadgeOnlyEvent(val badge: String?) : AnalyticsEventsEnum()
    data class BadgeViewEvent(val badge: String?) : AnalyticsEventsEnum()
    data class BeginCheckoutEvent(val cartType: String?, val numberOfItems: Any?, val storeId: Any?, val value: Any?) : AnalyticsEventsEnum()
    data class CampaignEvent(val campaignName: String?) : AnalyticsEventsEnum()
    data class CartDuration(val numberOfItems: Any?, val duration: Any?) : AnalyticsEventsEnum()
    data class CartItemEvent(val itemId: Int, val itemName: String?, val itemLocationId: Int) : AnalyticsEventsEnum()
    data class CartSummaryEvent(val totalTime: Int, val totalItemsInCart: Int) : AnalyticsEventsEnum()
    data class CartTimeEvent(val totalTime: Int) : AnalyticsEventsEnum()
    /**
     * storeId is a Number?, and boxed Int and Long are never equal: CartTypeEvent("a", 1, 5) and
     * CartTypeEvent("a", 1, 5L) compare unequal.
     */
    data class CartTypeEvent(val cartType: String?, val numberOfItems: Int, val storeId: Number?) : AnalyticsEventsEnum()
    data class CatalogEvent(val location: String?) : AnalyticsEventsEnum()
    data class CatalogViewEvent(val location: String?) : AnalyticsEventsEnum()
    data class CategoryEvent(val category: String?) : AnalyticsEventsEnum()
    data class ChangePasswordResult(val screenName: Any?, val method: String?, val success: Boolean, val error: String?) : AnalyticsEventsEnum()
    /**
     * Has the same first three fields as BeginCheckoutEvent but requires value as a non-null
     * BigDecimal. A null amount cannot be recorded here.
     */
    data class CheckoutAmount(val cartType: String?, val numberOfItems: Any?, val storeId: Any?, val value: BigDecimal) : AnalyticsEventsEnum()
    data class CheckoutClickEvent(val numberOfItems: Any?, val totalPrice: Any?, val city: Any?, val state: Any?, val storeId: Any?) : AnalyticsEventsEnum()
    data class CheckoutEvent(val coupon: Any?, val value: Any?, val tax: Any?, val transactionId: String?) : AnalyticsEventsEnum()
    data class CheckoutPurchase(val numberOfItems: Any?, val totalPrice: Any?, val city: Any?, val state: Any?, val storeId: Any?, val transactionId: String?) : AnalyticsEventsEnum()
    data class CheckoutValue(val coupon: Any?, val value: String?) : AnalyticsEventsEnum()

    /**
     * A tap on a screen element: page and element name it, the other fields say where it sat and
     * what it showed. Lists copy a prototype event and fill in the item's fields. Serializable, so a
     * reel widget can carry its prototype through a Parcel.
     */
    data class ClickEvent(
        val page: String? = null,
        val element: String? = null,
        val itemId: Any? = null,
        val itemTitle: Any? = null,
        val actionType: Any? = null,
        val button: Any? = null,
        val buttonName: Any? = null,
        val card_position: Any? = null,
        val channel_name: Any? = null,
        val clickedOn: Any? = null,
        val collectionId: Any? = null,
        val columnPosition: Any? = null,
        val container: Any? = null,
        val containerId: Any? = null,
        val containerType: Any? = null,
        val content_type: Any? = null,
        val contentRowPosition: Any? = null,
        val context: Any? = null,
        val digitalTitleId: Any? = null,
        val elementText: Any? = null,
        val feature: Any? = null,
        val index: Any? = null,
        val itemIndex: Any? = null,
        val itemPosition: Any? = null,
        val itemType: Any? = null,
        val name: Any? = null,
        val orderIndex: Any? = null,
        val ordinal: Any? = null,
        val parentCmsPageId: Any? = null,
        val placement: Any? = null,
        val position: Any? = null,
        val product_group_id: Any? = null,
        val product_id: Any? = null,
        val productGroupId: Any? = null,
        val productId: Any? = null,
        val productName: Any? = null,
        val promoCarousel: Any? = null,
        val purpose: Any? = null,
        val reel_collection_id: Any? = null,
        val reel_collection_name: Any? = null,
        val reelIndex: Any? = null,
        val reelName: Any? = null,
        val reelPosition: Any? = null,
        val rowIndex: Any? = null,
        val rowTitle: Any? = null,
        val section: Any? = null,
        val sectionTitle: Any? = null,
        val sId: Any? = null,
        val sProdGroupId: Any? = null,
        val sproutTitleId: Any? = null,
        val tilePosition: Any? = null,
        val title: Any? = null,
        val title_name: Any? = null,
        val titleId: Any? = null,
        val titleName: Any? = null,
        val topIndex: Any? = null,
        val tTitle: Any? = null,
        val type: Any? = null,
        val widget_item_id: Any? = null,
        val widgetItemPlacementId: Any? = null,
        val widgetItemPosition: Any? = null,
        val widgetItemType: Any? = null,
        val widgetPlacementId: Any? = null,
        val widgetType: Any? = null,
    ) : AnalyticsEventsEnum(), Serializable

    /**
     * Every field defaults to null, so CollectionEvent() is a valid event, and its eventName is
     * still "CollectionEvent".
     */
    data class CollectionEvent(val collectionName: String? = null, val collectionType: Any? = null, val collectionId: Any? = null, val contentCount: Any? = null, val collectionNameEnum: Any? = null) : AnalyticsEventsEnum()
    data class CollectionLocationEvent(val collection: String?, val location: String?) : AnalyticsEventsEnum()
    data class CollectionViewEvent(val collection: String?, val location: String?) : AnalyticsEventsEnum()
    data class ContentProgress(val productName: String?, val productId: Any?, val position: Any?, val mediaId: Any?, val playerState: Any?, val adsType: Any?, val availability: Any?) : AnalyticsEventsEnum()
    data class CountEvent(val count: Any?) : AnalyticsEventsEnum()
    /**
     * value is a non-null String while coupon may be null, so an event can carry an amount with no
     * coupon but never a coupon with no amount.
     */
    data class CouponEvent(val coupon: String?, val value: String) : AnalyticsEventsEnum()
    data class CreditCardFormView(val location: Any?, val doEditCard: Boolean) : AnalyticsEventsEnum()
    data class CreditCardSaved(val location: Any?, val cardType: String?, val doEditCard: Boolean) : AnalyticsEventsEnum()
    /**
     * Same shape as ActionEvent, but the two types never compare equal: CustomEvent("a") !=
     * ActionEvent("a"), because data-class equals first checks the class.
     */
    data class CustomEvent(override val eventName: String?) : AnalyticsEventsEnum()
    /**
     * deviceId defaults to null, so two-argument calls give events that equal ones built with an
     * explicit null.
     */
    data class DeviceEvent(val action: String?, val success: Boolean, val deviceId: Any? = null) : AnalyticsEventsEnum()
    data class DownloadCompletedEvent(val titleId: Any?, val titleName: Any?, val tvShowId: Any?, val genre: Any?) : AnalyticsEventsEnum()
    /**
     * Unlike AddToCart's price, revenue is a nullable BigDecimal. Equality still compares scale
     * when both values are present.
     */
    data class ElneLor(val digitalTitleId: Any?, val digitalTitle: Any?, val format: Any?, val genre: Any?, val source: Any?, val value: Any?, val revenue: BigDecimal?, val purchaseType: Any?, val isMobile: Boolean) : AnalyticsEventsEnum()
    /**
     * action does double duty as a field and as the reported name, so ErrorEvent(null, ...)
     * reports a null eventName. All fields after productGroupName default to null.
     */
    data class ErrorEvent(val action: String?, val productGroupId: Any?, val productGroupName: String?, val errorCode: Any? = null, val errorMessage: String? = null, val code: Any? = null, val description: String? = null, val errorSource: String? = null) : AnalyticsEventsEnum() {
        // Declared in the body, so copy(action = "x") renames the event too. The name appears only
        // once in equals and toString, through action.
        override val eventName: String? get() = action
        // Prefers errorMessage and uses description only when errorMessage is null. errorMessage
        // "timeout" with description "d" gives "timeout", while null with "d" gives "d". It is
        // computed on each read and left out of equals.
        val error: String? get() = errorMessage ?: description
    }
    data class ErrorSourceEvent(val errorSource: String?, val error: String?) : AnalyticsEventsEnum()
    /**
     * Its name field becomes the event name, and every other field defaults to null, so Event("x")
     * is a complete event.
     */
    data class Event(val name: String?, val data: Any? = null, val page: Any? = null, val category: Any? = null, val subcategory: Any? = null, val searchString: Any? = null, val objectsLoaded: Any? = null) : AnalyticsEventsEnum() {
        /**
         * Event(null) therefore reports a null eventName.
         */
        override val eventName: String? get() = name
    }
    /**
     * lastTimeCalled is a primitive Long with no default, so it must always be given. The two
     * strings may be null.
     */
    data class FetchEvent(val calledFrom: String?, val lastTimeCalled: Long, val fetchSource: String?) : AnalyticsEventsEnum()
    data class HideMapsEvent(val time: Any?, val hideMaps: Any?) : AnalyticsEventsEnum()
    data class ImageMissing(val location: String?) : AnalyticsEventsEnum()
    data class ImageTitleEvent(val screenName: Any?) : AnalyticsEventsEnum()
    data class IncrementEvent(val count: Any?, val total: Any?) : AnalyticsEventsEnum()
    /**
     * Same fields as CartItemEvent, but a distinct type: equal values in both still give unequal
     * events and different eventNames.
     */
    data class ItemEvent(val itemId: Int, val itemName: String?, val itemLocationId: Int) : AnalyticsEventsEnum()
    data class ItemLocationEvent(val itemLocationId: Int) : AnalyticsEventsEnum()
    /**
     * isDigital is the only required primitive. Every other field may be null.
     */
    data class ItemPurchased(val itemId: String?, val itemName: String?, val transactionId: String?, val format: Any?, val transactionType: Any?, val value: Any?, val storeId: Any?, val isDigital: Boolean) : AnalyticsEventsEnum()
    data class ItemViewEvent(val itemId: Int, val itemName: String?, val itemCategory: String?, val itemFormat: String?, val itemEntitlement: String?) : AnalyticsEventsEnum()
    /**
     * key is the only non-null field, so a pair can have a missing value but never a missing key.
     */
    data class KeyValueEvent(val key: String, val value: String?) : AnalyticsEventsEnum()
    /**
     * Repeats KioskTitleEvent's five fields and adds kioskNumber and products, both defaulting to
     * null. The two types never compare equal even with matching values.
     */
    data class KioskEvent(val titleId: Int, val titleName: String?, val format: String?, val location: String?, val kioskCount: Int, val kioskNumber: Any? = null, val products: String? = null) : AnalyticsEventsEnum()
    data class KioskLocationEvent(val city: String?, val state: String?, val kioskId: Int) : AnalyticsEventsEnum()
    data class KioskTitleEvent(val titleId: Int, val titleName: String?, val format: String?, val location: String?, val kioskCount: Int) : AnalyticsEventsEnum()
    data class Labeled(override val eventName: String?) : AnalyticsEventsEnum()
    data class LiveTvStreamEvent(val source: Any?, val channelId: Any?, val channelName: Any?, val contentType: Any?, val eventTime: String?, val startTime: String?, val streamType: Any?, val programId: Any?, val programName: Any?) : AnalyticsEventsEnum()
    data class LocationClickEvent(val location: String?) : AnalyticsEventsEnum()
    data class LocationEvent(val location: String?) : AnalyticsEventsEnum()
    data class LoginDuration(val screenName: Any?, val duration: Any?, val method: String?) : AnalyticsEventsEnum()
    /**
     * screenName is typed String? here, while LoginResult takes Any?.
     */
    data class LoginEvent(val screenName: String?, val method: String?, val success: Boolean, val error: String?) : AnalyticsEventsEnum() {
        /**
         * An exact, case-sensitive comparison with a fixed literal. A null method or any other
         * spelling gives false. It is recomputed on each read and left out of equals.
         */
        val redboxLogin: Boolean get() = method == "Redbox"
    }
    /**
     * Same four fields as LoginResultEvent, with screenName widened to Any? and no derived login
     * flag.
     */
    data class LoginResult(val screenName: Any?, val method: String?, val success: Boolean, val error: String?) : AnalyticsEventsEnum()
    data class LoginResultEvent(val screenName: String?, val method: String?, val success: Boolean, val error: String?) : AnalyticsEventsEnum() {
        /**
         * Follows the same rule as LoginEvent's flag and takes no part in equality.
         */
        val redboxLogin: Boolean get() = method == "Redbox"
    }
    data class MethodEvent(val method: String?) : AnalyticsEventsEnum()
    data class MissingImage(val location: String?) : AnalyticsEventsEnum()
    data class OpenScreenEvent(override val eventName: String?) : AnalyticsEventsEnum()
    data class OpenedFromChannel(val channel: Any?) : AnalyticsEventsEnum()
    data class OrderEvent(val coupon: String?, val value: String?, val tax: String?, val transactionId: String?) : AnalyticsEventsEnum()
    data class OrderSummaryEvent(val promoCode_: Any?, val price: Any?, val tax: Any?, val orderId: Any?) : AnalyticsEventsEnum()
    data class PageLocationEvent(val location: String?) : AnalyticsEventsEnum()
    data class PageView(val pageName: String?) : AnalyticsEventsEnum()
    data class PerksAnalytics(val titleId: Int, val titleName: String?, val format: String?, val addedFrom: String?, val genre: String?, val reelName: String?, val price: Any?) : AnalyticsEventsEnum()
    data class PerksEvent(override val eventName: String?) : AnalyticsEventsEnum()
    /**
     * Every field defaults to null, so PerksPointsApplied() is allowed and equals any other
     * all-null instance.
     */
    data class PerksPointsApplied(val price: String? = null, val points: Any? = null, val code: String? = null, val error: String? = null) : AnalyticsEventsEnum()
    /**
     * code has no default, so it must be passed even when null. error may be left out.
     */
    data class PerksPointsNotApplied(val code: String?, val error: String? = null) : AnalyticsEventsEnum()
    data class PlaybackErrorEvent(val titleId: Any?, val title: String?, val errorCode: Number?, val error: String?, val streamType: String?) : AnalyticsEventsEnum()
    /**
     * errorCode and errorDetails default to null, so a success event needs only the first four
     * arguments.
     */
    data class PlaybackEvent(val action: String?, val productId: Any?, val productName: String?, val streamType: Any?, val errorCode: Any? = null, val errorDetails: String? = null) : AnalyticsEventsEnum() {
        /**
         * The event is reported under action, so PlaybackEvent("start", ...) is tagged "start". A
         * null action yields a null name.
         */
        override val eventName: String? get() = action
    }
    /**
     * isOffline is a required primitive. The last three fields default to null.
     */
    data class PlaybackFailureEvent(val isOffline: Boolean, val productId: Any?, val productName: String?, val streamType: Any? = null, val streamAvailability: Any? = null, val errorDescription: Any? = null) : AnalyticsEventsEnum()
    data class PointsEvent(val titleName: Any?, val usedPoints: Any?) : AnalyticsEventsEnum()
    data class PointsRedeemed(val titleName: Any?, val usedPoints: Any?) : AnalyticsEventsEnum()
    data class ProductDetailEvent(val titleId: Any?, val titleName: Any?, val source: Any?, val genre: Any?) : AnalyticsEventsEnum()
    /**
     * Carries only an action and product identity. eventName below takes its value from action.
     */
    data class ProductEvent(val action: String?, val productId: Any?, val productName: String?) : AnalyticsEventsEnum() {
        /**
         * As in PlaybackEvent, the name follows action on each read.
         */
        override val eventName: String? get() = action
    }
    data class ProductGroupEvent(val productGroupId: Int?) : AnalyticsEventsEnum()
    data class ProductView(val titleId: Any?, val titleName: Any?, val position: Any?) : AnalyticsEventsEnum()
    data class ProductViewed(val format: Any?, val title: Any?, val titleId: String?, val genre: Any?, val price: Any?, val city: Any?, val state: Any?) : AnalyticsEventsEnum()
    /**
     * eventName is the first constructor parameter, so the caller names every program event, and
     * the remaining nine fields are all Any? or nullable.
     */
    data class ProgramEvent(override val eventName: String?, val channelId: Any?, val channelName: Any?, val startTime: Any?, val contentType: Any?, val programContentType: Any?, val programId: Any?, val programName: Any?, val channelEvent: Any?, val source: Any?) : AnalyticsEventsEnum()
    /**
     * titleId and titleName must be passed even if null. promoCode, code and error default to
     * null.
     */
    data class PromoCodeApplied(val titleId: Any?, val titleName: Any?, val promoCode: Any? = null, val code: String? = null, val error: String? = null) : AnalyticsEventsEnum()
    data class PromoCodeApplyEvent(val redboxTitleID: Int?, val title: String?, val promoCode: Any?, val result: String?, val error: String?) : AnalyticsEventsEnum()
    data class PromoCodeRemoved(val titleId: Int?, val titleName: String?, val code: String?, val error: String? = null) : AnalyticsEventsEnum()
    data class PurchaseAmount(val cartType: String?, val numberOfItems: Any?, val storeId: Any?, val value: BigDecimal) : AnalyticsEventsEnum()
    /**
     * isMobile and success are nullable with a null default, so each has three states (absent,
     * true, false), unlike AddToCart's required isMobile.
     */
    data class PurchaseEvent(val titleId: Any?, val itemName: String?, val itemCategory: Any?, val format: Any?, val transactionType: Any? = null, val price: Any? = null, val reelName: String? = null, val productType: Any? = null, val isMobile: Boolean? = null, val success: Boolean? = null) : AnalyticsEventsEnum()
    data class PurchaseRevenue(val coupon: Any?, val value: String?) : AnalyticsEventsEnum()
    data class RedeemEvent(val titleName: String?, val usedPoints: Int) : AnalyticsEventsEnum()
    data class ReelClickEvent(val referrer: Any?, val reelTitle: Any?, val reelPosition: Any?) : AnalyticsEventsEnum()
    /**
     * Same fields as ReelSelectEvent. Only the type, and so the eventName, tells them apart.
     */
    data class ReelPlayEvent(val location: String?, val reelPositionIndex: Int, val title: String?) : AnalyticsEventsEnum()
    data class ReelSelectEvent(val location: String?, val reelPositionIndex: Int, val title: String?) : AnalyticsEventsEnum()
    data class ReelTitleEvent(val titleId: Int, val title: String?, val viewedFrom: String?, val genre: String?, val reelName: String?) : AnalyticsEventsEnum()
    data class ReelViewEvent(val referrer: Any?, val reelTitle: Any?, val reelPosition: Any?) : AnalyticsEventsEnum()
    data class RemoveFromCartEvent(val format: String?, val titleName: String?, val titleId: String?, val city: String?, val state: String?) : AnalyticsEventsEnum()
    data class RemoveFromWishlist(val titleId: Int) : AnalyticsEventsEnum()
    data class RentalDetailEvent(val formatType: String?, val title: String?, val titleId: String?, val genre: String?, val totalPrice: String?, val cityOfRental: String?, val stateOfRental: String?) : AnalyticsEventsEnum()
    /**
     * boxId is a required Int here but nullable in RentalSummaryEvent.
     */
    data class RentalEvent(val numberOfMovies: Int, val totalPrice: String?, val city: String?, val state: String?, val boxId: Int) : AnalyticsEventsEnum()
    data class RentalStartEvent(val formatType: String?, val title: String?, val titleId: String?, val cityOfRental: String?, val stateOfRental: String?) : AnalyticsEventsEnum()
    data class RentalSummaryEvent(val numberOfMovies: Int, val totalPrice: String?, val cityOfRental: String?, val stateOfRental: String?, val boxId: Int?, val transactionId: String?) : AnalyticsEventsEnum()
    data class SalesEvent(val numberOfItems: Any?, val totalPrice: Any?, val city: Any?, val state: Any?, val storeId: Any?, val transactionId: Any?) : AnalyticsEventsEnum()
    data class ScreenEvent(val screenName: String?) : AnalyticsEventsEnum()
    data class ScreenSignUpEvent(val screenName: String?, val signUpMethod: String?) : AnalyticsEventsEnum()
    /**
     * resultsCount and fromVoice are primitives with no default, so a search with zero results
     * still reports 0 explicitly.
     */
    data class SearchEvent(val searchTerm: String?, val resultsCount: Int, val fromVoice: Boolean) : AnalyticsEventsEnum()
    /**
     * productGroupId is a Number?, so its equality depends on the boxed type: an Int and a Long of
     * the same value differ.
     */
    data class SearchResultEvent(val titleId: Int, val title: String?, val viewedFrom: String?, val genre: String?, val reelName: String?, val productGroupId: Number?, val queryId: String?) : AnalyticsEventsEnum()
    data class SessionDuration(val duration: Any?) : AnalyticsEventsEnum()
    data class SignInEvent(val location: String?, val signInTime: Int, val signInAccountType: String?) : AnalyticsEventsEnum()
    data class SignInScreenView(val screenName: Any?) : AnalyticsEventsEnum()
    data class SignUpCompleteEvent(val time: Int, val signUpMethod: String?, val signUpLocation: String?) : AnalyticsEventsEnum()
    data class SignUpEvent(val signUpLocation: Any?, val method: String?, val sessionAge: Any?) : AnalyticsEventsEnum()
    data class SignUpScreenEvent(val screenName: String?, val signUpMethod: String?) : AnalyticsEventsEnum()
    /**
     * The caller supplies the name, and source is untyped.
     */
    data class SignUpStarted(override val eventName: String?, val source: Any?) : AnalyticsEventsEnum()
    /**
     * errorMessage defaults to null, so success cases can omit it. success itself has no default.
     */
    data class SignUpStartedEvent(override val eventName: String?, val method: String?, val success: Boolean, val errorMessage: String? = null) : AnalyticsEventsEnum()
    data class SignUpTimeEvent(val time: Int, val signUpMethod: String?, val signUpLocation: String?) : AnalyticsEventsEnum()
    data class SocialLoginError(val screenName: Any?, val method: Any?) : AnalyticsEventsEnum()
    data class SocialSignInClicked(val screenName: Any?, val method: String?) : AnalyticsEventsEnum()
    data class StoreSelectEvent(val city: String?, val state: String?, val storeId: Int) : AnalyticsEventsEnum()
    data class StoreSelected(val titleId: Any?, val titleName: String?, val region: String?, val format: Any?, val storeCount: Int) : AnalyticsEventsEnum()
    data class StreamErrorEvent(val titleId: Int?, val title: String?, val errorCode: Number?, val error: String?, val streamType: String?) : AnalyticsEventsEnum()
    /**
     * Carries the same nine fields as LiveTvStreamEvent but with concrete types (Number?, String?)
     * instead of Any?.
     */
    data class StreamEvent(val source: String?, val channelId: Number?, val channelName: String?, val contentType: String?, val eventTime: String?, val startTime: String?, val streamType: String?, val programId: String?, val programName: String?) : AnalyticsEventsEnum()
    /**
     * Records only whether a context and a player view were present, plus the nullable program
     * URL.
     */
    data class StreamLoadEvent(val programUrl: String?, val hasContext: Boolean, val hasPlayerView: Boolean) : AnalyticsEventsEnum()
    data class SubscriptionPurchase(val numberOfItems: Any?, val totalPrice: Any?, val city: Any?, val state: Any?, val storeId: Any?, val transactionId: Any?) : AnalyticsEventsEnum()
    data class TitleDetailsViewEvent(val titleId: Int, val title: String?, val genre: String?, val viewedFrom: String?) : AnalyticsEventsEnum()
    /**
     * name and incomingPlacement are non-null Strings, unlike most fields here. titleDetails is
     * the ArrayList passed in, so equals and hashCode follow its current contents. Changing the
     * list after an event is used as a hash key breaks lookup.
     */
    data class TitleDetailsViewedEvent(val titleId: Any?, val name: String, val incomingPlacement: String, val genre: String?, val reelName: String?, val digitalOrderable: Boolean, val productGroupId: Int?, val queryId: String?, val titleDetails: ArrayList<*>?, val referer: Any?) : AnalyticsEventsEnum()
    data class TitleEvent(val titleName: String?, val titleId: Int, val format: String?, val addedFrom: String?, val genre: String?) : AnalyticsEventsEnum()
    data class TitleInfoEvent(val titleId: Int, val titleName: String?, val viewedFrom: String?) : AnalyticsEventsEnum()
    data class TitleViewEvent(val titleId: Int, val title: String?, val genre: String?, val viewedFrom: String?, val mediaType: String?) : AnalyticsEventsEnum()
    /**
     * cartCount and storeId are required primitives, and titleName must not be null.
     */
    data class TitleViewedEvent(val cartCount: Int, val titleName: String, val storeId: Int) : AnalyticsEventsEnum()
    /**
     * value is a non-null Number, so a transaction cannot be recorded without an amount. storeId
     * may be null.
     */
    data class TransactionEvent(val itemId: String?, val itemName: String?, val value: Number, val transactionId: String?, val format: String?, val transactionType: String?, val storeId: Number?) : AnalyticsEventsEnum()
    data class TypeEvent(val type: String?, val location: String?) : AnalyticsEventsEnum()
    data class TypeLocationEvent(val type: String?, val location: String?) : AnalyticsEventsEnum()
    data class ViewEvent(val title: String?, val titleId: Int, val genre: String?, val viewedFrom: String?, val mediaType: String?) : AnalyticsEventsEnum()
    data class ViewedTitleEvent(val title: String?, val titleId: String?, val genre: String?, val viewedFrom: String?) : AnalyticsEventsEnum()
    data class WishlistFetch(val calledFrom: String?, val lastFetchTime: Any?, val fetchSource: String?) : AnalyticsEventsEnum()
    /**
     * products is one nullable String, not a list.
     */
    data class WishlistRemoveEvent(val products: String?) : AnalyticsEventsEnum()

    // Events that carry no fields of their own.
    object AboutEvent : AnalyticsEventsEnum()
    /**
     * A single shared instance: equality is identity, and eventName is "AuthEvent".
     */
    object AuthEvent : AnalyticsEventsEnum()
    object BackgroundEvent : AnalyticsEventsEnum()
    object BannerEvent : AnalyticsEventsEnum()
    object BareEvent : AnalyticsEventsEnum()
    object BasicEvent : AnalyticsEventsEnum()
    object BlankEvent : AnalyticsEventsEnum()
    object ButtonEvent : AnalyticsEventsEnum()
    object ContentEvent : AnalyticsEventsEnum()
    object DormantEvent : AnalyticsEventsEnum()
    object DownloadEvent : AnalyticsEventsEnum()
    object EmptyEvent : AnalyticsEventsEnum()
    object FilterEvent : AnalyticsEventsEnum()
    object HiddenEvent : AnalyticsEventsEnum()
    object IdleEvent : AnalyticsEventsEnum()
    object IgnoredEvent : AnalyticsEventsEnum()
    object InternalEvent : AnalyticsEventsEnum()
    object LightEvent : AnalyticsEventsEnum()
    object LoadingEvent : AnalyticsEventsEnum()
    object MarkerEvent : AnalyticsEventsEnum()
    object MenuEvent : AnalyticsEventsEnum()
    object MinimalEvent : AnalyticsEventsEnum()
    object MutedEvent : AnalyticsEventsEnum()
    object NavigationEvent : AnalyticsEventsEnum()
    object NoDataEvent : AnalyticsEventsEnum()
    /**
     * Like every object below, it has one instance, so a when branch can match it with either is
     * or ==.
     */
    object NoticeEvent : AnalyticsEventsEnum()
    object PageViewEvent : AnalyticsEventsEnum()
    object PassiveEvent : AnalyticsEventsEnum()
    object PauseEvent : AnalyticsEventsEnum()
    object PingEvent : AnalyticsEventsEnum()
    object PlainEvent : AnalyticsEventsEnum()
    object PlayerEvent : AnalyticsEventsEnum()
    object ProfileEvent : AnalyticsEventsEnum()
    object QuietEvent : AnalyticsEventsEnum()
    object RatingEvent : AnalyticsEventsEnum()
    object SearchResultsEvent : AnalyticsEventsEnum()
    object SettingsEvent : AnalyticsEventsEnum()
    object ShareEvent : AnalyticsEventsEnum()
    object SignalEvent : AnalyticsEventsEnum()
    object SilentEvent : AnalyticsEventsEnum()
    object SimpleEvent : AnalyticsEventsEnum()
    object SkippedEvent : AnalyticsEventsEnum()
    object SparseEvent : AnalyticsEventsEnum()
    object SubscriptionEvent : AnalyticsEventsEnum()
    object TabEvent : AnalyticsEventsEnum()
    object TickEvent : AnalyticsEventsEnum()
    object UnmappedEvent : AnalyticsEventsEnum()
    object UntrackedEvent : AnalyticsEventsEnum()
    /**
     * Its eventName is "UpdateEvent", taken from the object's class name.
     */
    object UpdateEvent : AnalyticsEventsEnum()
}

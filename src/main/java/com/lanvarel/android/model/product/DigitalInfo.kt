/*
 * Combines a product's per-user context (entitlement, orderable plans, progress, expiry, blocking
 * downloads) with its catalog metadata (pricing plans, bundle children, previews) to answer
 * purchase, playback and download questions, and makes the pair Parcelable. Assigning either
 * property through its setter rebuilds a SparseArray index, and the init block runs both setters
 * so the indexes are filled at construction. Plan lookups join the ids in context
 * OrderablePricingPlans to metadata plans through pricingPlansMap, or search BundleChildren for
 * episodes. A matched plan's DisplayName, compared exactly with the four companion constants,
 * decides rent versus buy and HD versus SD.
 */
package com.lanvarel.android.model.product

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Pair
import android.util.SparseArray
import com.lanvarel.android.sdk.DeliveryCapabilityCode
import com.lanvarel.android.sdk.Enums.ElneLorType
import com.lanvarel.android.sdk.ActionCode
import com.lanvarel.android.sdk.networking.model.BlockingDownloads
import com.lanvarel.android.sdk.networking.model.BundleChildren
import com.lanvarel.android.sdk.networking.model.OrderablePricingPlan
import com.lanvarel.android.sdk.networking.model.PricingPlan
import com.lanvarel.android.sdk.networking.model.Product
import com.lanvarel.android.sdk.networking.model.ProductContext
import com.lanvarel.android.sdk.networking.model.PurchasePolicy
import com.lanvarel.android.util.DisplayUtils
import java.util.Date

class DigitalInfo(productContext: ProductContext?, productMetadata: Product?) : Parcelable {

  companion object {

    /**
     * These strings are compared for exact equality with PricingPlan.DisplayName, so a plan named
     * any other way counts as neither buy nor rent and as SD wherever HD is tested.
     */
    const val BuySD: String = "Buy SD"      //TODO: Remove Hardcoded Strings
    const val BuyHD: String = "Buy HD"      //TODO: Remove Hardcoded Strings
    const val RentSD: String = "Rent SD"    //TODO: Remove Hardcoded Strings
    const val RentHD: String = "Rent HD"    //TODO: Remove Hardcoded Strings

    @JvmField
    val CREATOR: Parcelable.Creator<DigitalInfo> = Creator()
  }

  var productContext: ProductContext? = productContext
    set(value) {
      field = value
      // Clearing first keeps entries from a previous context out of the map; a null value leaves
      // it empty.
      episodicContextMap.clear()
      value?.let {
        it.EpisodicContext?.let { episodeContext ->
          for (episode in episodeContext) {
            // SparseArray.put overwrites, so if two episodes share a ProductId the later one wins.
            episodicContextMap.put(episode.ProductId, episode)
          }
        }
      }
    }

  var productMetadata: Product? = productMetadata
    set(value) {
      field = value
      // Same pattern as productContext: the index mirrors exactly the plans of the current
      // metadata.
      pricingPlansMap.clear()
      value?.PricingPlans?.let {
        for (plan in it) {
          // Plans or ids that are null are skipped, so they can never be found by id.
          plan?.Id?.let { id ->
            pricingPlansMap.put(id, plan)
          }
        }
      }
    }

  /**
   * The property initializers above assign the backing fields without running the setters, so
   * these maps already exist when the init block below invokes the setters.
   */
  private val pricingPlansMap = SparseArray<PricingPlan>()
  val episodicContextMap = SparseArray<ProductContext>()

  // Run the setters so the lookup maps are filled from the constructor arguments
  init {
    this.productContext = productContext
    this.productMetadata = productMetadata
  }

  fun hasStreamingProgress(): Boolean {
    // A null context or null progress counts as 0, so only a positive number of seconds reports
    // progress.
    return (productContext?.ContentProgressSeconds ?: 0) > 0
  }

  fun getStreamingContentProgressSeconds(): Int? {
    return productContext?.ContentProgressSeconds
  }

  fun getStreamingPercentage(): Int? {
    return productContext?.ContentProgressPercentage
  }

  fun isViewingComplete(): Boolean {
    return productContext?.ViewingComplete ?: false
  }

  fun isRentalExpired(): Boolean {
    return productContext?.Expired ?: false
  }

  fun getRentalExpirationDate(): Date? {
    return getStreamingExpirationDateFromPurchasePolicies(productContext?.PurchasePolicies)
  }

  /**
   * Returns the ExpirationDate of the first policy whose ActionCode equals the STREAMING value;
   * later matching policies are ignored, and a null list or no match gives null.
   */
  private fun getStreamingExpirationDateFromPurchasePolicies(purchasePolicies: List<PurchasePolicy>?): Date? {
    purchasePolicies?.let {
      for (purchasePolicy in it) {
        if (purchasePolicy.ActionCode == ActionCode.STREAMING.value) {
          return purchasePolicy.ExpirationDate
        }
      }
    }
    return null
  }

  fun isRental(): Boolean {
    // A rental is inferred from the presence of a streaming expiration date, not from a plan's
    // display name.
    return getStreamingExpirationDateFromPurchasePolicies(productContext?.PurchasePolicies) != null
  }

  fun findOrderablePricingPlanByDisplayName(displayName: String): PricingPlan? {
    // The property is read once into a local so the emptiness check and the loop see the same
    // context.
    val productContext = productContext
    if (productContext?.OrderablePricingPlans.isNullOrEmpty()) {
      return null
    }

    // The fourth destructured component is the plan id, as the named destructuring in
    // getOriginalAndDiscountAmountForPricingPlan shows; ids absent from pricingPlansMap give null
    // and never match. Example: orderable ids 12 and 15 with plan 15 named "Rent HD" returns plan
    // 15 for "Rent HD".
    for ((_, _, _, id) in productContext?.OrderablePricingPlans as MutableList<OrderablePricingPlan>) {
      val pricingPlanFound = pricingPlansMap.get(id)
      if (displayName == pricingPlanFound?.DisplayName) {
        return pricingPlanFound
      }
    }

    return null
  }

  fun getDeliveryCapabilityCodesForMovie(): Pair<Int, Int> {
    return if (hasEntitledPricingPlanId()) {
      if (!productMetadata?.PricingPlans.isNullOrEmpty()) {
        for (pricingPlan in productMetadata?.PricingPlans as MutableList<PricingPlan?>) {
          // The first non-null plan whose id equals the entitled id decides the result.
          if (pricingPlan != null && pricingPlan.Id == getEntitledPricingPlanId()) {
            if (pricingPlan.DisplayName == BuyHD || pricingPlan.DisplayName == RentHD) {
              return Pair<Int, Int>(DeliveryCapabilityCode.ANDROID_PHONE_HD_VIDEO_STREAMING.value, DeliveryCapabilityCode.CHROMECAST_HD.value)
            }
            return Pair<Int, Int>(DeliveryCapabilityCode.ANDROID_PHONE_SD_VIDEO_STREAMING.value, DeliveryCapabilityCode.CHROMECAST_SD.value)
          }
        }
        // When plans exist but none has the entitled id, the HD pair is returned.
        return Pair<Int, Int>(DeliveryCapabilityCode.ANDROID_PHONE_HD_VIDEO_STREAMING.value, DeliveryCapabilityCode.CHROMECAST_HD.value)
      }
      // An entitlement with no metadata plans, or no entitlement at all, yields (0, 0).
      return Pair<Int, Int>(0, 0)
    } else {
      Pair<Int, Int>(0, 0)
    }
  }

  fun getDeliveryCapabilityCodesForEpisode(): Pair<Int, Int> {
    if (hasEntitledPricingPlanId()) {

      // Unlike the movie variant, a missing episode plan falls through to (0, 0) rather than the
      // HD pair.
      if (!productMetadata?.BundleChildren.isNullOrEmpty()) {

        findEpisodePricingPlanById(getEntitledPricingPlanId())?.let {
          if (it.DisplayName == BuyHD || it.DisplayName == RentHD) {
            return Pair<Int, Int>(DeliveryCapabilityCode.ANDROID_PHONE_HD_VIDEO_STREAMING.value, DeliveryCapabilityCode.CHROMECAST_HD.value)
          }
          return Pair<Int, Int>(DeliveryCapabilityCode.ANDROID_PHONE_SD_VIDEO_STREAMING.value, DeliveryCapabilityCode.CHROMECAST_SD.value)
        }
      }
      return Pair<Int, Int>(0, 0)
    } else {
      return Pair<Int, Int>(0, 0)
    }
  }

  fun availableElneLorTypes(): ElneLorType {
    // Each availability check scans the orderable plans separately. Example: only "Rent SD"
    // orderable gives Rent; "Rent SD" plus "Buy HD" gives RentAndBuy.
    val renAvailable: Boolean = streamSDAvailableForPurchase() || streamHDAvailableForPurchase()
    val buyAvailable: Boolean = buySDAvailableForPurchase() || buyHDAvailableForPurchase()

    return when {
      renAvailable && buyAvailable -> ElneLorType.RentAndBuy
      renAvailable -> ElneLorType.Rent
      buyAvailable -> ElneLorType.Buy
      else -> ElneLorType.None
    }

  }

  fun hasPreviews(): Boolean {
    return productMetadata?.Previews?.isNotEmpty() ?: false
  }

  fun getLowestDigitalPriceFormattedForUI(): String {
    if (productMetadata != null && !productContext?.OrderablePricingPlans.isNullOrEmpty()) {

      // Ids missing from pricingPlansMap are dropped here so the following map step only yields
      // known plans.
      val orderablePricingPlans = productContext?.OrderablePricingPlans?.let {
        it.filter { (_, _, _, id) ->
          pricingPlansMap.get(id) != null
        }
      }

      val pricingPlans = orderablePricingPlans?.map { (_, _, _, id) ->
        pricingPlansMap.get(id)
      }

      var hasPromotion = false
      var lowestPromotionalPrice: Float? = null

      for (pricingPlan in pricingPlans.orEmpty()) {
        // The first plan seeds the lowest price; a later plan with a positive charge at or below
        // it replaces it, and a strictly lower or a different positive charge sets hasPromotion.
        // Example: undiscounted charges 3.99 then 5.99 leave 3.99 lowest, and the second sets
        // hasPromotion, giving the formatted 3.99 followed by "+".
        if (lowestPromotionalPrice == null || (pricingPlan.ChargeAmount <= lowestPromotionalPrice && pricingPlan.ChargeAmount > 0)) {
          if (lowestPromotionalPrice != null && pricingPlan.ChargeAmount < lowestPromotionalPrice && pricingPlan.ChargeAmount > 0) {
            hasPromotion = true
          }
          // The stored value is the discounted amount, which can be below the plan's ChargeAmount,
          // and later plans are compared against it.
          lowestPromotionalPrice = getOriginalAndDiscountAmountForPricingPlan(pricingPlan)?.second
        } else if (pricingPlan.ChargeAmount != lowestPromotionalPrice && pricingPlan.ChargeAmount > 0) {
          hasPromotion = true
        }
      }

      return lowestPromotionalPrice?.let {
        var formattedPrice = DisplayUtils.formatPrice(it)
        if (hasPromotion) {
          formattedPrice += "+"
        }
        // This returns from the whole function; the elvis branch gives "" when no plan survived
        // the filter.
        return formattedPrice
      } ?: ""

    }

    return ""
  }

  private fun buySDAvailableForPurchase(): Boolean {
    return null != findOrderablePricingPlanByDisplayName(BuySD)
  }

  private fun buyHDAvailableForPurchase(): Boolean {
    return null != findOrderablePricingPlanByDisplayName(BuyHD)
  }

  private fun streamSDAvailableForPurchase(): Boolean {
    return null != findOrderablePricingPlanByDisplayName(RentSD)
  }

  private fun streamHDAvailableForPurchase(): Boolean {
    return null != findOrderablePricingPlanByDisplayName(RentHD)
  }

  fun hasEntitledPricingPlanId(): Boolean {
    // A null or non-positive id means no entitlement.
    return (productContext?.EntitledPricingPlanId ?: 0) > 0
  }

  fun getEntitledPricingPlanId(): Int {
    return productContext?.EntitledPricingPlanId ?: 0
  }

  fun canBePurchased(): Boolean {
    // No context means not purchasable; an entitled product is purchasable again only when
    // expired, otherwise any orderable plan makes it purchasable.
    return if (productContext?.let { true } ?: false) {

      if (hasEntitledPricingPlanId()) {
        productContext?.Expired ?: false
      } else {
        !productContext?.OrderablePricingPlans.isNullOrEmpty()
      }
    } else {
      false
    }
  }

  fun canBeStreamedOrDownloaded(): Boolean {
    val productMetadata: Product? = productMetadata

    // The result depends only on a positive entitled id and a non-empty metadata plan list.
    return if (hasEntitledPricingPlanId() && !productMetadata?.PricingPlans.isNullOrEmpty()) {
      productMetadata?.PricingPlans?.let {

        for (pricingPlan in it) {
          if (pricingPlan?.Id == getEntitledPricingPlanId()) {

            break
          }
        }
      }
      true
    } else {
      false
    }
  }

  fun getOrderablePricingPlansForSeason(): List<PricingPlan>? {

    if (!productContext?.OrderablePricingPlans.isNullOrEmpty() && !productMetadata?.PricingPlans.isNullOrEmpty()) {

      // Ids with no top-level metadata plan are dropped, so the list can be empty; null is
      // returned when either source list is null or empty.
      val orderablePricingPlans = productContext?.OrderablePricingPlans?.let {
        it.mapNotNull { orderablePricingPlan ->
          pricingPlansMap.get(orderablePricingPlan.Id)
        }
      }

      return orderablePricingPlans
    }
    return null
  }

  fun getOrderablePricingPlansForEpisode(): List<PricingPlan>? {

    if (!productContext?.OrderablePricingPlans.isNullOrEmpty()) {

      val orderablePricingPlans = productContext?.OrderablePricingPlans?.let {
        // Episode plans come from the bundle child matching this context's ProductId instead of
        // from pricingPlansMap.
        it.mapNotNull { orderablePricingPlan ->
          findEpisodePricingPlanById(orderablePricingPlan.Id)
        }
      }

      return orderablePricingPlans
    }
    return null
  }

  private fun findEpisodePricingPlanById(pricingPlanId: Int?): PricingPlan? {

    if (pricingPlanId == null || productContext == null || productMetadata?.BundleChildren.isNullOrEmpty()) {
      return null

    } else {

      // Every bundle child whose ProductId equals the context's is searched in order, and the
      // first plan with the requested id is returned.
      for (bundleChild in productMetadata?.BundleChildren as MutableList<BundleChildren?>) {

        if (bundleChild?.ProductId == productContext?.ProductId && bundleChild != null) {

          for (pricingPlan in bundleChild.PricingPlans.orEmpty()) {
            if (pricingPlan?.Id == pricingPlanId) {

              return pricingPlan
            }
          }
        }
      }
      return null
    }
  }

  fun canDownloadHD(): Boolean {
    var canDownloadHD = false

    if (hasEntitledPricingPlanId() && !productMetadata?.PricingPlans.isNullOrEmpty()) {

      productMetadata?.PricingPlans?.let {
        for (pricingPlan in it) {
          if (pricingPlan != null && pricingPlan.Id == getEntitledPricingPlanId()) {
            if (BuyHD == pricingPlan.DisplayName || RentHD == pricingPlan.DisplayName) {
              canDownloadHD = true
            }
            // Only the first plan with the entitled id is examined; HD holds only if that plan is
            // named "Buy HD" or "Rent HD".
            break
          }
        }
      }
    }
    return canDownloadHD
  }

  fun getOriginalAndDiscountAmountForPricingPlan(pricingPlan: PricingPlan?): Pair<Float, Float>? {
    pricingPlan?.let {
      productContext?.OrderablePricingPlans?.takeIf { plans -> plans.isNotEmpty() }?.let {
        var originalPrice = pricingPlan.ChargeAmount
        var discountedPrice = pricingPlan.ChargeAmount

        // Example: a plan charging 5.99 with a matching orderable entry of initial 7.99 and charge
        // 4.99 gives (7.99, 4.99); a charge of 6.50 would give (7.99, 5.99). With no matching id
        // both values stay at ChargeAmount.
        for ((initialChargeAmount, _, chargeAmount, id) in it) {
          if (pricingPlan.Id == id) {

            discountedPrice = if (chargeAmount < originalPrice) chargeAmount
            else originalPrice
            originalPrice = initialChargeAmount
            break

          }

        }
        return Pair(originalPrice, discountedPrice)

      }
    }
    // Reached when the plan is null or the context has no orderable plans.
    return null
  }

  private fun getNotSelfBlockingDownload(blockingDownloads: List<BlockingDownloads>?): BlockingDownloads? {
    // This manufacturer/model string identifies the current device, so a download whose
    // DeviceNickname equals it is not treated as blocking.
    val deviceName = Build.MANUFACTURER + "/" + Build.MODEL

    blockingDownloads?.let {
      for (blockingDownload in it) {
        if (blockingDownload.DeviceNickname != deviceName) {
          val now = Date(System.currentTimeMillis())
          // Active means added before now and not yet ended; the first such download from another
          // device is returned.
          if (now.after(blockingDownload.Added) && (blockingDownload.Ended == null || now.before(blockingDownload.Ended))) {
            return blockingDownload
          }
        }
      }
    }
    return null
  }

  fun blockingDownloadInEffect(): Boolean {
    // True only when another device holds a download that is still active.
    return getNotSelfBlockingDownload(productContext?.BlockingDownloads) != null
  }

  fun getBlockingDeviceName(): String {
    // Stays empty when there is no active blocking download or its nickname is null.
    var blockingDeviceName = ""

    if (!productContext?.BlockingDownloads.isNullOrEmpty()) {
      val blockingDownload = getNotSelfBlockingDownload(productContext?.BlockingDownloads)

      blockingDownload?.let {
        it.DeviceNickname?.let { deviceNickname ->
          blockingDeviceName = deviceNickname
        }

      }
    }
    return blockingDeviceName
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The write order must match the read order in Creator.createFromParcel.
    parcel.writeParcelable(productContext, flags)
    parcel.writeParcelable(productMetadata, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<DigitalInfo> {
    override fun createFromParcel(parcel: Parcel): DigitalInfo {
      // Calling the constructor runs the init block, so both lookup maps are rebuilt after
      // unparceling.
      return DigitalInfo(
          parcel.readParcelable(DigitalInfo::class.java.classLoader),
          parcel.readParcelable(DigitalInfo::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<DigitalInfo?> {
      return arrayOfNulls(size)
    }
  }
}

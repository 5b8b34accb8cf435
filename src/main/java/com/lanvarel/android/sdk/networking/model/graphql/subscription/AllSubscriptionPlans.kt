/*
 * Wraps one SubscriptionItemsLite and parcels it by writing only the wrapped object's own data,
 * with no header of its own.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

import android.os.Parcel
import android.os.Parcelable

data class AllSubscriptionPlans(
  val subscriptionPlans: SubscriptionItemsLite
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // No marker precedes the plans, so createFromParcel passes the Parcel straight to
    // SubscriptionItemsLite.CREATOR at the same position.
    subscriptionPlans.writeToParcel(dest, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AllSubscriptionPlans> =
      object : Parcelable.Creator<AllSubscriptionPlans> {
        override fun createFromParcel(source: Parcel): AllSubscriptionPlans =
          AllSubscriptionPlans(SubscriptionItemsLite.CREATOR.createFromParcel(source))

        override fun newArray(size: Int): Array<AllSubscriptionPlans?> = arrayOfNulls(size)
      }
  }
}

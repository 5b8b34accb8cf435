/*
 * Holds one customer's subscription plan record and lets Android pass it through a Parcel.
 * writeToParcel emits the fields in declaration order, and Creator.createFromParcel reads them
 * back in that same order, so the two must always change together. Each nullable field that is not
 * a string or date is preceded by an int flag: 0 for null, or 1 followed by the value. Strings go
 * through writeString and dates through writeSerializable with no flag. The summary list, plan and
 * card are written by their own writeToParcel and rebuilt by their own CREATOR.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanBillingStatusEnum
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.networking.model.graphql.purchase.CreditCard
import java.util.ArrayList
import java.util.Date

data class CustomerSubscriptionPlan(
  val id: String? = null,
  val endDate: Date? = null,
  val benefitUsageSummaries: List<BenefitUsageSummary>? = null,
  val enrollmentDate: Date? = null,
  val nextBillingDate: Date? = null,
  val renewalDate: Date? = null,
  val cancellationDate: Date? = null,
  val isRefundable: Boolean? = null,
  val currentPrice: Float? = null,
  val billingStatus: CustomerSubscriptionPlanBillingStatusEnum? = null,
  val status: CustomerSubscriptionPlanStatusEnum? = null,
  val plan: SubscriptionPlan? = null,
  val creditCard: CreditCard? = null,
  val nextBillingPrice: Float? = null,
  val invoiceReferenceNumber: String? = null
) : Parcelable {
  /**
   * Reverses writeToParcel. Each read must match the position and flag scheme of its write, or
   * every later field is read from the wrong bytes.
   */
  class Creator : Parcelable.Creator<CustomerSubscriptionPlan> {
    /**
     * The list is read as a flag, then a count, then that many summaries, each built by
     * BenefitUsageSummary.CREATOR.
     */
    override fun createFromParcel(parcel: Parcel) =
      CustomerSubscriptionPlan(parcel.readString(),
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else ArrayList<BenefitUsageSummary>()
          .apply { repeat(parcel.readInt()) { add(BenefitUsageSummary.CREATOR.createFromParcel(parcel)) } },
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else CustomerSubscriptionPlanBillingStatusEnum.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else CustomerSubscriptionPlanStatusEnum.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else SubscriptionPlan.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CreditCard.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString())
    override fun newArray(size: Int) = arrayOfNulls<CustomerSubscriptionPlan>(size)
  }
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CustomerSubscriptionPlan> = Creator()
  }
  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, i: Int) {
    out.writeString(id)
    out.writeSerializable(endDate)
    out.apply {
      // For example, a list of three summaries writes 1, then 3, then each summary, while a null
      // list writes only 0.
      if (benefitUsageSummaries == null) writeInt(0) else {
        writeInt(1)
        writeInt(benefitUsageSummaries.size)
        benefitUsageSummaries.forEach { it.writeToParcel(this, i) }
      }
    }
    out.writeSerializable(enrollmentDate)
    out.writeSerializable(nextBillingDate)
    out.writeSerializable(renewalDate)
    out.writeSerializable(cancellationDate)
    // false is written as 1 then 0, and true as 1 then 1. The reader turns the second int back
    // into a Boolean with != 0.
    out.apply { if (isRefundable == null) writeInt(0) else writeInt(1).apply { writeInt(if (isRefundable == true) 1 else 0) } }
    out.apply { if (currentPrice == null) writeInt(0) else writeInt(1).apply { writeFloat(currentPrice) } }
    // Enums are written by constant name and rebuilt with valueOf, which throws if that name no
    // longer exists in the enum.
    out.apply { if (billingStatus == null) writeInt(0) else writeInt(1).apply { writeString(billingStatus.name) } }
    out.apply { if (status == null) writeInt(0) else writeInt(1).apply { writeString(status.name) } }
    out.apply { if (plan == null) writeInt(0) else { writeInt(1); plan.writeToParcel(this, i) } }
    out.apply { if (creditCard == null) writeInt(0) else { writeInt(1); creditCard.writeToParcel(this, i) } }
    out.apply { if (nextBillingPrice == null) writeInt(0) else writeInt(1).apply { writeFloat(nextBillingPrice) } }
    out.writeString(invoiceReferenceNumber)
  }
}

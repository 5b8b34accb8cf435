package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one list element as a benefit object. */
internal object BenefitBlockReader : Function1<ResponseReader.ListItemReader, CustomerSubscriptionPlanQuery.Benefit> {
  /**
   * Hands BenefitReader to the list item reader; no fields are read here.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): CustomerSubscriptionPlanQuery.Benefit =
      reader.readObject(BenefitReader)
}

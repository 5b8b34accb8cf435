/*
 * Stateless Apollo field mapper producing a CreditCard by delegating the reader to
 * CreditCard.invoke, so parsing changes belong there, not here.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CreditCardMapper : ResponseFieldMapper<CustomerSubscriptionPlanQuery.CreditCard> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.CreditCard =
      CustomerSubscriptionPlanQuery.CreditCard.invoke(responseReader)
}

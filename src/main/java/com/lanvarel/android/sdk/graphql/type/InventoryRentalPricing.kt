package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Object type for rental pricing
 */
class InventoryRentalPricing {
  companion object {
    /**
     * Descriptor is built once, when the companion is first initialised.
     */
    val type: ObjectType = ObjectType.Builder("InventoryRentalPricing").build()
  }
}

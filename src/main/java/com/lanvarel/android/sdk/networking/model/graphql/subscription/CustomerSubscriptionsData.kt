/*
 * Response root whose nullable me field holds the customer's subscription plans.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

data class CustomerSubscriptionsData(val me: CustomerSubscriptionPlans? = null)

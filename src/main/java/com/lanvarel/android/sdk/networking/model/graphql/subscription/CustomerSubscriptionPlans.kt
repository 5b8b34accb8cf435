/*
 * Wraps a customer's subscription plans as a single response object.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

data class CustomerSubscriptionPlans(val subscriptionPlans: List<CustomerSubscriptionPlan>)

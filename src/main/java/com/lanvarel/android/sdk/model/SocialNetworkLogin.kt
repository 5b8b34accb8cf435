package com.lanvarel.android.sdk.model

/**
 * Communication class used to pass base information on a Social Network to login.
 *
 * @property token authToken which MUST be obtained through the specific Network SDK.
 * @property type the social network type.
 */
data class SocialNetworkLogin(val token: String, val type: String)

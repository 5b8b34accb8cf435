package com.lanvarel.android.sdk.networking.model.graphql.storefrontads

/**
 * Replaces every occurrence of the mobile host with the main host. A null string stays null.
 */
fun String?.replaceWithCorrectHost(): String? {
    return this?.replace("mobile.lanvarel.com", "lanvarel.com")
}

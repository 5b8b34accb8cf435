/*
 * Wraps the product-metadata response: an optional Product on top of BaseResponse.
 */
package com.lanvarel.android.sdk.networking.model

class RetrieveProductMetadata {

    data class Response(
            var Product: Product? = null
    ) : BaseResponse()
}

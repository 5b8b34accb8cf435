/*
 * Request body that serializes a product name and type under the JSON keys "name" and "type".
 */
package com.lanvarel.android.client.product

import com.google.gson.annotations.SerializedName

class ProductsForTypeAndNameRequest(@field:SerializedName("name")
                                    private val name: String, @field:SerializedName("type")
                                    private val type: String)

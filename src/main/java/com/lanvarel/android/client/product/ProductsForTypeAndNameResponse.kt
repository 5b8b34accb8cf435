package com.lanvarel.android.client.product

/**
 * The answer to a ProductsForTypeAndNameRequest; callers read none of its fields yet.
 */
class ProductsForTypeAndNameResponse

/*
 * Fetches products through the GraphQL client and turns each response into a Result of the
 * networking Product model. Each id-based method rejects a null id, then calls the service. When
 * the data is usable, it converts the GraphQL product into Product by serializing it with Gson and
 * parsing the JSON back as Product, so fields carry over by matching JSON names. Otherwise the
 * first GraphQL error message, or a fixed text, becomes a Fault. Any thrown exception becomes a
 * Fault coded as a network error. A new Gson is built per call, and no state is kept between
 * calls.
 */
package app.products

import app.graphql.GraphQlClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.ProductIdTypeEnum
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.model.Fault.ErrorType
import com.lanvarel.android.sdk.networking.model.graphql.Product
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProductManager: KoinComponent {
    private val service by inject<GraphQlClient>()

    /**
     * forceRefresh, timeoutMs and productIdType go to fetchProductDetails unchanged, and the id is
     * read as a product group id unless another type is given.
     */
    suspend fun getProductDetails(productId: String?,
                                  forceRefresh: Boolean = false,
                                  timeoutMs: Long = 15,
                                  productIdType: ProductIdTypeEnum = ProductIdTypeEnum.REDBOXPRODUCTGROUPID
    ): Result<Product> {
        if (productId == null) {
            return Result.Error(Fault(message = "ProductId must not be null or empty"))
        }

        try {
            val response = service.fetchProductDetails(productId, forceRefresh, timeoutMs, productIdType)
            return if (response.data?.product != null) {
                // The round trip through JSON is what maps the generated GraphQL type onto
                // Product, so a Product field whose JSON name has no match in the response is not
                // filled from it.
                val gson = Gson()
                val responseJson = gson.toJson(response.data?.product)
                val product = gson.fromJson(responseJson,
                    Product::class.java
                )
                Result.Success(product)
            } else {
                // The message is that of the first entry in errors. If errors is null or empty, or its message is
                // null, the fixed text is used instead.
                Result.Error(Fault(message = response.errors?.firstOrNull()?.message ?:
                "Error fetching product details"))
            }
        } catch (e: Exception) {
            // Exceptions from the service and from Gson both end here with NetworkError. Because
            // CancellationException is an Exception, a cancelled call also returns an error
            // instead of propagating.
            return Result.Error(Fault(code = ErrorType.NetworkError.value, message =
            e.message, cause = e))
        }
    }

    /**
     * The Int id is sent to the service as its decimal string.
     */
    suspend fun getUserReviews(productId: Int?): Result<Product> {
        if (productId == null) {
            return Result.Error(Fault(message = "ProductId must not be null or empty"))
        }

        try {
            val response = service.fetchUserReviews(
                productId = productId.toString()
            )
            // Any entry in errors makes this an error, even if data is present. getProductDetails checks
            // data.product first.
            if (response.errors?.isNotEmpty() != true) {
                // data.product is checked here, not only data.
                return if (response.data?.product != null) {
                    val gson = Gson()
                    val responseJson = gson.toJson(response.data?.product)
                    val product = gson.fromJson(responseJson,
                        Product::class.java
                    )
                    Result.Success(product)
                } else {
                    // This branch is reached with no errors but no data.product, so the fixed text
                    // is the only message available.
                    Result.Error(Fault(message = "Error fetching user reviews"))
                }
            } else {
                return Result.Error(Fault(
                    message = response.errors?.firstOrNull()?.message ?: "Error fetching " +
                            "user reviews"
                ))
            }
        } catch (e: Exception) {
            return Result.Error(Fault(code = ErrorType.NetworkError.value, message =
            e.message, cause = e))
        }
    }

    /**
     * Unlike getProductDetails, the id is read as a title id by default, and no refresh flag or
     * timeout is passed.
     */
    suspend fun getProductEntitlement(productId: String?,
                                      productIdType: ProductIdTypeEnum = ProductIdTypeEnum.REDBOXTITLEID
    ): Result<Product> {
        if (productId == null) {
            return Result.Error(Fault(message = "ProductId must not be null or empty"))
        }

        try {

            val response = service.fetchProductEntitlement(productId, productIdType)
            return if (response.data?.product != null) {
                val gson = Gson()
                val responseJson = gson.toJson(response.data?.product)
                val product = gson.fromJson(responseJson,
                    Product::class.java
                )
                Result.Success(product)
            } else {
                Result.Error(Fault(message = response.errors?.firstOrNull()?.message ?:
                "Error fetching product locker"))
            }
        } catch (e: Exception) {
            return Result.Error(Fault(code = ErrorType.NetworkError.value, message =
            e.message, cause = e))
        }
    }

    /**
     * This follows the same shape as getUserReviews, against fetchMoreLikeThisAndUserReviews, and
     * the Int id is again sent as a string.
     */
    suspend fun getMoreLikeThisAndUserReviews(productId: Int?): Result<Product> {
        if (productId == null) {
            return Result.Error(Fault(message = "ProductId must not be null or empty"))
        }

        try {
            val response = service.fetchMoreLikeThisAndUserReviews(
                productId = productId.toString()
            )
            // As in getUserReviews, non-empty errors take priority over data.
            if (response.errors?.isNotEmpty() != true) {
                return if (response.data?.product != null) {
                    val gson = Gson()
                    val responseJson = gson.toJson(response.data?.product)
                    val product = gson.fromJson(responseJson,
                        Product::class.java
                    )
                    Result.Success(product)
                } else {
                    Result.Error(Fault(message = "Error fetching trailers"))
                }
            } else {
                return Result.Error(Fault(
                    message = response.errors?.firstOrNull()?.message ?: "Error fetching " +
                            "more like this and user reviews"
                ))
            }
        } catch (e: Exception) {
            return Result.Error(Fault(code = ErrorType.NetworkError.value, message =
            e.message, cause = e))
        }
    }

    /**
     * titleIds is non-null and goes to the service as is, including when empty.
     */
    suspend fun getProductsByTitleIds(titleIds: List<String>, forceRefresh: Boolean): Result<List<Product>> {
        try {
            val response = service.fetchProductsByTitleIds(titleIds, forceRefresh)
            // A null or empty items list counts as failure even if errors is empty. For example,
            // data with zero items and errors null yields Fault("Error fetching products list").
            return if (response.data?.productsByTitleIds?.items.isNullOrEmpty()) {
                Result.Error(Fault(message = response.errors?.firstOrNull()?.message ?:
                "Error fetching products list"))
            } else {
                val gson = Gson()
                // The TypeToken keeps the element type at runtime. Parsing with List::class alone
                // would leave Gson building map objects instead of Product.
                val listType = object : TypeToken<List<Product>>(){}.type
                val responseJson = gson.toJson(response.data?.productsByTitleIds?.items)
                val products: List<Product> = gson.fromJson(responseJson,
                    listType
                )
                Result.Success(products)
            }
        } catch (e: Exception) {
            return Result.Error(Fault(code = ErrorType.NetworkError.value, message =
            e.message, cause = e))
        }
    }
}

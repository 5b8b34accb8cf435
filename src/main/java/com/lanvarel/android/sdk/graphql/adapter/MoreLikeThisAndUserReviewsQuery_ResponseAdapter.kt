/*
 * Converts the JSON response of the MoreLikeThisAndUserReviewsQuery GraphQL query into its Kotlin
 * model classes and back, using Apollo Kotlin's Adapter interface. Each nested object handles one
 * model type with a RESPONSE_NAMES list and a fromJson/toJson pair. Parents delegate to child
 * adapters wrapped with obj(), list() and nullable(), so reading descends Data, Product, then
 * Images, MoreLikeThis and UserReviews, down to ProductList, Item, Images1, Summary, ReviewsV2 and
 * Item1. The adapters keep no state between calls. Keys that never appear leave their fields null,
 * and required fields are checked with !! when the model is built.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.MoreLikeThisAndUserReviewsQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter

// region === MoreLikeThisAndUserReviewsQuery ===

object MoreLikeThisAndUserReviewsQuery_ResponseAdapter {

    /**
     * Entry point for the whole response: reads the single "product" key and wraps the result in
     * Data.
     */
    object Data : Adapter<MoreLikeThisAndUserReviewsQuery.Data> {
        /**
         * The position of each name in this list is the index that selectName returns, and the
         * when branches below depend on that position, so reordering the list means renumbering
         * the branches.
         */
        val RESPONSE_NAMES = listOf("product")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreLikeThisAndUserReviewsQuery.Data {
            var product: MoreLikeThisAndUserReviewsQuery.Product? = null
            // Loops over the keys of the current object; any result from selectName other than a
            // listed index ends the loop, and the collected locals become the model.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // If "product" never appears, or its value is JSON null, the product stays
                    // null and Data(null) is returned.
                    0 -> product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MoreLikeThisAndUserReviewsQuery.Data(product)
        }

        /**
         * Writes only the name/value pair; opening and closing the surrounding object is left to
         * the caller, as obj() does for the nested adapters.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreLikeThisAndUserReviewsQuery.Data) {
            writer.name("product")
            Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
        }
    }

    /**
     * Reads one product with two nullable strings and three optional nested objects, each
     * delegated to its own adapter in this file.
     */
    object Product : Adapter<MoreLikeThisAndUserReviewsQuery.Product> {
        /**
         * For example, "moreLikeThis" is at position 3 here, which is why branch 3 fills the
         * moreLikeThis local.
         */
        val RESPONSE_NAMES = listOf("productGroupId", "name", "images", "moreLikeThis", "userReviews")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreLikeThisAndUserReviewsQuery.Product {
            var productGroupId: String? = null
            var name: String? = null
            var images: MoreLikeThisAndUserReviewsQuery.Images? = null
            var moreLikeThis: MoreLikeThisAndUserReviewsQuery.MoreLikeThis? = null
            var userReviews: MoreLikeThisAndUserReviewsQuery.UserReviews? = null
            // The keys can come in any order; if a key repeats, the later value overwrites the
            // earlier one.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() makes the child adapter read inside its own JSON object, and
                    // nullable() lets a JSON null stand for the whole object.
                    2 -> images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
                    3 -> moreLikeThis = MoreLikeThis.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> userReviews = UserReviews.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MoreLikeThisAndUserReviewsQuery.Product(productGroupId, name, images, moreLikeThis, userReviews)
        }

        /**
         * Writes all five keys in a fixed order, whether or not they are set; null fields are
         * written as JSON null through the nullable wrappers.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreLikeThisAndUserReviewsQuery.Product) {
            writer.name("productGroupId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("images")
            Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
            writer.name("moreLikeThis")
            MoreLikeThis.obj().nullable().toJson(writer, customScalarAdapters, value.moreLikeThis)
            writer.name("userReviews")
            UserReviews.obj().nullable().toJson(writer, customScalarAdapters, value.userReviews)
        }
    }

    /**
     * Adapter for the product's own images, with only boxArtVertical; Images1 below is a separate
     * model for list items that also carries boxArtLarge.
     */
    object Images : Adapter<MoreLikeThisAndUserReviewsQuery.Images> {
        val RESPONSE_NAMES = listOf("boxArtVertical")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreLikeThisAndUserReviewsQuery.Images {
            var boxArtVertical: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MoreLikeThisAndUserReviewsQuery.Images(boxArtVertical)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreLikeThisAndUserReviewsQuery.Images) {
            writer.name("boxArtVertical")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
        }
    }

    /**
     * A single-key wrapper: the recommendations sit one level deeper, under "productList".
     */
    object MoreLikeThis : Adapter<MoreLikeThisAndUserReviewsQuery.MoreLikeThis> {
        val RESPONSE_NAMES = listOf("productList")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreLikeThisAndUserReviewsQuery.MoreLikeThis {
            var productList: MoreLikeThisAndUserReviewsQuery.ProductList? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> productList = ProductList.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MoreLikeThisAndUserReviewsQuery.MoreLikeThis(productList)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreLikeThisAndUserReviewsQuery.MoreLikeThis) {
            writer.name("productList")
            ProductList.obj().nullable().toJson(writer, customScalarAdapters, value.productList)
        }
    }

    /**
     * Reads the recommendation list together with its queryId string.
     */
    object ProductList : Adapter<MoreLikeThisAndUserReviewsQuery.ProductList> {
        val RESPONSE_NAMES = listOf("queryId", "items")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreLikeThisAndUserReviewsQuery.ProductList {
            var queryId: String? = null
            var items: List<MoreLikeThisAndUserReviewsQuery.Item>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> queryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // list().nullable() lets the whole "items" array be null, but each element
                    // goes through the non-null obj() adapter, so every entry must be an object.
                    1 -> items = Item.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MoreLikeThisAndUserReviewsQuery.ProductList(queryId, items)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreLikeThisAndUserReviewsQuery.ProductList) {
            writer.name("queryId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.queryId)
            writer.name("items")
            // Mirrors the read path, writing the list with the same wrapper chain it was read
            // with.
            Item.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
        }
    }

    /**
     * Reads one recommended product; it differs from Product by adding genres and type and by
     * using Images1.
     */
    object Item : Adapter<MoreLikeThisAndUserReviewsQuery.Item> {
        val RESPONSE_NAMES = listOf("productGroupId", "genres", "name", "images", "type")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreLikeThisAndUserReviewsQuery.Item {
            var productGroupId: String? = null
            var genres: List<String>? = null
            var name: String? = null
            var images: MoreLikeThisAndUserReviewsQuery.Images1? = null
            var type: ProductTypeEnum? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The genres array itself may be null, but StringAdapter is not nullable, so
                    // each element must be a string.
                    1 -> genres = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> images = Images1.obj().nullable().fromJson(reader, customScalarAdapters)
                    // The type value is converted to ProductTypeEnum by the shared enum adapter
                    // and may be null.
                    4 -> type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MoreLikeThisAndUserReviewsQuery.Item(productGroupId, genres, name, images, type)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreLikeThisAndUserReviewsQuery.Item) {
            writer.name("productGroupId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
            writer.name("genres")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("images")
            Images1.obj().nullable().toJson(writer, customScalarAdapters, value.images)
            writer.name("type")
            ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
        }
    }

    /**
     * Reads both box art strings for a list item; either one may be null or missing independently.
     */
    object Images1 : Adapter<MoreLikeThisAndUserReviewsQuery.Images1> {
        val RESPONSE_NAMES = listOf("boxArtVertical", "boxArtLarge")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreLikeThisAndUserReviewsQuery.Images1 {
            var boxArtVertical: String? = null
            var boxArtLarge: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> boxArtLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MoreLikeThisAndUserReviewsQuery.Images1(boxArtVertical, boxArtLarge)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreLikeThisAndUserReviewsQuery.Images1) {
            writer.name("boxArtVertical")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
            writer.name("boxArtLarge")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)
        }
    }

    /**
     * Groups the rating summary and the review page; both parts are optional objects.
     */
    object UserReviews : Adapter<MoreLikeThisAndUserReviewsQuery.UserReviews> {
        val RESPONSE_NAMES = listOf("summary", "reviewsV2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreLikeThisAndUserReviewsQuery.UserReviews {
            var summary: MoreLikeThisAndUserReviewsQuery.Summary? = null
            var reviewsV2: MoreLikeThisAndUserReviewsQuery.ReviewsV2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> summary = Summary.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> reviewsV2 = ReviewsV2.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MoreLikeThisAndUserReviewsQuery.UserReviews(summary, reviewsV2)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreLikeThisAndUserReviewsQuery.UserReviews) {
            writer.name("summary")
            Summary.obj().nullable().toJson(writer, customScalarAdapters, value.summary)
            writer.name("reviewsV2")
            ReviewsV2.obj().nullable().toJson(writer, customScalarAdapters, value.reviewsV2)
        }
    }

    /**
     * Unlike the other models here, both fields are required: non-nullable adapters read them and
     * !! enforces their presence.
     */
    object Summary : Adapter<MoreLikeThisAndUserReviewsQuery.Summary> {
        val RESPONSE_NAMES = listOf("averageRating", "totalReviews")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreLikeThisAndUserReviewsQuery.Summary {
            var averageRating: Double? = null
            var totalReviews: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> averageRating = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> totalReviews = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If either key is missing from the object, its local stays null and !! throws
            // NullPointerException, so the whole parse fails instead of returning a partial
            // Summary.
            return MoreLikeThisAndUserReviewsQuery.Summary(averageRating!!, totalReviews!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreLikeThisAndUserReviewsQuery.Summary) {
            writer.name("averageRating")
            // No null handling is needed when writing, because the model's fields are non-null
            // when it is built here.
            DoubleAdapter.toJson(writer, customScalarAdapters, value.averageRating)
            writer.name("totalReviews")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalReviews)
        }
    }

    /**
     * Reads one page of reviews: hasMore and total are required, while the items array may be
     * null.
     */
    object ReviewsV2 : Adapter<MoreLikeThisAndUserReviewsQuery.ReviewsV2> {
        val RESPONSE_NAMES = listOf("hasMore", "total", "items")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreLikeThisAndUserReviewsQuery.ReviewsV2 {
            var hasMore: Boolean? = null
            var total: Int? = null
            var items: List<MoreLikeThisAndUserReviewsQuery.Item1>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                    // Each review entry is read by Item1 inside its own object; a null element is
                    // not accepted, only a null array.
                    2 -> items = Item1.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing "hasMore" or "total" makes !! throw; items passes through unchecked and
            // may be null.
            return MoreLikeThisAndUserReviewsQuery.ReviewsV2(hasMore!!, total!!, items)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreLikeThisAndUserReviewsQuery.ReviewsV2) {
            writer.name("hasMore")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
            writer.name("total")
            IntAdapter.toJson(writer, customScalarAdapters, value.total)
            writer.name("items")
            Item1.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
        }
    }

    /**
     * Reads one review, in which only the rating is required; the text, timestamp and reviewer
     * name may each be null.
     */
    object Item1 : Adapter<MoreLikeThisAndUserReviewsQuery.Item1> {
        val RESPONSE_NAMES = listOf("body", "createdTime", "rating", "reviewerName")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreLikeThisAndUserReviewsQuery.Item1 {
            var body: String? = null
            var createdTime: String? = null
            var rating: Int? = null
            var reviewerName: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> createdTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // IntAdapter, not a nullable variant, reads the rating, which matches the !!
                    // check when Item1 is built.
                    2 -> rating = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> reviewerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A review object without a "rating" key throws here, which aborts the enclosing list
            // and every adapter above it.
            return MoreLikeThisAndUserReviewsQuery.Item1(body, createdTime, rating!!, reviewerName)
        }

        /**
         * Writes the four review fields in the order of RESPONSE_NAMES, with null strings written
         * as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreLikeThisAndUserReviewsQuery.Item1) {
            writer.name("body")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
            writer.name("createdTime")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdTime)
            writer.name("rating")
            IntAdapter.toJson(writer, customScalarAdapters, value.rating)
            writer.name("reviewerName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.reviewerName)
        }
    }
}

// endregion

/*
 * Converts the JSON response of UserReviewsQuery to and from its nested data classes, with one
 * adapter object per selection level: product, then images and userReviews, then summary and
 * reviewsV2, then each review item. Each fromJson reads the fields of one object in whatever order
 * they arrive. It hands each nested object to the next adapter through obj(), which opens and
 * closes that JSON object around the inner call. Each toJson walks the same tree, writing fields
 * in a fixed order. The adapters hold no mutable state, so they can be reused across responses.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.UserReviewsQuery

object UserReviewsQuery_ResponseAdapter {
  object Data : Adapter<UserReviewsQuery.Data> {
    /**
     * A name's position in this list is the number selectName returns and the when branch that
     * handles it. Reordering the list without renumbering the branches would store values in the
     * wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("product")

    /**
     * Expects the reader to already be inside the response object. The loop ends on any selectName
     * result other than 0, so a missing product key leaves product null rather than failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserReviewsQuery.Data {
      var _product: UserReviewsQuery.Product? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null product, and obj() enters the nested object
          // so Product.fromJson sees its fields directly.
          0 -> _product = Product.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UserReviewsQuery.Data(
          product = _product
      )
    }

    /**
     * Writes only the key and value without beginObject or endObject, so the caller must already
     * have opened the enclosing object, as obj() does for the nested adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UserReviewsQuery.Data) {
      writer.name("product")
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }

  object Product : Adapter<UserReviewsQuery.Product> {
    val RESPONSE_NAMES: List<String> = listOf("name", "images", "userReviews")

    /**
     * All three fields are optional: each starts null and stays null if its key never appears. If
     * a key appears twice, the later value wins because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserReviewsQuery.Product {
      var _name: String? = null
      var _images: UserReviewsQuery.Images? = null
      var _userReviews: UserReviewsQuery.UserReviews? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _userReviews = UserReviews.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UserReviewsQuery.Product(
          name = _name,
          images = _images,
          userReviews = _userReviews
      )
    }

    /**
     * Keys are written as name, images, userReviews, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UserReviewsQuery.Product) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("userReviews")
      UserReviews.obj().nullable().toJson(writer, customScalarAdapters, value.userReviews)
    }
  }

  object Images : Adapter<UserReviewsQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtVertical")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserReviewsQuery.Images {
      var _boxArtVertical: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserReviewsQuery.Images(
          boxArtVertical = _boxArtVertical
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UserReviewsQuery.Images) {
      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
    }
  }

  object UserReviews : Adapter<UserReviewsQuery.UserReviews> {
    val RESPONSE_NAMES: List<String> = listOf("summary", "reviewsV2")

    /**
     * Both children are optional, so an empty userReviews object yields a UserReviews whose
     * summary and reviewsV2 are both null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserReviewsQuery.UserReviews {
      var _summary: UserReviewsQuery.Summary? = null
      var _reviewsV2: UserReviewsQuery.ReviewsV2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _summary = Summary.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _reviewsV2 = ReviewsV2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserReviewsQuery.UserReviews(
          summary = _summary,
          reviewsV2 = _reviewsV2
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UserReviewsQuery.UserReviews) {
      writer.name("summary")
      Summary.obj().nullable().toJson(writer, customScalarAdapters, value.summary)
      writer.name("reviewsV2")
      ReviewsV2.obj().nullable().toJson(writer, customScalarAdapters, value.reviewsV2)
    }
  }

  object Summary : Adapter<UserReviewsQuery.Summary> {
    val RESPONSE_NAMES: List<String> = listOf("averageRating", "totalReviews")

    /**
     * Unlike the levels above, both fields are required. The !! in the constructor call runs only
     * after the loop, so a summary object missing averageRating or totalReviews throws
     * NullPointerException at construction and fails the whole parse.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserReviewsQuery.Summary {
      var _averageRating: Double? = null
      var _totalReviews: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _averageRating = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _totalReviews = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserReviewsQuery.Summary(
          averageRating = _averageRating!!,
          totalReviews = _totalReviews!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UserReviewsQuery.Summary) {
      writer.name("averageRating")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.averageRating)
      writer.name("totalReviews")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalReviews)
    }
  }

  object ReviewsV2 : Adapter<UserReviewsQuery.ReviewsV2> {
    val RESPONSE_NAMES: List<String> = listOf("hasMore", "total", "items")

    /**
     * hasMore and total must both be present, while items may be absent or null. For example,
     * {"hasMore":true,"total":25} yields hasMore=true, total=25 and items=null, but omitting total
     * throws at the !! below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserReviewsQuery.ReviewsV2 {
      var _hasMore: Boolean? = null
      var _total: Int? = null
      var _items: List<UserReviewsQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          // list() reads the array element by element through Item.obj(). Because nullable() sits
          // only outside list(), the list itself may be null but each element is read as a
          // non-null Item.
          2 -> _items = Item.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UserReviewsQuery.ReviewsV2(
          hasMore = _hasMore!!,
          total = _total!!,
          items = _items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UserReviewsQuery.ReviewsV2) {
      writer.name("hasMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("items")
      // Mirrors the read side: a null items writes JSON null, otherwise each Item is written as an
      // object inside an array.
      Item.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<UserReviewsQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("body", "createdTime", "rating", "reviewerName")

    /**
     * rating is the only required field of a review, enforced by !!. body, createdTime and
     * reviewerName default to null when absent, and createdTime is kept as the raw string with no
     * date parsing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserReviewsQuery.Item {
      var _body: String? = null
      var _createdTime: String? = null
      var _rating: Int? = null
      var _reviewerName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _createdTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _rating = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _reviewerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserReviewsQuery.Item(
          body = _body,
          createdTime = _createdTime,
          rating = _rating!!,
          reviewerName = _reviewerName
      )
    }

    /**
     * Every key is written, with JSON null for absent strings, so the output always carries all
     * four keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UserReviewsQuery.Item) {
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

package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.UserReviewsQuery
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

/**
 * Adapters between the UserReviewsQuery JSON response and its model classes, one object per nested
 * selection, each reading and writing the same keys.
 */
object UserReviewsQuery_ResponseAdapter {
  object Data : b_2<UserReviewsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("product")

    /**
     * Keys are read until the match call returns no listed branch. A key absent from the input
     * leaves its field null, and a repeated key keeps the value read last.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UserReviewsQuery.Data {
      var _product: UserReviewsQuery.Product? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _product = d_2.b(d_2.d(Product)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UserReviewsQuery.Data(
          product = _product
      )
    }

    /**
     * Each key is written before its value and is written even when the field is null.
     */
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value:
        UserReviewsQuery.Data) {
      writer.g0("product")
      d_2.b(d_2.d(Product)).toJson(writer, customScalarAdapters, value.product)
    }
  }

  object Product : b_2<UserReviewsQuery.Product> {
    /**
     * The branch numbers in fromJson are positions in this list: 0 is name, 1 images, 2
     * userReviews. Reordering the list without renumbering the branches stores values in the wrong
     * fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "images", "userReviews")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UserReviewsQuery.Product {
      var _name: String? = null
      var _images: UserReviewsQuery.Images? = null
      var _userReviews: UserReviewsQuery.UserReviews? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _name = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> _images = d_2.b(d_2.d(Images)).fromJson(reader, customScalarAdapters)
          2 -> _userReviews = d_2.b(d_2.d(UserReviews)).fromJson(reader,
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

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value:
        UserReviewsQuery.Product) {
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("images")
      d_2.b(d_2.d(Images)).toJson(writer, customScalarAdapters, value.images)
      writer.g0("userReviews")
      d_2.b(d_2.d(UserReviews)).toJson(writer, customScalarAdapters, value.userReviews)
    }
  }

  object Images : b_2<UserReviewsQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtVertical")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UserReviewsQuery.Images {
      var _boxArtVertical: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _boxArtVertical = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserReviewsQuery.Images(
          boxArtVertical = _boxArtVertical
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value:
        UserReviewsQuery.Images) {
      writer.g0("boxArtVertical")
      d_2.i.toJson(writer, customScalarAdapters, value.boxArtVertical)
    }
  }

  object UserReviews : b_2<UserReviewsQuery.UserReviews> {
    /**
     * Branch 0 reads summary and branch 1 reads reviewsV2, following this list's order.
     */
    val RESPONSE_NAMES: List<String> = listOf("summary", "reviewsV2")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UserReviewsQuery.UserReviews {
      var _summary: UserReviewsQuery.Summary? = null
      var _reviewsV2: UserReviewsQuery.ReviewsV2? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _summary = d_2.b(d_2.d(Summary)).fromJson(reader, customScalarAdapters)
          1 -> _reviewsV2 = d_2.b(d_2.d(ReviewsV2)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserReviewsQuery.UserReviews(
          summary = _summary,
          reviewsV2 = _reviewsV2
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value:
        UserReviewsQuery.UserReviews) {
      writer.g0("summary")
      d_2.b(d_2.d(Summary)).toJson(writer, customScalarAdapters, value.summary)
      writer.g0("reviewsV2")
      d_2.b(d_2.d(ReviewsV2)).toJson(writer, customScalarAdapters, value.reviewsV2)
    }
  }

  object Summary : b_2<UserReviewsQuery.Summary> {
    /**
     * The order here fixes the branch numbers below: 0 is averageRating, 1 is totalReviews.
     */
    val RESPONSE_NAMES: List<String> = listOf("averageRating", "totalReviews")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UserReviewsQuery.Summary {
      var _averageRating: Double? = null
      var _totalReviews: Int? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _averageRating = d_2.c.fromJson(reader, customScalarAdapters)
          1 -> _totalReviews = d_2.b.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are asserted non-null. A response that omits either one, or sends null, throws
      // NullPointerException here after the whole object has been read.
      return UserReviewsQuery.Summary(
          averageRating = _averageRating!!,
          totalReviews = _totalReviews!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value:
        UserReviewsQuery.Summary) {
      writer.g0("averageRating")
      d_2.c.toJson(writer, customScalarAdapters, value.averageRating)
      writer.g0("totalReviews")
      d_2.b.toJson(writer, customScalarAdapters, value.totalReviews)
    }
  }

  object ReviewsV2 : b_2<UserReviewsQuery.ReviewsV2> {
    /**
     * Positions give the branch numbers: 0 hasMore, 1 total, 2 items.
     */
    val RESPONSE_NAMES: List<String> = listOf("hasMore", "total", "items")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UserReviewsQuery.ReviewsV2 {
      var _hasMore: Boolean? = null
      var _total: Int? = null
      var _items: List<UserReviewsQuery.Item?>? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _hasMore = d_2.f.fromJson(reader, customScalarAdapters)
          1 -> _total = d_2.b.fromJson(reader, customScalarAdapters)
          // The list itself and each element may be null, matching List<Item?>?.
          2 -> _items = d_2.b(d_2.a(d_2.b(d_2.d(Item)))).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // hasMore and total must be present, or the assertion throws. items may stay null, so an
      // empty page still builds if both counts arrive.
      return UserReviewsQuery.ReviewsV2(
          hasMore = _hasMore!!,
          total = _total!!,
          items = _items
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value:
        UserReviewsQuery.ReviewsV2) {
      writer.g0("hasMore")
      d_2.f.toJson(writer, customScalarAdapters, value.hasMore)
      writer.g0("total")
      d_2.b.toJson(writer, customScalarAdapters, value.total)
      writer.g0("items")
      d_2.b(d_2.a(d_2.b(d_2.d(Item)))).toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : b_2<UserReviewsQuery.Item> {
    /**
     * Positions 0 to 3 map to body, createdTime, rating and reviewerName.
     */
    val RESPONSE_NAMES: List<String> = listOf("body", "createdTime", "rating", "reviewerName")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UserReviewsQuery.Item {
      var _body: String? = null
      var _createdTime: String? = null
      var _rating: Int? = null
      var _reviewerName: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _body = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> _createdTime = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> _rating = d_2.b.fromJson(reader, customScalarAdapters)
          3 -> _reviewerName = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only rating is asserted. body, createdTime and reviewerName can all be null in a valid
      // Item.
      return UserReviewsQuery.Item(
          body = _body,
          createdTime = _createdTime,
          rating = _rating!!,
          reviewerName = _reviewerName
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value:
        UserReviewsQuery.Item) {
      writer.g0("body")
      d_2.i.toJson(writer, customScalarAdapters, value.body)
      writer.g0("createdTime")
      d_2.i.toJson(writer, customScalarAdapters, value.createdTime)
      writer.g0("rating")
      d_2.b.toJson(writer, customScalarAdapters, value.rating)
      writer.g0("reviewerName")
      d_2.i.toJson(writer, customScalarAdapters, value.reviewerName)
    }
  }
}

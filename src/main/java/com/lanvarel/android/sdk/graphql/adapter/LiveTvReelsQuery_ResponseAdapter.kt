/*
 * Converts the JSON response of LiveTvReelsQuery into its nested Kotlin model and back, using one
 * adapter object per selection level. Data holds a ReelCollection, which holds Reels, whose Items
 * may carry an OnLiveTvReelItem with Images, OnNow and OnNext. Each fromJson walks the keys of one
 * JSON object through selectName, keeps matching values in local nullables and builds the model
 * once the loop ends, so a key missing from the response leaves that property null. Nested objects
 * go through obj(), which opens and closes the JSON object around the inner adapter, and through
 * nullable() and list() for nulls and arrays. Each toJson writes every property in a fixed order,
 * nulls included.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.lanvarel.android.sdk.graphql.LiveTvReelsQuery

object LiveTvReelsQuery_ResponseAdapter {
    object Data : Adapter<LiveTvReelsQuery.Data> {
        /**
         * The position of each name in this list is the index that the when branches below test,
         * so adding or reordering a name needs the matching branch changed too.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "reelCollection"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvReelsQuery.Data {
            
            var reelCollection: LiveTvReelsQuery.ReelCollection? = null
            // Runs once per recognised key and stops when selectName gives an index with no
            // branch, such as at the end of the object, which the else branch turns into a break.
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null here becomes Kotlin null through nullable(), while a present object
                // is opened by obj() and read by ReelCollection.
                0 -> reelCollection = LiveTvReelsQuery_ResponseAdapter.ReelCollection.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return LiveTvReelsQuery.Data(
              reelCollection
            )
          }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveTvReelsQuery.Data) {
            // Only the field name and value are written; the begin and end of the enclosing object
            // are left to the caller.
            writer.name("reelCollection")
            LiveTvReelsQuery_ResponseAdapter.ReelCollection.obj().nullable().toJson(writer, customScalarAdapters, value.reelCollection)
            
          }
    }

    object Images : Adapter<LiveTvReelsQuery.Images> {
        val RESPONSE_NAMES: List<String> = listOf(
            "mono",   "stylized"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvReelsQuery.Images {
            var mono: String? = null
            var stylized: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // Each branch just reassigns, so if a key appears twice in one object the later
                // value wins.
                0 -> mono = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> stylized = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Both image fields are nullable, so an object with neither key still builds an Images
            // with two nulls.
            return LiveTvReelsQuery.Images(
              mono,          stylized    )
          }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveTvReelsQuery.Images) {
            writer.name("mono")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.mono)
            writer.name("stylized")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.stylized)
            
          }
    }

    object OnLiveTvReelItem : Adapter<LiveTvReelsQuery.OnLiveTvReelItem> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id",   "name",   "urlId",   "images",   "genres",   "source",   "onNow",   "onNext",   "url"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvReelsQuery.OnLiveTvReelItem {
            // id is read as an Int here, while OnNow and OnNext read their id as a String.
            var id: Int? = null
            var name: String? = null
            var urlId: String? = null
            var images: LiveTvReelsQuery.Images? = null
            var genres: List<String?>? = null
            var source: String? = null
            var onNow: LiveTvReelsQuery.OnNow? = null
            var onNext: LiveTvReelsQuery.OnNext? = null
            var url: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> urlId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> images = LiveTvReelsQuery_ResponseAdapter.Images.obj().nullable().fromJson(reader, customScalarAdapters)
                // genres allows both a null list and null entries inside it: list() wraps the
                // nullable element adapter, and nullable() wraps the list.
                4 -> genres = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                5 -> source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> onNow = LiveTvReelsQuery_ResponseAdapter.OnNow.obj().nullable().fromJson(reader, customScalarAdapters)
                7 -> onNext = LiveTvReelsQuery_ResponseAdapter.OnNext.obj().nullable().fromJson(reader, customScalarAdapters)
                8 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return LiveTvReelsQuery.OnLiveTvReelItem(
              id,          name,          urlId,          images,          genres,          source,          onNow,          onNext,          url    )
          }

        /**
         * No begin or end of object is written here; Item.toJson calls this to put these fields
         * directly into the same object as __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveTvReelsQuery.OnLiveTvReelItem) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("urlId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlId)
            writer.name("images")
            LiveTvReelsQuery_ResponseAdapter.Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
            writer.name("genres")
            NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)
            writer.name("source")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)
            writer.name("onNow")
            LiveTvReelsQuery_ResponseAdapter.OnNow.obj().nullable().toJson(writer, customScalarAdapters, value.onNow)
            writer.name("onNext")
            LiveTvReelsQuery_ResponseAdapter.OnNext.obj().nullable().toJson(writer, customScalarAdapters, value.onNext)
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
            
          }
    }

    object OnNow : Adapter<LiveTvReelsQuery.OnNow> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id",   "title",   "startTime",   "endTime",   "contentType",   "rating",   "description",   "studio"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvReelsQuery.OnNow {
            var id: String? = null
            var title: String? = null
            var startTime: Long? = null
            var endTime: Long? = null
            var contentType: String? = null
            var rating: String? = null
            var description: String? = null
            var studio: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // startTime and endTime use a custom scalar: the adapter registered in
                // customScalarAdapters for the schema type Long turns the JSON value into a Kotlin
                // Long, and nullable() passes a JSON null through as null.
                2 -> startTime = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
                3 -> endTime = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
                4 -> contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> rating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> studio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return LiveTvReelsQuery.OnNow(
              id,          title,          startTime,          endTime,          contentType,          rating,          description,          studio    )
          }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveTvReelsQuery.OnNow) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("startTime")
            // Looks up the same registered Long adapter that fromJson uses, so reading and writing
            // treat the scalar the same way.
            customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer, customScalarAdapters, value.startTime)
            writer.name("endTime")
            customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer, customScalarAdapters, value.endTime)
            writer.name("contentType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)
            writer.name("rating")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.rating)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("studio")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.studio)
            
          }
    }

    object OnNext : Adapter<LiveTvReelsQuery.OnNext> {
        /**
         * The same keys as OnNow except description, which this selection does not read and the
         * model does not hold.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "id",   "title",   "startTime",   "endTime",   "contentType",   "rating",   "studio"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvReelsQuery.OnNext {
            var id: String? = null
            var title: String? = null
            var startTime: Long? = null
            var endTime: Long? = null
            var contentType: String? = null
            var rating: String? = null
            var studio: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> startTime = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
                3 -> endTime = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
                4 -> contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> rating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> studio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return LiveTvReelsQuery.OnNext(
              id,          title,          startTime,          endTime,          contentType,          rating,          studio    )
          }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveTvReelsQuery.OnNext) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("startTime")
            customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer, customScalarAdapters, value.startTime)
            writer.name("endTime")
            customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer, customScalarAdapters, value.endTime)
            writer.name("contentType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)
            writer.name("rating")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.rating)
            writer.name("studio")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.studio)
            
          }
    }

    object Item : Adapter<LiveTvReelsQuery.Item> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvReelsQuery.Item {
            // onLiveTvReelItem has no entry in RESPONSE_NAMES; only the second pass below fills
            // it.
            var __typename: String? = null
            var onLiveTvReelItem: LiveTvReelsQuery.OnLiveTvReelItem? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // __typename is required, so an item object without it makes check throw
            // IllegalStateException with this message.
            check(__typename != null) { "__typename was not found" }
            // evaluate is true when __typename is one of the possible types, here only
            // LiveTvReelItem. For example, "LiveTvReelItem" leads to the fragment being read,
            // while any other type name leaves onLiveTvReelItem null.
            if(possibleTypes("LiveTvReelItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
              // rewind moves the reader back to the start of the same object so OnLiveTvReelItem
              // can read its own keys from the beginning. This works because Reel reads items
              // through obj(true), which buffers each object first.
              reader.rewind()
              onLiveTvReelItem = OnLiveTvReelItem.fromJson(reader, customScalarAdapters)
            }
            return LiveTvReelsQuery.Item(
              __typename,          onLiveTvReelItem    )
          }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveTvReelsQuery.Item) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                        // The fragment's fields go into the current object with no key of their
                        // own, the same shape fromJson reads them from.
                        if(value.onLiveTvReelItem != null) 
              OnLiveTvReelItem.toJson(writer, customScalarAdapters, value.onLiveTvReelItem)
            
          }
    }

    object Reel : Adapter<LiveTvReelsQuery.Reel> {
        val RESPONSE_NAMES: List<String> = listOf(
            "name",   "items"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvReelsQuery.Reel {
            var name: String? = null
            var items: List<LiveTvReelsQuery.Item>? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each item so Item.fromJson can rewind. list() reads a JSON
                // array of non-null items, and nullable() lets the whole array be null.
                1 -> items = LiveTvReelsQuery_ResponseAdapter.Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return LiveTvReelsQuery.Reel(
              name,          items    )
          }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveTvReelsQuery.Reel) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("items")
            // Writing uses the same obj(true) wrapping as reading, so both directions treat items
            // alike.
            LiveTvReelsQuery_ResponseAdapter.Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
            
          }
    }

    object ReelCollection : Adapter<LiveTvReelsQuery.ReelCollection> {
        val RESPONSE_NAMES: List<String> = listOf(
            "reels"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvReelsQuery.ReelCollection {
            var reels: List<LiveTvReelsQuery.Reel>? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // reels is a nullable array of non-null Reel objects; these are read unbuffered,
                // since Reel never rewinds the reader.
                0 -> reels = LiveTvReelsQuery_ResponseAdapter.Reel.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return LiveTvReelsQuery.ReelCollection(
              reels    )
          }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveTvReelsQuery.ReelCollection) {
            writer.name("reels")
            LiveTvReelsQuery_ResponseAdapter.Reel.obj().list().nullable().toJson(writer, customScalarAdapters, value.reels)
            
          }
    }
}

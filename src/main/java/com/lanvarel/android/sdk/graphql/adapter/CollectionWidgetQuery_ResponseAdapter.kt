/*
 * Converts the JSON response of the collection widget query into nested CollectionWidgetQuery
 * objects and back. Parsing goes from Data to StoreFront to Widget to OnCollectionWidget to Item.
 * Each adapter reads its own fields by name and hands nested objects to the next adapter. Item
 * passes its remaining fields to the collection detail fragment adapter. Widget and Item each read
 * the same object twice, first for __typename and then after a rewind, so their lists are parsed
 * through buffered obj(true) wrappers. Serialization walks the same chain and writes fields in a
 * fixed order.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.lanvarel.android.sdk.graphql.CollectionWidgetQuery
import com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragmentImpl_ResponseAdapter

object CollectionWidgetQuery_ResponseAdapter {
  object Data : Adapter<CollectionWidgetQuery.Data> {
    /**
     * Field names matched by the reader; selectName returns a position in this list, so the when
     * branches below depend on this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("storeFront")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionWidgetQuery.Data {
      var _storeFront: CollectionWidgetQuery.StoreFront? = null
      // Loops until selectName yields an index with no branch, which ends reading of this object;
      // if a name repeats, the last value read wins.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the braces of the nested object, and nullable() lets a JSON null become
          // a null storeFront instead of an error.
          0 -> _storeFront = StoreFront.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionWidgetQuery.Data(
        storeFront = _storeFront
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionWidgetQuery.Data
    ) {
      writer.name("storeFront")
      // A null storeFront is written as an explicit JSON null, so the key is always present in the
      // output.
      StoreFront.obj().nullable().toJson(writer, customScalarAdapters, value.storeFront)
    }
  }

  object StoreFront : Adapter<CollectionWidgetQuery.StoreFront> {
    val RESPONSE_NAMES: List<String> = listOf("name", "widgets")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionWidgetQuery.StoreFront {
      var _name: String? = null
      var _widgets: List<CollectionWidgetQuery.Widget>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each widget object is buffered by obj(true) because Widget.fromJson rewinds the reader
          // to parse the same object a second time; a JSON null list gives null widgets.
          1 -> _widgets = Widget.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionWidgetQuery.StoreFront(
        name = _name,
        widgets = _widgets
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionWidgetQuery.StoreFront
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("widgets")
      Widget.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.widgets)
    }
  }

  object Widget : Adapter<CollectionWidgetQuery.Widget> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionWidgetQuery.Widget {
      var __typename: String? = null
      // Stays null unless the typename matches, so a widget of any other type keeps only its
      // __typename.
      var _onCollectionWidget: CollectionWidgetQuery.OnCollectionWidget? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename decides which branch runs below, so an object without it aborts parsing of the
      // whole response.
      if(__typename == null) {
        throw IllegalStateException("__typename was not found".toString())
      }

      // For example, a widget whose __typename is CollectionWidget passes this check and has its
      // items parsed; a widget with any other typename skips the second read.
      if (possibleTypes("CollectionWidget").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
        // Read the same object again for the CollectionWidget fields
        reader.rewind()
        _onCollectionWidget = OnCollectionWidget.fromJson(reader, customScalarAdapters)
      }
      return CollectionWidgetQuery.Widget(
        onCollectionWidget = _onCollectionWidget,
        __typename = __typename
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionWidgetQuery.Widget
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fields of the matched type are written into the same object after __typename, mirroring
      // how fromJson filled them.
      if(value.onCollectionWidget != null) {
        OnCollectionWidget.toJson(writer, customScalarAdapters, value.onCollectionWidget)
      }
    }
  }

  object OnCollectionWidget : Adapter<CollectionWidgetQuery.OnCollectionWidget> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionWidgetQuery.OnCollectionWidget {
      var _items: List<CollectionWidgetQuery.Item>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Items are buffered for the same reason as widgets: Item.fromJson rewinds the reader to
          // give the whole object to the fragment adapter.
          0 -> _items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionWidgetQuery.OnCollectionWidget(
        items = _items
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionWidgetQuery.OnCollectionWidget
    ) {
      writer.name("items")
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<CollectionWidgetQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionWidgetQuery.Item {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // The fragment adapter reads the object from its start, including fields this adapter
      // skipped, and it runs for every item whatever its typename.
      val _collectionDetailFragment = CollectionDetailFragmentImpl_ResponseAdapter.CollectionDetailFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the field was absent from the item object.
      return CollectionWidgetQuery.Item(
        collectionDetailFragment = _collectionDetailFragment,
        __typename = __typename!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionWidgetQuery.Item
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written straight into the item object after __typename, not nested
      // under a separate key.
      CollectionDetailFragmentImpl_ResponseAdapter.CollectionDetailFragment.toJson(writer, customScalarAdapters, value.collectionDetailFragment)
    }
  }
}

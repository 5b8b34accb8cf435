package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.FavoriteStoresQuery
import com.lanvarel.android.sdk.graphql.type.Decimal
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

/**
 * The adapters follow the response tree me, stores, items, store, profile, location. Each fromJson
 * keeps reading until E0 returns an index with no matching branch, leaving unseen fields null.
 */
object FavoriteStoresQuery_ResponseAdapter {
  /**
   * @return [FavoriteStoresQuery.Data]
   */
  object Data : b_2<FavoriteStoresQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): FavoriteStoresQuery.Data {
      var me: FavoriteStoresQuery.Me? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> me = d_2.b(d_2.d(Me, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteStoresQuery.Data(me = me)
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: FavoriteStoresQuery.Data) {
      writer.g0("me")
      d_2.b(d_2.d(Me, false)).toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * @return [FavoriteStoresQuery.Me]
   */
  object Me : b_2<FavoriteStoresQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("stores")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): FavoriteStoresQuery.Me {
      var stores: FavoriteStoresQuery.Stores? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> stores = d_2.b(d_2.d(Stores, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteStoresQuery.Me(stores = stores)
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: FavoriteStoresQuery.Me) {
      writer.g0("stores")
      d_2.b(d_2.d(Stores, false)).toJson(writer, customScalarAdapters, value.stores)
    }
  }

  /**
   * @return [FavoriteStoresQuery.Stores]
   */
  object Stores : b_2<FavoriteStoresQuery.Stores> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): FavoriteStoresQuery.Stores {
      // The type allows both a null list and null entries within it, so callers must handle both.
      var items: List<FavoriteStoresQuery.Item?>? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> items = d_2.b(d_2.a(d_2.b(d_2.d(Item, false)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteStoresQuery.Stores(items = items)
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: FavoriteStoresQuery.Stores) {
      writer.g0("items")
      d_2.b(d_2.a(d_2.b(d_2.d(Item, false)))).toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * @return [FavoriteStoresQuery.Item]
   */
  object Item : b_2<FavoriteStoresQuery.Item> {
    /**
     * "preferenceOrder" is index 0 and "store" is index 1. This list and the when branches must
     * change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("preferenceOrder", "store")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): FavoriteStoresQuery.Item {
      var preferenceOrder: Int? = null
      var store: FavoriteStoresQuery.Store? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> preferenceOrder = d_2.b.fromJson(reader, customScalarAdapters)
          1 -> store = d_2.b(d_2.d(Store, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // preferenceOrder is required: if it is absent or null, this throws NullPointerException and
      // the item is lost. A null store is accepted.
      return FavoriteStoresQuery.Item(preferenceOrder = preferenceOrder!!, store = store)
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: FavoriteStoresQuery.Item) {
      // toJson writes every name in RESPONSE_NAMES order whatever the value, so the output always
      // carries all keys.
      writer.g0("preferenceOrder")
      d_2.b.toJson(writer, customScalarAdapters, value.preferenceOrder)

      writer.g0("store")
      d_2.b(d_2.d(Store, false)).toJson(writer, customScalarAdapters, value.store)
    }
  }

  /**
   * @return [FavoriteStoresQuery.Store]
   */
  object Store : b_2<FavoriteStoresQuery.Store> {
    val RESPONSE_NAMES: List<String> = listOf("id", "online", "profile")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): FavoriteStoresQuery.Store {
      var id: String? = null
      var online: Boolean? = null
      var profile: FavoriteStoresQuery.Profile? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> id = d_2.a_4.fromJson(reader, customScalarAdapters)
          1 -> online = d_2.l.fromJson(reader, customScalarAdapters)
          2 -> profile = d_2.b(d_2.d(Profile, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required in the same way. online and profile may be absent and stay null.
      return FavoriteStoresQuery.Store(id = id!!, online = online, profile = profile)
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: FavoriteStoresQuery.Store) {
      writer.g0("id")
      d_2.a_4.toJson(writer, customScalarAdapters, value.id)

      writer.g0("online")
      d_2.l.toJson(writer, customScalarAdapters, value.online)

      writer.g0("profile")
      d_2.b(d_2.d(Profile, false)).toJson(writer, customScalarAdapters, value.profile)
    }
  }

  /**
   * @return [FavoriteStoresQuery.Profile]
   */
  object Profile : b_2<FavoriteStoresQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf("vendor", "name", "hasKeypad", "location")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): FavoriteStoresQuery.Profile {
      var vendor: String? = null
      var name: String? = null
      var hasKeypad: Boolean? = null
      var location: FavoriteStoresQuery.Location? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> vendor = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> hasKeypad = d_2.l.fromJson(reader, customScalarAdapters)
          3 -> location = d_2.b(d_2.d(Location, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteStoresQuery.Profile(vendor = vendor, name = name, hasKeypad = hasKeypad,
          location = location)
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: FavoriteStoresQuery.Profile) {
      writer.g0("vendor")
      d_2.i.toJson(writer, customScalarAdapters, value.vendor)

      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)

      writer.g0("hasKeypad")
      d_2.l.toJson(writer, customScalarAdapters, value.hasKeypad)

      writer.g0("location")
      d_2.b(d_2.d(Location, false)).toJson(writer, customScalarAdapters, value.location)
    }
  }

  /**
   * @return [FavoriteStoresQuery.Location]
   */
  object Location : b_2<FavoriteStoresQuery.Location> {
    /**
     * There are seven names with indices 0 to 6. For example, "zip" is 5 and "isIndoor" is 6,
     * matching the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude", "address", "city", "state", "zip", "isIndoor")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): FavoriteStoresQuery.Location {
      var latitude: Float? = null
      var longitude: Float? = null
      var address: String? = null
      var city: String? = null
      var state: String? = null
      var zip: String? = null
      var isIndoor: Boolean? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          // Latitude and longitude go through whatever adapter customScalarAdapters returns for
          // Decimal.type, typed as Float. That registration therefore decides how these values are
          // parsed, and the lookup is repeated on every read.
          0 -> latitude = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          1 -> longitude = d_2.b(customScalarAdapters.g<Float>(Decimal.type)).fromJson(reader, customScalarAdapters)
          2 -> address = d_2.i.fromJson(reader, customScalarAdapters)
          3 -> city = d_2.i.fromJson(reader, customScalarAdapters)
          4 -> state = d_2.i.fromJson(reader, customScalarAdapters)
          5 -> zip = d_2.i.fromJson(reader, customScalarAdapters)
          6 -> isIndoor = d_2.l.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteStoresQuery.Location(latitude = latitude, longitude = longitude, address =
          address, city = city, state = state, zip = zip, isIndoor = isIndoor)
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: FavoriteStoresQuery.Location) {
      writer.g0("latitude")
      // Writing uses the same Decimal.type lookup, so a written value is encoded by the same
      // registration that fromJson reads with.
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.latitude)

      writer.g0("longitude")
      d_2.b(customScalarAdapters.g<Float>(Decimal.type)).toJson(writer, customScalarAdapters, value.longitude)

      writer.g0("address")
      d_2.i.toJson(writer, customScalarAdapters, value.address)

      writer.g0("city")
      d_2.i.toJson(writer, customScalarAdapters, value.city)

      writer.g0("state")
      d_2.i.toJson(writer, customScalarAdapters, value.state)

      writer.g0("zip")
      d_2.i.toJson(writer, customScalarAdapters, value.zip)

      writer.g0("isIndoor")
      d_2.l.toJson(writer, customScalarAdapters, value.isIndoor)
    }
  }
}

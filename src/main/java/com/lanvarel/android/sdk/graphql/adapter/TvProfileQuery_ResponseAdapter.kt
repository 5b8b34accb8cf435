/*
 * Converts the JSON response of TvProfileQuery into Data, Me and Profile objects and back. Parsing
 * descends from Data through the "me" object to "profile". At each level, only the field names in
 * that level's RESPONSE_NAMES are read, and matches are kept in locals before the class is built.
 * Every field at every level is nullable, so a missing or null object or value yields null instead
 * of an error. toJson writes the same fields in the same order, writing null as JSON null.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.TvProfileQuery

/**
 * Each level reaches the next through obj(), which wraps the inner adapter in the JSON object's
 * braces, and nullable(), which passes a JSON null through as a Kotlin null.
 */
object TvProfileQuery_ResponseAdapter {
    object Data : Adapter<TvProfileQuery.Data> {
        val RESPONSE_NAMES = listOf("me")
        /**
         * Reads the fields of the current object until selectName returns no further match from
         * RESPONSE_NAMES. If "me" is absent, Data carries a null me.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TvProfileQuery.Data {
            var _me: TvProfileQuery.Me? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return TvProfileQuery.Data(_me)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TvProfileQuery.Data) {
            val `it` = value
            writer.name("me")
            Me.obj().nullable().toJson(writer, customScalarAdapters, it.me)
        }
    }

    object Me : Adapter<TvProfileQuery.Me> {
        val RESPONSE_NAMES = listOf("profile")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TvProfileQuery.Me {
            var _profile: TvProfileQuery.Profile? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return TvProfileQuery.Me(_profile)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TvProfileQuery.Me) {
            val `it` = value
            writer.name("profile")
            Profile.obj().nullable().toJson(writer, customScalarAdapters, it.profile)
        }
    }

    object Profile : Adapter<TvProfileQuery.Profile> {
        /**
         * Index 0 is email and index 1 is firstName, and this order must match the branches in
         * fromJson.
         */
        val RESPONSE_NAMES = listOf("email", "firstName")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TvProfileQuery.Profile {
            var _email: String? = null
            var _firstName: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableStringAdapter accepts a JSON null, so a profile without email or
                    // firstName still parses, with that field left null.
                    0 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return TvProfileQuery.Profile(
            email = _email,
            firstName = _firstName
            )
        }

        /**
         * Both names are always written, in list order, even when their values are null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TvProfileQuery.Profile) {
            val `it` = value
            writer.name("email")
            NullableStringAdapter.toJson(writer, customScalarAdapters, it.email)
            writer.name("firstName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, it.firstName)
        }
    }
}

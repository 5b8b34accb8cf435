/*
 * Room type converter that stores a list of strings as JSON array text using Gson and passes null
 * through unchanged in both directions.
 */
package com.lanvarel.android.sdk.model.room

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object PlaybackItemConverter {

    @TypeConverter
    @JvmStatic
    fun jsonToList(text: String?): List<String>? {
        if (text == null) { return null }
        // The TypeToken keeps the generic element type, so Gson builds a List<String> and not an
        // untyped list.
        val listType = object : TypeToken<List<String>>() { }.type
        return Gson().fromJson(text, listType)
    }

    @TypeConverter
    @JvmStatic
    fun listToJson(list: List<String>?): String? {
        if (list == null) { return null }
        return Gson().toJson(list)
    }

}

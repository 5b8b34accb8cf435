/*
 * Parses JSON into a reified generic type, keeping type arguments such as List<T> through a
 * TypeToken subclass.
 */
package com.lanvarel.android.sdk.model.room

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal inline fun <reified T> Gson.fromJson(json: String): T {
    val type = object: TypeToken<T>() {}.type
    return fromJson(json, type)
}

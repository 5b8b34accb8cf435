/*
 * Base class that makes subclasses Serializable and prints them as Gson JSON.
 */
package com.lanvarel.android.model

import com.google.gson.Gson
import java.io.Serializable

abstract class BaseModel : Serializable {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}

/*
 * Single-method callback contract that receives one Int value.
 */
package com.lanvarel.android.util

interface IntCallback {
    fun accept(value: Int)
}

/*
 * Pairs a navigation argument key with a nullable serializable value, so the pair itself can be
 * serialized.
 */
package com.lanvarel.android.util

import java.io.Serializable

class NavArgument(
    val name: NavArgumentKey,
    val value: Serializable?
): Serializable

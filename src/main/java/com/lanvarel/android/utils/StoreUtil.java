/*
 * Declares an empty public class with no members.
 */
package com.lanvarel.android.utils;

public class StoreUtil {

}

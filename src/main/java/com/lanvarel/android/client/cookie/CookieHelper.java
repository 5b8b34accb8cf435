/*
 * A final class with no fields or methods.
 */
package com.lanvarel.android.client.cookie;

public final class CookieHelper {

}

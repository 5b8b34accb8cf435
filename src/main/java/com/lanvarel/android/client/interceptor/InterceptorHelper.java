/*
 * Declares an empty final class with no members in the interceptor package.
 */
package com.lanvarel.android.client.interceptor;

public final class InterceptorHelper {
}

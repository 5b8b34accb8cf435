/*
 * Declares an empty response type that carries no fields.
 */
package com.lanvarel.android.client.account

class LogoutResponse

/*
 * Carries one fault reported in a response as plain nullable values, with no behavior of its own.
 */
package com.lanvarel.android.sdk.networking.model

import java.util.HashMap

data class ResponseFault(val Code: Int?
                              , val ContextData: HashMap<String, String>?
                              , val ExternalCode: String?
                              , val Message: String?
                              , val Severity: Int?
                              , val Subcode: Int?)

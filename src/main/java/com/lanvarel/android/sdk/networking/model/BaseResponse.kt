/*
 * Base for responses, holding a fault that stays null unless set.
 */
package com.lanvarel.android.sdk.networking.model

open class BaseResponse {
    var Fault: ResponseFault? = null
}

/*
 * Declares no fields, so an instance carries only its type.
 */
package com.lanvarel.android.model.account

import com.lanvarel.android.model.BaseModel

class ResetPasswordResponse : BaseModel()

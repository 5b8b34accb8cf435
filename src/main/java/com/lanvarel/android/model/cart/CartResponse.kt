/*
 * Response wrapper whose cart can be read but not assigned outside the class.
 */
package com.lanvarel.android.model.cart

import com.lanvarel.android.model.BaseModel

class CartResponse : BaseModel() {
    var cart: Cart? = null
        private set
}

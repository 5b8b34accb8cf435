package com.lanvarel.android.model.account

/**
 * A state of the address form, read from the bundled states list; the list shows its name.
 */
class State {
    var stateCode: String? = null
    var stateName: String? = null

    override fun toString(): String = stateName ?: ""
}

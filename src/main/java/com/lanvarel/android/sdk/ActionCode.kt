package com.lanvarel.android.sdk

/** Action codes of the catalogue service's purchase policies and delivery capability actions. */
enum class ActionCode(val value: Int) {
    STREAMING(1),
    DOWNLOAD(2)
}

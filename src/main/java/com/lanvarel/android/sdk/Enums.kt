package com.lanvarel.android.sdk

class Enums {
    /**
     * value keeps its own casing, so SCREENWRITER gives "ScreenWriter".
     */
    enum class CreditsType(val value: String) {
        DIRECTOR("Director"),
        ACTOR("Actor"),
        SCREENWRITER("ScreenWriter")
    }
}

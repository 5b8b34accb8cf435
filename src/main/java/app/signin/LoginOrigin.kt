/*
 * Names the fixed set of places from which a sign-in can be started.
 */
package app.signin

enum class LoginOrigin {
    WISHLIST,
    REDBOX_PLUS,
    STARZ,
    PHYSICAL,
    DIGITAL,
    FAVORITE_STORE,
    SIGN_IN_SIGN_UP,
    DEEP_LINK_SIGN_IN,
    HOW_PERK_POINTS_WORK
}

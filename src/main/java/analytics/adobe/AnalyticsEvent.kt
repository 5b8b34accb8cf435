/*
 * Each constant pairs a code name with the text in displayName, which differs only by spacing;
 * code refers to actions by constant, and editing a displayName changes what the reports show for
 * that action.
 */
package analytics.adobe

/**
 * Actions reported to Adobe, by the name shown in its reports.
 */
enum class AnalyticsEvent(val displayName: String) {
    KioskFavorited("Kiosk Favorited"),
    AddToMyBag("Add To My Bag"),
    RemoveFromMyBag("Remove From My Bag"),
    Login("Login"),
    Logout("Logout"),
    CreateAccount("Create Account"),
    DigitalTitleWatchNow("Digital Title Watch Now"),
    DigitalTitleCancelDownload("Digital Title Cancel Download"),
    DigitalTitleDownloadClicked("Digital Title Download Clicked"),
    FavoriteLocationSelected("Favorite Location Selected"),
    AddToWishlist("Add To Wishlist"),
    RemoveFromWishlist("Remove From Wishlist"),
    AddToCart("Add To Cart")
}

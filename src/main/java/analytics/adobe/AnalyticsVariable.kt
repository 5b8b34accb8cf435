package analytics.adobe

/**
 * Context-data variables reported to Adobe. Most are turned into "rbox.<name>" keys; the product
 * ones are used as keys as they are.
 */
enum class AnalyticsVariable(val displayName: String) {
    AppVersion("AppVersion"),
    DeviceName("DeviceName"),
    SystemVersion("SystemVersion"),
    MemberId("MemberId"),
    AddKioskFavorites("AddKioskFavorites"),
    SelectedKiosk("SelectedKiosk"),
    SelectedLocation("SelectedLocation"),
    FavKioskSelected("FavKioskSelected"),
    Login("Login"),
    Loyalty("Loyalty"),
    LoginState("LoginState"),
    CreateAccount("CreateAccount"),
    WatchNow("WatchNow"),
    ScRemove("ScRemove"),
    DownloadClick("DownloadClick"),
    WishlistRemove("WishlistRemove"),
    WishlistAdd("WishlistAdd"),
    ProductType("rbox.productType"),
    Title("rbox.title"),
    TitleId("rbox.titleId"),
    Genre("rbox.genre"),
    City("rbox.city"),
    State("rbox.state"),
    Products("&&products")
}

/*
 * Lists three device kinds, TV, tablet and mobile, each with its own string value.
 */
package app.di2

enum class ClientPlatform(val value: String) {
    TV("RedboxAndroidTV"),
    TABLET("RedboxTabletAppAndroid"),
    MOBILE("RedboxMobileAppAndroid")
}

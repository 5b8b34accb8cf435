package sdk

import app.di2.RedboxConfig
import app.di2.RedboxSdk
import app.di2.SdkConfiguration
import org.koin.core.module.Module

/** What the app hands the SDK at start: its callbacks for tokens, device, locale and errors. */
class SdkStartParams(val configuration: SdkConfiguration)

/** Starts the SDK of the app's data layer; Koin must already hold [getModule]. */
object SdkManager {
    @JvmStatic
    fun start(params: SdkStartParams) {
        RedboxSdk.initialize(RedboxConfig(params.configuration))
    }
}

/** The SDK's Koin module: its APIs, stores, managers and the GraphQL client. */
fun getModule(): Module = app.di2.module

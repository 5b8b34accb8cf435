package app.remoteconfig

/**
 * The remote-config values as the GraphQL client and review prompt read them: the same values that
 * [RemoteConfig] serves.
 */
object FBConfig {
    @JvmStatic
    fun values(): RemoteConfig.ConfigValues = RemoteConfig.configValues
}

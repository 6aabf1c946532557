package pellevan.saykit.core

/**
 * Factory that builds a new ConfigManager on every call.
 */
internal object ConfigManagerProvider : () -> ConfigManager {
    override fun invoke() = ConfigManager()
}

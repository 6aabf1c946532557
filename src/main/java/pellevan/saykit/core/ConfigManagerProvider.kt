package pellevan.saykit.core

/**
 * The config manager is the remote config access; reading it makes sure it is built.
 */
internal object ConfigManagerProvider : () -> RemoteConfigAccess {
    override fun invoke() = ServiceLocator.remoteConfigAccess.value
}

/*
 * Casts the located remote configs cleaner and has it delete stale remote configs.
 */
package pellevan.saykit.core

class ShutdownAction {
    fun run() {
        (ServiceLocator.remoteConfigsCleaner.value as RemoteConfigsCleaner).deleteStaleRemoteConfigs()
    }
}

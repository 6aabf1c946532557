package pellevan.saykit.core

internal class ConfigSyncJob {
    suspend operator fun invoke(){
        // Runs a single sync pass on each invocation.
        ConfigSyncManager.sync()
    }
}

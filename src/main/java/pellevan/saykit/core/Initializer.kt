package pellevan.saykit.core

/**
 * Storage migration that readers of the SDK's files wait for before their first read.
 */
interface Initializer {
    /**
     * Suspends the reader until migration ends and returns normally once it has.
     */
    suspend fun awaitMigration()
}

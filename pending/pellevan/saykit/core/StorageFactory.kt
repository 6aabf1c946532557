package pellevan.saykit.core

/**
 * Each call builds a new Storage around the shared AppDependencies.
 */
private val StorageFactory = { Storage(get<AppDependencies>()) }

package pellevan.saykit.core

/**
 * Each call returns the Storage object.
 */
private val StorageFactory = { Storage }

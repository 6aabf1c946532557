package pellevan.saykit.core

/**
 * The session object the analytics tracker resolves before it logs to Firebase; built once by
 * the locator over the shared dependencies.
 */
internal class NetworkSession(val deps: AppDependencies)

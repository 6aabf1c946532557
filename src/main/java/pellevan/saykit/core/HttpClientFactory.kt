/*
 * Constructs a new HttpClient on every call; nothing is cached.
 */
package pellevan.saykit.core

object HttpClientFactory : () -> HttpClient {

    override fun invoke(): HttpClient {
        return HttpClient()
    }
}

package pellevan.saykit.core

internal class SupportPageOpener(
    deps: AppDependencies
) : DelegatingComponents by deps {
    /**
     * Order matters: the JSON is encoded into a token, the token builds the URL, and the URL is
     * logged before it is opened.
     */
    suspend fun open(
        requestId: String,
        extra: String?,
    ) {
        log.debug("[SupportPage][open] requestId=$requestId, extra=$extra")

        val json = supportPageJsonFactory.create(requestId, extra)
        val token = jwtEncoder.encode(json)
        val url = supportPageUrlFactory.create(token)
        analytics.track("support_page", extra2 = url)
        urlOpener.openUrl(url)
    }
}

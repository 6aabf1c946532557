/*
 * Matches the test file name and any name starting with SPCache.
 */
package pellevan.saypromo.ui

internal object CacheFileFilter: (String) -> Boolean {
    override fun invoke(name: String): Boolean = name == "SayPromoAdsTest.txt" || name.startsWith("SPCache")
}

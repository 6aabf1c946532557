/*
 * Creates a new, dependency-free DtbAdLoader each time it is invoked.
 */
package pellevan.saykit.core

internal object DtbAdLoaderFactory : () -> DtbAdLoader {
    override fun invoke(): DtbAdLoader {
        return DtbAdLoader()
    }
}

/*
 * Maps an integer code to Brotli or GZIP by comparing it with each type's code; any other code
 * gives null.
 */
package pellevan.saykit.core

object CompressionTypeResolver {
    fun create(type: Int): CompressionType? {
        when {
            type == CompressionType.Brotli.type -> return CompressionType.Brotli
            type == CompressionType.GZIP.type -> return CompressionType.GZIP
            else -> return null
        }
    }
}

package pellevan.shared.common

import java.security.MessageDigest

/**
 * Output is always 32 characters: 16 digest bytes, two hex digits each.
 */
class Md5Generator {
    /** Lower-case hex MD5 of the UTF-8 text. */
    fun generate(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

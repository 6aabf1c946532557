/*
 * Each character is drawn independently and uniformly from 36 lower-case letters and digits by one
 * SecureRandom shared by all calls.
 */
package pellevan.shared.common

import java.security.SecureRandom

/**
 * Random ids of letters and digits.
 */
class IdGenerator {
    private val random = SecureRandom()

    fun generate(length: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        return buildString(length) { repeat(length) { append(chars[random.nextInt(chars.length)]) } }
    }
}

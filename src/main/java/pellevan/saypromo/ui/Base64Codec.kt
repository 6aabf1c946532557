/*
 * Converts between UTF-8 strings and base64 text using okio's ByteString.
 */
package pellevan.saypromo.ui

import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.encodeUtf8
import pellevan.shared.util.checkIsActive

internal class Base64Codec {

    suspend fun decodeBase64(source: String): String {
        checkIsActive()
        // Input that is not valid base64 decodes to an empty string instead of throwing.
        return (source.decodeBase64() ?: ByteString.EMPTY).utf8()
    }

    suspend fun encodeBase64(str: String): String {
        checkIsActive()
        return str.encodeUtf8().base64()
    }
}

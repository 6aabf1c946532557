/*
 * Holds string-keyed values and converts them into an Android Bundle; equality and hashing depend
 * only on the map contents.
 */
package pellevan.saykit.core

import android.os.Bundle

internal class BundleDictionary {
  val data = mutableMapOf<String, Any>()

  fun toBundle(): Bundle {
    val bundle = Bundle()
    for (entry in data) {
      val value = entry.value
      // Floats and Ints keep their type; any other non-String value is written as a null string
      // under its key.
      when (value) {
        is Float -> bundle.putFloat(entry.key, value)
        is Int -> bundle.putInt(entry.key, value)
        else -> bundle.putString(entry.key, value as? String)
      }
    }

    return bundle
  }

  override fun equals(other: Any?): Boolean =
    this === other || other is BundleDictionary && data == other.data

  override fun hashCode(): Int =
    data.hashCode()

  override fun toString(): String =
    "Dictionary(data=$data)"
}

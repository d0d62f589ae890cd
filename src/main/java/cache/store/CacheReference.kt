/*
 * Wraps a referenced record key; two references with the same key text are equal, hash alike and
 * print as that key.
 */
package cache.store

import java.util.regex.Pattern

class CacheReference(
    val key: String
) {
  override fun equals(other: Any?): Boolean {
    return other is CacheReference && other.key == key
  }

  override fun hashCode(): Int {
    return key.hashCode()
  }

  override fun toString(): String {
    return key
  }

  companion object {
    private val pattern = Pattern.compile("ApolloCacheReference\\{(.*)\\}")
  }
}

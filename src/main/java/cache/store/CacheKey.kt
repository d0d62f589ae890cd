/*
 * Wraps a record key string so that two keys with the same text are equal and hash alike.
 */
package cache.store

class CacheKey(
    val key: String
) {
  override fun equals(other: Any?): Boolean {
    return other is CacheKey && other.key == key
  }

  override fun hashCode(): Int {
    return key.hashCode()
  }

  override fun toString(): String {
    return key
  }

  companion object {
    val EMPTY = CacheKey("")
  }
}

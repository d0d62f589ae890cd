package cache.store

/**
 * Holds shared root cache keys.
 */
abstract class RootKeys {

  companion object {
    /// Key for root query object
    val QUERY_ROOT_KEY = CacheKey("QUERY_ROOT")

    init {
      object : RootKeys() {}
    }
  }
}

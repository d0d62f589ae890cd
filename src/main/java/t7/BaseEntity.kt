package t7

/**
 * Base of the app's stored entities: each has an id, which subclasses may redeclare.
 */
abstract class BaseEntity(open var id: Long = 0L)

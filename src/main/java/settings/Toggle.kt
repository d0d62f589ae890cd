/*
 * Abstract switch; each subclass decides how isEnabled gets its answer.
 */
package settings

/**
 * A feature switch: tells whether the feature behind it is on.
 */
abstract class Toggle {
    abstract fun isEnabled(): Boolean
}

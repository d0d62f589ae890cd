package app.core

/**
 * A value handed out once: the same class as [OneShotEvent], under the name some callers use.
 */
typealias Event<T> = OneShotEvent<T>

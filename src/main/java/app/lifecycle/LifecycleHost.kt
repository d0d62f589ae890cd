/*
 * Holds a started flag that is false at creation and exposed to Java as a plain field.
 */
package app.lifecycle

/**
 * Something that works only while its lifecycle owner is started; a LifecycleStateObserver
 * registered on the owner keeps [started] up to date.
 */
open class LifecycleHost {
    @JvmField
    var started: Boolean = false
}

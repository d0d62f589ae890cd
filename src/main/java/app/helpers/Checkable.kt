/*
 * Contract for objects that report a single Boolean result from check().
 */
package app.helpers

interface Checkable {
    fun check(): Boolean
}

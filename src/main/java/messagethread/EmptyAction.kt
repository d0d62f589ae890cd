/*
 * A singleton no-op action whose invocation does nothing at all.
 */
package messagethread

internal object EmptyAction : () -> Unit {

    override fun invoke() {
    }
}

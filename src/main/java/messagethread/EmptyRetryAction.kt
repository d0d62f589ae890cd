/*
 * A singleton retry action that does nothing when it is invoked.
 */
package messagethread

internal object EmptyRetryAction : () -> Unit {

    override fun invoke() {
    }
}

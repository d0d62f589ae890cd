/*
 * The default onDismiss callback, which does nothing when invoked.
 */
package selection

object NoopAction : Function0<Unit> {
    override operator fun invoke() {
    }
}

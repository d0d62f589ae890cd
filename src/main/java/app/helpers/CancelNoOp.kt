/*
 * Shared no-op callback, the default for InstructionsDialog's cancel-button press.
 */
package app.helpers

object CancelNoOp : () -> Unit {
    override fun invoke() = Unit
}

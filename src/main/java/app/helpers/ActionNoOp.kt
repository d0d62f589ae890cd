/*
 * Shared no-op action, the default for InstructionsDialog's action-button callback.
 */
package app.helpers

object ActionNoOp : () -> Unit {
    override fun invoke() = Unit
}

package app.helpers

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager

/**
 * Shows an [InstructionsDialog] in the form callers write it with every argument given: a null
 * name or cancel action stands for the dialog's own default (its class name as tag, a no-op).
 */
fun show(
    name: String?,
    fragmentManager: FragmentManager,
    title: String,
    message: String,
    @StringRes actionTextRes: Int?,
    @StringRes confirmTextRes: Int?,
    onActionPressed: (() -> Unit)?,
    onCancelPressed: (() -> Unit)?,
) = InstructionsDialog.show(
    name ?: InstructionsDialog.Companion.javaClass.simpleName,
    fragmentManager,
    title,
    message,
    actionTextRes,
    confirmTextRes,
    onActionPressed ?: ActionNoOp,
    onCancelPressed ?: CancelNoOp,
)

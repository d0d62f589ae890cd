/*
 * Adds one extension to DialogFragment that uses a flag to choose between dismiss and
 * dismissAllowingStateLoss.
 */
package androidx.lifecycle

import androidx.fragment.app.DialogFragment

/**
 * The app's own helper (not a lifecycle library member): closes a dialog screen, letting its state
 * be lost only when [allowStateLoss] is true.
 */
fun DialogFragment.closeFragment(allowStateLoss: Boolean) {
    if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
}

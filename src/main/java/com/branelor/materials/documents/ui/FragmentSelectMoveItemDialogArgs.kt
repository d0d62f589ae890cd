/*
 * Carries the move selector's arguments through a Bundle. toBundle and fromBundle use the same
 * keys, and missing keys read back as false and 0.
 */
package com.branelor.materials.documents.ui

import android.os.Bundle

/** Arguments of the move selector: the item moved and whether the selector starts at the top. */
data class FragmentSelectMoveItemDialogArgs(
    val isRoot: Boolean = false,
    val itemId: Long = 0
) {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("isRoot", isRoot)
        putLong("itemId", itemId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FragmentSelectMoveItemDialogArgs(
            bundle.getBoolean("isRoot", false),
            bundle.getLong("itemId", 0)
        )
    }
}

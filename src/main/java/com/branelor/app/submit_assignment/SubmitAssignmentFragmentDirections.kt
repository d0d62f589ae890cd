/*
 * Holds the submit screen's navigation actions; the private constructor leaves it a namespace
 * only.
 */
package com.branelor.app.submit_assignment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.agwsria.R

/** The submit screen's directions (Safe Args form). */
class SubmitAssignmentFragmentDirections private constructor() {

    /** Opens the add-attachment options; the screen shows them as its child sheet. */
    class ShowAttachmentBottomSheet : NavDirections {
        override val actionId: Int = R.id.showAttachmentBottomSheet
        override val arguments: Bundle = Bundle()
        /**
         * The action has no arguments, so any two instances are equal, and the hash is the action
         * id to agree with that.
         */
        override fun equals(other: Any?) = other is ShowAttachmentBottomSheet
        override fun hashCode() = actionId
    }
}

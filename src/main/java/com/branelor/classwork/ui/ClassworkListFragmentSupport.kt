/*
 * Helpers the classwork list uses to open an assignment on the submit screen.
 */
package com.branelor.classwork.ui

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.attachments.AttachmentModel
import app.classwork.model.ClassworkItem
import app.submitassignment.SubmitAssignmentAction

/** The id the rooms API knows the assignment by. */
val ClassworkItem.AssignmentItem.serverId: String
    get() = assignmentId

/**
 * Opens the submit screen of assignment [assignmentId] from a screen this manager holds (the
 * navigation controller is found from it); the screen loads the assignment, [attachments]
 * included, by its id.
 */
fun FragmentManager.navigateToSubmitAssignmentBottomSheet(assignmentId: String, attachments: ArrayList<AttachmentModel>) {
    // The navigation controller is looked up from this manager's first fragment; with none, the
    // call does nothing.
    val screen = fragments.firstOrNull() ?: return
    // findNavController searches up from that fragment and throws if no navigation host contains
    // it.
    NavHostFragment.findNavController(screen).navigate(SubmitAssignmentAction(assignmentId))
}

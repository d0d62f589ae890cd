/*
 * Reads and writes the view screen's one required argument, under the same key
 * ViewAssignmentAction writes.
 */
package com.branelor.app.submitassignment

import android.os.Bundle
import androidx.navigation.NavArgs

/** The view screen's navigation arguments (Safe Args form): the assignment to show. */
data class ViewAssignmentFragmentArgs(val assignmentId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("assignmentId", assignmentId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewAssignmentFragmentArgs {
            // Sets the loader the bundle uses to unparcel its values before any is read.
            bundle.classLoader = ViewAssignmentFragmentArgs::class.java.classLoader
            // A missing key and a null value both throw IllegalArgumentException, each with its
            // own message; an empty string passes.
            require(bundle.containsKey("assignmentId")) { "Required argument \"assignmentId\" is missing and does not have an android:defaultValue" }
            val assignmentId = requireNotNull(bundle.getString("assignmentId")) { "Argument \"assignmentId\" is marked as non-null but was passed a null value." }
            return ViewAssignmentFragmentArgs(assignmentId)
        }
    }
}

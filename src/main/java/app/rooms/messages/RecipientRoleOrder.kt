package app.rooms.messages

import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.RecipientUI

/**
 * Sort key that puts staff first, then students, then everyone else.
 */
object RecipientRoleOrder : (RecipientUI) -> Int {
    /**
     * Staff maps to -1, students to 0 and everyone else to 1, so an ascending sort puts staff
     * first.
     */
    override fun invoke(ui: RecipientUI): Int {
        return when (ui.role) {
            R.string.student_type -> 0
            R.string.staff_type -> -1
            else -> 1
        }
    }
}

/*
 * Sorts thread members with RecipientRoleOrder, then RecipientFullNameSelector, and checks the
 * order that comparator pair gives: role rank first, then full name within a role.
 */
package app.rooms.messages

import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import org.junit.Assert.assertEquals
import org.junit.Test

/** The members screen (J46) lists staff first, then students, then guardians, each by name. */
class ThreadMembersOrderTest {

    @Test
    fun staffThenStudentsThenOthersEachByName() {
        val members = listOf(
            RecipientUI(id = "1", firstName = "Zoe", lastName = "A", role = R.string.student_type),
            RecipientUI(id = "2", firstName = "Max", lastName = "B", role = R.string.guardian_type),
            RecipientUI(id = "3", firstName = "Tom", lastName = "C", role = R.string.staff_type),
            RecipientUI(id = "4", firstName = "Amy", lastName = "D", role = R.string.student_type),
            RecipientUI(id = "5", firstName = "Ann", lastName = "E", role = R.string.staff_type)
        )

        // The second selector only breaks ties within a role. Id 5 sorts before 3 among staff, 4
        // before 1 among students, and the single guardian, id 2, comes last.
        val ordered = members.sortedWith(compareBy(RecipientRoleOrder, RecipientFullNameSelector))

        assertEquals(listOf("5", "3", "4", "1", "2"), ordered.map { it.id })
    }
}

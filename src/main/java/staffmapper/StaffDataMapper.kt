/*
 * Maps each directory entry to one staff row, keeping order and count; missing optional text
 * becomes an empty string.
 */
package staffmapper

import com.branelor.media.staff.ui.model.StaffMemberUI
import model.DirectoryEntry

/**
 * Turns directory members into staff list rows (the full name, or first and last name when the
 * API gives none).
 */
object StaffDataMapper {

    /**
     * Example: fullName blank, firstName Ana and lastName null give the name Ana. A null id
     * becomes 0, so rows without an id share that value.
     */
    fun map(entries: List<DirectoryEntry>): List<StaffMemberUI> = entries.map { entry ->
        StaffMemberUI(
            id = entry.id ?: 0L,
            name = entry.fullName?.takeIf { it.isNotBlank() }
                ?: listOfNotNull(entry.firstName, entry.lastName).joinToString(" ").trim(),
            title = entry.title.orEmpty(),
            email = entry.email.orEmpty(),
            phone = entry.phone.orEmpty(),
            avatar = entry.avatar.orEmpty(),
        )
    }
}

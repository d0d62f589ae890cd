/*
 * Parcelable staff member with derived initials and presence flags. For the name "ana de souza",
 * initials gives "AS". A single word gives one letter, and an empty or blank name gives an empty
 * string.
 */
package com.branelor.media.staff.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One staff member as the directory list and the details sheet show it. It travels to the
 * details sheet in navigation arguments under "staffMember", so it is Parcelable.
 */
@Parcelize
data class StaffMemberUI(
    val id: Long,
    val name: String,
    val title: String,
    val email: String,
    val phone: String,
    val avatar: String,
) : Parcelable {

    /** Two letters for the avatar placeholder: first and last initials. */
    val initials: String
        get() = name.split(' ').filter { it.isNotBlank() }.let { parts ->
            (parts.firstOrNull()?.take(1).orEmpty() + if (parts.size > 1) parts.last().take(1) else "").uppercase()
        }

    /**
     * Blank strings, empty or only spaces, count as absent for both e-mail and phone.
     */
    val hasEmail: Boolean get() = email.isNotBlank()
    val hasPhone: Boolean get() = phone.isNotBlank()
}

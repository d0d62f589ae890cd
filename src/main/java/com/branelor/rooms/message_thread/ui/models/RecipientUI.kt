/*
 * Models a recipient that @Parcelize carries between screens, plus a selection flag per instance
 * that data-bound rows can observe.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.databinding.ObservableBoolean
import com.branelor.agwsria.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A person who can receive a message (recipient search, thread members, a message's sender).
 * role is a string resource id (student_type, staff_type or guardian_type); wards is the
 * comma-separated names of a guardian's wards. isSelected is the row's check state and is not
 * part of equality.
 */
@Keep
@Parcelize
data class RecipientUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val role: Int = R.string.student_type,
    val email: String = "",
    val userId: String = "",
    val wards: String = ""
) : Parcelable {

    /**
     * Declared in the body, so it is outside the constructor: it is not parceled and not copied.
     * An unparceled or copy()-made instance therefore always starts unselected.
     */
    @IgnoredOnParcel
    val isSelected: ObservableBoolean = ObservableBoolean(false)

    val fullName: String
        get() = "$firstName $lastName".trim()
}

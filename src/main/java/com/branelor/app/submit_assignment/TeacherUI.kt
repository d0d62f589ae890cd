/*
 * Holds one teacher's display data, which can be parcelled between Android components.
 */
package com.branelor.app.submit_assignment

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TeacherUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val userId: String = ""
) :
    Parcelable {

    /**
     * The space is always inserted, so "Ana" and "Diaz" give "Ana Diaz".
     */
    fun getFullName(): String {
        return "$firstName $lastName" //NON-NLS
    }
}

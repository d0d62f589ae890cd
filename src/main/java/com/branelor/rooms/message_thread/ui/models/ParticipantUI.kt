/*
 * Models a thread participant and parcels it by hand instead of with @Parcelize. writeToParcel and
 * ParticipantCreator must handle the same five fields in the same order.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.branelor.agwsria.R

/**
 * One participant of a thread as the thread header shows it. role is a string resource id
 * (student_type, staff_type or guardian_type).
 */
@Keep
data class ParticipantUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val role: Int = R.string.student_type
) : Parcelable {

    /**
     * Trimming drops the joining space when a part is empty: "Ann" and "" give "Ann", and two
     * empty parts give "".
     */
    val fullName: String
        get() = "$firstName $lastName".trim()

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(firstName)
        writeString(lastName)
        writeString(avatarUrl)
        writeInt(role)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = ParticipantCreator()

        class ParticipantCreator : Parcelable.Creator<ParticipantUI> {
            // Reads the fields in the order writeToParcel wrote them. The strings came from
            // non-null fields, so the !! checks hold for parcels written by this class.
            override fun createFromParcel(parcel: Parcel): ParticipantUI = ParticipantUI(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<ParticipantUI?> = arrayOfNulls(size)
        }
    }
}

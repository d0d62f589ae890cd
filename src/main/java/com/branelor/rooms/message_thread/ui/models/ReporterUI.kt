/*
 * Holds a reporter's name and ids as five strings and moves them through an Android Parcel.
 * writeToParcel and ReporterCreator must handle the fields in the same order, and each field
 * defaults to an empty string.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReporterUI(
    val firstName: String = "",
    val friendlyId: String = "",
    val id: String = "",
    val lastName: String = "",
    val userId: String = ""
) : Parcelable {

    /**
     * Writes the five strings in constructor order; createFromParcel reads them back positionally,
     * so adding, removing or reordering a field here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(firstName)
        writeString(friendlyId)
        writeString(id)
        writeString(lastName)
        writeString(userId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = ReporterCreator()

        class ReporterCreator : Parcelable.Creator<ReporterUI> {
            override fun createFromParcel(parcel: Parcel): ReporterUI {
                // Arguments are positional and read in write order. The non-null assertions hold
                // because the properties are non-null Strings, so writeToParcel never writes a
                // null.
                return ReporterUI(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ReporterUI?> = arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable form model with five string fields, which writeToParcel and FormUICreator write and
 * read in the same fixed order.
 */
package forms2

import android.os.Parcel
import android.os.Parcelable

data class FormUI(
    val id: String,
    val uniqueId: String,
    val title: String,
    val status: String,
    val closeDate: String,
) : Parcelable {

    /**
     * The order must match createFromParcel, or fields come back swapped on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(uniqueId)
        out.writeString(title)
        out.writeString(status)
        out.writeString(closeDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class FormUICreator : Parcelable.Creator<FormUI> {

        override fun createFromParcel(parcel: Parcel): FormUI {
            // Each readString is asserted non-null, so a parcel with a missing string throws
            // NullPointerException.
            return FormUI(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<FormUI?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormUI> = FormUICreator()
    }
}

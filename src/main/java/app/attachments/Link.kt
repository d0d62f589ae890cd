/*
 * Wraps one URL string as a Parcelable, so a link can be written to a Parcel and rebuilt from it.
 */
package app.attachments

import android.os.Parcel
import android.os.Parcelable

data class Link(
    val url: String
) : Parcelable {
    constructor() : this("")
    /**
     * writeToParcel always writes a non-null url, so the !! holds for parcels this class wrote.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel) =
            Link(parcel)
        override fun newArray(size: Int): Array<Link?> =
            arrayOfNulls(size)
    }
}

/*
 * Parcelable attachment record whose fields are written and read by hand in one fixed order; @Keep
 * stops code shrinking from removing or renaming it.
 */
package com.branelor.attachments.provider.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Attachment(
  val id: String = "",
  val presigned_url: String = "",
  val public_url: String = "",
  val fileName: String = "",
  val mime_type: String = "",
  val alt_text: String = "",
  val isFlagged: Boolean
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    writeString(id)
    writeString(presigned_url)
    writeString(public_url)
    writeString(fileName)
    writeString(mime_type)
    writeString(alt_text)
    // The flag travels as an int, and createFromParcel reads any non-zero value back as true.
    writeInt(if (isFlagged) 1 else 0)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<Attachment> {
    /**
     * Reads must follow writeToParcel's order, and the !! holds because every string field is
     * non-null when written.
     */
    override fun createFromParcel(parcel: Parcel): Attachment = Attachment(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt() != 0
    )
    override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
  }
}

/*
 * Holds one image in the editor list and makes it Parcelable so it can be put in a Bundle or
 * Intent. writeToParcel and the private Parcel constructor must use the same field order: uri, web
 * URL, description, selected as 1 or 0, position, then file. getDisplayPath prefers the local file
 * path and falls back to the web URL.
 */
package app.imageedit

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class ImageEdit(
    var uri: Uri,
    var imageWebUrl: String,
    @JvmField
    var imageDescription: String,
    var selected: Boolean,
    var position: Int,
    var imageFile: File?
) : Parcelable {

    /**
     * The non-null assertions make a parcel with a missing uri or string throw here.
     */
    private constructor(parcel: Parcel) : this(
        uri = parcel.readParcelable(ImageEdit::class.java.classLoader)!!,
        imageWebUrl = parcel.readString()!!,
        imageDescription = parcel.readString()!!,
        selected = parcel.readInt() != 0,
        position = parcel.readInt(),
        imageFile = parcel.readSerializable() as File?
    )

    fun getDisplayPath(): String{
        return imageFile?.absolutePath ?: imageWebUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel,flags: Int) {
        out.writeParcelable(uri,flags)
        out.writeString(imageWebUrl)
        out.writeString(imageDescription)
        out.writeInt(if (selected) 1 else 0)
        out.writeInt(position)
        out.writeSerializable(imageFile)
    }

    companion object CREATOR : Parcelable.Creator<ImageEdit> {
        override fun createFromParcel(parcel: Parcel): ImageEdit {
            return ImageEdit(parcel)
        }

        override fun newArray(size: Int): Array<ImageEdit?> {
            return arrayOfNulls(size)
        }
    }
}

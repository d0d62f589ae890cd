/*
 * Holds one news article as Gson decodes it from the named JSON fields, and lets it travel through
 * a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order
 * and with the same encoding, because a Parcel carries no field names.
 */
package app.news

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class NewsArticleResponse(
    @c_2("id")
    val id: Long? = 0L,
    @c_2("title")
    val title: String? = null,
    @c_2("content")
    val content: String? = null,
    @c_2("content_text")
    val content_text: String? = null,
    @c_2("time_ago")
    val time_ago: String? = null,
    @c_2("author")
    val author: String? = null,
    @c_2("author_avatar")
    val author_avatar: String? = null,
    @c_2("cover_image")
    val cover_image: String? = null,
    @c_2("link")
    val link: String? = null,
    @c_2("gallery_images")
    val gallery_images: ArrayList<String>? = ArrayList()
) : Parcelable {

    /**
     * The flag is needed because writeLong cannot carry null; createFromParcel reads the flag
     * first, so a null id comes back as null and not as 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading flag tells whether the id is present
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(title)
        out.writeString(content)
        out.writeString(content_text)
        out.writeString(time_ago)
        out.writeString(author)
        out.writeString(author_avatar)
        out.writeString(cover_image)
        out.writeString(link)
        // A null list is written so that createStringArrayList reads it back as null, not as an
        // empty list.
        out.writeStringList(gallery_images)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsArticleResponse> {
        override fun createFromParcel(parcel: Parcel): NewsArticleResponse {
            // The arguments are positional, so their order must match both the constructor and the
            // write order above.
            return NewsArticleResponse(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<NewsArticleResponse?> {
            return arrayOfNulls(size)
        }
    }
}

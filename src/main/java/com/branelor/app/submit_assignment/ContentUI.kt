/*
 * Carries one version of submitted content (text, feedback, version, two timestamps and
 * attachments) and lets it travel in a Parcel. writeToParcel writes six strings, then the
 * attachment count, then each attachment, and CREATOR reads them back in that same order, so any
 * field added or moved must change both sides together.
 */
package com.branelor.app.submit_assignment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import attachments.AttachmentModel

@Keep
data class ContentUI(
    val id: String = "",
    val content: String = "",
    val feedback: String = "",
    val version: String = "",
    val createdAt: String = "",
    val turnedAt: String = "",
    val attachments: List<AttachmentModel> = listOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(content)
            writeString(feedback)
            writeString(version)
            writeString(createdAt)
            writeString(turnedAt)
            // The count goes before the items so the reader knows how many to read back; for
            // example, two attachments write 2, then two parcelables.
            writeInt(attachments.size)
            attachments.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentUI> {
            override fun createFromParcel(parcel: Parcel): ContentUI {
                // The reads follow the write order id, content, feedback, version, createdAt,
                // turnedAt; each !! throws if a string reads back as null.
                return ContentUI(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    mutableListOf<AttachmentModel>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            // ContentUI's class loader is passed so the parcelable can be created;
                            // a null result throws here instead of adding null to the list.
                            add(parcel.readParcelable<AttachmentModel>(ContentUI::class.java.classLoader)!!)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ContentUI?> {
                return arrayOfNulls(size)
            }
        }
    }
}

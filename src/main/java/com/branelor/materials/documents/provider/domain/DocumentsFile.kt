package com.branelor.materials.documents.provider.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import t8.BaseModel
import t8.Owner

/**
 * Only the first four fields carry c_2 names; the rest default to empty, zero or false. icon is
 * declared outside the constructor, so equals, hashCode and copy ignore it.
 */
@Keep
data class DocumentsFile(
    @SerializedName("url") val url: String = "",
    @SerializedName("file_name") val fileName: String = "",
    @SerializedName("file_size") val fileSize: String = "",
    @SerializedName("file_extension") val fileExtension: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val mimeType: String = "",
    val mimeGroup: String = "",
    val owner: Owner = Owner(),
    val groups: String = "",
    val childrenCount: Int = 0,
    val isFolder: Boolean = false,
) : BaseModel() {
    var icon: Int = 0
}

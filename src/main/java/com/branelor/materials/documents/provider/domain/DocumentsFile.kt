/*
 * Models one document or folder entry; Gson reads four fields from snake_case JSON keys and the
 * rest under their Kotlin names, and every field has a default.
 */
package com.branelor.materials.documents.provider.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import t8.BaseModel
import t8.Owner

@Keep
data class DocumentsFile(
    @c_2("url") val url: String = "",
    @c_2("file_name") val fileName: String = "",
    @c_2("file_size") val fileSize: String = "",
    @c_2("file_extension") val fileExtension: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val mimeType: String = "",
    val mimeGroup: String = "",
    val owner: Owner = Owner(),
    val groups: String = "",
    val childrenCount: Int = 0,
    val isFolder: Boolean = false,
) : BaseModel() {
    /**
     * Declared in the body, so the data class's equals, hashCode, copy and toString ignore it.
     */
    var icon: Int = 0
}

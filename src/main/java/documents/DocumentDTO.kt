package documents

import androidx.annotation.Keep
import com.branelor.materials.documents.provider.repository.models.DocumentOwnerDTO
import com.google.gson.annotations.SerializedName

/**
 * One node of a section's document tree as the documents API sends it: a folder
 * (is_folder, children_count) or a file (url, file name, size, extension, MIME type).
 */
@Keep
data class DocumentDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("parent_id") val parentId: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("is_folder") val isFolder: Boolean? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("file_size") val fileSize: String? = null,
    @SerializedName("file_extension") val fileExtension: String? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("mime_group") val mimeGroup: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("owner") val owner: DocumentOwnerDTO? = null,
    @SerializedName("groups") val groups: String? = null,
    @SerializedName("children_count") val childrenCount: Int? = null,
    @SerializedName("path") val path: String? = null,
    @SerializedName("total_size") val totalSize: Long? = null
)

package documents

import com.google.gson.annotations.SerializedName

/**
 * A change to one document (PUT documents/{id}.json): a new name, or the folder it moves to
 * (parent_id, 0 for the top level). What is null is left out of the request.
 */
data class DocumentChangeDTO(
    @SerializedName("name") val name: String? = null,
    @SerializedName("parent_id") val parentId: Long? = null
)

package documents

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One folder and the files and folders right inside it. */
@Keep
data class FolderDocumentsResponse(
    @SerializedName("folder") val folder: DocumentDTO? = null,
    @SerializedName("documents") val documents: List<DocumentDTO>? = null
)

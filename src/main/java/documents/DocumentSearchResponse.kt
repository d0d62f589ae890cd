package documents

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The files and folders of a section whose name matches the query. */
@Keep
data class DocumentSearchResponse(
    @SerializedName("documents") val documents: List<DocumentDTO>? = null,
    @SerializedName("total") val total: Int? = null
)

package documents

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The top level of a section's documents. */
@Keep
data class DocumentsResponse(
    @SerializedName("documents") val documents: List<DocumentDTO>? = null
)

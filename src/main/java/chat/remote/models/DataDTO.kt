/*
 * Holds the nested monitorIDs object of a response's data section.
 */
package chat.remote.models

import com.google.gson.annotations.SerializedName

data class DataDTO(
    @SerializedName("monitorIDs")
    val monitorIDs: MonitorIDsDTO? = null
)

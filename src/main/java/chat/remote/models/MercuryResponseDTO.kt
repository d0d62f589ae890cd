/*
 * Top-level response wrapper whose data key leads to DataDTO, then MonitorIDsDTO.
 */
package chat.remote.models

import com.google.gson.annotations.SerializedName

data class MercuryResponseDTO(
    @SerializedName("data")
    val data: DataDTO? = null
)

/*
 * Gson fills these from JSON keys, and any missing key stays null, including the whole wards list.
 * The rooms mapper later turns null ward fields into empty strings.
 */
package app.wards.dto

import com.google.gson.annotations.SerializedName

/**
 * The wards a guardian may act for (`v1/users/available_wards`).
 */
data class AvailableWards(
    @SerializedName("wards")
    val wards: List<WardDto>? = null
)

data class WardDto(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null
)

/*
 * Holds one event as Gson reads it from JSON, each property bound to its key by SerializedName.
 */
package events.data

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so missing keys leave text fields null and all_day and private false.
 * Coordinates arrive as strings, and the formatted_ values sit beside the raw start and end.
 */
data class EventResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("venue")
    val venue: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("all_day")
    val all_day: Boolean = false,
    @SerializedName("formatted_start")
    val formatted_start: String? = null,
    @SerializedName("formatted_end")
    val formatted_end: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("start")
    val start: String? = null,
    @SerializedName("end")
    val end: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("private")
    val private: Boolean = false
)

/*
 * Gson models of a live-feed page, its albums and their images. Both created fields are turned
 * into epoch milliseconds by epochMillis, which accepts either plain digits or an ISO offset time.
 */
package livefeed

import com.google.gson.annotations.SerializedName
import common.data.MetaResponse

/**
 * One page of the live feed (v2/s/[section_id]/live_feeds.json): photo albums ("sections") and
 * the paging meta. Every field is nullable, so missing keys stay null.
 */
data class AttachmentsPageResponse(
    @SerializedName("sections")
    val sections: List<LiveFeedSectionResponse>? = null,
    @SerializedName("pagination")
    val pagination: MetaResponse? = null
)

/**
 * A photo album of the live feed; created is an ISO time ("2024-12-11T18:00:00Z") or epoch
 * milliseconds.
 */
data class LiveFeedSectionResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("provider_name")
    val providerName: String? = null,
    @SerializedName("latest_date")
    val latestDate: String? = null,
    @SerializedName("attachments")
    val attachments: List<LiveFeedAttachmentResponse>? = null
) {
    /**
     * Recomputed on every read; null when created is missing or can't be parsed.
     */
    val createdMillis: Long? get() = epochMillis(created)
}

/**
 * One image of an album with its size in pixels.
 */
data class LiveFeedAttachmentResponse(
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("custom_screenshot")
    val customScreenshot: String? = null,
    @SerializedName("base_image")
    val baseImage: String? = null,
    @SerializedName("base_width")
    val baseWidth: Int? = null,
    @SerializedName("base_height")
    val baseHeight: Int? = null
) {
    /**
     * Same conversion as the album's, applied to the image's own created value.
     */
    val createdMillis: Long? get() = epochMillis(created)
}

/**
 * Epoch millis of [time], given as digits or as an ISO instant; null when it is neither.
 */
fun epochMillis(time: String?): Long? {
    // Null, empty and whitespace-only strings give null without any parsing.
    if (time.isNullOrBlank()) return null
    // Digits are tried first and taken as milliseconds with no unit check: "123" returns 123, and
    // "-5" returns -5.
    time.toLongOrNull()?.let { return it }
    return try {
        // Needs an offset or Z after the time. Text without one throws DateTimeParseException,
        // which is caught below and gives null.
        java.time.OffsetDateTime.parse(time).toInstant().toEpochMilli()
    } catch (e: java.time.format.DateTimeParseException) {
        null
    }
}

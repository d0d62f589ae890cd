/*
 * Holds one schedule entry as Gson reads it from JSON. Each serialized key fills a private
 * property, and a key missing from the response leaves that property null. Callers reach the
 * properties only through accessor functions, which return the raw value unchanged, so any
 * trimming, parsing or fallback belongs to the caller.
 */
package app.schedule.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of a schedule response: a class period, event or activity with its time, place and
 * people. Every field is nullable; the mapper gives each a fallback.
 */
class ScheduleEntry(
    @SerializedName("date_time") private val dateTime: String? = null,
    @SerializedName("start_time") private val start: String? = null,
    @SerializedName("title") private val titleText: String? = null,
    @SerializedName("subtitle") private val subtitleText: String? = null,
    @SerializedName("room") private val roomName: String? = null,
    @SerializedName("location") private val locationName: String? = null,
    @SerializedName("teacher") private val teacherName: String? = null,
    @SerializedName("subject") private val subjectName: String? = null,
    @SerializedName("grade") private val gradeName: String? = null,
    @SerializedName("code") private val codeText: String? = null,
    @SerializedName("notes") private val notesText: String? = null
) {
    /** The date and time as one text, e.g. "Mon 9 Sep 08:30 - 09:15". */
    fun dateTimeText(): String? = dateTime
    /**
     * The start time as sent, kept apart from the combined date-time text; nothing here parses it
     * or checks its format.
     */
    fun startTime(): String? = start
    fun title(): String? = titleText
    fun subtitle(): String? = subtitleText
    fun room(): String? = roomName
    fun location(): String? = locationName
    fun teacher(): String? = teacherName
    fun subject(): String? = subjectName
    fun grade(): String? = gradeName
    fun code(): String? = codeText
    fun notes(): String? = notesText
}
